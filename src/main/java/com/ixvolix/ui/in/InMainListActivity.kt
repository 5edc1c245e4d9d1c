/*
 * Hosts two tabs, "热门" and "最新", each an InMainFragment with type "0" or "1". They sit in a
 * ViewPager2 that is linked to a MagicIndicator, and a share button sits alongside. initView first
 * binds the pager and indicator to mTagDataList and fragments while both are still empty. It then
 * fills those same lists and notifies both views so they redraw. The share button asks
 * RequestInviteModel for invite images, and createObserver shows one of them in a popup.
 */
package com.ixvolix.ui.`in`

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.InMainLayoutBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import com.ixvolix.view.pop.ShowShareImgPopup1
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 文学首页进入
 * */
class InMainListActivity : BaseActivity<BaseViewModel, InMainLayoutBinding>() {
    private var currentSelect = 0
    var mTagDataList: MutableList<String> = mutableListOf()
    private val fragments = ArrayList<Fragment>()

    private val requestInviteModel : RequestInviteModel by lazy { RequestInviteModel() }

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this,false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
        }.init()

        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.viewPager.initActivity(this, fragments)
        mDatabind.magicIndicator.bindMessageViewPager2(
            mDatabind.viewPager,
            mTagDataList,
            R.color.color_d092ec,
            R.color.color_text_black,
            R.color.color_d092ec,
            isisAdjustMode = false,
            mTextSize = 15f,
            mIsBold=false,
        ){

        }


        // Titles and fragments are added in the same order, so mTagDataList[i] labels
        // fragments[i].
        mTagDataList.add("热门")
        mTagDataList.add("最新")
        fragments.add(InMainFragment.newInstance("0"))
        fragments.add(InMainFragment.newInstance("1"))
        // Both notify calls are needed because the indicator and pager were bound while the lists
        // were still empty.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // With two pages and a limit of 2, both fragments stay created, so switching tabs keeps
        // each list's loaded state.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.isUserInputEnabled = true
        // currentSelect is 0, so the indicator and the pager both start on "热门".
        mDatabind.magicIndicator.onPageSelected(currentSelect)
        mDatabind.viewPager.currentItem = currentSelect

        mDatabind.ivShare.setOnClickListener {
            requestInviteModel.getInviteImage()
        }


    }
    override fun createObserver() {
        requestInviteModel.apply {
            inviteImageData.observe(this@InMainListActivity){ resultState ->
                parseState(resultState,{ data ->
                    if (data.size > 1){
                        showSharePop(data[1])
                    }
                },{})
            }
        }
    }

    fun showSharePop(picUrl:String){
        val shareImg = ShowShareImgPopup1(this, picUrl)

        // isDestroyOnDismiss(true) frees the popup once it closes, so each share tap builds a new
        // one.
        XPopup.Builder(this).isDestroyOnDismiss(true).asCustom(shareImg).show()
    }

    override fun initData() {

    }
}
