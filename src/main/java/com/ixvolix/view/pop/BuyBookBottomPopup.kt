/*
 * Shows a bottom popup for unlocking a chapter, or all chapters, of a book with the user's coin
 * balance. onCreate shows a progress dialog, wires the click handlers and requests the user's
 * info. The user-info observer stores the balance and then requests the prices for this chapter.
 * The price observer closes the progress dialog, fills the labels and calls setBtnStyle, which
 * switches the unlock button between buying and topping up. Both callbacks are lateinit, so the
 * caller must assign them before the matching button is tapped.
 */
package com.ixvolix.view.pop

import android.content.Intent
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.bean.NovelCatalogueBean
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.CustomizeProgressDialog
import com.ixvolix.viewmodel.request.RequestUserModel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BuyBookBottomPopup(
    context: AppCompatActivity,
    val coverImgUrl: String? = "",
    val novelCatalogueBean: NovelCatalogueBean,
    val titleState: String? = "",
    val status: String? = "",
) :
    BaseDialogViewModel<BaseViewModel>(context) {
    /**
     * Becomes "1" whenever setBtnStyle finds the balance below the selected price, and is handed
     * to buyZhudouCallBack.
     */
    var NotBalance = "0"
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which is
     * what happens if the unlock button is tapped in buy mode with no callback set.
     */
    lateinit var buyZhudouCallBack: (NotBalance: String, type: Int) -> Unit
    lateinit var openVipCallBack: () -> Unit
    internal var bambooBeanBalance = 0.0
    /**
     * Price of the currently selected option, on the same scale as bambooBeanBalance; setBtnStyle
     * compares the two.
     */
    internal var money = 0.00
    internal var buySinglePrice = 0.0
    internal var buyAllPrice = 0.0
    /**
     * 0 means the single chapter and 1 means all chapters; it is passed to buyZhudouCallBack.
     */
    private var selectType = 0
    private lateinit var customizeProgressDialog: CustomizeProgressDialog

    val tvCancel by lazy { findViewById<TextView>(R.id.tv_cancel) }
    internal val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    private val ivCover: ImageView by lazy { findViewById(R.id.iv_cover) }
    private val tvDramaname: TextView by lazy { findViewById(R.id.tv_dramaname_id) }
    internal val tvSeries: TextView by lazy { findViewById(R.id.tv_series_id) }
    internal val tvPriceValue: TextView by lazy { findViewById(R.id.tv_price_value_id) }
    internal val priceValue: TextView by lazy { findViewById(R.id.tv_price_value) }
    internal val allPriceValue: TextView by lazy { findViewById(R.id.tv_all_price_value) }
    private val tvZdunLock: SuperTextView by lazy { findViewById(R.id.tv_zdunlock_id) }
    private val tvAll: TextView by lazy { findViewById(R.id.tv_all) }
    internal val tvAllPriceText: TextView by lazy { findViewById(R.id.tv_all_price_id) }
    private val ivAllPrice: ImageView by lazy { findViewById(R.id.iv_all_price) }
    private val ivPriceValue: ImageView by lazy { findViewById(R.id.iv_price_value) }
    private val tvOpenVip: SuperTextView by lazy { findViewById(R.id.tv_open_vip) }

    override fun onCreate() {
        super.onCreate()
        // Stays on screen until the price result arrives in createObserver, since only that
        // observer dismisses it.
        customizeProgressDialog = CustomizeProgressDialog(context)
        customizeProgressDialog.show()
        // Any status other than "0", including null and the default empty string, shows the
        // all-chapters option.
        if (status != "0") {
            tvAllPriceText.visibility = VISIBLE
            ivAllPrice.visibility = VISIBLE
            allPriceValue.visibility = VISIBLE
        } else {
            tvAllPriceText.visibility = GONE
            ivAllPrice.visibility = GONE
            allPriceValue.visibility = GONE
        }

        tvDramaname.text = novelCatalogueBean.indexName
        tvAll.text = titleState
        GlideUtils.loadImageRound(context, ivCover, coverImgUrl, 6)
        tvCancel.setOnClickListener {
            dismiss()
        }

        tvOpenVip.setOnClickListener {
            openVipCallBack.invoke()
            dismiss()
        }

        tvZdunLock.setOnClickListener {
            // Tag "1" marks an insufficient balance: go to the top-up screen instead of buying
            if (tvZdunLock.tag == "1") {
                val intent = Intent(context, BambooBuyActivity::class.java)
                context.startActivity(intent)
            } else {
                buyZhudouCallBack.invoke(NotBalance, selectType)
            }
            dismiss()
        }

        // Selecting the all-chapters option swaps the checkbox images and switches money to the
        // full price. It then re-runs setBtnStyle so the button reflects whether that price is
        // affordable.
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
        // Starts the chain: user info, then price request, then labels and button style.
        requestUserModel.getUserInfo()
    }

    override fun createObserver() {
        requestUserModel.getBuyPriceResult.observe(this) {
            customizeProgressDialog.dismiss()
            parseState(it, { buyPrice ->
                buySinglePrice = (buyPrice.currentEpisodePrice.toDouble()) * 100
                buyAllPrice = (buyPrice.allEpisodePrice.toDouble()) * 100
                // After prices load, the single-chapter price is the one compared against the
                // balance.
                money = buySinglePrice
                val moneyStr: String = buySinglePrice.toInt().toString() + "金币"
                val allMoney = buyAllPrice.toInt().toString() + "金币"
                tvSeries.text = novelCatalogueBean.indexName
                tvPriceValue.text = "${novelCatalogueBean.indexName}购买"
                tvAllPriceText.text = "全部章节购买"
                priceValue.text = moneyStr
                allPriceValue.text = allMoney
                setBtnStyle()
            })
        }

        requestUserModel.userInfoData.observe(this) {
            parseState(it, {
                // The balance must be present, because a null value throws a NullPointerException
                // through !!.
                bambooBeanBalance = it.bambooBeanBalance?.toDouble()!!
                val id = novelCatalogueBean.indexId
                // The price is requested only after the balance is stored, so the first
                // setBtnStyle call compares against the real balance. A null indexId is sent as an
                // empty string.
                requestUserModel.getBuyBookPrice(id.orEmpty())
            }, {

            })
        }
    }

    internal fun setBtnStyle() {
        // With a balance of 20 and a money value of 35, the button switches to top-up mode with
        // tag "1". Equal amounts count as affordable.
        if (bambooBeanBalance < money) {
            tvZdunLock.text = "金币不足，去充值"
            tvZdunLock.shaderStartColor = context.resources.getColor(R.color.color_f6f8fa)
            tvZdunLock.shaderEndColor = context.resources.getColor(R.color.color_f6f8fa)
            tvZdunLock.setTextColor(context.resources.getColor(R.color.color_101010))
            tvZdunLock.tag = "1"
            NotBalance = "1"
        } else {
            tvZdunLock.text = "立即解锁"
            tvZdunLock.shaderStartColor = context.resources.getColor(R.color.color_f2a597)
            tvZdunLock.shaderEndColor = context.resources.getColor(R.color.color_ee696e)
            tvZdunLock.setTextColor(context.resources.getColor(R.color.white))
            // Tag "2" makes the unlock click call buyZhudouCallBack instead of opening
            // BambooBuyActivity.
            tvZdunLock.tag = "2"
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.buy_drama_pop1
    }
}
