/*
 * Copies a response body into a cache while it is read: each chunk read from the wrapped source is
 * also written to the cache sink. End of stream closes that sink, and a read error or an early
 * close aborts the cache request. The shared finished flag makes sure only one of these happens,
 * and only once.
 */
package app.cache.stream;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.internal.Util;
import okhttp3.internal.cache.CacheRequest;

import okio.Buffer;
import okio.BufferedSink;
import okio.BufferedSource;
import okio.Source;
import okio.Timeout;

import org.jetbrains.annotations.NotNull;

import rxhttp.wrapper.cache.CacheManager;

/**
 * Source that copies every byte it reads into the cache sink.
 */
public final class CacheWritingSource implements Source {
    public boolean finished;
    public final CacheRequest cacheRequest;
    public final BufferedSink sink;
    public final BufferedSource source;

    public CacheWritingSource(BufferedSource source, CacheManager.c_2 cacheRequest,
                              BufferedSink sink) {
        this.source = source;
        this.cacheRequest = cacheRequest;
        this.sink = sink;
    }

    @Override
    public final void close() throws IOException {
        // Util.discard drains the rest of the body through this.read within 100 ms. If the drain
        // reaches end of stream, read has already set finished and closed the sink, so abort runs
        // only when draining fails or times out.
        if (!this.finished && !Util.discard(this, 100,
                TimeUnit.MILLISECONDS)) {
            this.finished = true;
            this.cacheRequest.abort();
        }
        this.source.close();
    }

    @Override
    public final long read(@NotNull Buffer buffer, long byteCount) throws IOException {
        long readCount;
        try {
            readCount = this.source.read(buffer, byteCount);
        } catch (IOException e) {
            if (!this.finished) {
                this.finished = true;
                this.cacheRequest.abort();
            }
            throw e;
        }
        if (readCount == -1) {
            if (!this.finished) {
                this.finished = true;
                this.sink.close();
            }
            return -1;
        }
        // The wrapped read appends its bytes, so they are the last readCount bytes of buffer: with
        // 10 bytes already buffered and 5 read, the size is 15 and the copy starts at offset 10.
        buffer.copyTo(this.sink.buffer(), buffer.size() - readCount, readCount);
        this.sink.emitCompleteSegments();
        return readCount;
    }

    @Override
    @NotNull
    public final Timeout timeout() {
        return this.source.timeout();
    }

}
