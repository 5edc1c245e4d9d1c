/*
 * Runs the daily check-in screen, showing a four-column grid of sign entries, a list of point
 * records, the user's point balance and a toolbar that fades in as the page scrolls. Each onResume
 * fetches user info, sends a sign request when logged in, and loads the record list. The sign
 * result, whether success or error, triggers signList. A successful signList fills the grid,
 * streak text and date, then reloads the record list. The share icon requests an invite image and
 * opens a popup with the first returned URL.
 */
package com.ixvolix.ui.welfare

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.IntegralLogBean
import com.ixvolix.databinding.ActivitySignBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.SignListAdapter1
import com.ixvolix.ui.wallet.IntegralExChangeMainActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.FormatUtil
import com.ixvolix.view.pop.ShowShareImgPopup1
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.ixvolix.viewmodel.request.RequestWelfareModel
import com.lxj.xpopup.XPopup
import com.scwang.smart.refresh.layout.util.SmartUtil
import java.text.SimpleDateFormat
import kotlin.math.min
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 描述　:签到界面
 */
class SignActivity : BaseActivity<BaseViewModel, ActivitySignBinding>(),
    View.OnClickListener {
    //签到请求
    internal val requestWelfareModel: RequestWelfareModel by lazy {
        RequestWelfareModel()
    }

    //金币
    private val userRequest: RequestUserModel by lazy {
        RequestUserModel()
    }

    /**
     * Filled only by the signListResult observer; the grid click handler reads isSign from its
     * data by position.
     */
    internal val signListAdapter: SignListAdapter1 by lazy {
        SignListAdapter1()
    }

    private val recordListAdapter: RecordListAdapter by lazy {
        RecordListAdapter()
    }

    /**
     * Scroll offset clamped to 0..h, kept between scroll events only to compute the toolbar alpha
     * and the icon switch.
     */
    private var mScrollY = 0


    private val requestInviteModel by lazy { RequestInviteModel() }

    override fun initView(savedInstanceState: Bundle?) {
        // 状态栏适配
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }

        mDatabind.click = this


        // 给toolbar设置透明度与滚动联动
        mDatabind.nestScroll.setOnScrollChangeListener(object :
            NestedScrollView.OnScrollChangeListener {
            // Fade distance of 70dp, converted to pixels.
            private val h by lazy { SmartUtil.dp2px(70f) }
            private val color by lazy {
                // Masking keeps only the RGB part of the color, so the computed alpha can be ORed
                // into the top byte.
                ContextCompat.getColor(this@SignActivity, R.color.translucent) and 0x00ffffff
            }
            private var lastScrollY = 0
            override fun onScrollChange(
                v: NestedScrollView,
                scrollX: Int,
                scrollY: Int,
                oldScrollX: Int,
                oldScrollY: Int,
            ) {

                // Fading runs while the previous or the current offset is below h, so once past h
                // the toolbar keeps its last, fully opaque state until the view scrolls back up.
                if (lastScrollY < h || scrollY < h) {
                    mScrollY = min(h, scrollY)
                    // Infix shl binds looser than arithmetic, so the alpha is computed first. For
                    // example, with h = 210 and scrollY = 105 it is 255*105/210 = 127, giving
                    // about half opacity; at mScrollY = h it is 255, fully opaque.
                    mDatabind.toolbar.setBackgroundColor((255 * mScrollY / h shl 24) or color)
                    // Icons and title switch to dark at the halfway point of the current offset.
                    if (mScrollY > h / 2) {
                        mDatabind.toolbar.setNavigationIcon(R.drawable.ic_black_return)
                        mDatabind.ivShare.setImageResource(R.drawable.ic_wefare_share1)
                        mDatabind.tvTitle.setTextColor(
                            ContextCompat.getColor(
                                this@SignActivity,
                                R.color.color_text_black
                            )
                        )
                    } else {
                        mDatabind.toolbar.setNavigationIcon(R.drawable.ic_white_return)
                        mDatabind.ivShare.setImageResource(R.drawable.ic_wefare_share)
                        mDatabind.tvTitle.setTextColor(
                            ContextCompat.getColor(
                                this@SignActivity,
                                R.color.white
                            )
                        )
                    }

                }
                // Updated after the check, so the event that first crosses past h still runs the
                // block and sets full opacity before fading stops.
                lastScrollY = scrollY
            }

        })

        //签到列表
        mDatabind.rvSign.init(GridLayoutManager(this, 4), signListAdapter)
        //签到
        signListAdapter.setOnItemClickListener { adapter, view, position ->
            if (!signListAdapter.data[position].isSign && position == 0)
                requestWelfareModel.sign()
        }
        //记录列表
        mDatabind.rvRecord.init(LinearLayoutManager(this), recordListAdapter)
    }


    override fun onResume() {
        super.onResume()
        //刷新
        userRequest.getUserInfo()
        // Runs on every return to the screen, so a logged-in user sends a sign request each time,
        // and the signResult observer then reloads the grid.
        if (CacheUtil.isLogin()) {
            requestWelfareModel.sign()
        }
        // The signList success handler requests this list again, so one resume can load the
        // records twice.
        requestWelfareModel.integralLogList(true, "0", "0")
    }

    override fun createObserver() {
        requestWelfareModel.integralLogListResult.observe(this, {
            // An empty result leaves the previous rows in place instead of clearing them; the more
            // link shows only when over five records arrive.
            if (it.listData.size > 0) {
                recordListAdapter.setList(it.listData)
                recordListAdapter.notifyDataSetChanged()
                mDatabind.tvMore.visibility = if (it.listData.size > 5) {
                    View.VISIBLE
                } else {
                    View.GONE
                }
            }
        })
        requestWelfareModel.signListResult.observe(
            this,
            Observer { resultState ->
                parseState(resultState, { mutableList ->
                    if (mutableList.size > 0) {
                        // The streak count comes from the first entry's dayNum.
                        mDatabind.tvDay.text = "已连续签到" + mutableList[0].dayNum + "天"
                    }
                    mDatabind.tvDate.text = FormatUtil.distime(System.currentTimeMillis())
                    signListAdapter.setList(mutableList)
                    signListAdapter.notifyDataSetChanged()
                    requestWelfareModel.integralLogList(true, "0", "0")
                }, {
                })
            })
        // Both the success branch and the error branch reload the sign list, so the grid refreshes
        // even when the sign request fails.
        requestWelfareModel.signResult.observe(
            this,
            Observer { resultSign ->
                parseState(resultSign, {
                    requestWelfareModel.signList()
                }, {
                    requestWelfareModel.signList()
                }
                )
            })
        requestWelfareModel.repairSignResult.observe(
            this,
            Observer { resultSign ->
                if (resultSign) {
                    requestWelfareModel.signList()
                }
            })

        //获取用户金币接口
        userRequest.userInfoData.observe(this, Observer { resultState ->
            parseState(resultState, { contentBean ->
                mDatabind.tvJf.text = contentBean.integralAmount
            }, {
                // On a failed user-info request the balance reads "0" rather than keeping the old
                // value.
                mDatabind.tvJf.text = "0"
            })
        })

        requestInviteModel.inviteImageData.observe(this, Observer { resultState ->
            parseState(resultState, { result ->
                if (result.isNotEmpty()) {
                    // Only the first image URL is shown; an empty list opens no popup.
                    showSharePop(result.get(0))
                }
            }, { })
        })
    }


    /**
     * Each call builds a new popup that is destroyed on dismiss, so repeated share taps do not
     * reuse an old instance.
     */
    fun showSharePop(picUrl: String) {
        val fullScreenPopupView = ShowShareImgPopup1(this, picUrl)
        XPopup.Builder(this)
            .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
            .asCustom(fullScreenPopupView)
            .show()
    }

    override fun initData() {
    }

    override fun onClick(v: View?) {
        // Views reach this handler through the click binding; tv_jf1 and tv_more both open the
        // record screen.
        when (v!!.id) {
            R.id.tv_jf1,
            R.id.tv_more,
            -> {
                startActivity(Intent(this, WelFareRecordActivity::class.java))
            }
            R.id.btn_buy -> {
                startActivity(Intent(this, IntegralExChangeMainActivity::class.java))
            }
            R.id.iv_share -> {
                requestInviteModel.getInviteImage()
            }
        }
    }


    /**
     * Binds point log entries to the record rows shown on this screen.
     */
    class RecordListAdapter :
        BaseQuickAdapter<IntegralLogBean, BaseViewHolder>(R.layout.item_record_style_welfare1),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: IntegralLogBean) {
            holder.setText(
                R.id.tv_item1,
                SimpleDateFormat("yyyy-MM-dd").format(SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(
                    item.createTime))
            )
            // The amount is always shown with a leading plus sign, with no sign check on the
            // value.
            holder.setText(R.id.tv_item2,
                "+" + item.amount)
        }
    }

}
