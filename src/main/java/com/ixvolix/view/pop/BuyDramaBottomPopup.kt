/*
 * Shows a purchase-confirmation popup for one episode or a whole series. It fills the title,
 * episode count, price and cover from constructor values, then starts a frequency request (skipped
 * for permission 2) and a user-info request. createObserver reacts to both results: it toggles the
 * unlock row from the returned count and flags when the balance is too low. Each click runs one of
 * three lateinit callbacks and then dismisses the popup, so the caller must assign the matching
 * callback before the user taps it.
 */
package com.ixvolix.view.pop

import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.bumptech.glide.Glide
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BuyDramaBottomPopup(
    context: AppCompatActivity,
    //类型0 选集，1整集
    var buyType: Int,
    var dramaName: String,
    var coverUrl: String,
    var dramAmount: Int,
    //购买价
    var buyPrice: Double,
    //权限变量 1、会员 2、SVIP
    var mlistenPermission: Int

) : BaseDialogViewModel<BaseViewModel>(context) {

    val tvclose by lazy { findViewById<ImageView>(R.id.iv_close_id) }
    val rlOpenVip by lazy { findViewById<RelativeLayout>(R.id.rl_openvip_id) }
    /**
     * Looks up the same id as rlZdunLock, so the styling in onCreate and this click listener act
     * on one view.
     */
    val rlzhudouUnlock by lazy { findViewById<RelativeLayout>(R.id.rl_zdunlock_id) }
    private lateinit var rlJiesuo: RelativeLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvJiesuo: TextView
    private lateinit var ivCover: ImageView
    private lateinit var tvDramaname: TextView
    private lateinit var tvSeries: TextView
    private lateinit var tvPriceValue: TextView
    private lateinit var tvUsableValue: TextView
    private lateinit var rlZdunLock: RelativeLayout
    private lateinit var tvZdunLock: TextView
    private lateinit var tvVipNot: TextView
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    /**
     * Stays -1 until onCreate copies mlistenPermission; any value other than 1 or 2 leaves
     * tvVipNot unchanged.
     */
    private var listenPermission = -1
    /**
     * Becomes "1" once the observed balance is below buyPrice and is handed to buyZhudouCallBack;
     * otherwise stays "0".
     */
    var notBalance = "0"
    lateinit var openVipCallBack: (String) -> Unit
    lateinit var jiesuoCallBack: (String) -> Unit
    lateinit var buyZhudouCallBack: (String) -> Unit
    override fun onCreate() {
        super.onCreate()

        rlJiesuo = findViewById<RelativeLayout>(R.id.rl_jiesuo)
        tvTitle = findViewById<TextView>(R.id.tv_title_id)
        tvJiesuo = findViewById<TextView>(R.id.tv_jiesuo)
        ivCover = findViewById<ImageView>(R.id.iv_cover)
        tvDramaname = findViewById<TextView>(R.id.tv_dramaname_id)
        tvSeries = findViewById<TextView>(R.id.tv_series_id)
        tvPriceValue = findViewById<TextView>(R.id.tv_price_value_id)
        tvUsableValue = findViewById<TextView>(R.id.tv_zd_value_id)
        rlZdunLock = findViewById<RelativeLayout>(R.id.rl_zdunlock_id)
        tvZdunLock = findViewById<TextView>(R.id.tv_zd_unlock_id)
        tvVipNot = findViewById<TextView>(R.id.tv_vipNot_id)

        // SVIP hides the unlock row outright and never requests the frequency, so
        // getFrequencyResult gets nothing new from this popup.
        if (mlistenPermission == 2) {
            rlJiesuo.visibility = View.GONE
        } else {
            requestHomeModel.getFrequency()
        }

        listenPermission = mlistenPermission

        // buyType 0 shows "第 N 集" (episode N) and 1 shows "共 N 集" (N episodes). Other values blank
        // the title and keep the layout's series text.
        when (buyType) {
            0 -> {
                tvTitle.text = "本剧集购买确认"
                tvSeries.text = "第 ${dramAmount} 集"
            }
            1 -> {
                tvTitle.text = "本剧购买确认"
                tvSeries.text = "共 ${dramAmount} 集"
            }
            else -> {
                tvTitle.text = ""
            }

        }

        tvDramaname.text = dramaName
        // Uses Kotlin's Double formatting, so 30.0 shows as "30.0 竹豆".
        tvPriceValue.text = "${buyPrice} 竹豆"
        // A price of zero or below greys the bean-unlock row and says it is not sold separately.
        if (buyPrice <= 0) {
            rlZdunLock.setBackgroundResource(R.drawable.zd_gray_8dp_shape)
            rlZdunLock.isClickable = false
            tvZdunLock.text = "本剧未开放单独购买"
        }
        when (listenPermission) {
            1 -> {
                tvVipNot.text = "当前剧为VIP剧集"
            }

            2 -> {
                tvVipNot.text = "当前剧为SVIP剧集"
            }
        }


        Glide.with(this).asBitmap()
            .load(coverUrl)
            .centerCrop()
            .into(ivCover)




        tvclose.setOnClickListener { dismiss() }
        rlOpenVip.setOnClickListener {
            openVipCallBack("")
            dismiss()
        }
        tvJiesuo.setOnClickListener {
            jiesuoCallBack("")
            dismiss()
        }
        rlzhudouUnlock.setOnClickListener {
            if (buyPrice <= 0) return@setOnClickListener
            buyZhudouCallBack(notBalance)
            dismiss()
        }

        requestUserModel.getUserInfo()


    }

    override fun createObserver() {
        requestHomeModel.getFrequencyResult.observe(this) { resultState ->
            parseState(
                resultState, {
                    // For a single episode the row shows when the count is at least 1. For a whole
                    // series with dramAmount 10, a count of 8 hides it (10 > 8) and a count of 10
                    // shows it.
                    when (buyType) {
                        0 -> {
                            rlJiesuo.visibility = if (it < 1) View.GONE else View.VISIBLE
                        }

                        1 -> {
                            rlJiesuo.visibility = if (dramAmount > it) View.GONE else View.VISIBLE
                        }

                        else -> {
                            rlJiesuo.visibility = View.GONE
                        }
                    }

                }
            )
        }

        requestUserModel.userInfoData.observe(this) { resultState ->
            parseState(
                resultState,
                {
                    tvUsableValue.text = it.bambooBeanBalance + " 竹豆"
                    // A balance of "20" against a price of 30.0 gives 20.0 < 30.0, so the label
                    // switches to the top-up prompt and notBalance becomes "1". A null balance
                    // skips this check.
                    if (it.bambooBeanBalance != null && (it.bambooBeanBalance?.toDouble()
                            ?: 0.0) < buyPrice
                    ) {
                        tvZdunLock.text = "竹豆余额不足，去充值"
                        notBalance = "1"
                    }


                },
                {

                }
            )
        }
    }

    /**
     * Names the buy_drama_pop layout, whose ids all the findViewById calls above rely on.
     */
    override fun getImplLayoutId() = R.layout.buy_drama_pop
}
