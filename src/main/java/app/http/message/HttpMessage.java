package app.http.message;

import com.alibaba.sdk.android.oss.common.utils.CaseInsensitiveHashMap;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

/**
 * Represents an HTTP Message: headers and content stream.
 */
public abstract class HttpMessage {
    /* HTTP headers for this message */
    public CaseInsensitiveHashMap headers = new CaseInsensitiveHashMap<>();

    /* Entity */
    public InputStream content;

	/* String entity */
    public String stringBody;

    /* The length of the content */
    public long contentLength;

    /**
     * Adds the given header value for request with key
     *
     * @param key   Header key
     * @param value Header value
     */
    public void addHeader(String key, String value) {
        this.headers.put(key, value);
    }

    /**
     * Closes the stream once and drops the reference, so a second close() does nothing. stringBody
     * is left as it was.
     */
    public void close() throws IOException {
        if (content != null) {
            content.close();
            content = null;
        }
    }

    /**
     * Returns the stream of content for this request
     *
     * @return The stream of content for this request
     */
    public InputStream getContent() {
        return this.content;
    }

    /**
     * Returns the length of the content
     *
     * @return the length of the content
     */
    public long getContentLength() {
        return this.contentLength;
    }

    /**
     * Returns headers for this request
     *
     * @return headers for this request
     */
    public Map<String, String> getHeaders() {
        // Returns the live header map, so changes through it change this message's headers.
        return this.headers;
    }

    /**
     * Returns the entity body as a String
     *
     * @return The entity body as a String
     */
    public String getStringBody() {
        return stringBody;
    }

	/**
	 * Set the stream of content for this request
	 *
	 * @param content  the stream of content for this request
	 */
    public void setContent(InputStream content) {
        this.content = content;
    }

    /**
     * Sets the length of the content
     *
     * @param contentLength The length of the content
     */
    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    /**
     * Set custom HTTP headers
     *
     * @param headerMap HTTP headers
     */
    public void setHeaders(Map<String, String> headerMap) {
        // Replaces every existing header rather than merging. Keys are matched case-insensitively,
        // so "Content-Type" and "content-type" are the same header. A null headerMap makes putAll
        // throw after the old headers are already cleared.
        if (this.headers == null) {
            this.headers = new CaseInsensitiveHashMap<>();
        }
        if (this.headers != null && this.headers.size() > 0) {
            this.headers.clear();
        }
        this.headers.putAll(headerMap);
    }

    /**
     * Set the entity body as a String
     *
     * @param stringBody the entity body as a String
     */
    public void setStringBody(String stringBody) {
        this.stringBody = stringBody;
    }
}
