/*
 * Shows a feedback screen: it loads problem classes into tabs over a paged fragment list and shows
 * a refreshable list of feedback entries that the user can reply to. initView requests the class
 * list, and the observers in createObserver build the tabs and refresh the list when
 * RequestHomeModel's results arrive. Tapping an entry stores its id and opens an input popup.
 * Submitting the popup sends a reply for that id, and a true result reloads the list from the top.
 */
package com.ixvolix.ui.other

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.ProblemClassBean
import com.ixvolix.bean.ProblemFeedbackBean
import com.ixvolix.databinding.FeedbackCustomerLayoutBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.init
import com.ixvolix.ext.initActivity
import com.ixvolix.ext.loadListData
import com.ixvolix.eventViewModel
import com.ixvolix.ui.adapter.ProblemClassListAdapter
import com.ixvolix.ui.message.FeedBackListFragment
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.view.pop.QuestionSubmitPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class FeedbackCustomerActivity : BaseActivity<BaseViewModel, FeedbackCustomerLayoutBinding>() , View.OnClickListener{

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val problemClassListAdapter: ProblemClassListAdapter by lazy { ProblemClassListAdapter() }
    /**
     * Id of the entry the reply popup answers. Each tap overwrites it before the popup opens.
     */
    private var id = ""
    private val classList = arrayListOf<ProblemClassBean>()
    /**
     * Tab index. It starts from the "position" extra, changes when the user taps a tab, and is
     * applied after the tabs are built.
     */
    private var selectPos = 0
    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.setClick(this)
        // With no extra this is 0, the placeholder tab inserted ahead of the server classes.
        selectPos = intent.getIntExtra("position", 0)
        mDatabind.rvList.init(LinearLayoutManager(this), problemClassListAdapter)
        problemClassListAdapter.setOnItemChildClickListener { _, _, position ->
            id = problemClassListAdapter.data[position].id
            showSendPop()
        }
        problemClassListAdapter.positiveCallBack = {
            id = problemClassListAdapter.data[it].id
            showSendPop()
        }
        // Only the class list is requested here. The feedback list loads only on refresh, on
        // load-more, or after an add-question event.
        requestHomeModel.problemClassList()
        mDatabind.refresh.setOnLoadMoreListener {
            getData(false)
        }
        mDatabind.refresh.setOnRefreshListener {
            getData(true)
        }

    }

    fun showSendPop() {
        val inputEditPopup = InputEditPopup(this)
        XPopup.Builder(this).autoOpenSoftInput(true).autoFocusEditText(true).isDestroyOnDismiss(true).asCustom(inputEditPopup).show()
        // The lambda reads the id field when it runs, not when the popup opens, so it uses
        // whichever entry was tapped last.
        inputEditPopup.positiveCallBack = {
            requestHomeModel.problemFeedbackReplyContent(id, it)
        }
    }

    private fun getData(isRefesh: Boolean) {
        // Refresh passes true and load-more passes false. The flag goes straight to the request
        // model.
        requestHomeModel.problemFeedbackList(isRefesh)
    }
    var mTagDataList: MutableList<String> = arrayListOf()
    private var fragments = ArrayList<Fragment>()
    override fun createObserver() {
        requestHomeModel.problemClassListResult.observe(this) {
            parseState(it, {
                classList.clear()
                // Adds a placeholder class with an empty id at index 0, so three classes from the
                // server give four tabs and classList indices line up with tab indices.
                it.add(0, ProblemClassBean("", "全部"))
                classList.addAll(it)
                // Titles and fragments are added in the same loop, so tab i shows fragment i.
                for (item in it) {
                    mTagDataList.add(item.problemClassName)
                    fragments.add(FeedBackListFragment(item.problemClass))
                }
                mDatabind.viewPager.initActivity(this, fragments)
                mDatabind.magicIndicator.bindMessageViewPager2(
                    mDatabind.viewPager,
                    mTagDataList,
                    R.color.color_0b1526, R.color.color_8d93a6, R.color.color_ef817f, false, 15f, false,
                ) {
                    selectPos = it
                }
                mDatabind.magicIndicator.navigator.notifyDataSetChanged()
                mDatabind.viewPager.adapter?.notifyDataSetChanged()
                // Keeps every page alive so switching tabs never rebuilds a fragment.
                mDatabind.viewPager.offscreenPageLimit = fragments.size
                // Turns off swiping, so pages change only through the indicator.
                mDatabind.viewPager.isUserInputEnabled = false
                // Sets the indicator highlight and the pager page to the same selectPos, without a
                // scroll animation.
                mDatabind.magicIndicator.onPageSelected(selectPos)
                mDatabind.viewPager.setCurrentItem(selectPos,false)
            }, {})
        }
        //发送留言
        requestHomeModel.problemFeedbackReplyContentResult.observe(this) {
            parseState(it, {
                // Only a true result triggers a reload from the first page.
                if (it) {
                    getData(true)
                }
            }, {})
        }
        //留言列表
        requestHomeModel.problemFeedbackListResult.observe(this) {
            // Passes each result to loadListData together with the adapter and the refresh layout.
            loadListData(it, problemClassListAdapter, mDatabind.refresh)
        }

        //添加反馈成功
        eventViewModel.addQuestionSuccessEvent.observeInActivity(this) {
            getData(true)
        }

    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_btn_bg -> {
                //去反馈
                startActivity(Intent(this, FeedBackActivity::class.java))
            }

            R.id.tv_customer_center -> {
                startActivity(Intent(this, WebActivity::class.java).putExtra("url", "https://app.example/#/pages/user/feedback/questions"))
            }
        }
    }

    private fun showQuestionDialog() {
        // Builds the popup from the class at selectPos, the tab currently selected.
        val questionDialogView = QuestionSubmitPopup(this, classList[selectPos].problemClass, "")
        XPopup.Builder(this).isDestroyOnDismiss(false).autoOpenSoftInput(false).autoFocusEditText(false).enableDrag(false).asCustom(questionDialogView).show()
    }

}
