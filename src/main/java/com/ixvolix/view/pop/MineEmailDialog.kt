/*
 * Shows a centred dialog that loads a contact email from the server and lets the user copy it.
 * onCreate wires the close and copy buttons, starts the request, then observes its result. The
 * observer stores the email and fills the label, and the copy button reads that stored field.
 * Until the result arrives, copying uses the field's initial value.
 */
package com.ixvolix.view.pop

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ClipboardUtils
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class MineEmailDialog(val mActivity: AppCompatActivity) :
    BaseCenterDialogViewModel<BaseViewModel>(mActivity) {
    override fun getImplLayoutId(): Int {
        return R.layout.mine_email_dialog_layout
    }

    private val ivClose: ImageView by lazy { findViewById(R.id.iv_close) }

    internal val tvEmail: TextView by lazy { findViewById(R.id.tv_email) }
    private val ivCopy: ImageView by lazy { findViewById(R.id.iv_copy) }
    /**
     * Created lazily and owned by this dialog rather than shared, so each dialog instance makes
     * its own request.
     */
    private val requestHomeModel:RequestHomeModel by lazy { RequestHomeModel() }

    internal var email = ""
    override fun onCreate() {
        super.onCreate()
        ivClose.setOnClickListener { dismiss() }
        ivCopy.setOnClickListener {
            ClipboardUtils.copyText(email)
            ToastUtils.showShort("复制成功")
        }

        // A request is started on every onCreate; its result reaches the observer registered just
        // below.
        requestHomeModel.queryConfigEmail()
        // Observed with this dialog as lifecycle owner, so the observer goes when the dialog is
        // destroyed.
        requestHomeModel.queryConfigEmailResult.observe(this) { result ->
            parseState(result, {
                // The handler given here stores the value first so the copy button and label show
                // the same email.
                email = it
                tvEmail.text = "邮箱号：$email"
            })
        }
    }

}
