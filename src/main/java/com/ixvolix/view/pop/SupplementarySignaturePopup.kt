/*
 * Builds a centred dialog whose title text is partly recoloured. Its confirm button runs
 * receiveCallBack and then dismisses, while its cancel button only dismisses. receiveCallBack is
 * lateinit and must be assigned before confirm is tapped.
 */
package com.ixvolix.view.pop

import android.annotation.SuppressLint
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

//强制补卡弹框
@SuppressLint("ViewConstructor")
class SupplementarySignaturePopup(val mActivity: AppCompatActivity) :
    BaseCenterDialogViewModel<BaseViewModel>(mActivity) {

    lateinit var receiveCallBack: () -> Unit
    override fun onCreate() {
        super.onCreate()
        //标题部分文字变色
        val tv_title = findViewById<TextView>(R.id.tv_title)
        //创建文本内容
        val text = tv_title.text.toString()
        //创建一个 SpannableStringBuilder对象
        val sp = SpannableStringBuilder(text)
        //设置变色字体的开始位置&&前景色（在这里添加要变色字体的开始位置）
        sp.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(mActivity, R.color.color_ee6a6e)),
            7,
            text.length - 2,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        // The span covers index 7 up to two characters before the end. The first seven and last
        // two characters keep their layout colour; a 12-character title colours indices 7 to 9.
        // Any title shorter than 9 characters makes start exceed end.
        tv_title.text = sp
        //去补签
        findViewById<SuperTextView>(R.id.tv_sure).setOnClickListener {
            // The callback runs before dismiss, so it executes while the dialog is still attached.
            receiveCallBack.invoke()
            dismiss()
        }
        //取消
        findViewById<SuperTextView>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }

    }

    override fun getImplLayoutId(): Int {
        return R.layout.supplementary_signature_layout
    }


}
