package com.ixvolix.viewmodel.request

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.ixvolix.bean.BookListBean
import com.ixvolix.bean.DramaCommentBean
import com.ixvolix.bean.DramaPlaceOrderBean
import com.ixvolix.bean.HomeBadgeBean
import com.ixvolix.bean.NovelCatalogueBean
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.novel.utils.BookManager
import com.ixvolix.utils.FileUtils
import me.hgj.jetpackmvvm.base.appContext
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.request
import me.hgj.jetpackmvvm.state.ResultState
import me.hgj.jetpackmvvm.util.LogUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.ByteArrayInputStream
import java.io.File
import java.io.IOException
import java.io.InputStreamReader
import java.io.UnsupportedEncodingException
import java.nio.charset.Charset

class RequestHomeModel : BaseViewModel() {

    /**
     * Private, so no one outside this class observes deletion results.
     */
    private val deleteCommentResult = MutableLiveData<ResultState<Boolean>>()
    fun deleteComment(commentId: String) {
        request({ deleteCommentBlock(commentId) }, deleteCommentResult)
    }

    val commentLikeResult = MutableLiveData<ResultState<Int>>()
    fun commentLike(commentId: String) {
        val linkedHashMap: HashMap<String, String> = hashMapOf()
        linkedHashMap["commentId"] = commentId
        request({ commentLikeBlock(linkedHashMap) }, commentLikeResult)
    }

    val addCommentResult = MutableLiveData<ResultState<DramaCommentBean>>()
    /**
     * An empty `dramaSeriesId` or `indexId` is left out of the request. `content` is always sent.
     */
    fun addComment(dramaSeriesId: String = "", content: String, indexId: String = "") {
        val linkedHashMap: HashMap<String, String> = hashMapOf()
        if (dramaSeriesId != "") {
            linkedHashMap["dramaSeriesId"] = dramaSeriesId
        }
        if (indexId != "") {
            linkedHashMap["indexId"] = indexId
        }
        linkedHashMap["content"] = content
        request({ addCommentBlock(linkedHashMap)  }, addCommentResult)
    }

    val replyCommentResult = MutableLiveData<ResultState<DramaCommentBean>>()
    fun replyComment(replyCommentId: String, content: String) {
        val linkedHashMap: HashMap<String, String> = hashMapOf()
        linkedHashMap["replyCommentId"] = replyCommentId
        linkedHashMap["content"] = content
        request({ replyCommentBlock(linkedHashMap) }, replyCommentResult)
    }

    val dramaResult = MutableLiveData<ResultState<DramaPlaceOrderBean>>()
    fun dramaPlaceOrder(dramaSeriesId: String, dramaId: String) {
        val linkedHashMap: HashMap<String, String> = hashMapOf()
        linkedHashMap["dramaSeriesId"] = dramaSeriesId
        linkedHashMap["dramaId"] = dramaId
        request({ dramaPlaceOrderBlock(linkedHashMap) }, dramaResult)
    }

    /**
     * Posts into `dramaResult`, so observers of drama orders also receive book order results.
     */
    fun bookPlaceOrder(indexId: String, bookId: String) {
        val linkedHashMap: HashMap<String, String> = hashMapOf()
        linkedHashMap["indexId"] = indexId
        linkedHashMap["bookId"] = bookId
        request({ bookPlaceOrderBlock(linkedHashMap) }, dramaResult)
    }

    val getHomeBadgeResult = MutableLiveData<ResultState<HomeBadgeBean>>()
    fun getHomeBadge() {
        request({ getHomeBadgeBlock() }, getHomeBadgeResult)
    }

    val downDramaResult= MutableLiveData<RadioDramaSeriesBean>()
    fun downDrama(radioDramaSeriesBean: RadioDramaSeriesBean, activity: AppCompatActivity) {
        // The directory is created before the task starts, so the task can write into it at once.
        val dir = File(appContext.externalCacheDir?.absolutePath + "/dramaDown")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        viewModelScope.launch {
            downDramaTask(radioDramaSeriesBean, dir, activity, this@RequestHomeModel)
        }
    }
    fun downDramaToLocal(radioDramaSeriesBean: RadioDramaSeriesBean) {
        val dir = File(appContext.externalCacheDir?.absolutePath + "/dramaDown")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        Log.e("-----后缀", FileUtils.getFileExtension(radioDramaSeriesBean.url))
        viewModelScope.launch {
            downDramaToLocalTask(radioDramaSeriesBean, dir, this@RequestHomeModel)
        }
    }

    fun downVideoToLocal(videoUrl: String, videoId: String) {
        val dir = File(appContext.externalCacheDir?.absolutePath + "/kkVideo")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        viewModelScope.launch {
            downVideoToLocalTask(videoUrl, dir, videoId)
        }
    }

