/*
 * Announces a lottery win in a centered dialog. onCreate shows the bean's title in the header and
 * picks the prize image from prizeType. The dismiss button only closes the dialog.
 */
package com.ixvolix.view.pop

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.bean.LotteryListBean
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class LotterySuccessPopup(
    val mContext: AppCompatActivity,
    val lotteryListBean: LotteryListBean,
) : BaseCenterDialogViewModel<BaseViewModel>(mContext) {

    private val tvTitle: TextView by lazy { findViewById(R.id.tv_title) }
    private val tvDismiss: SuperTextView by lazy { findViewById(R.id.tv_dismiss) }
    private val ivImage : ImageView by lazy { findViewById(R.id.iv_image) }
    override fun getImplLayoutId(): Int = R.layout.popup_lottery_success_layout

    override fun onCreate() {
        super.onCreate()
        tvTitle.text = lotteryListBean.title
        // A prizeType of 0 selects the first icon; every other value, including unexpected ones,
        // falls back to the second icon.
        ivImage.setImageResource(if (lotteryListBean.prizeType == 0) R.mipmap.lotter_wabi_icon else R.mipmap.lottery_youhui_icon)
        tvDismiss.setOnClickListener { dismiss() }
    }
}
