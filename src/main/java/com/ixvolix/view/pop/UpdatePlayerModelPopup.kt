/*
 * A dialog that switches the music player between two engines, the system engine and the Tencent
 * engine. Tapping either row only moves the checkmark and the highlighted background, through
 * setSelect. The confirm button reads which checkmark is visible and calls
 * PlayManager.switchPlayerEngine with that engine's name. It then runs changeCallBack and closes
 * the dialog. On open, the selection is taken from the engine type stored in CacheUtil.
 */
package com.ixvolix.view.pop

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.musicplayer.PlayerEngineType
import com.ixvolix.utils.CacheUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class UpdatePlayerModelPopup(val mContext: AppCompatActivity) :
    BaseDialogViewModel<BaseViewModel>(mContext) {

    val tv_change by lazy { findViewById<SuperTextView>(R.id.tv_change) }
    val iv_cancel by lazy { findViewById<ImageView>(R.id.iv_cancel) }
    val iv_intelligence_choose by lazy { findViewById<ImageView>(R.id.iv_intelligence_choose) }
    val iv_yuansheng_choose by lazy { findViewById<ImageView>(R.id.iv_yuansheng_choose) }
    val cl_intelligence by lazy { findViewById<ConstraintLayout>(R.id.cl_intelligence) }
    val cl_yuansheng by lazy { findViewById<ConstraintLayout>(R.id.cl_yuansheng) }
    /**
     * Must be assigned before the confirm button is tapped, or the invoke in the click handler
     * throws because the property was never initialised.
     */
    lateinit var changeCallBack: () -> Unit

    override fun onCreate() {
        super.onCreate()
        tv_change.setOnClickListener {
            // The visible checkmark is the only record of the choice, and setSelect keeps exactly
            // one of the two shown.
            if (iv_yuansheng_choose.visibility == View.VISIBLE) {
                //系统
                PlayManager.switchPlayerEngine(PlayerEngineType.SYSTEM.name)
            } else {
                PlayManager.switchPlayerEngine(PlayerEngineType.TENCENT.name)
            }
            changeCallBack.invoke()
            dismiss()
        }
        iv_cancel.setOnClickListener {

            dismiss()
        }
        cl_intelligence.setOnClickListener {
            setSelect(false)
        }
        cl_yuansheng.setOnClickListener {
            setSelect(true)
        }
        // SYSTEM and any unlisted type preselect the system row, while TENCENT and ALIYUN
        // preselect the other row. For example, a cached ALIYUN type shows the intelligence row,
        // so confirming without changes switches the engine to TENCENT.
        when (CacheUtil.getPlayerEngineType().name) {
            PlayerEngineType.SYSTEM.name -> {
                setSelect(true)
            }

            PlayerEngineType.TENCENT.name -> {
                setSelect(false)
            }

            PlayerEngineType.ALIYUN.name -> {
                setSelect(false)
            }

            else -> {
                setSelect(true)
            }
        }
    }

    /**
     * Each call sets both checkmarks and both backgrounds in opposite pairs, so one row always
     * looks chosen and the other does not.
     */
    private fun setSelect(isSelectYuansheng: Boolean) {
        iv_yuansheng_choose.visibility = if (isSelectYuansheng) View.VISIBLE else View.GONE
        iv_intelligence_choose.visibility = if (isSelectYuansheng) View.GONE else View.VISIBLE
        cl_intelligence.setBackgroundResource(
            if (isSelectYuansheng) R.drawable.shape_vip_tag_bg else R.drawable.shape_pop_list_choose_bg
        )
        cl_yuansheng.setBackgroundResource(
            if (isSelectYuansheng) R.drawable.shape_pop_list_choose_bg else R.drawable.shape_vip_tag_bg
        )

    }

    override fun getImplLayoutId(): Int = R.layout.change_player_model_list_pop
}
