// Stand-in for RxHttp's disk cache (rxhttp.wrapper.cache): response bodies in files of one
// directory, one per key, each starting with the time it was written.
package rxhttp.wrapper.cache

import java.io.File

class CacheStore(private val directory: File, private val maxSize: Long) {

    /** The body stored under [key] if it is at most [validTime] ms old, else null. */
    @Synchronized
    fun get(key: String, validTime: Long): String? {
        val file = File(directory, key)
        if (!file.isFile) return null
        val text = file.readText()
        val newline = text.indexOf('\n')
        val savedAt = if (newline > 0) text.substring(0, newline).toLongOrNull() else null
        savedAt ?: return null
        if (System.currentTimeMillis() - savedAt > validTime) return null
        return text.substring(newline + 1)
    }

    @Synchronized
    fun put(key: String, body: String) {
        directory.mkdirs()
        File(directory, key).writeText("${System.currentTimeMillis()}\n$body")
        // Drops the oldest entries until the directory fits in maxSize.
        val files = directory.listFiles()?.sortedBy { it.lastModified() } ?: return
        var total = files.sumOf { it.length() }
        for (file in files) {
            if (total <= maxSize) break
            total -= file.length()
            file.delete()
        }
    }
}
