/*
 * Shows a centered sign-in dialog. It lists the sign records in a four-column grid, shows the
 * first record's day count, and has a lottery button whose look and action depend on signBean.
 * When signBean is null or its lottery flag is false, the button is grey with no icon. When
 * lottery is true, the button gets a gradient and an icon, and tapping it opens RafflePopup with
 * the stored day count. The rule link opens UnRafflePopup. Both child popups are built through
 * XPopup on top of this dialog, which stays open.
 */
package com.ixvolix.view.pop

import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.bean.SignBean
import com.ixvolix.bean.SignListBean
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.SignListAdapter1
import com.ixvolix.utils.ScreenUtil
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import com.ixvolix.ext.setNbOnItemClickListener

/**
 * signList is required and fills the grid. signBean is optional and controls only the lottery
 * button.
 */
class SignListPop(val mContext: AppCompatActivity, var signList: ArrayList<SignListBean>, val signBean: SignBean? = null) :
    BaseCenterDialogViewModel<BaseViewModel>(mContext) {
    private val signListAdapter: SignListAdapter1 by lazy { SignListAdapter1() }
    /**
     * This keeps "0" when signList is empty. That value is what RafflePopup receives in that case.
     */
    private var signDay: String = "0"
    /**
     * These views are looked up lazily on first access, so they must only be read once the layout
     * exists, from onCreate onward.
     */
    val tv_day: TextView by lazy { findViewById<TextView>(R.id.tv_day) }
    val tv_raffle: TextView by lazy { findViewById<TextView>(R.id.tv_raffle) }
    val tv_bg: SuperTextView by lazy { findViewById<SuperTextView>(R.id.tv_bg) }
    val tv_rule: TextView by lazy { findViewById<TextView>(R.id.tv_rule) }
    val tv_cancel: SuperTextView by lazy { findViewById<SuperTextView>(R.id.tv_cancel) }
    val rv_list: RecyclerView by lazy { findViewById<RecyclerView>(R.id.rv_list) }
    val iv_close: ImageView by lazy { findViewById<ImageView>(R.id.iv_close) }

    override fun onCreate() {
        super.onCreate()
        rv_list.init(GridLayoutManager(context, 4), signListAdapter)
        // The decoration uses four spans to match the grid and 10 dp converted to pixels for
        // spacing. Passing false leaves no spacing at the outer edges.
        rv_list.addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dip2px(context, 10f), false))
        // Without a signBean, the button gets the grey stroke, fill and text, and any compound
        // drawable is removed.
        if (this.signBean == null) {
            tv_bg.strokeColor = context.resources.getColor(R.color.color_d0d3de)
            tv_bg.shaderStartColor = context.resources.getColor(R.color.color_eeeeee)
            tv_bg.shaderEndColor = context.resources.getColor(R.color.color_eeeeee)
            tv_raffle.setTextColor(context.resources.getColor(R.color.color_cccccc))
            tv_raffle.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        } else {
            // This if expression both applies the colors and yields the left icon. The null from
            // the false branch clears any icon that was set.
            val icon = if (this.signBean.lottery) {
                tv_bg.strokeColor = context.resources.getColor(R.color.color_FDF0EF)
                tv_bg.shaderStartColor = context.resources.getColor(R.color.color_f2a597)
                tv_bg.shaderEndColor = context.resources.getColor(R.color.color_ee696e)
                tv_raffle.setTextColor(context.resources.getColor(R.color.white))
                context.resources.getDrawable(R.mipmap.dialog_sign_raffle_start_icon)
            } else {
                tv_bg.strokeColor = context.resources.getColor(R.color.color_d0d3de)
                tv_bg.shaderStartColor = context.resources.getColor(R.color.color_eeeeee)
                tv_bg.shaderEndColor = context.resources.getColor(R.color.color_eeeeee)
                tv_raffle.setTextColor(context.resources.getColor(R.color.color_cccccc))
                null
            }
            tv_raffle.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }

        // The adapter gets the whole list before the first element is read.
        signListAdapter.setList(signList)
        // The size check prevents an index error on an empty list. In that case tv_day keeps its
        // layout text and signDay stays "0".
        if (signList.size > 0) {
            signDay = signList[0].dayNum
            tv_day.text = signList[0].dayNum
        }
        iv_close.setOnClickListener {
            dismiss()
        }
        tv_cancel.setOnClickListener {
            dismiss()
        }
        // The rule link opens UnRafflePopup whatever signBean holds.
        tv_rule.setOnClickListener {
            showUnRafflePopup()
        }
        // Tapping closes the dialog when there is no signBean or its lottery flag is false; with
        // lottery true it opens the lucky draw.
        tv_bg.setOnClickListener {
            if (this.signBean != null) {
                if (!this.signBean.lottery) {
                    dismiss()
                } else {
                    showRafflePopup()
                }
            } else {
                dismiss()
            }

        }
        signListAdapter.setNbOnItemClickListener { _, _, position ->
            val it = this.signListAdapter.data[position]
        }
    }

    /**
     * Keyboard move-up and drag are turned off. isDestroyOnDismiss(true) means each tap builds and
     * shows a new RafflePopup instance.
     */
    private fun showRafflePopup() {
        val popup: BasePopupView = XPopup.Builder(mContext)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                RafflePopup(mContext, signDay)
            )
            .show()
    }

    private fun showUnRafflePopup() {
        val popup: BasePopupView = XPopup.Builder(mContext)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(
                UnRafflePopup(mContext)
            )
            .show()
    }

    override fun getImplLayoutId() = R.layout.sign_list_pop

    /**
     * The width is capped at 86% of the screen width; for example, 1080 px gives 928.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtil.getScreenWidth(context) * 0.86f).toInt()
    }
}