    val downNovelSuccessResult = MutableLiveData<BookListBean>()
    val downNovelFailResult = MutableLiveData<Boolean>()

    /**
     * Runs in `GlobalScope`, so the download keeps going after this ViewModel is cleared. The
     * chapter is saved under `bookName` before success is posted on the main thread. An empty
     * result posts failure and saves nothing.
     */
    fun downNovelToLocal(novelCatalogueBean: BookListBean) {
        GlobalScope.launch(Dispatchers.IO) {
            val transferText = parseTxtFromUrl(novelCatalogueBean.fullTextUrl?:"")
            LogUtils.debugLongInfo("-----小说内容",transferText)

            if (transferText != "") {
                BookManager.getInstance().saveChapterInfo(
                    novelCatalogueBean.bookId,
                    novelCatalogueBean.bookName,
                    transferText
                )
                launch(Dispatchers.Main) {
                    downNovelToLocalSucceeded(novelCatalogueBean, transferText, this@RequestHomeModel)
                }
            }else{
                launch(Dispatchers.Main) {
                    downNovelToLocalFailed(this@RequestHomeModel)
                }
            }
        }
    }

    val downNovelByChapterSuccessResult = MutableLiveData<NovelCatalogueBean>()
    /**
     * Same flow as `downNovelToLocal`, but the text comes from `content` and is saved under
     * `indexName`.
     */
    fun downNovelByChapterToLocal(novelCatalogueBean: NovelCatalogueBean) {
        GlobalScope.launch(Dispatchers.IO) {
            val transferText = parseTxtFromUrl(novelCatalogueBean.content?:"")

            LogUtils.debugLongInfo("-----小说内容",transferText)
            if (transferText != "") {
                BookManager.getInstance().saveChapterInfo(
                    novelCatalogueBean.bookId,
                    novelCatalogueBean.indexName,
                    transferText
                )
                launch(Dispatchers.Main) {
                    downNovelByChapterToLocalSucceeded(novelCatalogueBean, transferText, this@RequestHomeModel)
                }
            }else{
                launch(Dispatchers.Main) {
                    downNovelByChapterToLocalFailed(this@RequestHomeModel)
                }
            }
        }
    }

    /**
     * Blocking network call, so callers run it on `Dispatchers.IO`. Returns "" on a non-success
     * status, an `IOException`, or an empty or missing body. Callers treat "" as a failed
     * download.
     */
    private fun parseTxtFromUrl(urlString: String): String {
        val client = OkHttpClient()
        val request = Request.Builder()
            .url(urlString)
            .build()

        try {
            val response = client.newCall(request).execute()
            if (response.isSuccessful) {
                val fullstring = response.body?.string()?:""
                LogUtils.debugInfo("-----文本编码", detectEncoding(fullstring.toByteArray()))
                // The detected encoding is only logged. The returned string holds the same text as
                // `fullstring`, so callers always get the body as OkHttp decoded it.
                return String(fullstring.encodeToByteArray(), Charset.forName("UTF-8"))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
        return ""
    }


    /**
     * Charsets are tried in the listed order, and the first one whose full read throws no
     * `IOException` is returned. If every one throws, the result falls back to "UTF-8".
     */
    fun detectEncoding(data: ByteArray): String {
        val charsetNames = arrayOf("UTF-8","UTF-16","ISO-8859-1", "GBK","Big5")
        for (charsetName in charsetNames) {
            try {
                InputStreamReader(ByteArrayInputStream(data), Charset.forName(charsetName))
                    .use { reader -> while (reader.read() != -1);return charsetName }
            } catch (ignored: IOException) { }
        }
        return "UTF-8"
    }

    /**
     * The string is turned back into bytes as ISO-8859-1, then decoded with each charset in turn.
     * The first decode with neither '?' nor U+FFFD returns false. If none passes, or the charset
     * lookup throws, it returns true, so text containing a real '?' can only pass through a
     * charset that drops it.
     */
    fun isGarbled(str: String): Boolean {
        val charsets = arrayOf("UTF-8","UTF-16","ISO-8859-1", "GBK","Big5")
        try {
            val bytes = str.toByteArray(charset("ISO-8859-1"))
            for (charset in charsets) {
                val newStr = String(bytes, charset(charset))
                if (!newStr.contains("?") && !newStr.contains("\ufffd")) {
                    return false
                }
            }
        } catch (e: UnsupportedEncodingException) {
            e.printStackTrace()
        }
        return true
    }

    val downShareImageResult= MutableLiveData<String>()
    fun downShareImage(imageUrl: String, videoId: String) {
        // Same directory setup as the drama downloads, under "kkImage".
        val dir = File(appContext.externalCacheDir?.absolutePath + "/kkImage")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        viewModelScope.launch {
            downShareImageTask(imageUrl, dir, videoId, this@RequestHomeModel)
        }
    }
}
