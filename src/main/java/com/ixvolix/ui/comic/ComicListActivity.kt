/*
 * Shows every comic in a three-column grid with pull-to-refresh, load-more and a spinning refresh
 * button. Every request goes through RequestHomeModel.comicAllList with a flag that says whether
 * it is a refresh. The results come back through comicAllListResult, which createObserver hands to
 * loadListData together with the adapter and the refresh layout. Tapping a cell opens
 * ComicReadActivity with the comic's dramaId and name.
 */
package com.ixvolix.ui.comic

import android.content.Intent
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.RotateAnimation

import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.NovelListLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.ComicListAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import com.lzy.okgo.OkGo

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 漫画列表
 */
class ComicListActivity : BaseActivity<BaseViewModel, NovelListLayoutBinding>() {

    /**
     * Holds the most recent spin animation. Each tap on the refresh icon replaces it with a new
     * one.
     */
    var mRotateAnimation: RotateAnimation? = null

    private val comicListAdapter by lazy { ComicListAdapter() }

    /**
     * The activity's own view model type is BaseViewModel, so the comic requests use this separate
     * RequestHomeModel, obtained with viewModels().
     */
    private val requestHomeModel: RequestHomeModel by viewModels()

    private var imageNumber = 0

    override fun initView(savedInstanceState: Bundle?) {
        with(ImmersionBar.with(this, false)) {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }

        mDatabind.tvTitle.text = "漫画"
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        // The empty view is attached after init has connected the adapter to the list.
        mDatabind.rvList.init(GridLayoutManager(this, 3), comicListAdapter).let {
            comicListAdapter.setEmptyView(R.layout.empty_layout)
        }
        // Adds 12dp of spacing, converted to pixels, across 3 spans. The span count matches the
        // GridLayoutManager's 3 columns.
        mDatabind.rvList.addItemDecoration(
            GridSpacingItemDecoration(
                3,
                DensityUtil.dip2px(this, 12F),
                false
            )
        )
        // Pull-down asks for a refresh (true) and pull-up asks for the next batch (false). The
        // paging itself happens inside comicAllList.
        mDatabind.refresh.setOnRefreshListener {
            getData(true)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            getData(false)
        }

        // The icon spin only gives visual feedback. The reload is the same first-page request that
        // pull-down makes.
        mDatabind.ivRefresh.setOnClickListener {
            autoRotate()
            getData(true)
        }

        // Loads the first page on open. The result arrives through the observer registered in
        // createObserver.
        getData(true)
        // position indexes adapter.data directly, so it refers to the list as it is currently
        // shown.
        comicListAdapter.setNbOnItemClickListener {  _,_,position ->
            val item = comicListAdapter.data[position]
            startActivity(
                Intent(this, ComicReadActivity::class.java)
                    .putExtra("dramaId", item.dramaId)
                    .putExtra("name", item.name)
            )
        }
    }

    private fun getData(isRefresh: Boolean) {
        requestHomeModel.comicAllList(isRefresh)
    }


    /**
     * Makes one full 0–360° turn around the icon's centre, lasting 1000 ms and played once.
     */
    private fun autoRotate() {
        mRotateAnimation = RotateAnimation(
            0f, 360f, Animation.RELATIVE_TO_SELF, 0.5f,
            Animation.RELATIVE_TO_SELF, 0.5f
        )
        mRotateAnimation?.duration = 1000L
        mRotateAnimation?.repeatCount = 0
        mDatabind.ivRefresh.startAnimation(mRotateAnimation)
        mRotateAnimation?.start()
    }


    /**
     * The observer is tied to this activity's lifecycle, so it stops delivering after destruction.
     */
    override fun createObserver() {
        requestHomeModel.comicAllListResult.observe(this){
            loadListData(it, comicListAdapter,mDatabind.refresh)
        }
    }

    /**
     * Cancels any OkGo requests tagged with this activity, so no responses are handled after it
     * closes.
     */
    override fun onDestroy() {
        super.onDestroy()
        OkGo.getInstance().cancelTag(this)
    }



}
