/*
 * Shows a centred dialog holding a LuckyView wheel that is filled from a lottery list request.
 * onCreate wires the close button, sets the day label and icon, and starts
 * requestHomeModel.getLotteryList. createObserver receives the result through lotteryListResult,
 * unwraps it with parseState and hands the list to luckyView.
 */
package com.ixvolix.view.pop

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.bean.LotteryListBean
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.view.LuckyView
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 签到未满7天的抽奖弹窗
 */
class UnRafflePopup(val mContext: AppCompatActivity) : BaseCenterDialogViewModel<BaseViewModel>(mContext) {

    internal val luckyView: LuckyView by lazy { findViewById(R.id.luck_view) }

    private val iv_close: ImageView by lazy { findViewById(R.id.iv_close) }
    private val iv_success: ImageView by lazy { findViewById(R.id.iv_success) }
    private val tv_day: TextView by lazy { findViewById(R.id.tv_day) }
    private val tv_lianxv: TextView by lazy { findViewById(R.id.tv_lianxv) }
    private val tv_day_txt: TextView by lazy { findViewById(R.id.tv_day_txt) }

    /**
     * The lazy delegate creates one instance, which both the request in onCreate and the observer
     * in createObserver use.
     */
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    override fun onCreate() {
        super.onCreate()
        iv_close.setOnClickListener {
            dismiss()
        }
        tv_day.text = "签到未满7天"
        iv_success.setImageResource(R.mipmap.popup_un_choujiang_icon)
        requestHomeModel.getLotteryList("0")
    }

    override fun createObserver() {
        super.createObserver()

        requestHomeModel.lotteryListResult.observe(this){ state ->
            parseState(state, { dataList ->
                // pad the list with a placeholder entry when fewer than 9 items
                if (dataList.size < 9) {
                    // Only one entry is added, so a list of 5 items reaches luckyView with 6, not
                    // 9. The entry carries id "-1" and empty or zero fields.
                    dataList.add(LotteryListBean("-1", "", 0, "", 0, 0, ""))
                }
                luckyView.setData(dataList)
            })
        }
    }

    override fun getMaxWidth(): Int {
        // Limits the dialog to 90% of the screen width. For example, a 1080-pixel-wide screen
        // gives (1080 * 0.9f).toInt() = 972.
        return (ScreenUtil.getScreenWidth(context) * 0.9f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.un_raffle_pop
    }

}
