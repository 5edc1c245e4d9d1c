/*
 * Shows one feedback thread, chosen by the "id" intent extra, and lets the user add replies as
 * typed text or as uploaded images or a video. initView requests the details, and createObserver
 * renders them, reloading them after every successful reply. For media, pictureMode hands the
 * picked files to uploadImage, which turns them into multipart parts and uploads each one. The
 * uploadResult observer collects the returned ossIds in ids until there are as many as count, then
 * posts them as a single reply. ids, count and customDialog are shared between the upload
 * coroutine and the observers.
 */
package com.ixvolix.ui.other

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.KeyboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.FeedBackDetailsLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.FeedBackReplyListAdapter
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FileUtils1
import com.ixvolix.utils.GlideEngine
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.ImageCompressEngine
import com.ixvolix.utils.MeSandboxFileEngine
import com.ixvolix.view.CustomizeProgressDialog
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.SmartGlideImageLoader

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody

class FeedBackDetailsActivity : BaseActivity<BaseViewModel, FeedBackDetailsLayoutBinding>() {

    /**
     * Created in initView; onDestroy checks isInitialized before dismissing it, because it may not
     * have been assigned yet.
     */
    lateinit var customDialog: CustomizeProgressDialog

    private val replyAdapter by lazy {FeedBackReplyListAdapter()}
    private val requestHomeModel by lazy {RequestHomeModel()}

