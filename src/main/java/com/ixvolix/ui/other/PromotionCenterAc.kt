/*
 * Shows an invite screen with a QR code, a copyable invite link, the number of reward days and a
 * button to claim them. initView fires three requests on one RequestInviteModel, and
 * createObserver routes each result into the views. The invite config result is stored in
 * urlAddress and drawn as the QR code, and the copy-link click reads that same field. Claim
 * results re-request the day count, so the claim button's state refreshes after every claim.
 */
package com.ixvolix.ui.other

import android.graphics.Bitmap
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View

import androidx.core.content.ContextCompat

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder

import com.blankj.utilcode.util.ImageUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.PromotionCenterAcLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.utils.MySystemUtils
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestInviteModel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class PromotionCenterAc : BaseActivity<BaseViewModel, PromotionCenterAcLayoutBinding>(),
    View.OnClickListener {

    /**
     * Created lazily, so initView, the observers and onClick all share one instance whichever of
     * them touches it first.
     */
    private val requestInviteModel: RequestInviteModel by lazy { RequestInviteModel() }

    /**
     * Holds its empty initial value until the invite config result arrives, so a copy click before
     * then copies that value.
     */
    var urlAddress = ""

    override fun initView(savedInstanceState: Bundle?) {
        //透明状态栏，不写默认透明色
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()
        // Routes the layout's declared clicks to onClick below.
        mDatabind.click = this
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        setBottomTips()
        requestInviteModel.getInviteUserConfig()
        requestInviteModel.giveVipNum()
        requestInviteModel.getInviteRuleConfig()
    }

    private fun setBottomTips() {
        val tips = "1、二维码邀请渠道： 下载上方二维码，发给受邀好友；好友扫码访问网页版并完成注册，即计为一次有效邀请。\n" +
                "2、链接邀请渠道： 复制上方专属邀请链接，发给受邀好友；好友在浏览器打开链接访问网页版并完成注册，即计为一次有效邀请。"
        val spanString = SpannableStringBuilder(tips)
        val colorOne = ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0b1526))
        val colorTwo = ForegroundColorSpan(ContextCompat.getColor(this, R.color.color_0b1526))
        // The span offsets are fixed character positions in the tips text above, so editing the
        // text means recounting them.
        spanString.setSpan(colorOne, 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spanString.setSpan(colorTwo, 52, 62, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        mDatabind.tvBottomContent.text = spanString
    }

    override fun createObserver() {
        requestInviteModel.apply {
            getInviteUserConfigResult.observe(this@PromotionCenterAc) {
                parseState(it, {
                    urlAddress = it
                    // The QR code is encoded at 150dp converted to pixels, then given 8dp rounded
                    // corners before display.
                    var qrcBitmap = QRCodeEncoder.syncEncodeQRCode(
                        it, ScreenUtil.dip2px(this@PromotionCenterAc, 150f)
                    );
                    qrcBitmap =
                        com.ixvolix.utils.ImageUtils.getRoundedCornerBitmap(
                            qrcBitmap,
                            ScreenUtil.dip2px(this@PromotionCenterAc, 8f)
                        )
                    mDatabind.ivQrCode.setImageBitmap(qrcBitmap)
                })
            }

            giveVipNumResult.observe(this@PromotionCenterAc) {
                parseState(it, {
                    mDatabind.tvDayNum.text = "${it}天SVIP"
                    // Any positive count enables the button with an orange gradient, for example 3
                    // shows "3天SVIP" and can be claimed. Zero or less disables it and shows the
                    // grey claimed state.
                    if (it > 0) {
                        mDatabind.tvReceive.isEnabled = true
                        mDatabind.tvReceive.text = "领取使用"
                        mDatabind.tvReceive.setShaderStartColor(
                            ContextCompat.getColor(
                                this@PromotionCenterAc, R.color.color_f6c46f
                            )
                        )
                        mDatabind.tvReceive.setShaderEndColor(
                            ContextCompat.getColor(
                                this@PromotionCenterAc, R.color.color_ff9f23
                            )
                        )
                    } else {
                        mDatabind.tvReceive.isEnabled = false
                        mDatabind.tvReceive.text = "已领取"

                        mDatabind.tvReceive.setShaderStartColor(
                            ContextCompat.getColor(
                                this@PromotionCenterAc, R.color.color_b1b4c3
                            )
                        )
                        mDatabind.tvReceive.setShaderEndColor(
                            ContextCompat.getColor(
                                this@PromotionCenterAc, R.color.color_b1b4c3
                            )
                        )
                    }
                })
            }

            getInviteRuleConfigResult.observe(this@PromotionCenterAc) {
                parseState(it, {
                    val spanString = SpannableStringBuilder(it)
                    val colorOne = ForegroundColorSpan(
                        ContextCompat.getColor(this@PromotionCenterAc, R.color.color_0b1526)
                    )
                    // Colors the first five characters of the server's rule text, so that text
                    // must be at least five characters long.
                    spanString.setSpan(colorOne, 0, 5, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    mDatabind.tvTips3.text = spanString
                })
            }

            // Re-fetching the count after a claim moves the button to its disabled state once the
            // days reach zero.
            receiveInviteResult.observe(this@PromotionCenterAc) {
                requestInviteModel.giveVipNum()
            }

            fastReceiveResult.observe(this@PromotionCenterAc) {
                // Also posts true to the shared paySuccess event so other screens observing it can
                // react to the new SVIP days.
                eventViewModel.paySuccess.value = true
                requestInviteModel.giveVipNum()
            }
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_down_qrc -> {
                //保存到图库
                if (ImageUtils.save2Album(ImageUtils.view2Bitmap(mDatabind.clTop), Bitmap.CompressFormat.JPEG) != null) {
                    ToastUtil.customToast("已保存到相册")
                } else {
                    ToastUtil.customToast("保存失败")
                }
            }

            R.id.tv_receive -> {
                //主动领取
                requestInviteModel.fastReceive()
            }

            R.id.tv_copy_link -> {
                MySystemUtils.copyToClipboard(this, urlAddress)
                ToastUtil.customToast("已复制推广链接")
            }
        }
    }
}
