/*
 * A bottom purchase dialog that shows a drama's cover, name and current episode, loads the user's
 * balance and then the episode prices, and lets the user choose a single-episode or full-series
 * purchase. onCreate shows a progress dialog, wires the click handlers and requests user info;
 * createObserver chains the price request after user info and fills the price labels when the
 * result comes back. Every price arrival or option change updates money and calls setBtnStyle,
 * which restyles the unlock button and tags it. The unlock click reads that tag to either open the
 * top-up screen or call buyZhudouCallBack.
 */
package com.ixvolix.view.pop

import android.content.Intent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.CustomizeProgressDialog
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class  BuyDramaBottomPopup1(
    context: AppCompatActivity,
    var dramaName: String,
    var coverUrl: String,
    var dramAmount: Int,
    var mlistenPermission: Int,
    val titleState : String?="",
    val dramaSeriesId: String?="",
    val status : String? = ""
) : BaseDialogViewModel<BaseViewModel>(context) {
    /**
     * Price of the selected option, compared with bambooBeanBalance in setBtnStyle. It stays 0.0
     * until a price result arrives.
     */
    var money:Double = 0.0
    /**
     * Both prices are stored after multiplying by 100 and rounding, so they hold whole numbers.
     * They are shown through toInt.
     */
    var buySinglePrice: Double = 0.0
    var buyAllPrice: Double = 0.0
    var bambooBeanBalance = 0.0
    //0单集购买 1全集购买
    private var selectType = 0
    private var listenPermission = -1
    private lateinit var customizeProgressDialog : CustomizeProgressDialog

    /**
     * The caller must assign both callbacks before the matching button is tapped. Reading an
     * unassigned lateinit property throws UninitializedPropertyAccessException.
     */
    lateinit var buyZhudouCallBack: (String, Int) -> Unit
    lateinit var openVipCallBack: () -> Unit
    val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel) }
    internal val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    private val ivCover by lazy { findViewById<ImageView>(R.id.iv_cover) }
    private val tvDramaname by lazy { findViewById<TextView>(R.id.tv_dramaname_id) }

    internal val tvSeries by lazy { findViewById<TextView>(R.id.tv_series_id) }
    internal val tvPriceValue by lazy { findViewById<TextView>(R.id.tv_price_value_id) }
    internal val priceValue by lazy { findViewById<TextView>(R.id.tv_price_value) }
    internal val allPriceValue by lazy { findViewById<TextView>(R.id.tv_all_price_value) }
    private val tvZdunLock by lazy { findViewById<SuperTextView>(R.id.tv_zdunlock_id) }
    private val tvAll by lazy { findViewById<TextView>(R.id.tv_all) }
    internal val tvAllPriceText by lazy { findViewById<TextView>(R.id.tv_all_price_id) }
    private val ivAllPrice by lazy { findViewById<ImageView>(R.id.iv_all_price) }
    private val ivPriceValue by lazy { findViewById<ImageView>(R.id.iv_price_value) }
    private val tvOpenVip by lazy { findViewById<SuperTextView>(R.id.tv_open_vip) }

    /**
     * Set to "1" when setBtnStyle finds the balance short. It is passed as the first argument of
     * buyZhudouCallBack.
     */
    var NotBalance:String="0"

    override fun onCreate() {
        super.onCreate()
        customizeProgressDialog = CustomizeProgressDialog(context)  // 创建加载框
        customizeProgressDialog.show()                              //展示加载框

        // Only status "0" hides the three full-series views. Any other value, including null or
        // the default "", shows them.
        if(status == "0"){
            tvAllPriceText.visibility = View.GONE
            ivAllPrice.visibility = View.GONE
            allPriceValue.visibility = View.GONE
        }else{
            tvAllPriceText.visibility = View.VISIBLE
            ivAllPrice.visibility = View.VISIBLE
            allPriceValue.visibility = View.VISIBLE
        }
        listenPermission = mlistenPermission
        tvDramaname.text = dramaName
        tvAll.text=titleState
        GlideUtils.loadImageRound(context, ivCover, coverUrl, 6)
        tvCancel.setOnClickListener {
            dismiss()
        }
        //开通会员
        tvOpenVip.setOnClickListener {
            openVipCallBack()
            dismiss()
        }
        //解锁
        tvZdunLock.setOnClickListener {
            // Tag "1" is written by setBtnStyle when the balance is below money. Both branches
            // close the dialog afterwards.
            if (tvZdunLock.tag == "1"){
                context.startActivity(Intent(context, BambooBuyActivity::class.java))
            } else {
                buyZhudouCallBack(NotBalance, selectType)
            }
            dismiss()
        }

        // The two check-box images are swapped to mark the choice. selectType 1 selects the full
        // series, and 0 selects the single episode.
        ivAllPrice.setOnClickListener {
            ivAllPrice.setImageResource(R.drawable.ic_check_box1)
            ivPriceValue.setImageResource(R.drawable.ic_check_box)
            selectType = 1
            money = buyAllPrice
            setBtnStyle()
        }
        ivPriceValue.setOnClickListener {
            ivAllPrice.setImageResource(R.drawable.ic_check_box)
            ivPriceValue.setImageResource(R.drawable.ic_check_box1)
            selectType = 0
            money = buySinglePrice
            setBtnStyle()
        }

        // Starts the request chain handled in createObserver: user info first, then the price.
        requestUserModel.getUserInfo()
    }

    override fun createObserver() {
        // The loading dialog is dismissed only when the price result arrives; the price is
        // requested whether or not user info succeeds.
        requestUserModel.getBuyPriceResult.observe(this) {
            customizeProgressDialog.dismiss()         //解除加载框弹框
            parseState(it, {
                // For example, a currentEpisodePrice of "0.5" parses to 0.5 and becomes 50.0,
                // which is shown as "50金币". The single-episode price becomes the default
                // selection.
                buySinglePrice = Math.round(it.currentEpisodePrice.toDouble() * 100).toDouble()
                buyAllPrice = Math.round(it.allEpisodePrice.toDouble() * 100).toDouble()
                money = buySinglePrice

                val s =buySinglePrice.toInt().toString() + "金币"
                val s1 = buyAllPrice.toInt().toString() + "金币"
                tvSeries.text="第${dramAmount}集"
                tvPriceValue.text="第${dramAmount}集购买"
                tvAllPriceText.text="全部剧集购买"
                priceValue.text = s
                allPriceValue.text = s1
                setBtnStyle()
            })
        }


        requestUserModel.userInfoData.observe(this) { resultState ->
            parseState(resultState, {
                // The price request is issued after user info returns; a missing balance is
                // treated as zero, as is a failed user info request.
                bambooBeanBalance = it.bambooBeanBalance?.toDouble() ?: 0.0
                // A null dramaSeriesId is sent as an empty string.
                requestUserModel.getBuyPrice(dramaSeriesId?: "")
            }, {
                requestUserModel.getBuyPrice(dramaSeriesId?: "")
            })
        }
    }


    internal fun setBtnStyle() {
        // The check is strict. With a balance of 30.0 and money of 50.0, the top-up style and tag
        // "1" are used, while equal values count as enough. The branch runs again whenever the
        // price or the selection changes, so the button always reflects the current choice.
        if (bambooBeanBalance < money) {
            tvZdunLock.text = "金币不足，去充值"
            tvZdunLock.setShaderStartColor(context.resources.getColor(R.color.color_f6f8fa))
            tvZdunLock.setShaderEndColor(context.resources.getColor(R.color.color_f6f8fa))
            tvZdunLock.setTextColor(context.resources.getColor(R.color.color_101010))
            tvZdunLock.tag="1"
            NotBalance="1"
        } else {
            tvZdunLock.text = "立即解锁"
            tvZdunLock.setShaderStartColor(context.resources.getColor(R.color.color_f2a597))
            tvZdunLock.setShaderEndColor(context.resources.getColor(R.color.color_ee696e))
            tvZdunLock.setTextColor(context.resources.getColor(R.color.white))
            tvZdunLock.tag="2"
        }

    }

    /**
     * Supplies the layout that every lazy findViewById above looks up.
     */
    override fun getImplLayoutId(): Int {
        return R.layout.buy_drama_pop1
    }

}
