/*
 * Runs the customer center screen: a tab indicator over a ViewPager2 with one list page per
 * problem class, plus a refreshable feedback list whose items open a reply popup. initView sets up
 * the listeners and requests the class list. createObserver builds the tabs and pages once that
 * list arrives, reloads after a successful reply and feeds feedback pages into the adapter.
 * selectPos and id carry state between the callbacks.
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
import com.ixvolix.databinding.CustomerCenterLayoutBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.init
import com.ixvolix.ext.initActivity
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.ProblemClassListAdapter
import com.ixvolix.ui.message.CustomerCenterListFragment
import com.ixvolix.view.pop.InputEditPopup
import com.ixvolix.view.pop.QuestionSubmitPopup
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * 联系客服
 */
class CustomerCenterActivity :
    BaseActivity<BaseViewModel, CustomerCenterLayoutBinding>(), View.OnClickListener {

    /**
     * Index of the tab to show. It starts from the "position" intent extra and then follows the
     * indicator's callback.
     */
    var selectPos = 0

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    private val problemClassListAdapter by lazy { ProblemClassListAdapter() }

    /**
     * Id of the most recently tapped item. Both click paths write it, and the popup's callback
     * reads it when the reply is sent.
     */
    private var id=""

    val classList = arrayListOf<ProblemClassBean>()

    /**
     * Tab titles, kept parallel to classList and fragments, so index i in each refers to the same
     * class.
     */
    var mTagDataList: MutableList<String> = mutableListOf()

    private val fragments = ArrayList<Fragment>()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).run {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.click = this
        selectPos=intent.getIntExtra("position",0)
        mDatabind.rvList.init(LinearLayoutManager(this),problemClassListAdapter)
        // The child-view click and the adapter's positiveCallBack follow the same path: they store
        // the item's id, then open the reply popup.
        problemClassListAdapter.setOnItemChildClickListener { adapter, view, position ->
            id=problemClassListAdapter.data[position].id
            showSendPop()
        }
        problemClassListAdapter.positiveCallBack = {position->
            id=problemClassListAdapter.data[position].id
            showSendPop()
        }
        requestHomeModel.problemClassList()
        mDatabind.refresh.setOnLoadMoreListener {
            getData(false)
        }
        mDatabind.refresh.setOnRefreshListener {
            getData(true)
        }

    }

    fun showSendPop(){
        val  inputEditPopup = InputEditPopup(this)
        XPopup.Builder(this)
            .autoOpenSoftInput(true)
            .autoFocusEditText(true)
            .isDestroyOnDismiss(true)
            .asCustom(inputEditPopup)
            .show()
        // Sends the entered text as a reply for the stored id. The outcome arrives through
        // problemFeedbackReplyContentResult.
        inputEditPopup.positiveCallBack = {content->
            requestHomeModel.problemFeedbackReplyContent(id,content)
        }
    }

    /**
     * Called with true on pull-to-refresh and after a successful reply, and with false on
     * load-more. The flag is passed straight to problemFeedbackList.
     */
    fun  getData(isRefesh: Boolean ){
        requestHomeModel.problemFeedbackList(isRefesh)
    }

    override fun createObserver() {
        requestHomeModel.problemClassListResult.observe(this) {
            parseState(it, {it->
                classList.clear()
                // Inserts an "all" entry with empty fields at index 0, which shifts every fetched
                // class one place to the right. For example, a response with 3 classes yields 4
                // tabs.
                it.add(0, ProblemClassBean("","全部"))
                classList.addAll(it)
                for(bean in it){
                    mTagDataList.add(bean.problemClassName)
                    // Each page is a list fragment built for its class key. The "all" tab gets the
                    // empty key.
                    fragments.add(
                        CustomerCenterListFragment(bean.problemClass)
                    )
                }
                mDatabind.viewPager.initActivity(this, fragments)
                mDatabind.magicIndicator.bindMessageViewPager2(
                    mDatabind.viewPager,
                    mTagDataList,
                    R.color.color_0b1526,
                    R.color.color_8d93a6,
                    R.color.color_ef817f,
                    false,
                    15f,
                    false
                ) {selpos->
                    selectPos=selpos
                }
                mDatabind.magicIndicator.navigator.notifyDataSetChanged()
                mDatabind.viewPager.adapter?.notifyDataSetChanged()
                // Keeps every page alive, so switching tabs does not rebuild them. With 4 tabs,
                // the limit is 4.
                mDatabind.viewPager.offscreenPageLimit = fragments.size
                // Swiping is disabled, so pages change only through the indicator or
                // setCurrentItem.
                mDatabind.viewPager.isUserInputEnabled = false
                // Moves both the indicator and the pager to selectPos without animation, so the
                // tab from the intent is shown first.
                mDatabind.magicIndicator.onPageSelected(selectPos)
                mDatabind.viewPager.setCurrentItem(selectPos, false)
            },{})
        }
        requestHomeModel.problemFeedbackReplyContentResult.observe(this) {
            parseState(it, {
                // Only a true result reloads the list, so the new reply appears. A false result
                // leaves the list unchanged.
                if (it){
                    getData(true)
                }
            },{})
        }
        requestHomeModel.problemFeedbackListResult.observe(this) {
            // Hands each page result, together with the refresh layout, to loadListData for the
            // adapter.
            loadListData(it, problemClassListAdapter,mDatabind.refresh)
        }
    }

    override fun initData() {
    }


    /**
     * Each of the two buttons opens its own feedback screen.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_customer_center -> {
                startActivity(Intent(this@CustomerCenterActivity, FeedbackCustomerActivity::class.java))
            }
            R.id.tv_btn_bg->{
                startActivity(Intent(this@CustomerCenterActivity,FeedBackActivity::class.java))
            }
        }
    }

     /**
      * Reads classList at selectPos, where index 0 is the "all" entry. This read needs the class
      * list to be loaded first.
      */
     private fun showQuestionDialog() {
         val questionSubmitPopup =
             QuestionSubmitPopup(this, classList.get(selectPos).problemClass,"")
         XPopup.Builder(this)
             .isDestroyOnDismiss(false)
             .autoOpenSoftInput(false)
             .autoFocusEditText(false)
             .enableDrag(false)
             .asCustom(questionSubmitPopup)
             .show()
    }


}
