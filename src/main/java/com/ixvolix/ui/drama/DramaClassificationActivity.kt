/*
 * Hosts a one-tab pager for a drama classification, built from the required "classId" and
 * "listenPermission" extras, with a search button that opens SearchActivity. The indicator and
 * pager are bound to mTagDataList and fragments while both lists are still empty. The tab title
 * and DramaClassificationFragment are added afterwards, which is why both the navigator and the
 * pager adapter are notified after the additions.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.DramaClassificationLayoutBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class DramaClassificationActivity :
    BaseActivity<BaseViewModel, DramaClassificationLayoutBinding>() , View.OnClickListener{
    var mTagDataList: MutableList<String> = mutableListOf()
    private var fragments = arrayListOf<Fragment>()
    var classId = ""
    var listenPermission = ""
    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        // Binds this activity as the layout's click handler, so taps such as the one on the search
        // icon reach onClick.
        mDatabind.click = this
        // The !! operator makes a missing extra throw NullPointerException during initView.
        classId = intent.getStringExtra("classId")!!
        listenPermission = intent.getStringExtra("listenPermission")!!
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.viewPager.initActivity(this, fragments)
        mDatabind.magicIndicator.bindMessageViewPager2(
            mDatabind.viewPager, mTagDataList,
            R.color.color_d092ec, R.color.color_text_black, R.color.color_d092ec,
            false,
            15f,
            false
        ) { }
        mTagDataList.add("广播剧")

        fragments.add(
            DramaClassificationFragment.newInstance(
                classId,listenPermission,
            )
        )
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // With one fragment this keeps that page alive off screen, and with swiping disabled the
        // user stays on that single tab.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        mDatabind.viewPager.isUserInputEnabled = false

    }

    override fun initData() {
    }

    override fun createObserver() {
    }

    override fun onClick(p0: View?) {
        when(p0?.id){
            R.id.iv_search->{
                startActivity(Intent(this,SearchActivity::class.java))
            }
        }
    }
}
