/*
 * Shows a centered dialog with a lottery wheel for either a payment reward ("pay") or a daily
 * sign-in. onCreate sets the header, asks for prize list "1" or "0", and sets the close, start and
 * animation-end listeners. createObserver fills the wheel when the list arrives. When the
 * start-lottery result comes back, it finds the won prize's position in the wheel so LuckyView can
 * stop there. When the animation ends, the prize opens in a LotterySuccessPopup and this dialog
 * closes. The list must load before a start result arrives, so that luckyView.data already holds
 * the prizes to match against.
 */
package com.ixvolix.view.pop

import android.util.Log
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.bean.LotteryListBean
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.view.LuckyView
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class RafflePopup(
    val mContext: AppCompatActivity,
    val signDay: String? = "0",
    val orderId: String? = "",
    val type: String? = "sign"
) : BaseCenterDialogViewModel<BaseViewModel>(mContext) {

    /**
     * Created by this dialog and used only here; its two LiveData results are observed in
     * createObserver.
     */
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    internal val luckyView: LuckyView by lazy { findViewById(R.id.luck_view) }
    private val iv_close: ImageView by lazy { findViewById(R.id.iv_close) }
    private val iv_success: ImageView by lazy { findViewById(R.id.iv_success) }
    private val tv_day: TextView by lazy { findViewById(R.id.tv_day) }
    private val tv_lianxv: TextView by lazy { findViewById(R.id.tv_lianxv) }
    private val tv_day_txt: TextView by lazy { findViewById(R.id.tv_day_txt) }

    override fun onCreate() {
        super.onCreate()
        iv_close.setOnClickListener { dismiss() }
        // Any other type, including null, takes the sign-in branch.
        if (type == "pay") {
            tv_day.text = "快来一起听剧吧"
            tv_lianxv.text = ""
            tv_day_txt.text = ""
            iv_success.setImageResource(R.mipmap.pay_success_txt_icon)
            requestHomeModel.getLotteryList("1")
        } else {
            tv_day.text = signDay
            iv_success.setImageResource(R.mipmap.popup_sign_top_icon)
            requestHomeModel.getLotteryList("0")
        }
        // The result popup is built on mContext, the activity, rather than on this dialog, and it
        // is shown before dismiss runs.
        luckyView.setLuckAnimationEndListener { index, LotteryBean ->
            Log.e("-----title", LotteryBean.title)
            showLotterySuccessPopup(LotteryBean)
            dismiss()

        };
        //游戏开始抽奖，返回获奖id
        luckyView.setOnLuckStartListener {
            // A null orderId is sent as an empty string.
            requestHomeModel.startLottery(orderId ?: "")

        }
    }

    override fun createObserver() {
        super.createObserver()
        //获取抽奖列表
        requestHomeModel.lotteryListResult.observe(this, {
            parseState(it, {
                // Adds a single placeholder with lotteryId "-1": a list of 7 becomes 8, and a list
                // of 9 or more is left as it is.
                if (it.size < 9) {
                    it.add(LotteryListBean("-1", "", 0, "", 0, 0, ""))
                }
                luckyView.setData(it)
            })
        })
        //抽奖返回结果
        requestHomeModel.startLotteryResult.observe(this, {
            parseState(it, {
                // i is the position in luckyView.data. If several entries share the returned
                // lotteryId, setLuckNum is called for each one, and the last match is the final
                // call.
                var i = 0
                luckyView.data.forEach { item ->
                    if (it.lotteryId == item.lotteryId) {
                        luckyView.setLuckNum(i)
                    }
                    ++i
                }
            }, { error ->
                ToastUtils.showShort(error.errorMsg)
            })
        })

    }

    //抽奖结果
    private fun showLotterySuccessPopup(lotteryListBean: LotteryListBean) {
        val lotteryPopup = LotterySuccessPopup(mContext, lotteryListBean)
        // isDestroyOnDismiss(true) frees the result popup when it is closed; dragging and moving
        // up for the keyboard are turned off.
        XPopup.Builder(mContext)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(lotteryPopup)
            .show()
    }

    override fun getMaxWidth(): Int {
        // The width is 90% of the screen, cut to a whole number: a 1080 px screen gives 972.
        return (ScreenUtil.getScreenWidth(context!!) * 0.9f).toInt()
    }

    override fun getImplLayoutId(): Int = R.layout.raffle_pop
}
