/*
 * Shows a centered confirmation popup whose texts depend on isVip: VIP users see the given title
 * and series name, while others see a fixed notice and an upsell label on the confirm button.
 * Confirm runs clickCallBack and then dismisses, and cancel only dismisses. clickCallBack is
 * lateinit, so the caller must assign it before the user can tap confirm.
 */
package com.ixvolix.view.pop

import android.content.Context
import android.widget.TextView
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.bean.RadioDramaSeriesBean
import com.lxj.xpopup.core.CenterPopupView

class DownLoadTipsDialog(context: Context, val isVip: Boolean = false, val radioDramaSeriesBean: RadioDramaSeriesBean? = null,val title:String ="") : CenterPopupView(context) {
    lateinit var clickCallBack:()->Unit
    val tv_content:TextView by lazy { findViewById(R.id.tv_content)  }
    val tv_content2:TextView by lazy { findViewById(R.id.tv_content2)  }
    val tv_sure:SuperTextView by lazy { findViewById(R.id.tv_sure)  }
    val tv_cancel:SuperTextView by lazy { findViewById(R.id.tv_cancel)  }

    override fun onCreate() {
        super.onCreate()
        if (isVip){
            tv_sure.text = "下载"
            // When no bean is passed, the value here is null and the view shows no text.
            tv_content2.text = radioDramaSeriesBean?.name
            tv_content.text = title
        }else{
            tv_sure.text = "开通VIP"
            tv_content2.text = ""
            tv_content.text ="剧集下载功能仅对VIP以上会员开放"
        }
        // The callback runs before dismiss(), so it still executes while the popup is showing.
        tv_sure.setOnClickListener {
            clickCallBack()
            dismiss()
        }
        tv_cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int  = R.layout.dialog_download_tips_layout
}
