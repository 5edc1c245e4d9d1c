package com.ixvolix.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.CouponBean
import com.ixvolix.databinding.FragmentHomeV3LayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.bindNewViewPager
import com.ixvolix.ext.initActivity
import com.ixvolix.ui.drama.SearchActivity
import com.ixvolix.ui.message.MyMessageActivity
import com.ixvolix.ui.other.PromotionCenterAc
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.GlideUtils
import com.ixvolix.view.pop.UserCouponPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * @Description: 新首页
 */
class HomeV3Fragment : BaseFragment<BaseViewModel, FragmentHomeV3LayoutBinding>(),
    View.OnClickListener {

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val requestUserModel: RequestUserModel by lazy { RequestUserModel() }

    private val fragments = ArrayList<Fragment>()
    private val tagDataList: MutableList<String> = ArrayList()
    private var currentPosition = 0
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(false)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.click = this@HomeV3Fragment
        fragments.add(HomeChildV4Fragment())
        fragments.add(HomeChildNovelFragment())
        fragments.add(HomeChildComicFragment())
        fragments.add(HomeChildVideoFragment())
        tagDataList.add("广播剧")
        tagDataList.add("小说")
        tagDataList.add("漫画")
        tagDataList.add("视频")
        mDatabind.viewPager.initActivity(mActivity, fragments)
        mDatabind.magicIndicator.bindNewViewPager(
            mDatabind.viewPager,
            tagDataList,
            false,
            18.0, 0.0,
            R.color.white,
            R.color.color_tran50_white,
            22f, 18f,
            R.mipmap.home_tab_under_white_icon
        ) { title ->
        }

        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        mDatabind.viewPager.setUserInputEnabled(false)
        mDatabind.magicIndicator.onPageSelected(0)
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.currentItem = 0
        setViewPagerDependent(0)
        //拉去优惠券弹窗提醒
        requestUserModel.couponAlert()
        //新优惠券提醒
        requestUserModel.newCouponAlert()
    }

    private fun setViewPagerDependent(position: Int) {
        mDatabind.viewPager.setCurrentItem(position, false)
        val constraintSet = ConstraintSet()
        constraintSet.clone(mDatabind.clRoot)
        currentPosition = position
        when (position) {
            0 -> {
                ImmersionBar.with(this, false).apply {
                    statusBarDarkFont(false)
                    init()
                }
                mDatabind.ivSearch.setImageResource(R.mipmap.home_search_icon)
                mDatabind.ivNotification.setImageResource(R.mipmap.home_remind_icon)
                mDatabind.ivTop.visibility = View.VISIBLE
                mDatabind.ivTopBg.visibility = View.VISIBLE
                mDatabind.ivVideoBg.visibility = View.GONE
                eventViewModel.bottomChangeEvent.value = false
                eventViewModel.videoIsPlayEvent.value = false
                mDatabind.tvComic.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvNovel.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvGame.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvDrama.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvVideo.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvDrama.setTextSize(22f)
                mDatabind.tvDrama.paint.isFakeBoldText = true
                mDatabind.tvVideo.setTextSize(18f)
                mDatabind.tvVideo.paint.isFakeBoldText = false
                mDatabind.videoLine.visibility = View.GONE
                mDatabind.tvComic.setTextSize(18f)
                mDatabind.tvComic.paint.isFakeBoldText = false
                mDatabind.tvNovel.setTextSize(18f)
                mDatabind.tvNovel.paint.isFakeBoldText = false
            }
            2 -> {
                ImmersionBar.with(this, false).apply {
                    statusBarDarkFont(false)
                    init()
                }
                mDatabind.ivSearch.setImageResource(R.mipmap.home_search_icon)
                mDatabind.ivNotification.setImageResource(R.mipmap.home_remind_icon)
                mDatabind.ivTop.visibility = View.VISIBLE
                mDatabind.ivTopBg.visibility = View.VISIBLE
                mDatabind.ivVideoBg.visibility = View.GONE
                eventViewModel.bottomChangeEvent.value = false
                eventViewModel.videoIsPlayEvent.value = false
                mDatabind.tvComic.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvNovel.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvGame.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvDrama.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvVideo.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvComic.setTextSize(22f)
                mDatabind.tvComic.paint.isFakeBoldText = true
                mDatabind.tvVideo.setTextSize(18f)
                mDatabind.tvVideo.paint.isFakeBoldText = false
                mDatabind.videoLine.visibility = View.GONE
                mDatabind.tvDrama.setTextSize(18f)
                mDatabind.tvDrama.paint.isFakeBoldText = false
                mDatabind.tvNovel.setTextSize(18f)
                mDatabind.tvNovel.paint.isFakeBoldText = false
            }
            1 -> {
                ImmersionBar.with(this, false).apply {
                    statusBarDarkFont(false)
                    init()
                }
                mDatabind.ivSearch.setImageResource(R.mipmap.home_search_icon)
                mDatabind.ivNotification.setImageResource(R.mipmap.home_remind_icon)
                mDatabind.ivTop.visibility = View.VISIBLE
                mDatabind.ivTopBg.visibility = View.VISIBLE
                mDatabind.ivVideoBg.visibility = View.GONE
                eventViewModel.bottomChangeEvent.value = false
                eventViewModel.videoIsPlayEvent.value = false
                mDatabind.tvComic.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvNovel.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvGame.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvDrama.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvVideo.setTextColor(ContextCompat.getColor(mActivity, R.color.white))
                mDatabind.tvNovel.setTextSize(22f)
                mDatabind.tvNovel.paint.isFakeBoldText = true
                mDatabind.tvVideo.setTextSize(18f)
                mDatabind.tvVideo.paint.isFakeBoldText = false
                mDatabind.videoLine.visibility = View.GONE
                mDatabind.tvDrama.setTextSize(18f)
                mDatabind.tvDrama.paint.isFakeBoldText = false
                mDatabind.tvComic.setTextSize(18f)
                mDatabind.tvComic.paint.isFakeBoldText = false
            }
            3 -> {
                ImmersionBar.with(this, false).apply {
                    statusBarDarkFont(true)
                    init()
                }
                mDatabind.ivSearch.setImageResource(R.mipmap.home_search_change_video_icon)
                mDatabind.ivNotification.setImageResource(R.mipmap.home_remind_change_video_icon)
                mDatabind.ivTop.visibility = View.GONE
                mDatabind.ivTopBg.visibility = View.GONE
                mDatabind.ivVideoBg.visibility = View.VISIBLE
                eventViewModel.bottomChangeEvent.value = true
                eventViewModel.videoIsPlayEvent.value = true
                eventViewModel.freshVideoListEvent.value = true
                mDatabind.tvComic.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d93a6))
                mDatabind.tvNovel.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d93a6))
                mDatabind.tvGame.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d93a6))
                mDatabind.tvDrama.setTextColor(ContextCompat.getColor(mActivity, R.color.color_8d93a6))
                mDatabind.tvVideo.setTextColor(ContextCompat.getColor(mActivity, R.color.color_0b1526))
                mDatabind.tvDrama.setTextSize(18f)
                mDatabind.tvDrama.paint.isFakeBoldText = false
                mDatabind.tvVideo.setTextSize(22f)
                mDatabind.tvVideo.paint.isFakeBoldText = true
                mDatabind.videoLine.visibility = View.VISIBLE
                mDatabind.tvComic.setTextSize(18f)
                mDatabind.tvComic.paint.isFakeBoldText = false
                mDatabind.tvNovel.setTextSize(18f)
                mDatabind.tvNovel.paint.isFakeBoldText = false
            }
        }
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
        super.createObserver()
        eventViewModel.homeBannerPageEvent.observe(this, Observer<String> {
            GlideUtils.loadBlurImage(mActivity, mDatabind.ivTop, it)
        })
        requestHomeModel.getNotReadNumResult.observe(this) {
            parseState(it, {
                mDatabind.noticeRed.visibility = if (it > 0) View.VISIBLE else View.GONE
                mDatabind.noticeRed.text = "$it"
            }, {
                mDatabind.noticeRed.visibility = View.GONE
            })
        }
        //优惠券弹窗
        requestUserModel.newCouponAlertResult.observe(this, Observer {
            parseState(it, {
                if (it.size > 0) {
                    showUserCouponPopup(it)
                }
            }, {
            })
        })
        //优惠券弹窗
        requestUserModel.couponAlertResult.observe(this, Observer {
            parseState(it, {
                if (it.size > 0) {
                    showUserCouponPopup(it, true)
                }
            }, {
            })
        })

    }

    override fun onResume() {
        super.onResume()
        if (CacheUtil.isLogin()) {
            requestHomeModel.getNotReadNum()
        } else {
            mDatabind.noticeRed.visibility = View.GONE
        }
    }

    override fun onClick(v: View) {
        run {
            if (!CacheUtil.isLogin()) {
                ToastUtils.showShort("您还没有登录哦~")
                startActivity(Intent(mActivity, LoginActivity::class.java))
                return
            }
            when (v.id) {
                R.id.iv_search -> {
                    when (currentPosition) {
                        0, 3 -> startActivity(Intent(mActivity, SearchActivity::class.java))
                        1, 2 -> startActivity(Intent(mActivity, SearchActivity::class.java))
                    }
                }
                R.id.iv_notification -> {
                    startActivity(Intent(mActivity, MyMessageActivity::class.java))
                }
                R.id.iv_fuli -> {
                    startActivity(Intent(mActivity, PromotionCenterAc::class.java))
                }
                R.id.tv_drama -> {
                    setViewPagerDependent(0)
                }
                R.id.tv_novel -> {
                    setViewPagerDependent(1)
                }
                R.id.tv_video -> {
                    setViewPagerDependent(3)
                }
                R.id.tv_comic -> {
                    setViewPagerDependent(2)
                }
            }
        }
    }



    /**
     * 显示优惠券列表
     * @param datas ArrayList<CouponBean>
     * @param isNew Boolean
     */
    fun showUserCouponPopup(datas: ArrayList<CouponBean>, isNew: Boolean = false) {
        val couponPopup: UserCouponPopup = UserCouponPopup(mActivity, datas)
        XPopup.Builder(mActivity)
            .isDestroyOnDismiss(true)
            .asCustom(couponPopup).show()
    }
}
