/*
 * Shows a centered dialog that collects feedback text, one problem type and up to nine images or
 * one video, then sends them through RequestHomeModel. The tag list comes from the local typeList
 * when from is "play", and from the problemClassList request otherwise. Tapping a tag stores
 * either its name in chooseType1 or its id in problemClass. With media, submit builds multipart
 * parts on an IO coroutine and uploads each one; the uploadResult observer gathers ossIds in ids
 * until count is reached, then calls problemFeedbackAdd. selectList, ids, count and chooseType are
 * shared between the click handler and the observers.
 */
package com.ixvolix.view.pop

import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.bean.ProblemClassBean
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ui.other.FeedBackActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FileUtils1
import com.ixvolix.utils.GlideEngine
import com.ixvolix.utils.ImageCompressEngine
import com.ixvolix.utils.MeSandboxFileEngine
import com.ixvolix.view.CustomizeProgressDialog
import com.ixvolix.view.select_pic.FullyGridLayoutManager
import com.ixvolix.view.select_pic.GridImageAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.luck.picture.lib.utils.DensityUtil
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class QuestionSubmitPopup(
    val activity: AppCompatActivity,
    var problemClass: String? = "",
    val from: String? = ""
) : BaseCenterDialogViewModel<BaseViewModel>(activity) {


    private lateinit var ivCancel: ImageView
    private lateinit var tvCancel: SuperTextView
    private lateinit var tvSubmit: SuperTextView
    private lateinit var rvTag: RecyclerView
    private lateinit var rvPic: RecyclerView
    lateinit var etContent: EditText
    lateinit var customDialog: CustomizeProgressDialog
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val problemClassListAdapter: FeedBackActivity.ProblemClassListAdapter by lazy { FeedBackActivity.ProblemClassListAdapter() }
    lateinit var mAdapter: GridImageAdapter
    /**
     * Holds the picked media. It is handed to GridImageAdapter at creation, reassigned to the
     * picker result in pictureMode, and shrunk by position in del.
     */
    var selectList = ArrayList<LocalMedia>()
    private lateinit var tvPicTips: TextView
    /**
     * Sent as the first argument of problemFeedbackAdd; it is set only in the media branch, from
     * the first selected item.
     */
    var chooseType = 0 //0 是图片  1是视频
    /**
     * Collects one ossId per successful upload response, in arrival order; it is cleared before
     * each media submit.
     */
    var ids: ArrayList<String> = ArrayList()
    /**
     * The uploadResult observer compares ids.size with this to know when every part has returned.
     */
    var count = 0 //需上传的文件个数
    /**
     * The scope that launches the upload work; its IO child reads files and sends the parts off
     * the main thread.
     */
    var uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * Used only when from is "play". All entries start unchosen, so chooseType1 stays empty until
     * the user taps one.
     */
    private val typeList = arrayListOf(
        ProblemClassBean("3", "播放问题", false),
        ProblemClassBean("4", "支付问题", false),
        ProblemClassBean("2", "产品建议", false),
        ProblemClassBean("5", "其 他", false),

        )
    /**
     * Holds the tapped type's name, not its id, in play mode; the name is prefixed to the content
     * as "name-text".
     */
    private var chooseType1=""

    override fun onCreate() {
        super.onCreate()
        ivCancel = findViewById(R.id.iv_cancel)
        tvCancel = findViewById(R.id.btn_question_cancel)
        tvSubmit = findViewById(R.id.btn_question_submit)
        rvTag = findViewById(R.id.rv_tag)
        rvPic = findViewById(R.id.rv_pic)
        etContent = findViewById(R.id.et_content)
        tvPicTips = findViewById(R.id.tv_pic_tips)
        customDialog = CustomizeProgressDialog(activity)



        // Acts as single selection: every flag is cleared, the tapped one is set, and the whole
        // list is redrawn.
        rvTag.init(LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false), problemClassListAdapter).let {
            problemClassListAdapter.setOnItemClickListener { adapter, view, position ->
                problemClassListAdapter.data.forEach {
                    it.isChoose = false
                }
                problemClassListAdapter.data[position].isChoose = true
                // In play mode the name is stored and problemClass is left as passed in; otherwise
                // the tapped id replaces problemClass, which is later sent and posted as the
                // success event.
                if (from=="play"){
                    chooseType1=problemClassListAdapter.data[position].problemClassName
                }else{
                    problemClass = problemClassListAdapter.data[position].problemClass
                }
                problemClassListAdapter.notifyDataSetChanged()
            }

        }

        ivCancel.setOnClickListener {
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }


        //提交
        tvSubmit.setOnClickListener {
            // Empty text is checked first, then the play-mode type, so no upload starts while
            // either is missing.
            if (etContent.text.isEmpty()) {
                ToastUtils.showShort("请提出宝贵的建议，我们会为您做出回复！")
                return@setOnClickListener
            }
            if (from == "play" && chooseType1 == "") {
                ToastUtils.showShort("请选择问题类型")
                return@setOnClickListener
            }

            // Only the first item decides between video and images; filesToMultipartBodyParts
            // makes the same check on the same item.
            if (selectList.size > 0) {
                //有图片或者视频
                if (PictureMimeType.isHasVideo(selectList[0].mimeType)) {  //这是是视频
                    chooseType = 1
                } else {
                    chooseType = 0
                }
                ids.clear()
                // The dialog is shown on a Main child while the IO child builds and uploads the
                // parts; the two children run concurrently.
                uiScope.launch {
                    launch(Dispatchers.Main) {
                        customDialog.setMessage("正在上传...")
                        customDialog.show()
                    }
                    launch(Dispatchers.IO) {
                        var uploadSSList = filesToMultipartBodyParts(selectList)
                        // The count is set from the built parts, not from selectList, because a
                        // missing video file yields zero parts; in that case the progress dialog is
                        // closed and the user is told.
                        count = uploadSSList.size
                        if (uploadSSList.isEmpty()) {
                            launch(Dispatchers.Main) {
                                customDialog.dismiss()
                                ToastUtils.showShort("文件不存在")
                            }
                        }
                        // Each part is its own upload request, and each reply arrives separately
                        // through uploadResult.
                        for (list in uploadSSList) {
                            requestHomeModel.upload(list)
                        }
                    }
                }
            } else {
                //没有图片或者视频
                if (from == "play") {
                    // The player list starts with nothing chosen, so a type must be picked before
                    // sending.
                    if (chooseType1 == "") {
                        ToastUtils.showShort("请选择问题类型")
                        return@setOnClickListener
                    }
                    // For example, choosing "支付问题" and typing "slow" sends "支付问题-slow". If
                    // getUser() returns null, the member id argument becomes the string "null".
                    requestHomeModel.problemFeedbackAdd(chooseType.toString(), chooseType1 + "-" + etContent.text.toString(), CacheUtil.getUser()?.memberId.toString(), problemClass ?: "", "")

                } else {
                    requestHomeModel.problemFeedbackAdd(chooseType.toString(), etContent.text.toString(), CacheUtil.getUser()?.memberId.toString(), problemClass ?: "", "")
                }
            }


        }

        // Three columns with 8dp spacing between cells.
        val manager = FullyGridLayoutManager(activity, 3, GridLayoutManager.VERTICAL, false)
        rvPic.layoutManager = manager
        rvPic.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(activity, 8f),
                false
            )
        )
        mAdapter = GridImageAdapter(activity, selectList)
        // Matches setMaxSelectNum(9) in pictureMode; onResult compares against this value.
        mAdapter.selectMax = 9
        rvPic.adapter = mAdapter
        mAdapter.setOnItemClickListener(object : GridImageAdapter.OnItemClickListener {
            override fun onItemClick(v: View, position: Int) {
                PictureSelector.create(activity)
                    .openPreview()
                    .setImageEngine(GlideEngine.createGlideEngine())
                    .startActivityPreview(position, false, mAdapter.data)
            }

            override fun openPicture() {
                pictureMode()
            }

            // Removes the item at the adapter position from selectList.
            override fun del(v: View, position: Int) {
                selectList.removeAt(position)
            }
        })

        //获取问题标签
        if (from=="play"){
            // The play list is local, so no request is made and nothing starts chosen.
            problemClassListAdapter.setList(typeList)
        }else{
            requestHomeModel.problemClassList()
        }
    }

    /**
     * Registers the observers for the three requests started in this dialog.
     */
    override fun createObserver() {
        super.createObserver()
        requestHomeModel.problemClassListResult.observe(this, Observer {
            parseState(it, { model ->
                if (model.isNotEmpty()) {
                    // An empty or "0" problemClass means no preselection, so the first tag is
                    // chosen and its id is taken. Otherwise tags are matched by id; if none match,
                    // none is marked.
                    if (problemClass == "" || problemClass == "0") {
                        //表示是直接跳转到的问题反馈两种都去看了
                        model[0].isChoose = true
                        problemClass = model[0].problemClass
                    } else {
                        model.forEach { bean ->
                            bean.isChoose = bean.problemClass == problemClass
                        }
                    }
                    problemClassListAdapter.setList(model)
                }
            }, {

            })
        })

        // For example, with three images count is 3. After the third reply, ids is [a, b, c],
        // idStr is "a,b,c," and "a,b,c" is sent. On an error the dialog closes, but the ids
        // already gathered stay until the next submit.
        requestHomeModel.uploadResult.observe(this, Observer {
            parseState(it, {
                ids.add(it.ossId)
                if (ids.size == count) {
                    customDialog.dismiss()
                    //上传完成了,全部id拼接
                    var idStr = ""
                    for (item in ids) {
                        idStr += "$item,"
                    }
                    val content = if (from == "play") chooseType1 + "-" + etContent.text.toString() else etContent.text.toString()
                    // Images send the joined id list; a video sends only its single id.
                    if (chooseType == 0) {
                        requestHomeModel.problemFeedbackAdd(chooseType.toString(), content, CacheUtil.getUser()?.memberId.toString(), problemClass ?: "", idStr.removeSuffix(","))
                    } else {
                        requestHomeModel.problemFeedbackAdd(chooseType.toString(), content, CacheUtil.getUser()?.memberId.toString(), problemClass ?: "", ids[0])
                    }
                }
            }, {
                customDialog.dismiss()
                ToastUtils.showShort(it.errorMsg)
            })
        })
        // On a true result, problemClass is posted through eventViewModel and the dialog closes.
        // On false or an error, only a toast is shown.
        requestHomeModel.problemFeedbackAddResult.observe(this, Observer {
            parseState(it, {
                if (it) {
                    ToastUtils.showShort("提交成功")
                    eventViewModel.addQuestionSuccessEvent.value = problemClass
                    dismiss()
                } else {
                    ToastUtils.showShort("提交失败")
                }
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        })

    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_question_submit_layout
    }

    /**
     * Three quarters of the screen height, e.g. 2000 px gives 1500 px.
     */
    override fun getPopupHeight(): Int {
        return (DensityUtil.getScreenHeight(activity) * 0.75).toInt()
    }

    /**
     * Opens the gallery for images and videos in multiple mode. The current selectList is passed
     * in so the picker shows what is already chosen, and the result replaces the whole list.
     */
    private fun pictureMode() {
        // 进入相册 以下是例子：不需要的api可以不写
        PictureSelector.create(activity)
            .openGallery(SelectMimeType.ofAll())
            .setSelectionMode(SelectModeConfig.MULTIPLE)
            .setImageEngine(GlideEngine.createGlideEngine())
            .setMaxSelectNum(9) //最大选择图片
            .isPreviewImage(true)
            .setSelectedData(selectList)// 设置选中数据 适用于需要回显选中数据的场景，
            .setSelectMaxFileSize(50 * 1024)
            .setRecordVideoMaxSecond(30) //录制最长秒数
            .setCompressEngine(ImageCompressEngine()) //压缩 看门去需求实现
            .setSandboxFileEngine(MeSandboxFileEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: ArrayList<LocalMedia>?) {
                    if (result != null) {
                        // When the result fills all selectMax slots, one more position than the
                        // old item count is removed. For example, with 4 old items and 9 picked,
                        // positions 0 to 4 are removed and 9 are inserted.
                        var isAddSelect = result.size == mAdapter.selectMax
                        //上次选择
                        val size = mAdapter.data.size
                        //清空
                        mAdapter.notifyItemRangeRemoved(
                            0,
                            if (isAddSelect) size + 1 else size
                        )
                        mAdapter.data.clear()
                        // selectList now points to the picker's own result list, so later submits
                        // and deletes use that list.
                        selectList = result
                        //添加
                        mAdapter.data.addAll(selectList)
                        //刷新
                        mAdapter.notifyItemRangeInserted(0, result.size)
                    }
                }

                override fun onCancel() {}
            })
    }

    /**
     * Requires a non-empty list, because item 0 is read unconditionally; the submit handler calls
     * it only when size > 0. A video yields at most one part, and only if its file exists. Images
     * yield one part per item, using compressPath before availablePath, without checking that the
     * file exists. Every part uses the form name "file", and if getMIMEType returns null the body
     * has no media type.
     */
    fun filesToMultipartBodyParts(selectList: ArrayList<LocalMedia>): List<MultipartBody.Part> {
        val parts: MutableList<MultipartBody.Part> = ArrayList(selectList.size)
        if (PictureMimeType.isHasVideo(selectList[0].mimeType)) {
            val file = File(selectList[0].availablePath)
            if (file.exists()) {
                LogUtils.e(file.path)
                val body = file.asRequestBody(FileUtils1.getMIMEType(file)?.toMediaType())
                parts.add(
                    MultipartBody.Part.createFormData(
                        "file",
                        file.name,
                        body
                    )
                )

            }
        } else {
            val size = selectList.size
            // 对所有的文件进行遍历
            for (i in 0 until size) {
                val file =
                    File(selectList[i].compressPath ?: selectList[i].availablePath)
                LogUtils.e("${file.length()}----${file.length()}")
                val body = file.asRequestBody(FileUtils1.getMIMEType(file)?.toMediaType())
                parts.add(
                    MultipartBody.Part.createFormData(
                        "file",
                        file.name,
                        body
                    )
                )

            }
        }

        return parts
    }


}
