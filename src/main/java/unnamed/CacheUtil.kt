package unnamed

import android.content.Context
import java.io.File

/**
 * 缓存: the size of the app's cache directory in megabytes, and clearing it.
 */
object CacheUtil {
    fun size(context: Context) = bytes(context.cacheDir) / (1024.0 * 1024.0)

    /** Deletes everything in the cache directory, keeping the directory. */
    fun clear(context: Context) {
        context.cacheDir.listFiles()?.forEach { it.deleteRecursively() }
    }

    private fun bytes(file: File): Long =
        if (file.isDirectory) file.listFiles()?.sumOf { bytes(it) } ?: 0L else file.length()
}
