/*
 * Shows a feedback screen whose tabs come from the problem-class list that RequestHomeModel loads.
 * initView starts that request and wires the toolbar and buttons, and createObserver builds one
 * QuestionBackFragment page and one tab title per class when the result arrives. The tab callback
 * stores the chosen class in problemClass, which showQuestionDialog hands to the submit popup, so
 * problemClass stays empty until that callback reports a position.
 */
package com.ixvolix.ui.other

import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.coorchice.library.SuperTextView
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.QuestionBackLayoutBinding
import com.ixvolix.ext.bindViewPager3
import com.ixvolix.ext.initActivity
import com.ixvolix.ui.fragment.QuestionBackFragment
import com.ixvolix.view.pop.QuestionSubmitPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class QuestionBackActivity : BaseActivity<BaseViewModel, QuestionBackLayoutBinding>() {

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    var mTagDataList: MutableList<String> = ArrayList()
    val fragments = ArrayList<Fragment>()

    /**
     * Holds the problemClass of the tab last reported by the indicator, starting empty.
     */
    var problemClass = ""
    override fun initView(savedInstanceState: Bundle?) {

        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(mDatabind.toolbar)
        immersionBar.init()

        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }

        requestHomeModel.problemClassList()

        findViewById<SuperTextView>(R.id.tv_add_jv).setOnClickListener {
            showQuestionDialog()
        }

        findViewById<TextView>(R.id.tv_question).setOnClickListener {
            startActivity(Intent(this, WebActivity::class.java).putExtra("title", "").putExtra("url","https://support.example/#/pages/kefu/kefu"))
        }
    }
    override fun createObserver() {
        requestHomeModel.problemClassListResult.observe(this) { resultState ->
            parseState(resultState, { data ->
                if (data.isNotEmpty()) {
                    // Only the first entry's display name is swapped for a fixed label; an empty
                    // list skips this and the loop, leaving no tabs.
                    data[0].problemClassName = "全部"
                }
                // Titles and fragments are appended in data order, so index i in mTagDataList,
                // fragments and data all refer to the same class, which the callback's
                // data[position] relies on.
                for (bean in data) {
                    mTagDataList.add(bean.problemClassName)
                    fragments.add(QuestionBackFragment(bean.problemClass))
                }

//        viewpager初始化
                mDatabind.viewPager.initActivity(this, fragments)
                mDatabind.magicIndicator.bindViewPager3(mDatabind.viewPager, mTagDataList, R.color.color_ff4374, R.color.color_404447, false, R.color.color_ff4374) { position ->
                    problemClass = data[position].problemClass
                }
                mDatabind.magicIndicator.navigator.notifyDataSetChanged()
                mDatabind.viewPager.adapter?.notifyDataSetChanged()
                // A limit equal to the page count keeps every page alive instead of recreating it
                // on tab switches.
                mDatabind.viewPager.offscreenPageLimit = fragments.size
                // Swiping is turned off, so pages change only through the indicator.
                mDatabind.viewPager.setUserInputEnabled(false)

                mDatabind.magicIndicator.onPageSelected(0)
                mDatabind.viewPager.setCurrentItem(0)
            }, {

            })
        }
    }

    /**
     * 反馈意见弹窗
     */

    private fun showQuestionDialog() {
        // The popup gets problemClass as it is at click time; a later tab change does not reach an
        // already built popup.
        val popup = QuestionSubmitPopup(this, problemClass)

        val xPopup = XPopup.Builder(this)
            .isDestroyOnDismiss(false)
            .autoOpenSoftInput(false)
            .enableDrag(false)
            .asCustom(popup)
        xPopup.show()
    }


    override fun initData() {
    }

}
