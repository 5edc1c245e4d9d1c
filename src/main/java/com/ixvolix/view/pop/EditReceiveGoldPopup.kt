/*
 * Shows a center dialog announcing goldNum coins, tints the number inside the message, and when
 * the receive button is tapped runs receiveCallBack and then dismisses.
 */
package com.ixvolix.view.pop

import android.annotation.SuppressLint
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

@SuppressLint("ViewConstructor")
class EditReceiveGoldPopup(val mActivity: AppCompatActivity, val goldNum: String = "0") :
    BaseCenterDialogViewModel<BaseViewModel>(mActivity) {
    /**
     * Must be assigned before the receive button is tapped, or the lateinit access throws.
     */
    lateinit var receiveCallBack:()->Unit
    override fun getImplLayoutId(): Int {
        return R.layout.dialog_receive_edit_gold_layout
    }

    override fun onCreate() {
        super.onCreate()
        val tvGold = findViewById<TextView>(R.id.tv_content)
        tvGold.text = "恭喜获得${goldNum}金币"
        val builder = SpannableStringBuilder(tvGold.text.toString())
        // The span covers only goldNum, after a 4-character prefix and before a 2-character
        // suffix; for goldNum "50" the text is 8 characters and the span is 4 to 6.
        builder.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_ff8c28)),
            4,
            tvGold.text.length-2,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        tvGold.text = builder
        findViewById<SuperTextView>(R.id.tv_receive).setOnClickListener {
            // The callback runs before dismiss, while the dialog is still showing.
            receiveCallBack()
            dismiss()
        }
    }

}
