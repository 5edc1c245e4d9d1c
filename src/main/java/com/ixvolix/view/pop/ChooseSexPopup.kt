/*
 * Offers a male or female choice in a dialog and reports the pick as a string code through
 * positiveCallBack, which must be assigned before either option is tapped.
 */
package com.ixvolix.view.pop

import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ChooseSexPopup(
    context: AppCompatActivity
) : BaseDialogViewModel<BaseViewModel>(context) {
    lateinit var positiveCallBack: (String) -> Unit
    val tv_man: LinearLayout by lazy { findViewById(R.id.tv_man) }
    val tv_woman: LinearLayout by lazy { findViewById(R.id.tv_woman) }
    val tv_cancel: TextView by lazy { findViewById(R.id.tv_cancel) }

    override fun onCreate() {
        super.onCreate()
        // Cancel only closes the dialog; positiveCallBack is not called.
        tv_cancel.setOnClickListener {
            dismiss()
        }
        // "0" is passed for male, "1" for female
        tv_man.setOnClickListener {
            // Here the callback runs before dismiss, which is the reverse of the coupon popup's
            // order.
            positiveCallBack.invoke("0")
            dismiss()
        }
        tv_woman.setOnClickListener {
            positiveCallBack.invoke("1")
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.choose_sex_pop
    }
}
