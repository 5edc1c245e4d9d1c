/*
 * Shows the signed-in member's profile for editing and offers a gold reward for completing it.
 * onResume asks userRequest for the profile, and the userInfoData observer fills every row and
 * keeps phone, sex, selectLabelId and avatarPath for the dialogs that later edit them. Each
 * successful edit ends with another getUserInfo call, so the rows are redrawn from the server's
 * answer. These edits come from the sex list, the birthday picker, the popups, the nickname screen
 * and avatar uploads. The avatar path runs from PictureSelector through filesToMultipartBodyParts
 * and requestHomeModel.upload to editAvatar, with count and selectList shared between the pick
 * callback and the upload observer.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.view.TimePickerView
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.OrderDataVosBean
import com.ixvolix.databinding.ActivityUserEditBinding
import com.ixvolix.eventViewModel
import com.ixvolix.utils.FileUtils1
import com.ixvolix.utils.GlideEngine
import com.ixvolix.utils.GlideUtils
import com.ixvolix.utils.ImageCompressEngine
import com.ixvolix.utils.ImageFileCropEngine
import com.ixvolix.utils.MeSandboxFileEngine
import com.ixvolix.utils.StringUtils
import com.ixvolix.utils.ToastUtil
import com.ixvolix.view.pop.BdListDialog
import com.ixvolix.view.pop.EditEmailPopup
import com.ixvolix.view.pop.EditPhonePopup
import com.ixvolix.view.pop.EditReceiveGoldPopup
import com.ixvolix.view.pop.EditTagPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.basic.PictureSelector
import com.luck.picture.lib.config.SelectMimeType
import com.luck.picture.lib.config.SelectModeConfig
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.interfaces.OnResultCallbackListener
import com.lxj.xpopup.XPopup
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody

/**
 * mDatabind is the ActivityUserEditBinding, and the class receives row clicks through onClick
 * because initView sets it as the binding's click variable.
 */
class UserEditActivity : BaseActivity<BaseViewModel, ActivityUserEditBinding>(), View.OnClickListener {
    /**
     * Number of multipart parts in the current avatar upload batch; the picker callbacks set it
     * before any upload starts, and the upload observer compares it with selectList.size.
     */
    var count = 0
    /**
     * Birthday picker, rebuilt on each birthday tap by initCustomTimePicker; its own confirm and
     * cancel listeners reach it through this field.
     */
    var pvTime: TimePickerView? = null
    /**
     * Last birthday chosen, formatted as yyyy-MM-dd, which is the value editUsername receives.
     */
    var limit_date: String = ""
    /**
     * Media from the latest pick; it seeds the gallery's preselection, and each non-null picker
     * result replaces it wholesale.
     */
    var selectList: ArrayList<LocalMedia>? = ArrayList()

    /**
     * Sex code from the latest profile: "0", "1", or empty when unset; showSexDialog uses it to
     * mark the current choice.
     */
    var sex: String = ""

    override fun initView(savedInstanceState: Bundle?) {
        var mActionbar = ImmersionBar.with(this, false)
        mActionbar.statusBarDarkFont(false)
        mActionbar.titleBar(mDatabind.toolbar)
        mActionbar.init()

        mDatabind.toolbar.setNavigationOnClickListener {
            // Result code 201 is also set in onBackPressed, so the caller sees the same code
            // however the screen is left.
            setResult(201)
            finish()
        }
        mDatabind.click = this

        // Restores the picked media after recreation so the gallery preselection survives; the
        // list is replaced only when the bundle holds an entry under "selectorList".
        savedInstanceState?.let {
            if (it.getParcelableArrayList<LocalMedia>("selectorList") != null) {
                selectList!!.clear()
                val parcelableArrayList:ArrayList<LocalMedia>? = it.getParcelableArrayList("selectorList")
                selectList!!.addAll(parcelableArrayList!!)
            }
        }

        // The reward amount is loaded once here, while the profile itself is reloaded on every
        // onResume.
        userRequest.queryProfileGoldNum()
    }

    override fun onBackPressed() {
        setResult(201)
        finish()
    }

    override fun onResume() {
        super.onResume()
        // Reloading here also refreshes the rows after returning from the nickname screen or from
        // the system picker screens.
        userRequest.getUserInfo()
    }

    override fun onDestroy() {
        super.onDestroy()

        // Posts "my" to the shared bottomBarRefreshEvent as the screen goes away.
        eventViewModel.bottomBarRefreshEvent.value = "my"
    }


