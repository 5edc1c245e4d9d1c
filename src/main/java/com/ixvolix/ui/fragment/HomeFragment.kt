package com.ixvolix.ui.fragment

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseFragment
import com.ixvolix.bean.HotSearchBean
import com.ixvolix.bean.SignListBean
import com.ixvolix.databinding.FragmentHomeV2LayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.bindViewPager2
import com.ixvolix.ext.initActivity
import com.ixvolix.ui.drama.SearchActivity
import com.ixvolix.ui.service.NoticeMainActivity
import com.ixvolix.ui.user.LoginActivity
import com.ixvolix.utils.CacheUtil
import com.ixvolix.view.pop.SignListPop
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestWelfareModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

@SuppressLint("ClickableViewAccessibility")
class HomeFragment : BaseFragment<BaseViewModel, FragmentHomeV2LayoutBinding>(),
    View.OnClickListener {


    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    var mTagDataList = mutableListOf<String>()

    private val fragments = ArrayList<Fragment>()
    var hotDatas = arrayListOf<HotSearchBean>()

    private var currentSelect = 0


    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar
            .with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.vTab)
            .init()

        mDatabind.setClick(this@HomeFragment)

        mTagDataList.run {
            add("广播剧")
        }

        fragments.add(HomeChildFragment())


        mDatabind.viewPager.initActivity(
            fragment = mActivity as FragmentActivity,
            fragments = fragments
        )

        mDatabind.magicIndicator.bindViewPager2(
            mDatabind.viewPager,
            mTagDataList,
            R.color.white,
            R.color.white,
            R.color.translucent,
            false,
            20f,
            true,
            40.0,
            6.0,
            offset = -3.0,

            ) {

        }



        getData()
        // The indicator and pager adapter are refreshed after the tag and fragment lists are
        // filled, since both lists were added to after binding.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // Keeps every page alive, so switching tabs never recreates a child fragment; with one
        // page this is just 1.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        // Swiping is off, so pages change only through the indicator or code.
        mDatabind.viewPager.isUserInputEnabled = false
        // Only one page is added, so index 0 is the only valid position and is selected in both
        // the indicator and the pager.
        mDatabind.magicIndicator.onPageSelected(0)
        mDatabind.viewPager.currentItem = 0
        requestHomeModel.getNoticeIndex()
        mDatabind.scSearch.setTextSize(10f)
        mDatabind.scSearch.setDelayTime(3000)
        // The click is ignored until hot-search data has arrived; position indexes hotDatas, which
        // is replaced on each successful result.
        mDatabind.scSearch.setOnItemClickListener { position, _ ->
            if (hotDatas.isNotEmpty()) {
                startActivity(
                    Intent(mActivity, SearchActivity::class.java)
                        .putExtra(
                            "keyword",
                            hotDatas.get(position).keyword
                        )
                )
            }
        }
    }


    private fun getData() {
        requestHomeModel.queryHotSearchList()
    }

    override fun createObserver() {
        requestHomeModel.getNotReadNumResult.observe(this) {
            parseState(it, {
                // The red dot shows only for a positive unread count and is hidden on any error.
                mDatabind.noticeRed.isVisible = it>0
            }, {
                mDatabind.noticeRed.isVisible = false
            })
        }

        requestHomeModel.queryHotSearchListResult.observe(this) {
            parseState(
                it,
                {
                    if (hotDatas !== it) hotDatas.clear()
                    // The old list, unless it is the incoming one, is cleared before the reference
                    // is swapped for the new result.
                    hotDatas = it
                    mDatabind.scSearch.setData(hotDatas)
                },
                {

                }
            )
        }


        requestWelfareModel.signResult.observe(this) {
            parseState(it, {
                // A successful sign-in triggers a fetch of the sign list, whose non-empty result
                // opens the popup.
                requestWelfareModel.signList()
            }, {
            })
        }


        requestWelfareModel.signListResult.observe(this) {
            parseState(it, {
                // An empty list shows no popup.
                if (it.size > 0) {
                    showSignListPop(it)
                }
            }, {
            })
        }

    }

    fun showSignListPop(datas: ArrayList<SignListBean>) {
        var signListPop = SignListPop(mActivity, datas)
        // The popup is destroyed on dismiss, so each successful sign builds a fresh one.
        XPopup.Builder(mActivity)
            .moveUpToKeyboard(false)
            .enableDrag(false)
            .isDestroyOnDismiss(true)
            .asCustom(signListPop)
            .show()

    }

    internal val requestWelfareModel: RequestWelfareModel by lazy { RequestWelfareModel() }
    override fun onResume() {
        super.onResume()
        // The unread count is refreshed on every resume, so the dot reflects notices read
        // elsewhere.
        requestHomeModel.getNotReadNum()
        eventViewModel.homeChangeDateEvent.value = true

    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_sign -> {
                // Signing in needs a login; otherwise the login screen opens instead.
                if (CacheUtil.isLogin()) {
                    requestWelfareModel.sign()
                } else
                    startActivity(Intent(mActivity, LoginActivity::class.java))
            }


            R.id.iv_msg -> {
                startActivity(Intent(mActivity, NoticeMainActivity::class.java))
            }
        }


    }


}
