/*
 * Adapts an OutputStream to an okio Sink. It writes bytes straight from the source buffer's
 * segments and removes them from the buffer as it goes, checking the timeout before each segment.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.stream

import okio.Buffer
import okio.SegmentPool
import okio.Sink
import okio.Timeout
import okio.checkOffsetAndCount
import java.io.OutputStream
import kotlin.math.min

class OutputStreamSink(private val out: OutputStream, private val timeout: Timeout) : Sink {
    override fun write(source: Buffer, byteCount: Long) {
        // Throws if byteCount is negative or larger than the buffer holds, so the head!! below
        // always finds data.
        checkOffsetAndCount(source.size, 0, byteCount)
        var remaining = byteCount
        while (remaining > 0) {
            timeout.throwIfReached()
            val head = source.head!!
            // Copies only what remains in the head segment; a larger request loops over the
            // following segments.
            val toCopy = min(remaining, (head.limit - head.pos).toLong()).toInt()
            out.write(head.data, head.pos, toCopy)
            head.pos += toCopy
            remaining -= toCopy.toLong()
            source.size -= toCopy.toLong()
            // A fully drained head is unlinked and pooled, so the next pass reads the following
            // segment.
            if (head.pos == head.limit) {
                source.head = head.pop()
                SegmentPool.recycle(head)
            }
        }
    }

    override fun flush() {
        out.flush()
    }

    override fun close() {
        out.close()
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "sink($out)"
    }
}
