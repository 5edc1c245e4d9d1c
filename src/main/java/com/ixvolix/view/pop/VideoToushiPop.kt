/*
 * A centered dialog where the user picks or types an amount to feed a video, then either sends the
 * feed request or goes to recharge if the balance is too low. onCreate wires up the views and
 * requests user info. The user-info observer stores the balance and then requests the feed
 * options. The options observer preselects the first option and fills the input. feedNum and
 * bambooBeanBalance are shared state read by setStyle and the button click. A successful feed
 * result calls feedSuccessCallBack and closes the dialog.
 */
package com.ixvolix.view.pop

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.ToastUtils
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.ToushiListAdapter
import com.ixvolix.ui.other.ToushiListActivity
import com.ixvolix.ui.wallet.BambooBuyActivity
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * mContext is used to start the list activities, and videoId is sent with every feed request.
 */
class VideoToushiPop(val mContext: AppCompatActivity, val videoId: String) :
    BaseCenterDialogViewModel<BaseViewModel>(mContext) {
    val rv_list: RecyclerView by lazy { findViewById(R.id.rv_list) }
    val iv_close: ImageView by lazy { findViewById(R.id.iv_close) }
    val tvUsableValue: TextView by lazy { findViewById(R.id.tv_money) }
    val tv_wbts: TextView by lazy { findViewById(R.id.tv_wbts) }
    val tv_spts: TextView by lazy { findViewById(R.id.tv_spts) }
    val tv_cancel: SuperTextView by lazy { findViewById(R.id.tv_cancel) }
    val et_amount: EditText by lazy { findViewById(R.id.et_amount) }
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val toushiListAdapter: ToushiListAdapter by lazy { ToushiListAdapter() }
    /**
     * Mirrors the input text as a string, with "0" when the field is empty; it is parsed with
     * toInt wherever a number is needed.
     */
    private var feedNum = "0"
    /**
     * Set only from user info, so it stays "0" until that loads; for example, an amount of 5
     * against 0 shows the recharge state.
     */
    private var bambooBeanBalance = "0"
    /**
     * Must be assigned before a successful feed result arrives, otherwise reading the lateinit
     * property throws.
     */
    lateinit var feedSuccessCallBack: (feedNum: Int) -> Unit

    override fun getImplLayoutId() = R.layout.video_toushi_pop
    override fun onCreate() {
        super.onCreate()
        // Three-column grid, matching the span count given to the spacing decoration below.
        rv_list.init(GridLayoutManager(context, 3), toushiListAdapter)
        rv_list.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(context, 10f),
                false
            )
        )
        iv_close.setOnClickListener { dismiss() }
        // This listener and the next open the same list activity; only the title extra differs.
        tv_spts.setOnClickListener { mContext.startActivity(Intent(mContext, ToushiListActivity::class.java).putExtra("title","视频投食巅峰榜")) }
        tv_wbts.setOnClickListener { mContext.startActivity(Intent(mContext, ToushiListActivity::class.java).putExtra("title","蛙宝投食榜")) }
        et_amount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            // Also runs on programmatic setText calls, so feedNum and the button style stay tied
            // to what the field shows.
            override fun afterTextChanged(s: Editable) {
                feedNum = if (s.length > 0) s.toString() else "0"
                setStyle()
            }
        })
        // Not enough balance opens the recharge page, otherwise the feed is sent
        tv_cancel.setOnClickListener {
            if (feedNum.toInt() > bambooBeanBalance.toInt()) {
                context.startActivity(Intent(context,BambooBuyActivity::class.java))
            } else {
                requestHomeModel.videoFeed(videoId, feedNum)
            }
        }
        // Starts the load chain: user info first, then the feed options once the balance is known.
        requestUserModel.getUserInfo()
        toushiListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bean = toushiListAdapter.data[position]
            feedNum = bean.amount.toString()
            // Setting the text triggers the watcher, which reassigns feedNum from the text and
            // restyles the button again.
            et_amount.setText(Editable.Factory.getInstance().newEditable(feedNum))
            // Selection is matched by text, so every item whose text equals the tapped one is
            // marked chosen.
            toushiListAdapter.data.forEach { it.isChoose = bean.text == it.text }
            setStyle()
            toushiListAdapter.notifyDataSetChanged()
        }
    }

    override fun createObserver() {
        super.createObserver()

        // After a payment, refetching user info also re-requests the options, which resets the
        // selection to the first item.
        eventViewModel.paySuccess.observeInActivity(context) {
            if (it) {
                requestUserModel.getUserInfo()
            }
        }
        requestUserModel.userInfoData.observe(this) {
            parseState(it, {
                tvUsableValue.text = it.bambooBeanBalance.toString()
                // Falls back to "0" when the server returns no balance, so later toInt comparisons
                // still have a value.
                bambooBeanBalance = it.bambooBeanBalance ?: "0"
                requestHomeModel.getFeedOptionsList()
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        }
        requestHomeModel.getFeedOptionsListResult.observe(this) {
            parseState(it, {
                // An empty list leaves feedNum and the input unchanged, but the adapter is still
                // cleared.
                if (it.isNotEmpty()) {
                    // Marked before setList so the adapter draws the first option as selected.
                    it[0].isChoose = true
                    feedNum = it[0].amount.toString()
                    et_amount.setText(Editable.Factory.getInstance().newEditable(feedNum))
                    setStyle()
                }
                toushiListAdapter.setList(it)
            })
        }

        requestHomeModel.videoFeedResult.observe(this) {
            parseState(it, {
                // A false result does nothing, so the dialog stays open.
                if (it) {
                    // Passes the amount as read when the result arrives, which is the current
                    // input value.
                    feedSuccessCallBack(feedNum.toInt())
                    ToastUtils.showShort("投食成功")
                    dismiss()
                }
            }, {
                ToastUtils.showShort(it.errorMsg)
            })
        }

    }

    /**
     * For example, a 1080 px screen gives 1026 px.
     */
    override fun getMaxWidth(): Int {
        return (ScreenUtil.getScreenWidth(context) * 0.95f).toInt()
    }

    private fun setStyle() {
        // Uses the same comparison as the click handler, so an amount equal to the balance, such
        // as 10 against 10, shows the send state.
        if (feedNum.toInt() > bambooBeanBalance.toInt()) {
            tv_cancel.solid = context.resources.getColor(R.color.color_tran12_9CC569)
            tv_cancel.text = "蛙币余额不足，请充值"
            tv_cancel.setTextColor(context.resources.getColor(R.color.color_7EAB51))
        } else {
            tv_cancel.solid = context.resources.getColor(R.color.color_9CC569)
            tv_cancel.text = "给TA投食"
            tv_cancel.setTextColor(context.resources.getColor(R.color.white))
        }
    }

}
