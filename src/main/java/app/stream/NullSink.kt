/*
 * An okio Sink that discards everything written to it by skipping those bytes in the source
 * buffer, and that never times out.
 */
package app.stream

import okio.Buffer
import okio.Sink
import okio.Timeout

class NullSink : Sink {
    override fun close() {
    }

    override fun flush() {
    }

    override fun timeout(): Timeout {
        return Timeout.NONE
    }

    override fun write(source: Buffer, byteCount: Long) {
        source.skip(byteCount)
    }
}
