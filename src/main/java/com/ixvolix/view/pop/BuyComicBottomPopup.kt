/*
 * Shows a bottom purchase popup for one drama series, where the user pays gold coins for the
 * current episode or for all episodes. Opening it shows a progress dialog and requests user info.
 * That observer stores the balance and then requests prices, whose observer fills the labels and
 * closes the progress dialog. The two checkbox images switch selectType and money, and setBtnStyle
 * re-rates the unlock button by comparing balance with money. The unlock button either opens the
 * recharge screen or passes the choice to buyZhudouCallBack, then dismisses.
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
import com.ixvolix.bean.RadioDramaSeriesBean
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.CustomizeProgressDialog
import com.ixvolix.viewmodel.request.RequestUserModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * When status is "0" the all-episodes option is hidden; mlistenPermission is copied into
 * listenPermission in onCreate.
 */
class BuyComicBottomPopup(
    context: AppCompatActivity,
    val coverImgUrl: String? = "",
    val radioDramaSeriesBean: RadioDramaSeriesBean,
    var mlistenPermission: Int,
    val titleState: String? = "",
    val status: String? = ""
) : BaseDialogViewModel<BaseViewModel>(context) {
    private lateinit var customizeProgressDialog: CustomizeProgressDialog
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel()}
    private var buySinglePrice: Double = 0.0// 单集价格
    private var buyAllPrice: Double = 0.0 //全集价格
    /**
     * The caller must assign this before the unlock button is tapped, since invoking an unset
     * lateinit throws UninitializedPropertyAccessException. It receives NotBalance and selectType.
     */
    lateinit var buyZhudouCallBack: (type: String, selectType: Int) -> Unit
    /**
     * Likewise must be assigned before tvOpenVip is tapped.
     */
    lateinit var openVipCallBack: () -> Unit


    private val ivCover: ImageView by lazy { findViewById<ImageView>(R.id.iv_cover) }
    private val tvDramaname: TextView by lazy { findViewById<TextView>(R.id.tv_dramaname_id) }
    private val tvSeries: TextView by lazy { findViewById<TextView>(R.id.tv_series_id) }
    private val tvPriceValue: TextView by lazy { findViewById<TextView>(R.id.tv_price_value_id) }
    private val priceValue: TextView by lazy { findViewById<TextView>(R.id.tv_price_value) }
    private val allPriceValue: TextView by lazy { findViewById<TextView>(R.id.tv_all_price_value) }
    private val tvZdunLock: SuperTextView by lazy { findViewById<SuperTextView>(R.id.tv_zdunlock_id) }
    val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel) }
    private val tvAll: TextView by lazy { findViewById<TextView>(R.id.tv_all) }
    private val tvAllPriceText: TextView by lazy { findViewById<TextView>(R.id.tv_all_price_id) }
    private val ivAllPrice: ImageView by lazy { findViewById<ImageView>(R.id.iv_all_price) }
    private val ivPriceValue: ImageView by lazy { findViewById<ImageView>(R.id.iv_price_value) }
    private val tvOpenVip: SuperTextView by lazy { findViewById<SuperTextView>(R.id.tv_open_vip) }
    private var listenPermission = -1//听书权限
    private var selectType = 0 //0:单集，1，全集
    private var bambooBeanBalance: Double = 0.0//金币余额
    /**
     * setBtnStyle sets this to "1" when the balance is below money; it is passed as the first
     * argument of buyZhudouCallBack.
     */
    var NotBalance:String="0"//是否是金币不足
    private var money = 0.0//购买消耗金币


    override fun onCreate() {
        super.onCreate()
        // Created here because the price observer dismisses it once prices arrive.
        customizeProgressDialog = CustomizeProgressDialog(context)
        customizeProgressDialog.show()

        if(status=="0"){
            tvAllPriceText.visibility= View.GONE
            ivAllPrice.visibility= View.GONE
            allPriceValue.visibility= View.GONE
        }else{
            tvAllPriceText.visibility= View.VISIBLE
            ivAllPrice.visibility= View.VISIBLE
            allPriceValue.visibility= View.VISIBLE
        }
        listenPermission = mlistenPermission
        tvDramaname.text = radioDramaSeriesBean.name
        tvAll.text = titleState
        GlideUtils.loadImageRound(context, ivCover, coverImgUrl,6)
        tvCancel.setOnClickListener {
            dismiss()
        }

        tvOpenVip.setOnClickListener{
            openVipCallBack.invoke()
            dismiss()
        }

        tvZdunLock.setOnClickListener {
            // setBtnStyle sets tag "1" when the balance is too low, so the tap goes to recharge
            // instead of purchase; the popup closes either way.
            if (tvZdunLock.tag=="1"){
                context.startActivity(Intent(context,BambooBuyActivity::class.java))
            }else{
                buyZhudouCallBack.invoke(NotBalance,selectType)
            }
            dismiss()
        }
        // Each checkbox swaps the two check icons, records the choice and re-checks the button
        // against that price.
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

            // Starts the chain of user info, then balance, then the price request.
            requestUserModel.getUserInfo()

    }

    override fun createObserver() {
        requestUserModel.getBuyPriceResult.observe(this){
            customizeProgressDialog.dismiss()
            parseState(it,{
                // Prices are scaled by 100 into coins, so "1.5" becomes 150.0 and is shown as
                // "150金币"; toInt drops any fraction in the label.
                buySinglePrice =it.currentEpisodePrice.toDouble()*100
                buyAllPrice =it.allEpisodePrice.toDouble()*100
                // Single episode is the default, matching the initial selectType of 0.
                money = buySinglePrice
                val price1 = buySinglePrice.toInt().toString()+"金币"
                val price2 = buyAllPrice.toInt().toString()+"金币"
                tvSeries.text = radioDramaSeriesBean.name
                tvPriceValue.text = radioDramaSeriesBean.name +"购买"
                tvAllPriceText.text = "全部剧集购买"
                priceValue.text = price1
                allPriceValue.text = price2
                setBtnStyle()
            })

        }
        requestUserModel.userInfoData.observe(this){
            parseState(it,{
                // The price request waits until the balance is stored, so the setBtnStyle call in
                // the price observer compares against the fetched balance. A null series id is
                // sent as "".
                bambooBeanBalance = it.bambooBeanBalance?.toDouble()!!
                requestUserModel.getBuyPrice(radioDramaSeriesBean.dramaSeriesId ?: "")//获取购买价格
            },{})
        }
    }

    /**
     * With balance 100 and money 150, the button gets the grey recharge style and tag "1". With
     * balance 150 and money 150 the balance is not less, so it gets the gradient unlock style and
     * tag "2".
     */
    private fun setBtnStyle(){
        if (bambooBeanBalance < money){
            tvZdunLock.text = "金币不足，去充值"
            tvZdunLock.setShaderStartColor(context.resources.getColor(R.color.color_f6f8fa))
            tvZdunLock.setShaderEndColor(context.resources.getColor(R.color.color_f6f8fa))
            tvZdunLock.setTextColor(context.resources.getColor(R.color.color_101010))
            tvZdunLock.tag = "1"
            NotBalance = "1"
        }else{
            tvZdunLock.text = "立即解锁"
            tvZdunLock.setShaderStartColor(context.resources.getColor(R.color.color_f2a597))
            tvZdunLock.setShaderEndColor(context.resources.getColor(R.color.color_ee696e))
            tvZdunLock.setTextColor(context.resources.getColor(R.color.white))
            tvZdunLock.tag = "2"
        }
    }

    /**
     * The lazy view fields look up their ids in this layout.
     */
    override fun getImplLayoutId(): Int =  R.layout.buy_drama_pop1
}
