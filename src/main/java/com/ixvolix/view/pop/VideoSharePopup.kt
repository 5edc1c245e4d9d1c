/*
 * Shows a share popup whose two actions report a type code through clickCallBack and then dismiss:
 * 1 for share and 2 for save. The close icon only dismisses.
 */
package com.ixvolix.view.pop

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class VideoSharePopup(val mContext: AppCompatActivity) :
    BaseDialogViewModel<BaseViewModel>(mContext) {

    /**
     * Must be assigned before a share or save tap, because reading an unset lateinit property
     * throws.
     */
    lateinit var clickCallBack: ((type:Int) -> Unit)

    private val ivClose: ImageView by lazy { findViewById(R.id.iv_cancel) }
    private val tvShare: TextView by lazy { findViewById(R.id.tv_share) }
    private val tvSave: TextView by lazy { findViewById(R.id.tv_save) }

    override fun getImplLayoutId(): Int {
        return R.layout.video_share_popup_layout
    }

    override fun onCreate() {
        super.onCreate()
        ivClose.setOnClickListener {
            dismiss()
        }
        tvShare.setOnClickListener {
            clickCallBack.invoke(1)
            dismiss()
        }
        tvSave.setOnClickListener {
            clickCallBack.invoke(2)
            dismiss()
        }
    }
}
