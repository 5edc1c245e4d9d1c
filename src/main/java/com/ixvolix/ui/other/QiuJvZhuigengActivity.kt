/*
 * Hosts four tab pages in a ViewPager2 with a magic indicator as the tab strip. The first page is
 * a QiuJvFragment, and the other three are QuestionBackFragment instances given "3", "4" and "5".
 * mTagDataList and fragments are filled in the same order, so label i names page i. On startup it
 * also calls problemClassList, but the observer discards the result. The toolbar button opens the
 * same AddJvPopup flow as QiuJvActivity.
 */
package com.ixvolix.ui.other

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.QiujvZhuigengLayoutBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.fragment.QiuJvFragment
import com.ixvolix.ui.fragment.QuestionBackFragment
import com.ixvolix.view.pop.AddJvPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class QiuJvZhuigengActivity : BaseActivity<BaseViewModel, QiujvZhuigengLayoutBinding>(),
    View.OnClickListener {
    var mTagDataList: MutableList<String> = ArrayList()

    /**
     * It is built with its constructor rather than through a ViewModel provider, so it is not kept
     * when the activity is recreated.
     */
    private val requestHomeModel by lazy { RequestHomeModel() }

    private val fragments = ArrayList<Fragment>()

    override fun createObserver() {
        requestHomeModel.problemClassListResult.observe(this, Observer {
            // Both the success and error callbacks are empty, so the fetched class list is never
            // used.
            parseState(it, {}, {})
        })
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.click = this
        requestHomeModel.problemClassList()
        // These labels must stay index-aligned with the fragments added below.
        mTagDataList.add("求 剧")
        mTagDataList.add("播放问题")
        mTagDataList.add("支付问题")
        mTagDataList.add("其 他")
        fragments.add(QiuJvFragment())
        fragments.add(QuestionBackFragment("3"))
        fragments.add(QuestionBackFragment("4"))
        fragments.add(QuestionBackFragment("5"))

        // Both lists must be filled before this call and before the indicator is bound.
        mDatabind.viewPager.initActivity(this, fragments)

        //magicIndicator绑定
        mDatabind.magicIndicator.bindMessageViewPager2(mDatabind.viewPager, mTagDataList,
            R.color.color_080808,
            R.color.color_767676,
            R.color.color_9CC569,
            true,
            15f,
            false) {}
        // Both are notified after binding so the tab strip and pager reflect the filled lists.
        mDatabind.magicIndicator.navigator.notifyDataSetChanged()
        mDatabind.viewPager.adapter?.notifyDataSetChanged()
        // A limit of 4 on each side keeps all four pages alive, so switching tabs never recreates
        // a fragment.
        mDatabind.viewPager.offscreenPageLimit = fragments.size
        // Swiping is disabled, so the page changes only through code such as setCurrentItem.
        mDatabind.viewPager.setUserInputEnabled(false)
        // The indicator and the pager are both set to index 0, so the highlighted tab matches the
        // page shown.
        mDatabind.magicIndicator.onPageSelected(0)

        mDatabind.viewPager.setCurrentItem(0)
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_add_jv -> {
                showAddJvDialog()
            }
        }
    }

    private fun showAddJvDialog() {
        val addJvPopup = AddJvPopup(this)
        XPopup.Builder(this)
            .autoOpenSoftInput(false)
            .dismissOnTouchOutside(false)
            .asCustom(addJvPopup).show()
        addJvPopup.submitCallBack = { success, dramaId ->
            if (success == 1) {
                startActivity(
                    Intent(
                        this,
                        DramaDetailActivity::class.java
                    ).putExtra("dramaId", dramaId)
                )
            }
        }
    }

    override fun initData() {


    }

}
