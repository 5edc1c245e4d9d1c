/*
 * Collects one line of text in a dialog and hands it back to the caller. onCreate binds the send
 * button and edit field. A tap on blank input only shows a short toast; otherwise the dialog
 * closes and positiveCallBack receives the text.
 */
package com.ixvolix.view.pop

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class InputEditPopup(context: AppCompatActivity) :
    BaseDialogViewModel<BaseViewModel>(context) {
     /**
      * Must be assigned before the send button is tapped, since an unset lateinit callback throws
      * when the non-blank branch invokes it.
      */
     lateinit var positiveCallBack: ((String) -> Unit)

    lateinit var btn_send: SuperTextView
    lateinit var ed_comment: EditText
    override fun getImplLayoutId(): Int {
        return R.layout.edit_input_pop
    }

    override fun onCreate() {
        super.onCreate()
        btn_send=findViewById(R.id.btn_send)
        ed_comment=findViewById(R.id.ed_comment)


        btn_send.setOnClickListener {
            if (ed_comment.getText().toString().isBlank()) {
                ToastUtils.showShort("没有输入任何内容~")
            } else {
                dismiss()
                // Whitespace is trimmed before delivery, so input such as "  hi " reaches the
                // callback as "hi".
                positiveCallBack.invoke(ed_comment.getText().toString().trim())
            }
        }
    }

    companion object {
        // Set by the play screen once a send succeeds.
        var contChange = false
    }
}
