/*
 * A centred dialog for reporting a payment problem. It offers five fixed categories in a
 * three-column grid, where only one can be chosen, plus a free-text field. Submit requires a
 * category, then sends the category name and the typed text as one string through
 * RequestHomeModel.problemFeedbackAdd. The outcome arrives through the observer registered in
 * createObserver, which shows a toast and closes the dialog only on success.
 */
package com.ixvolix.view.pop

import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.bean.ProblemClassBean
import com.ixvolix.ext.init
import com.ixvolix.ui.other.FeedBackActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class UploadPaymentPopup(val activity: AppCompatActivity) : BaseCenterDialogViewModel<BaseViewModel>(activity) {
    private lateinit var ivCancel: ImageView
    private lateinit var tvCancel: SuperTextView
    private lateinit var tvSubmit: SuperTextView
    private lateinit var rvTag: RecyclerView
    private lateinit var etContent: EditText
    private val problemClassListAdapter by lazy {
        FeedBackActivity.ProblemClassListAdapter()
    }
    /**
     * Every category starts unselected with an empty first field, and its name is what becomes the
     * prefix of the submitted content.
     */
    private val typeList = arrayListOf<ProblemClassBean>().apply {
        add(ProblemClassBean("","无法调起支付",false))
        add(ProblemClassBean("","支付未到账",false))
        add(ProblemClassBean("","不知道怎么操作",false))
        add(ProblemClassBean("","订单问题",false))
        add(ProblemClassBean("","其他问题",false))
    }

    /**
     * Stays empty until a grid item is tapped, and while empty the submit handler refuses to send.
     */
    private var chooseType = ""
    override fun onCreate() {
        super.onCreate()
        ivCancel = findViewById(R.id.iv_cancel)
        tvCancel = findViewById(R.id.btn_question_cancel)
        tvSubmit = findViewById(R.id.btn_question_submit)
        rvTag = findViewById(R.id.rv_tag)
        etContent = findViewById(R.id.et_content)
        rvTag.init(GridLayoutManager(activity, 3), problemClassListAdapter)
        // Clears every flag before setting the tapped one, so at most one category is marked. The
        // full refresh then redraws all cells to match.
        problemClassListAdapter.setOnItemClickListener { adapter, view, position ->
            problemClassListAdapter.data.forEach {
                it.isChoose = false
            }
            problemClassListAdapter.data[position].isChoose = true
            chooseType = problemClassListAdapter.data[position].problemClassName
            problemClassListAdapter.notifyDataSetChanged()
        }
        problemClassListAdapter.setList(typeList)
        ivCancel.setOnClickListener {
            dismiss()
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
        tvSubmit.setOnClickListener {
            // Only the category is checked here. An empty text field still passes.
            if (chooseType.isEmpty()){
                ToastUtils.showShort("请选择问题类型")
                return@setOnClickListener
            }
            // The content is the category, a hyphen and the typed text. For example, choosing 订单问题
            // with an empty field sends "订单问题-".
            requestHomeModel.problemFeedbackAdd("", "${chooseType}-${etContent.text}", CacheUtil.getUser()?.memberId.toString(), "4", "")
        }
    }
    /**
     * The model is created lazily on first use, either in createObserver or on submit, so its
     * place after onCreate does not matter.
     */
    private val requestHomeModel by lazy{ RequestHomeModel() }
    override fun createObserver() {
        super.createObserver()
        // The observer is tied to this dialog's lifecycle. A false result keeps the dialog open so
        // the user can resubmit, and a request error shows its errorMsg instead.
        requestHomeModel.problemFeedbackAddResult.observe(this) { resultState ->
            parseState(resultState, {
                if (it){
                    ToastUtils.showShort("提交成功")
                    dismiss()
                }else{
                    ToastUtils.showShort("提交失败")
                }

            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        }
    }

    override fun getImplLayoutId() = R.layout.upload_payment_question_dialog_layout
}
