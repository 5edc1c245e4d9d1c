// Stand-in for the MVVM framework's download manager (framework not served by any registry):
// downloads a URL over OkHttp into savePath/saveName, reporting progress to a listener.
package me.hgj.jetpackmvvm.ext.download

import java.io.File
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

object DownLoadManager {

    private val client by lazy { OkHttpClient() }

    /** Running downloads by key. */
    private val calls = ConcurrentHashMap<String, Call>()

    /**
     * Downloads url to savePath/saveName. Without reDownload an existing file is reported at once;
     * a key that is already downloading is ignored.
     */
    suspend fun downLoad(
        tag: String,
        url: String,
        savePath: String,
        saveName: String,
        reDownload: Boolean,
        loadListener: OnDownLoadListener
    ) = withContext(Dispatchers.IO) {
        val dir = File(savePath)
        val target = File(dir, saveName)
        if (!reDownload && target.isFile && target.length() > 0) {
            loadListener.onDownLoadSuccess(tag, target.absolutePath, target.length())
            return@withContext
        }
        if (calls.containsKey(tag)) return@withContext
        loadListener.onDownLoadPrepare(tag)
        val temp = File(dir, "$saveName.part")
        var call: Call? = null
        try {
            call = client.newCall(Request.Builder().url(url).build())
            calls[tag] = call
            call.execute().use { response ->
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for $url")
                val body = response.body ?: throw IOException("Empty body for $url")
                val count = body.contentLength()
                dir.mkdirs()
                var read = 0L
                var lastProgress = -1
                body.byteStream().use { input ->
                    temp.outputStream().use { output ->
                        val buffer = ByteArray(8 * 1024)
                        while (true) {
                            val n = input.read(buffer)
                            if (n < 0) break
                            output.write(buffer, 0, n)
                            read += n
                            val progress = if (count > 0) (read * 100 / count).toInt() else 0
                            if (progress != lastProgress) {
                                lastProgress = progress
                                loadListener.onUpdate(tag, progress, read, count, false)
                            }
                        }
                    }
                }
                loadListener.onUpdate(tag, 100, read, read, true)
            }
            if (target.exists()) target.delete()
            if (!temp.renameTo(target)) throw IOException("Cannot write $target")
            loadListener.onDownLoadSuccess(tag, target.absolutePath, target.length())
        } catch (e: Exception) {
            temp.delete()
            if (call?.isCanceled() == true) loadListener.onDownLoadPause(tag)
            else loadListener.onDownLoadError(tag, e)
        } finally {
            calls.remove(tag)
        }
    }

    /** Cancels every running download; each reports onDownLoadPause. */
    fun doDownLoadCancelAll() {
        calls.values.forEach { it.cancel() }
        calls.clear()
    }
}
