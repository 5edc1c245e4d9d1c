/*
 * Shows drama subjects as tabs over a ViewPager2, with one DramaMainFragment per tab. initView
 * reads the required "subjectId" extra and starts the subject-list request. It then binds the
 * indicator to the pager with a tab-selection callback that sets the header texts, and picks a
 * header image. The tab names and fragments lists handed over in initView start empty.
 * createObserver fills them when the request succeeds, adds a trailing tab, refreshes the
 * indicator and adapter, and opens the tab that matches subjectId.
 */
package com.ixvolix.ui.drama

import android.os.Bundle
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.RadioSubjectBean
import com.ixvolix.databinding.DramaMainLayoutBinding
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

/**
 * @Description: 剧集主页列表全部
 */
class DramaMainListActivity :BaseActivity<BaseViewModel, DramaMainLayoutBinding>(){

    /**
     * Index of the tab opened after loading. It is the position whose subjectId matches the extra,
     * or mDataList.size for "-1", and stays 0 when nothing matches.
     */
    var currentSelect = 0
    var subjectId = ""
    var mDataList: List<RadioSubjectBean> = ArrayList()
    var mTagDataList: MutableList<String> = ArrayList()
    var fragments = ArrayList<Fragment>()

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(false)
            .titleBar(mDatabind.toolbar)
            .init()
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The !! throws if the activity was started without this extra.
        subjectId = intent.getStringExtra("subjectId")!!
        // The result is handled in createObserver, so no tabs exist until it arrives.
        requestHomeModel.dramaSubjectList()

        mDatabind.viewPager.initActivity(this, fragments)
        mDatabind.magicIndicator.bindMessageViewPager2(
            mDatabind.viewPager,
            mTagDataList,
            mSelectedColor = R.color.color_d092ec,
            unSelectColor = R.color.color_text_black,
            unLineColor = R.color.color_d092ec,
            isisAdjustMode = false,
            mTextSize = 15f,
            mIsBold = false
        ){
            // For subjects "2", "7" and "8" the header texts are fixed whichever tab is picked.
            // Other subjects show the picked tab's name and synopsis.
            if (subjectId == "2") {
                mDatabind.tvTitle.text ="本周更新"
                mDatabind.tvTop.text ="连载中剧集更新"
            }else if (subjectId == "7") {
                mDatabind.tvTitle.text ="耳机专区"
                mDatabind.tvTop.text ="你懂的，记得戴上耳机哟"
            }else if (subjectId == "8") {
                mDatabind.tvTitle.text ="本周上新"
                mDatabind.tvTop.text ="每周上架最新的剧"
            }else {
                // Only subject tabs have an entry in mDataList. Selecting the trailing tab gives
                // an index equal to mDataList.size, which has no synopsis.
                mDatabind.tvTitle.text =mTagDataList[it]
                mDatabind.tvTop.text = mDataList.getOrNull(it)?.synopsis
            }
        }

        // Only these ids get a header image; any other id keeps whatever the layout supplies.
        when (subjectId) {
            "1"->{
                mDatabind.ivTop.setImageResource(R.drawable.ic_rbb_top_bg)
            }
            "6"->{
                mDatabind.ivTop.setImageResource(R.drawable.ic_jdjj_top_bg)
            }
            "2"->{
                mDatabind.ivTop.setImageResource(R.drawable.ic_zjgx_top_bg)
            }
            "4"->{
                mDatabind.ivTop.setImageResource(R.drawable.ic_dfb_top_bg)
            }
            "8"->{
                mDatabind.ivTop.setImageResource(R.drawable.benzhoushangxin_bg)
            }
            "7"->{
                mDatabind.ivTop.setImageResource(R.drawable.erji_zhuanqu_bg)
            }
            else -> {
            }
        }
    }

    override fun createObserver() {
        requestHomeModel.dramaSubjectListResult.observe(this){
            parseState(
                it,
                { mDataList: ArrayList<RadioSubjectBean> ->
                    this.mDataList = mDataList;
                    for (i in mDataList.indices){
                        // If several entries share the id, the last match wins.
                        if (subjectId==mDataList[i].subjectId){
                            currentSelect = i
                        }
                        mTagDataList.add(mDataList[i].subjectName!!)
                        // For "7" and "8" every tab's fragment loads that same subject instead of
                        // the tab's own subject.
                        if (subjectId=="7"||subjectId=="8"){
                            fragments.add(DramaMainFragment.newInstance(subjectId))
                        }else{
                            fragments.add(DramaMainFragment.newInstance(mDataList[i].subjectId!!))
                        }
                    }
                    // extra trailing tab for subject "-1"
                    mTagDataList.add("");
                    fragments.add(DramaMainFragment.newInstance("-1"))
                    // Example: with 5 subjects the tabs are 0–4 plus the trailing tab at index 5,
                    // which is opened when subjectId is "-1".
                    if (subjectId=="-1"){
                        currentSelect= mDataList.size
                    }
                    mDatabind.magicIndicator.navigator.notifyDataSetChanged()
                    mDatabind.viewPager.adapter?.notifyDataSetChanged()

                    // All pages are kept alive, and swiping is turned off so pages change only
                    // through the indicator.
                    mDatabind.viewPager.offscreenPageLimit = fragments.size
                    mDatabind.viewPager.isUserInputEnabled=false
                    // The indicator and the pager are both moved to the same index so the
                    // highlight and the page agree.
                    mDatabind.magicIndicator.onPageSelected(currentSelect)
                    mDatabind.viewPager.currentItem = currentSelect

                }, {
                    // On failure the lists stay empty and only the error message is shown.
                    Toast.makeText(this, it.errorMsg, Toast.LENGTH_SHORT).show()
                })

        }
    }
}
