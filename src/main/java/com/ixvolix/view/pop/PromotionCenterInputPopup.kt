/*
 * Centered dialog for binding an account ID under one promotion channel and listing the accounts
 * already bound to it. onCreate fills the title and hint from channelName, binds the list adapter
 * and requests the channel's account list, and submit sends the typed ID with channelCode through
 * RequestUserModel. createObserver handles both results: a successful add clears the input, fires
 * bindSuccessCallBack and refetches the list, while each list result replaces the adapter data.
 * bindSuccessCallBack must be assigned before a bind can succeed.
 */
package com.ixvolix.view.pop

import android.text.Editable
import android.widget.EditText
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.PromotionChannelDialogAdapter
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.utils.DensityUtil

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 绑定账号弹窗
 */
class PromotionCenterInputPopup(
    val mActivity: AppCompatActivity,
    val channelCode: String,
    val channelName: String
) : BaseCenterDialogViewModel<BaseViewModel>(mActivity) {

    private val tvTitle: TextView by lazy {
        findViewById<TextView>(
            R.id.tv_title
        )
    }
    private val tvClose: TextView by lazy {
        findViewById<TextView>(
            R.id.tv_close
        )
    }
    private val tvSubmit: SuperTextView by lazy {
        findViewById<SuperTextView>(
            R.id.tv_submit
        )
    }
    private val etContent: EditText by lazy {
        findViewById<EditText>(
            R.id.et_content
        )
    }
    private val rvList: RecyclerView by lazy {
        findViewById<RecyclerView>(
            R.id.rv_list
        )
    }

    /**
     * Lateinit: if it is still unset when a bind succeeds, the call throws.
     */
    lateinit var bindSuccessCallBack: () -> Unit

    /**
     * Holds both requests and their observable results, so calls made in onCreate are answered
     * through the observers registered in createObserver.
     */
    private val requestUserModel by lazy {
        RequestUserModel()
    }

    private val promotionChannelDialogAdapter by lazy {
        PromotionChannelDialogAdapter(channelName)
    }


    override fun onCreate() {
        super.onCreate()
        tvTitle.text = "绑定${channelName}账号"
        etContent.hint = "请输入您的${channelName}ID"
        rvList.init(
            LinearLayoutManager(mActivity),
            promotionChannelDialogAdapter
        )

        tvClose.setOnClickListener {
            dismiss()
        }

        tvSubmit.setOnClickListener {

            // The hint holds the channel-specific prompt and is reused as the toast text for an
            // empty field; input that is only whitespace is not empty and is sent.
            val hint = etContent.hint.toString()
            val content = etContent.text.toString()
            if (content.isEmpty()) {
                ToastUtil.customToast(hint)
                return@setOnClickListener
            }

            val paramsUM = hashMapOf<String, String>()
            paramsUM["accountId"] = content
            paramsUM["channelCode"] = channelCode

            requestUserModel.addChannelAccount(paramsUM)
        }

        requestUserModel.getAccountList(channelCode)
    }

    override fun createObserver() {
        super.createObserver()
        requestUserModel.addChannelAccountResult.observe(this, {
            parseState(it, {
                // Only a true result resets the dialog; false leaves the typed ID in place.
                if (it) {
                    etContent.text = Editable.Factory.getInstance().newEditable("")
                    bindSuccessCallBack()
                    // The refetch reaches the list through the getAccountListResult observer
                    // below.
                    requestUserModel.getAccountList(channelCode)
                }

            })
        })

        requestUserModel.getAccountListResult.observe(this, {
            parseState(it, {
                promotionChannelDialogAdapter.setList(it)
            })
        })
    }

    /**
     * 65% of the real screen height, truncated: 2000 px gives 1300.
     */
    override fun getMaxHeight(): Int {
        return (DensityUtil.getRealScreenHeight(mActivity) * 0.65).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_promotion_center_input_layout
    }
}