    var id=""
    /**
     * ossIds from the current upload batch. They are cleared when a batch starts, when it
     * completes and when any upload fails.
     */
    var ids=ArrayList<String>()
    /**
     * Number of parts in the current batch, set by uploadImage and compared against ids.size in
     * the uploadResult observer.
     */
    var count=0

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).statusBarDarkFont(true).init()

        customDialog = CustomizeProgressDialog(this)

        // getStringExtra can return null, and toString turns null into the text "null" rather than
        // keeping null.
        id = intent.getStringExtra("id").toString()

        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        mDatabind.rvReply.init(LinearLayoutManager(this),replyAdapter)

        requestHomeModel.getFeedBackDetails(id)

        mDatabind.ivComment.setOnClickListener {
            showSendPop()
        }

        mDatabind.btnSend.setOnClickListener {
            val content = mDatabind.edComment.text.toString()
            // Only the exact empty string is rejected, so whitespace-only text is still sent.
            if (content == ""){
                ToastUtils.showShort("请输入消息")
                return@setOnClickListener
            }
            // The field is cleared and the keyboard hidden before the request goes out, so the
            // typed text is not kept if the request fails.
            mDatabind.edComment.setText(Editable.Factory.getInstance().newEditable(""))
            KeyboardUtils.hideSoftInput(this)
            requestHomeModel.problemFeedbackReplyContent(id,content)
        }

        mDatabind.ivUploadImage.setOnClickListener {
            pictureMode()
        }

    }

    fun showSendPop() {
        val inputPop = InputEditPopup(this)
        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(inputPop)
            .show()

        // The callback is set after show, and it runs only when the popup confirms, so it is in
        // place before it can be used.
        inputPop.positiveCallBack = { text ->
            requestHomeModel.problemFeedbackReplyContent(id,text)
        }
    }

    override fun createObserver() {
        requestHomeModel.problemFeedbackReplyContentResult.observe(this){resultState->
            parseState(resultState, {
                // it is the success flag; reloading the details makes the new reply show up in
                // rvReply.
                if (it) requestHomeModel.getFeedBackDetails(id)
            },{ ToastUtils.showShort(it.errorMsg) })
        }
        requestHomeModel.uploadResult.observe(this){resultState ->
            parseState(resultState, { uploadResult ->
                ids.add(uploadResult.ossId)
                // Joins the ids with a trailing comma, e.g. ["a","b"] gives "a,b,". The string is
                // rebuilt for every result but only sent once the batch is complete.
                var imgIds=""
                for (id in ids){
                    imgIds += "$id,"
                }
                // Once every selected file is uploaded, send the collected ids as one reply
                if (ids.size == count){
                    customDialog.dismiss()
                    requestHomeModel.problemFeedbackReplyContent(id, ids = imgIds)
                    ids.clear()
                }
            },{
                // Any failed upload drops the ids collected so far and closes the progress dialog.
                customDialog.dismiss()
                ids.clear()
                ToastUtils.showShort(it.errorMsg)
            })
        }
        requestHomeModel.getFeedBackDetailsResult.observe(this){ resultState->
            parseState(resultState, {
                mDatabind.tvName.text = CacheUtil.getUser()?.userName
                mDatabind.tvContent.text = it.detailContent
                mDatabind.tvTime.text = it.createTime
                GlideUtils.loadCircleAvatar(this,mDatabind.ivAvater,CacheUtil.getUser()?.avatar)

                replyAdapter.setList(it.replyVoList)
                mDatabind.rvReply.visibility = if (it.replyVoList.isEmpty()) View.GONE else View.VISIBLE

                mDatabind.rvImg.visibility = if (it.imgList.isEmpty()) View.GONE else View.VISIBLE
                // A null or empty fileType becomes "0". In the click handler "0" opens the image
                // viewer, and any other value opens PlayVideoActivity.
                val mediaType = if (it.fileType!= null && it.fileType!="") it.fileType else "0"
                val picAdapter = FeedBackListActivity.PicAdapter(mediaType)
                // A new PicAdapter is created and attached on every details refresh, and it is
                // bound to that refresh's mediaType and imgList.
                mDatabind.rvImg.init(GridLayoutManager(this,3),picAdapter)
                picAdapter.setOnItemClickListener { adapter, view, position ->
                    if (mediaType == "0") {
                        XPopup.Builder(view.context)
                            .asImageViewer(
                                view.findViewById<ImageView>(R.id.item_iv),
                                position,
                                it.imgList,
                                false,
                                true,
                                -1,
                                -1,
                                10,
                                true,
                                Color.rgb(32, 36, 46),
                                { _, _ -> },
                                SmartGlideImageLoader(true, R.mipmap.ic_error_image),
                                null
                            )
                            .show()
                    }else{
                        this.startActivity(
                            Intent(this, PlayVideoActivity::class.java)
                                .putExtra("url",picAdapter.data[position] as String)
                        )
                    }
                }
                picAdapter.setList(it.imgList)
            })
        }
    }

    override fun initData() {

    }

    private fun pictureMode() {
        KeyboardUtils.hideSoftInput(this)
        // Up to 9 files of any media type. Images go through ImageCompressEngine, and recorded
        // video is limited to 30 seconds.
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofAll())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(9)
            .isPreviewImage(true)
            .setSelectMaxFileSize(50 * 1024L)
            .setRecordVideoMaxSecond(30)
            .setCompressEngine(ImageCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>) {

                    uploadImage(result)
                }

                // Cancelling the picker does nothing, so no dialog opens and no upload starts.
                override fun onCancel() {
                }
            })
    }

    /**
     * Main-thread scope for upload work, cancelled in onDestroy together with its children.
     */
    var uiScope = CoroutineScope(Dispatchers.Main)

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
        if (::customDialog.isInitialized) customDialog.dismiss()
    }

    private fun uploadImage(result: ArrayList<LocalMedia>) {
        // Resets the collected ids so that results from this batch are counted from zero.
        ids.clear()
        uiScope.launch {
            // Both children run at the same time: this one shows the dialog on the main thread
            // while the IO child builds the parts.
            launch(Dispatchers.Main) {
                customDialog.setMessage("正在上传...")
                customDialog.show()
            }
            launch(Dispatchers.IO) {
                val parts = filesToMultipartBodyParts(result)
                // count is set before any upload is requested, so the observer compares against
                // the full total. For example, three images give count 3, and the reply is sent on
                // the third ossId.
                count = parts.size
                for (part in parts){
                    requestHomeModel.upload(part)
                }
            }
        }
    }

    /**
     * Expects a non-empty list, since it reads the first item. If that item is a video, only that
     * one file is turned into a part, and only if it exists on disk. Otherwise every item becomes
     * a part, using compressPath when it is set and availablePath when it is not.
     */
    fun filesToMultipartBodyParts(selectList: ArrayList<LocalMedia>): List<MultipartBody.Part> {
        val parts = ArrayList<MultipartBody.Part>(selectList.size)
        if (PictureMimeType.isHasVideo(selectList[0].mimeType)){
            var file = File(selectList[0].availablePath)
            if (file.exists()) {
                LogUtils.e(file.path)
                // The MIME type comes from FileUtils1 and may be null, in which case the body is
                // created without a media type.
                val requestBody: RequestBody = RequestBody.create(FileUtils1.getMIMEType(file)?.toMediaType(), file)
                // Each part is sent under the form field name "file", with the file's own name.
                val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestBody)
                parts.add(part)
            }
        }else{
            for (i in 0 until selectList.size){
                val path = if (selectList[i].compressPath == null) selectList[i].availablePath else selectList[i].compressPath
                var file = File(path)
                LogUtils.e(file.length().toString()+"----"+file.length().toString())
                val requestBody: RequestBody = RequestBody.create(FileUtils1.getMIMEType(file)?.toMediaType(), file)
                val part: MultipartBody.Part = MultipartBody.Part.createFormData("file", file.name, requestBody)
                parts.add(part)
            }
        }
        return parts
    }
}
