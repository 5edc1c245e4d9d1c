/*
 * A popup dialog collects a line of text and passes it, trimmed, to a caller-supplied callback
 * when the send button is tapped. onCreate binds the views from the layout named by
 * getImplLayoutId, then wires the click handler.
 */
package com.ixvolix.view.pop

import android.widget.EditText
import androidx.appcompat.app.AppCompatActivity
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.utils.ToastUtil
import kotlin.text.trim
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class TimeInputEditPopup(context: AppCompatActivity) : BaseDialogViewModel<BaseViewModel>(context) {

    lateinit var btn_send :SuperTextView
    lateinit var ed_comment :EditText

    /**
     * Must be assigned before the send button is tapped, because reading an unassigned lateinit
     * property throws.
     */
    lateinit var positiveCallBack: (String) -> Unit

    override fun onCreate() {
        super.onCreate()
        btn_send = findViewById<SuperTextView>(R.id.btn_send)
        ed_comment = findViewById<EditText>(R.id.ed_comment)
        btn_send.setOnClickListener {
            // Empty or whitespace-only input is rejected; other input reaches the callback
            // trimmed.
            if (ed_comment.text.toString().trim() == ""){
                ToastUtil.customToast("没有输入任何内容~")
            }else{
                // The dialog closes before the callback runs.
                dismiss()
                positiveCallBack.invoke(ed_comment.text.toString().trim())
            }
        }
    }


    override fun getImplLayoutId(): Int {
        return R.layout.edit_input_time_pop
    }


}
