/*
 * Adapts a blocking InputStream to an okio Source by reading straight into the sink buffer's tail
 * segment, so no intermediate copy is needed. Each read checks the timeout first and fills at most
 * the free space of one segment. The suppressed visibility errors let it reach okio's internal
 * Segment, SegmentPool and buffer fields.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.stream

import okio.Buffer
import okio.Segment
import okio.SegmentPool
import okio.Source
import okio.Timeout
import okio.isAndroidGetsocknameError
import java.io.IOException
import java.io.InputStream

internal class InputStreamSource(val inputStream: InputStream, val timeout: Timeout) : Source {
    override fun read(sink: Buffer, byteCount: Long): Long {
        if (byteCount == 0L) {
            return 0
        }
        require(byteCount >= 0) { "byteCount < 0: $byteCount" }
        try {
            timeout.throwIfReached()
            val tail = sink.writableSegment(1)
            // Example: with Segment.SIZE 8192 and tail.limit 8000, a request for 1000 bytes reads
            // at most 192.
            val maxToCopy = Math.min(byteCount, (Segment.SIZE - tail.limit).toLong())
                .toInt()
            val bytesRead = inputStream.read(tail.data, tail.limit, maxToCopy)
            if (bytesRead == -1) {
                if (tail.pos == tail.limit) {
                    // We allocated a tail segment, but didn't end up needing it. Recycle!
                    sink.head = tail.pop()
                    SegmentPool.recycle(tail)
                }
                // -1 is returned at end of stream, and the buffer is left as it was before the
                // call.
                return -1
            }
            tail.limit += bytesRead
            sink.size += bytesRead.toLong()
            return bytesRead.toLong()
        } catch (e: AssertionError) {
            // Android's getsockname failure is rethrown as IOException so callers handle it like
            // any other I/O failure.
            if (e.isAndroidGetsocknameError) throw IOException(e)
            throw e
        }
    }

    override fun close() {
        inputStream.close()
    }

    override fun timeout(): Timeout {
        return timeout
    }

    override fun toString(): String {
        return "source($inputStream)"
    }
}
