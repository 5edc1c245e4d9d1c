/*
 * Presents a near-full-height purchase dialog whose tab strip and ViewPager2 pages are built side
 * by side in onCreate, so tab position i matches fragment i. With type "VIP", both a VIP and an
 * SVIP tab and page are added in a two-column grid. Any other type yields only the SVIP tab and
 * page in a one-column grid. Tapping a tab moves the single choose flag and switches the page, and
 * the optional extra button hands control to zhudouCallBack before closing.
 */
package com.ixvolix.view.pop

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.bean.LimitBean
import com.ixvolix.ext.init
import com.ixvolix.ext.initActivity
import com.ixvolix.ui.adapter.OpenVipTitleAdapter
import com.ixvolix.ui.user.DialogVipBuyFragment
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class OpenVipPopup(
    val mContext: AppCompatActivity,
    val type: String = "VIP",
    val isShowZhudou: Boolean = true
) : BaseDialogViewModel<BaseViewModel>(mContext) {
    private val openVipTitleAdapter by lazy { OpenVipTitleAdapter() }
    private val rvIndicator by lazy { findViewById<RecyclerView>(R.id.indicator_rv) }
    private val mViewPager by lazy { findViewById<ViewPager2>(R.id.view_pager) }
    private val tvOpenZhudou by lazy { findViewById<SuperTextView>(R.id.tv_open_zhudou) }
    private val ivCancel by lazy { findViewById<ImageView>(R.id.iv_cancel) }
    private val tvTitle by lazy { findViewById<TextView>(R.id.tv_title) }

    private val mTagDataList = mutableListOf<LimitBean>()
    private val fragments = arrayListOf<Fragment>()
    /**
     * Must be set before the extra button is tapped whenever isShowZhudou is true, because it is
     * invoked without a check.
     */
    lateinit var zhudouCallBack: () -> Unit
    override fun onCreate() {
        super.onCreate()
        // isShowZhudou drives both this button's visibility and which of the two title texts is
        // shown.
        tvOpenZhudou.visibility = if (isShowZhudou) View.VISIBLE else View.GONE
        tvTitle.text = if (isShowZhudou) "开通会员畅听广播剧" else "开通会员，任意看全站内容"
       if(type == "VIP") {
            mTagDataList.add(LimitBean(name = "VIP", choose = type == "VIP"))
            fragments.add(DialogVipBuyFragment.newInstance("VIP"))
            rvIndicator.init(GridLayoutManager(mContext, 2), openVipTitleAdapter)
        }else{
            rvIndicator.init(GridLayoutManager(mContext, 1), openVipTitleAdapter)
        }
        // SVIP is appended last in both branches, so it sits at index 1 after a VIP entry, or at
        // index 0 when it is alone.
        fragments.add(DialogVipBuyFragment.newInstance("SVIP"))
        mTagDataList.add(LimitBean(name = "SVIP", choose = type == "SVIP"))
        openVipTitleAdapter.setList(mTagDataList)
        mViewPager.initActivity(mContext, fragments, false)
        mViewPager.setCurrentItem((if(type=="VIP") 0 else 1),false)
        openVipTitleAdapter.setOnItemClickListener { adapter, view, i ->
            openVipTitleAdapter.data.forEach {
                it.choose = false
            }
            openVipTitleAdapter.data[i].choose = true
            openVipTitleAdapter.notifyDataSetChanged()
            // Any tab name other than VIP maps to page 1, and VIP maps to page 0. Unlike the
            // initial setCurrentItem call, this one uses the default smooth scroll.
            mViewPager.setCurrentItem((if(openVipTitleAdapter.data[i].name != "VIP") 1 else 0 ))
        }
        tvOpenZhudou.setOnClickListener {
            zhudouCallBack.invoke()
            dismiss()
        }
        ivCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun getPopupHeight(): Int {
        // Ninety-five percent of the screen height, truncated: a 2000 px screen gives 1900.
        return (DensityUtil.getScreenHeight(mContext) * 0.95f).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_open_vip_layout
    }

}