    /**
     * Used only for the avatar image uploads.
     */
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    internal val userRequest: RequestUserModel by lazy { RequestUserModel() }

    override fun createObserver() {
        userRequest.queryProfileGoldNumResult.observe(this) {
            parseState(
                it, {
                    // goldNum keeps the amount for showReceiveDialog.
                    goldNum = it
                    var s = "完善个人资料，即可领取" + it + "金币"
                    val builder = SpannableStringBuilder(s)
                    // The prefix before the amount is 11 characters and the suffix 金币 is 2, so the
                    // span covers just the number; for an amount of "50" the text is 15 characters
                    // long and characters 11 to 13 are tinted.
                    builder.setSpan(
                        ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_ff8c28)),
                        11,
                        s.length - 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    mDatabind.tvTips.text = builder

                    mDatabind.tvComplete.text = "领取" + it + "金币"
                }, {
                    ToastUtil.customToast(it.errorMsg)
                })
        }
        userRequest.checkMemberInfoResult.observe(this) {
            parseState(
                it, {
                    // The claim button gets the active gradient and becomes clickable only when
                    // the server reports the profile as complete; otherwise it is grey and
                    // disabled.
                    if (it) {
                        mDatabind.tvComplete.setEnabled(true)
                        mDatabind.tvComplete.setShaderStartColor(resources.getColor(R.color.color_f2a597))
                        mDatabind.tvComplete.setShaderEndColor(resources.getColor(R.color.color_ee696e))
                    } else {
                        mDatabind.tvComplete.setEnabled(false)
                        mDatabind.tvComplete.setShaderStartColor(resources.getColor(R.color.color_eeeeee))
                        mDatabind.tvComplete.setShaderEndColor(resources.getColor(R.color.color_eeeeee))
                    }
                })
        }
        userRequest.receiveGoldResult.observe(this) {
            parseState(
                it, {
                    if (it){
                        // Only a true result opens the reward dialog; false is ignored without any
                        // message.
                        showReceiveDialog()
                    }
                }, {
                    ToastUtil.customToast(it.errorMsg)
                })
        }
        requestHomeModel.uploadResult.observe(this@UserEditActivity) {
            parseState(
                it, {
                    // On success, once the batch size matches the picked list, this hides the
                    // loader and hands the returned ossId to editAvatar, whose success reloads the
                    // profile.
                    if (selectList!!.size == count) {
                        dismissLoading();
                        userRequest.editAvatar(it.ossId)
                    }

                }, {
                    // Any failed part closes the loader and shows the server message.
                    dismissLoading()
                    ToastUtil.customToast(it.errorMsg)
                })
        }
        // editUsername is the shared call for the sex and birthday edits, and a true result
        // reloads the profile.
        userRequest.editUsernameResult.observe(this@UserEditActivity) {
            parseState(
                it, {
                    if (it){
                        userRequest.getUserInfo()
                    }
                }, {
                    ToastUtils.showShort(it.errorMsg)
                })
        }
        userRequest.editAvatarResult.observe(this@UserEditActivity) {
            parseState(
                it, {
                    if (it){
                        userRequest.getUserInfo()
                    }
                }, {
                    ToastUtils.showShort(it.errorMsg)
                })
        }

