/*
 * Runs a feedback screen where the user types text, picks a problem category, attaches up to six
 * images or a video, and submits. On start it requests a config value (kept in qq), and then the
 * category list, which gets an extra contact row. On submit, attachments are turned into multipart
 * parts on an IO coroutine and uploaded one request each. Each returned id is collected in ids
 * until it matches count, and only then is the feedback sent with those ids. The state shared by
 * the click handler and the observers is selectList, chooseType, count, ids and problemClass.
 */
package com.ixvolix.ui.other

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.ProblemClassBean
import com.ixvolix.databinding.ActivityFeedBackBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.NewProblemClassListAdapter
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FileUtils1
import com.ixvolix.utils.GlideEngine
import com.ixvolix.utils.ImageCompressEngine
import com.ixvolix.utils.MeSandboxFileEngine
import com.ixvolix.utils.ToastUtil
import com.ixvolix.view.select_pic.FullyGridLayoutManager
import com.ixvolix.view.select_pic.GridImageAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.music.FeedBackModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DensityUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.parseState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

class FeedBackActivity : BaseActivity<FeedBackModel, ActivityFeedBackBinding>(), View.OnClickListener {
    lateinit var mAdapter: GridImageAdapter
    private val requestHomeModel by lazy { RequestHomeModel() }
    private val problemClassListAdapter: NewProblemClassListAdapter by lazy { NewProblemClassListAdapter() }
    /**
     * Current attachments. pictureMode replaces this with the picker's result list,
     * onSaveInstanceState stores it, and onClick reads it to pick the upload type and build the
     * parts.
     */
    var selectList: ArrayList<LocalMedia> = ArrayList()
    /**
     * Category id sent with the feedback. It is set to the first category when the list loads, and
     * stays empty if the list is empty or the request fails.
     */
    var problemClass: String = ""
    /**
     * Ids returned by uploads in the current submit. It is cleared before each upload batch so ids
     * from an earlier attempt are not counted.
     */
    var ids: ArrayList<String> = arrayListOf()
    /**
     * Number of parts expected for the current submit. The upload observer compares ids.size
     * against it to decide when to send the feedback.
     */
    var count = 0
    var chooseType = 0 //0图片 1视频
    var video_img_path = ""
    var video_path = ""
    /**
     * Cancelled in onDestroy, so uploads it launches stop with the activity.
     */
    var uiScope = CoroutineScope(Dispatchers.Main)
    /**
     * Value from the config request. It is shown in the appended contact row and copied to the
     * clipboard when that row is tapped.
     */
    private var qq = ""

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.click = this
        mDatabind.model = mViewModel
        mViewModel.titleNum.set(0)
        mDatabind.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Keeps the counter equal to the content length, for example typing five
                // characters sets it to 5. A null Editable passes null.
                mViewModel.titleNum.set(s?.length)
            }
        })
        mDatabind.rvTag.init(FlexboxLayoutManager(this).apply {
            //主轴方向
            flexDirection = FlexDirection.ROW
            //子项在主轴上的对齐方式
            justifyContent = JustifyContent.FLEX_START
        }, problemClassListAdapter)
        // The row whose problemClass is "-1" is the contact row added in createObserver, so
        // tapping it copies qq and selects nothing. Any other row becomes the only chosen one. The
        // whole list is redrawn so the previous choice loses its highlight.
        problemClassListAdapter.setOnItemClickListener { _, _, position ->
            if (problemClassListAdapter.data[position].problemClass == "-1") {
                ClipboardUtils.copyText(qq)
                ToastUtil.customToast("已复制到粘贴板")
            } else {
                problemClassListAdapter.data.forEach {
                    it.isChoose = false
                }
                problemClassListAdapter.data[position].isChoose = true
                problemClass = problemClassListAdapter.data[position].problemClass
                problemClassListAdapter.notifyDataSetChanged()
            }
        }
        // Attachment grid with 3 columns and 8dp spacing between cells.
        val manager =
            FullyGridLayoutManager(this@FeedBackActivity, 3, GridLayoutManager.VERTICAL, false)
        mDatabind.rvPic.layoutManager = manager
        mDatabind.rvPic.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(this@FeedBackActivity, 8f), false
            )
        )
        mAdapter = GridImageAdapter(this@FeedBackActivity, selectList)
        // After recreation the saved attachments are copied into the same list object that was
        // passed to GridImageAdapter, instead of replacing it.
        if (savedInstanceState != null && savedInstanceState.getParcelableArrayList<LocalMedia>(
                "selectorList"
            ) != null
        ) {
            selectList.clear()
            selectList.addAll(savedInstanceState.getParcelableArrayList("selectorList")!!)
        }
        // Caps the grid at 6 items, matching setMaxSelectNum(6) in pictureMode.
        mAdapter.selectMax = 6
        mDatabind.rvPic.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun openPicture() {
                pictureMode()
            }

            // Removes the attachment at the tapped position from selectList, so a later submit no
            // longer uploads it.
            override fun del(v: View, position: Int) {
                selectList.removeAt(position)
            }

            override fun onItemClick(v: View, position: Int) {
                // Previews the tapped attachment, starting at its position within the adapter's
                // data.
                PictureSelector.create(this@FeedBackActivity)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .startActivityPreview(position, false, mAdapter.data)
            }
        })
        // Starts the startup chain. The config result observer then requests the category list.
        requestHomeModel.queryConfigWx()
    }

    override fun initData() {

    }

    override fun onDestroy() {
        super.onDestroy()
        uiScope.cancel()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stored under the same key that initView reads back.
        outState.putParcelableArrayList("selectorList", selectList)
    }

    override fun createObserver() {
        requestHomeModel.queryConfigWxResult.observe(this) { resultState ->
            parseState(resultState, {
                qq = it
                // The category list is requested only after the QQ config succeeds, because the
                // appended contact row shows that value. If the config call fails, the categories
                // are still requested.
                requestHomeModel.problemClassList()
            }, { requestHomeModel.problemClassList() })
        }
        requestHomeModel.problemClassListResult.observe(this) { resultState ->
            parseState(resultState, {
                // An empty list leaves the tag list unset and problemClass unchanged.
                if (it.size > 0) {
                    it[0].isChoose = true
                    problemClass = it[0].problemClass
                    // Appends the contact row with the sentinel id "-1", which the item click
                    // handler treats as copy-to-clipboard.
                    it.add(ProblemClassBean("-1","添加客服QQ："+qq,false))
                    problemClassListAdapter.setList(it)
                }
            }, {})
        }
        requestHomeModel.uploadResult.observe(this) { resultState ->
            parseState(resultState, { it ->
                ids.add(it.ossId)
                // Submission fires only when the number of returned upload ids reaches the part
                // count set on the IO coroutine. An upload result that arrives before count is
                // assigned is compared against the previous value. A failed upload never adds an
                // id, so the feedback is not sent; the loading dialog is dismissed and the error
                // shown.
                if (ids.size == count) {
                    dismissLoading()
                    // Joins the ids with a trailing comma, which is then trimmed. For example, ids
                    // a, b, c become "a,b,c,", which is sent as "a,b,c".
                    var str = ""
                    ids.forEach { id -> str += "$id," }
                    if (chooseType == 0) {
                        requestHomeModel.problemFeedbackAdd(
                            chooseType.toString(),
                            mDatabind.etContent.text.toString(),
                            CacheUtil.getUser()?.memberId.toString(),
                            problemClass,
                            if (str.last().toString() == ",") str.substring(0, str.length - 1) else str
                        )
                    } else {
                        // A video upload yields a single part, so only the first returned id is
                        // sent.
                        requestHomeModel.problemFeedbackAdd(
                            chooseType.toString(),
                            mDatabind.etContent.text.toString(),
                            CacheUtil.getUser()?.memberId.toString(),
                            problemClass,
                            ids[0]
                        )
                    }
                }
            }, {
                // On an upload error the loading dialog closes. Ids already collected stay in the
                // list until the next submit clears them.
                dismissLoading()
                ToastUtils.showShort(it.errorMsg)
            })
        }
        requestHomeModel.problemFeedbackAddResult.observe(this) { resultState ->
            parseState(resultState, {
                if (it) {
                    // Posts the chosen category to the shared event holder before closing the
                    // screen.
                    eventViewModel.addQuestionSuccessEvent.value = problemClass
                    ToastUtils.showShort("提交成功")
                    finish()
                } else {
                    ToastUtils.showShort("提交失败")
                }
            }, { ToastUtils.showShort(it.errorMsg) })
        }
    }

    /**
     * 多图选择
     */
    private fun pictureMode() {
        // Opens a mixed image and video gallery with up to 6 picks. It is preselected with the
        // current attachments, so the result is the full new selection, not an addition to it.
        // Camera video recording is limited to 30 seconds, and images go through the compress and
        // sandbox engines.
        PictureSelector.create(this@FeedBackActivity)
            .openGallery(SelectMimeType.ofAll())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setImageEngine(GlideEngine.createGlideEngine()).setMaxSelectNum(6)
            .isPreviewImage(true)
            .setSelectedData(selectList)
            .setSelectMaxFileSize(50 * 1024L)
            .setRecordVideoMaxSecond(30)
            .setCompressEngine(ImageCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null) {
                        val selectImageList: List<LocalMedia> = result
                        val adapter: GridImageAdapter = mAdapter
                        // When the new selection fills selectMax, the removal range counts one
                        // extra row. For example, 4 old items and 6 picked removes 5 rows, then
                        // inserts 6.
                        val isAddSameImp = selectImageList.size == adapter.selectMax
                        val oldSize: Int = adapter.data.size
                        this@FeedBackActivity.mAdapter.notifyItemRangeRemoved(
                            0,
                            if (isAddSameImp) oldSize + 1 else oldSize
                        )
                        this@FeedBackActivity.mAdapter.data.clear()
                        // From here on selectList is the picker's own list, which is the one that
                        // submit and onSaveInstanceState use.
                        this@FeedBackActivity.selectList = result
                        this@FeedBackActivity.mAdapter.data.addAll(selectList)
                        this@FeedBackActivity.mAdapter.notifyItemRangeInserted(0, result.size)
                    }
                }

                override fun onCancel() {

                }
            })
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.tv_history -> {
                startActivity(Intent(this, FeedbackCustomerActivity::class.java))
            }
            R.id.btn_submit -> {
                // Empty content only shows a prompt. Nothing is uploaded or sent.
                if (mDatabind.etContent.text.isEmpty()) {
                    ToastUtils.showShort("请提出宝贵的建议，我们会为您做出回复！")
                } else {
                    //先判断上传图片还是视频
                    if (selectList.size > 0) {
                        // The upload type is decided from the first attachment alone. If it is a
                        // video, only that video is uploaded.
                        if (PictureMimeType.isHasVideo(selectList[0].mimeType)) {
                            chooseType = 1
                        } else {
                            chooseType = 0
                        }
                        //因为每次上传图片的时候都会将uid返回回来
                        ids.clear()
                        // Both child coroutines belong to uiScope, so cancelling it in onDestroy
                        // stops the loading step and the part building.
                        uiScope.launch {
                            launch(Dispatchers.Main) {
                                showLoading("正在上传...")
                            }
                            // Building the parts reads files, so it runs on IO. count is set here
                            // before the uploads are started.
                            launch(Dispatchers.IO) {
                                //将选中的filesToMultipartBodyParts转化成List<MultipartBody.Part>
                                val list = filesToMultipartBodyParts(selectList)
                                //计算总数
                                count = list.size
                                // An empty part list, for example a video whose file is missing,
                                // closes the loading dialog and shows a failure. The loop below
                                // then does nothing.
                                if (list.isEmpty()) {
                                    launch(Dispatchers.Main) {
                                        dismissLoading()
                                        ToastUtils.showShort("上传失败")
                                    }
                                }
                                //开始循环上传
                                for (i in list) {
                                    // Each part is sent as its own request. Results arrive one by
                                    // one at the uploadResult observer, which counts them against
                                    // count.
                                    requestHomeModel.upload(i)
                                }
                            }
                        }
                    } else {
                        // With no attachments, the type is reset to 0. The attachment field is
                        // empty.
                        chooseType = 0
                        requestHomeModel.problemFeedbackAdd(
                            chooseType.toString(),
                            mDatabind.etContent.text.toString(),
                            CacheUtil.getUser()?.memberId.toString(),
                            problemClass,
                            ""
                        )
                    }
                }
            }
            R.id.btn_cancel -> {
                finish()
            }
        }
    }

    /**
     * Binds a category row. The chosen row gets the darker text color and a visible underline, and
     * the others get the lighter color with the line hidden.
     */
    class ProblemClassListAdapter :
        BaseQuickAdapter<ProblemClassBean, BaseViewHolder>(R.layout.item_feedback_class_layout) {
        override fun convert(holder: BaseViewHolder, item: ProblemClassBean) {
            holder.setText(R.id.tv_tag, item.problemClassName)
            holder.setTextColor(R.id.tv_tag, if (item.isChoose) ContextCompat.getColor(context,
                R.color.color_080808) else ContextCompat.getColor(context,
                R.color.color_767676)
            )
            holder.setVisible(R.id.tv_line, item.isChoose)
        }
    }

    /**
     * 转换文件类型成Multipart
     */
    fun filesToMultipartBodyParts(selectList: ArrayList<LocalMedia>): List<MultipartBody.Part> {
        // Expects a non-empty selectList, because the first item is read to choose the branch.
        // onClick only calls it when attachments exist.
        val files: MutableList<MultipartBody.Part> = ArrayList(selectList.size)
        // Video branch: only the first item becomes a part, and only if its file exists on disk.
        // Otherwise the result is empty.
        if (PictureMimeType.isHasVideo(selectList[0].mimeType)) {
            var file = File(selectList[0].availablePath)
            if (file.exists()) {
                LogUtils.e(file.path)
                // The MIME type from the file sets the part's media type. A null type leaves the
                // body without one.
                val mimeType = FileUtils1.getMIMEType(file)
                val body: RequestBody = file.asRequestBody(
                    mimeType?.toMediaType()
                )
                // Every part uses the form field name "file" with the file's own name.
                val part: MultipartBody.Part = MultipartBody.Part.createFormData(
                    "file", file.name, body
                )
                files.add(part)
            }
        } else {
            // Image branch: each item becomes a part, preferring the compressed file and falling
            // back to the available path. Here the file is not checked for existence.
            for (i in selectList.indices) {
                var file = File(
                    selectList[i].compressPath
                        ?: selectList[i].availablePath
                )
                LogUtils.e("${file.length()}----${file.length()}")
                val mimeType = FileUtils1.getMIMEType(file)
                val body: RequestBody = file.asRequestBody(
                    mimeType?.toMediaType()
                )
                val part: MultipartBody.Part = MultipartBody.Part.createFormData(
                    "file", file.name, body
                )
                files.add(part)
            }
        }
        // The size of this list becomes count in onClick, for example 3 images give 3 parts and 3
        // uploads.
        return files
    }
}