        userRequest.userInfoData.observe(this@UserEditActivity) {
            parseState(
                it, {
                    // avatarPath and phone keep the latest values; phone is later passed to
                    // EditPhonePopup.
                    avatarPath = it.avatar ?: ""
                    GlideUtils.loadCircleAvatar(this, mDatabind.ivHead, it.avatar)
                    mDatabind.tvNicknameValue.text = it.userName

                    phone = it.phonenumber ?: ""

                    // The phone row, and with it the email action in onClick, is shown only when
                    // the number passes the Chinese mobile format check.
                    val validChinesePhoneNumber = StringUtils.isValidChinesePhoneNumber(it.phonenumber)

                    if (validChinesePhoneNumber){
                        mDatabind.clPhone.visibility = View.VISIBLE
                        mDatabind.tvPhoneValue.text = it.phonenumber
                    }else{
                        mDatabind.clPhone.visibility = View.GONE
                    }

                    mDatabind.tvIdValue.text = it.memberId.toString()

                    // An isReceiveGold of 0 means the reward is still unclaimed: the tip and claim
                    // button show, and checkMemberInfo decides whether the button is enabled. Any
                    // other value hides both.
                    if (it.isReceiveGold == 0) {
                        mDatabind.tvComplete.visibility = View.VISIBLE
                        userRequest.checkMemberInfo()
                        mDatabind.tvTips.visibility = View.VISIBLE
                    } else {
                        mDatabind.tvTips.visibility = View.GONE
                        mDatabind.tvComplete.visibility = View.GONE
                    }

                    sex = it.sex ?: ""

                    // A missing or empty sex shows the orange placeholder; "0" maps to male and
                    // any other value to female.
                    if (it.sex == null || it.sex == ""){
                        mDatabind.tvSexValue.text = "待选择"
                        mDatabind.tvSexValue.setTextColor(resources.getColor(R.color.color_ff8c28))
                    }else{
                        mDatabind.tvSexValue.text = if (it.sex == "0") "男" else "女"
                        mDatabind.tvSexValue.setTextColor(resources.getColor(R.color.color_666666))
                    }

                    // A birthday can be set only once: the row is clickable while it is empty and
                    // is disabled as soon as the profile carries a date.
                    if (it.birthday == null || it.birthday == ""){
                        mDatabind.clBirthday.setEnabled(true)
                        mDatabind.tvBirthdayValue.text = "待选择"
                        mDatabind.tvBirthdayValue.setTextColor(resources.getColor(R.color.color_ff8c28))
                    }else{
                        mDatabind.clBirthday.setEnabled(false)
                        mDatabind.tvBirthdayValue.text = it.birthday
                        mDatabind.tvBirthdayValue.setTextColor(resources.getColor(R.color.color_666666))
                    }

                    if (it.email == null || it.email == ""){
                        mDatabind.tvEmailValue.text = "待填写"
                        mDatabind.tvEmailValue.setTextColor(resources.getColor(R.color.color_ff8c28))
                    }else{
                        mDatabind.tvEmailValue.text = it.email
                        mDatabind.tvEmailValue.setTextColor(resources.getColor(R.color.color_666666))
                    }

                    val labelVoList = it.labelVoList

                    if (labelVoList == null || labelVoList.isEmpty()){
                        mDatabind.tvTagValue.text = "待选择"
                        mDatabind.tvTagValue.setTextColor(resources.getColor(R.color.color_ff8c28))
                    }else{
                        // Builds the comma-joined names for display and the matching comma-joined
                        // ids for EditTagPopup; labels named A with id 3 and B with id 7 give
                        // "A,B" and "3,7".
                        var s = ""
                        selectLabelId = ""
                        for (item in labelVoList){
                            if (s == ""){
                                s = item.labelName.toString()
                                selectLabelId = item.labelId.toString()
                            }else{
                                s += "," + item.labelName
                                selectLabelId += "," + item.labelId
                            }
                        }

                        mDatabind.tvTagValue.text = s
                        mDatabind.tvTagValue.setTextColor(resources.getColor(R.color.color_666666))
                    }
                }, { })
        }

        // Shows a success toast and reloads the profile on any successful result, whatever the
        // returned flag.
        userRequest.editUsernameResult.observe(this@UserEditActivity) {
            parseState(
                it, {
                    ToastUtils.showShort("修改成功")
                    userRequest.getUserInfo()
                }, {
                    ToastUtils.showShort(it.errorMsg)
                })
        }
    }


    /**
     * Builds and shows a year-month-day picker, and the confirmed date goes straight to
     * editUsername as the birthday.
     */
    fun initCustomTimePicker() {
        val selectedDate = Calendar.getInstance()//系统当前时间
        val startDate = Calendar.getInstance()
        val endDate = Calendar.getInstance()
        // Calendar months are zero-based, so the range set below runs from 1 January, 53 years
        // before the current year, to 30 December, 18 years before it; the picker opens on today's
        // date.
        val year = selectedDate[Calendar.YEAR]
        //设置查询的起始时间
        startDate[year - 53, 0] = 1
        //设置查询的结束时间
        endDate[year - 18, 11] = 30
        // This lambda runs when returnData is called from the custom confirm button.
        pvTime = TimePickerBuilder(this
        ) { date, _ ->
            val mformat = SimpleDateFormat("yyyy-MM-dd")
            val dateStr = mformat.format(date)
            limit_date = dateStr

            // Only the birthday argument is filled. The rest keep their empty defaults, so they are left
            // unchanged.
            userRequest.editUsername(birthday = limit_date)
        }

            .setDate(selectedDate)// 如果不设置的话，默认是系统时间
            .setRangDate(startDate, endDate)//起始终止年月日设定
            .setLayoutRes(
                R.layout.pickerview_custom_time
            ) { v ->
                val tvSubmit = v.findViewById<LinearLayout>(R.id.finish_btn)
                val cancelBtn = v.findViewById<LinearLayout>(R.id.cancel_btn)
                val tvTopName = v.findViewById<TextView>(R.id.title_txt)
                // Confirm first pushes the shown date into the select callback and then closes;
                // cancel only closes, so nothing is sent.
                tvSubmit.setOnClickListener { //"点击确定"
                    pvTime?.returnData()
                    pvTime?.dismiss()
                }
                cancelBtn.setOnClickListener { //"点击取消"
                    pvTime?.dismiss()
                }
            }
            .setType(
                booleanArrayOf(
                    true,
                    true,
                    true,
                    false,
                    false,
                    false
                )
            )
            .isCenterLabel(false) //是否只显示中间选中项的label文字，false则每项item全部都带有label。
            .setOutSideCancelable(true)// 点击外部dismiss default true
            .setDividerColor(
                ContextCompat.getColor(
                    this@UserEditActivity,
                    R.color.color_text_gray
                )
            )
            .setLabel(
                "",
                "",
                "",
                "",
                "",
                ""
            )//设置空字符串以隐藏单位提示   hide label
            .build()

        // A new picker is built and shown on every birthday tap instead of reusing the previous
        // one.
        pvTime?.show()

    }

    /**
     * Opens the gallery for a single image, with cropping, compression and sandbox copying applied
     * before the result arrives; the previous pick is preselected.
     */
    private fun pictureMode() {
        PictureSelector.create(this)
            .openGallery(SelectMimeType.ofImage())//全部.PictureMimeType.ofAll()、照片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .setSelectionMode(SelectModeConfig.SINGLE)//多选 or 单选  PictureConfig.MULTIPLE or PictureConfig.SINGLE 默认单选
            .setImageEngine(GlideEngine.createGlideEngine())//外部传入图片加载引擎，必传项
            .setMaxSelectNum(1)
            .isPreviewImage(true)//是否可预览图片 true or false
            .setSelectedData(selectList)
            .setCropEngine(ImageFileCropEngine(false,this))
            .setCompressEngine(ImageCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {

                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (result != null) {
                        // Each non-empty result becomes form parts that are all uploaded; count is
                        // set before the first upload so the observer can compare it.
                        selectList = result
                        if (selectList != null && selectList!!.size > 0) {
                            var list: MutableList<MultipartBody.Part> =
                                filesToMultipartBodyParts(selectList!!)

                            count = list.size
                            showLoading("上传图片...")
                            for (index in list) {
                                requestHomeModel.upload(index)
                            }
                        }
                    }

                }

                // Cancelling leaves selectList and count as they were.
                override fun onCancel() {

                }
            })
    }

    /**
     * Same flow as pictureMode, but the image comes from the camera and nothing is preselected.
     */
    private fun takePicture() {
        PictureSelector.create(this)
            .openCamera(SelectMimeType.ofImage())
            .setCropEngine(ImageFileCropEngine(false,this))
            .setCompressEngine(ImageCompressEngine())
            .setSandboxFileEngine(MeSandboxFileEngine())
            .forResult(object : OnResultCallbackListener<LocalMedia> {
                override fun onResult(result: java.util.ArrayList<LocalMedia>?) {
                    if (result != null) {
                        selectList = result
                        if (selectList != null && selectList!!.size > 0) {
                            var list: MutableList<MultipartBody.Part> =
                                filesToMultipartBodyParts(selectList!!)
                            count = list.size

                            showLoading("上传图片...")

                            for (index in list) {
                                requestHomeModel.upload(index)
                            }
                        }
                    }
                }

                override fun onCancel() {
                }
            })
    }

    /**
     * Turns each media entry into a multipart form part named "file" that carries the file's name
     * and its detected MIME type.
     */
    fun filesToMultipartBodyParts(selectList: ArrayList<LocalMedia>): MutableList<MultipartBody.Part> {
        val parts: MutableList<MultipartBody.Part> = ArrayList(selectList.size)
        for (media in selectList) {
            // Prefers the compressed copy and falls back to availablePath when no compression path
            // was set.
            val realPath = if (media.compressPath != null) {
                media.compressPath
            } else {
                media.availablePath
            }
            val iFile = File(realPath)
            LogUtils.e(iFile.length()!!.toString()+"----"+iFile.length().toLong())
            val mimeType = FileUtils1.getMIMEType(iFile)
            // With a null MIME type, the body is created without a content type.
            val requestBody: RequestBody =
                iFile.asRequestBody(mimeType?.toMediaType())
            val part: MultipartBody.Part =
                MultipartBody.Part.createFormData("file", iFile.name, requestBody)
            parts.add(part)
        }
        return parts
    }

    /**
     * Comma-separated label ids of the member's current tags, rebuilt on each profile load that
     * has labels and handed to EditTagPopup.
     */
    var selectLabelId = ""

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_head -> {
                pictureMode()
            }

            R.id.tv_complete->{
                userRequest.receiveGold()
            }
            R.id.cl_sex -> {
                showSexDialog()
            }

            R.id.cl_birthday -> {
                initCustomTimePicker()
            }

            R.id.cl_email->{
                // The email dialog opens only while the phone row is visible, so a member without
                // a valid phone number cannot edit email here.
                if (mDatabind.clPhone.visibility == View.VISIBLE){
                    showEmailDialog()
                }
            }

            R.id.cl_phone -> {
                showPhoneDialog()
            }

            R.id.cl_nickname -> {
                // The nickname screen receives the current name under the key "name"; the register
                // launcher reloads the profile when it returns 200.
                register.launch(
                    Intent(
                        this@UserEditActivity,
                        EditUserNameActivity::class.java
                    ).putExtra("name",mDatabind.tvNicknameValue.text.toString())
                )
            }

            R.id.cl_tag -> {
                showTagDialog()
            }
        }
    }


    /**
     * Code "0" is male and "1" is female; the entry matching the stored sex starts selected, and
     * the chosen id goes to editUsername.
     */
    private fun showSexDialog() {
        val list = ArrayList<OrderDataVosBean>()
        list.add(OrderDataVosBean("0", "男", sex == "0"))
        list.add(OrderDataVosBean("1", "女", sex == "1"))

        val bdListDialog = BdListDialog(this, sex, list)
        XPopup.Builder(this)
            .asCustom(bdListDialog)
            .show()
        bdListDialog.clickCallBack = { id, _ ->
            userRequest.editUsername(sex = id)
        }
    }


    private fun showEmailDialog() {
        // The profile is reloaded only after the popup reports success.
        val editEmailPopup = EditEmailPopup(this,mDatabind.clPhone.visibility == View.VISIBLE)
        XPopup.Builder(this)
            .asCustom(editEmailPopup)
            .show()
        editEmailPopup.successCallBack = {
            userRequest.getUserInfo()
        }
    }

    

    var phone = ""
    private fun showPhoneDialog() {
        // The popup starts from the phone number kept by the last profile load.
        val editPhonePopup = EditPhonePopup(this,phone)
        XPopup.Builder(this)
            .asCustom(editPhonePopup)
            .show()
        editPhonePopup.successCallBack = {
            userRequest.getUserInfo()
        }
    }

    private fun showTagDialog() {
        // The popup receives the current comma-joined label ids so it can mark the existing tags.
        val editPhonePopup = EditTagPopup(this,selectLabelId)
        XPopup.Builder(this)
            .asCustom(editPhonePopup)
            .show()
        editPhonePopup.successCallBack = {
            userRequest.getUserInfo()
        }
    }


    var avatarPath=""


    /**
     * 编辑昵称页返回后刷新用户信息
     */

    private val register =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            // Only result code 200 counts as a saved name; any other code leaves the screen as it
            // is.
            if (it.resultCode == 200) {
                userRequest.getUserInfo()
            }
        }

    var goldNum=""
    /**
     * The reward popup cannot be dismissed by back or outside taps; its receive callback reloads
     * the profile, which hides the tip and claim button once isReceiveGold is no longer 0.
     */
    fun showReceiveDialog() {
        val editReceiveGoldPopup = EditReceiveGoldPopup(this,goldNum)
        XPopup.Builder(this)
            .dismissOnBackPressed(false)
            .dismissOnTouchOutside(false)
            .asCustom(editReceiveGoldPopup)
            .show()
        editReceiveGoldPopup.receiveCallBack = {
            userRequest.getUserInfo()
        }
    }

    /**
     * All loading starts in initView, onResume and the observers, so nothing runs here.
     */
    override fun initData() {

    }

}
