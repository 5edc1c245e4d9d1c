/*
 * Shows a catalog of comics in a three-column grid, filtered by three single-choice rows: class,
 * state and permission tier. initView sets up the rows, the grid and the click handlers, then asks
 * for the class list. createObserver chains the startup requests: the class result fills the class
 * and tier rows and asks for states, and the state result fills its row and loads the first comic
 * page. Each tap on a filter writes one of three string fields and reloads from the first page.
 * Pull-to-refresh and load-more go through the same getDatas call.
 */
package com.ixvolix.ui.comic

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.DramaClass
import com.ixvolix.databinding.ComicClassificationLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.ComicListAdapter
import com.ixvolix.ui.adapter.PlotClassAdapter
import com.ixvolix.ui.drama.SearchActivity
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class ComicClassificationActivity : BaseActivity<BaseViewModel, ComicClassificationLayoutBinding>() {
    private val requestHomeModel by lazy { RequestHomeModel() }
    private val classListAdapter by lazy { PlotClassAdapter() }
    private val vipListAdapter by lazy { PlotClassAdapter() }
    private val stateListAdapter by lazy { PlotClassAdapter() }
    private val comicListAdapter by lazy { ComicListAdapter() }
    /**
     * Fixed tier choices; the empty id on the first entry means no tier filter, so it starts
     * selected.
     */
    private val vipList = arrayListOf(DramaClass("", "全部", 0.0, true),
            DramaClass("0", "免费", 0.0, false),
            DramaClass("1", "VIP", 0.0, false),
            DramaClass("2", "SVIP", 0.0, false))
    /**
     * The three filters hold the ids sent by getDatas; an empty string leaves that filter unset.
     */
    private var listenPermission = ""
    private var classId = ""
    private var state = ""
    override fun initView(savedInstanceState: Bundle?) {
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)
        immersionBar.titleBar(mDatabind.toolbar)
        immersionBar.init()
        // listenPermission is still empty here, so only the first tier entry stays chosen.
        vipList.forEach { it.isChoose = it.classId == listenPermission }
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        // Filter rows use seven columns with 6dp gaps, and the comic grid uses three columns with
        // 12dp gaps; dip2px turns dp into pixels for the current screen.
        mDatabind.rvClass.init(GridLayoutManager(this, 7), classListAdapter)
        mDatabind.rvClass.addItemDecoration(GridSpacingItemDecoration(7, DensityUtil.dip2px(this, 6f), false))
        mDatabind.rvVip.init(GridLayoutManager(this, 7), vipListAdapter)
        mDatabind.rvVip.addItemDecoration(GridSpacingItemDecoration(7, DensityUtil.dip2px(this, 6f), false))
        mDatabind.rvNewState.init(GridLayoutManager(this, 7), stateListAdapter)
        mDatabind.rvNewState.addItemDecoration(GridSpacingItemDecoration(7, DensityUtil.dip2px(this, 6f), false))
        mDatabind.rvList.init(GridLayoutManager(this, 3), comicListAdapter)
        mDatabind.rvList.addItemDecoration(GridSpacingItemDecoration(3, DensityUtil.dip2px(this, 12f), false))
        classListAdapter.setOnItemClickListener { _, _, position ->
            classListAdapter.data.forEach { it.isChoose = false }
            classListAdapter.data[position].isChoose = true
            classId = classListAdapter.data[position].classId
            classListAdapter.notifyDataSetChanged()
            // true asks for the first page, so the grid restarts under the new filter.
            getDatas(true)
        }
        stateListAdapter.setOnItemClickListener { _, _, position ->
            stateListAdapter.data.forEach { it.isChoose = false }
            stateListAdapter.data[position].isChoose = true
            state = stateListAdapter.data[position].classId
            stateListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        vipListAdapter.setOnItemClickListener { _, _, position ->
            vipListAdapter.data.forEach { it.isChoose = false }
            vipListAdapter.data[position].isChoose = true
            // "-1" stands for no permission filter
            listenPermission = if (vipListAdapter.data[position].classId == "-1") "" else vipListAdapter.data[position].classId

            vipListAdapter.notifyDataSetChanged()
            getDatas(true)
        }
        comicListAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = comicListAdapter.data[position]
            val intent = Intent(this, ComicDetailsActivity::class.java)
            intent.putExtra("dramaId", bean.dramaId)
            startActivity(intent)
        }
        mDatabind.refresh.setOnRefreshListener { getDatas(true) }
        // Load-more passes false, the same query without a restart.
        mDatabind.refresh.setOnLoadMoreListener { getDatas(false) }
        // Starts the startup chain; the observers below do the rest.
        requestHomeModel.getDramaClassList(1)
        mDatabind.ivSearch.setOnClickListener {
            startActivity(Intent(this, SearchActivity::class.java))
        }
    }

    fun getDatas(reffresh: Boolean) {
        // Of these positional arguments, only state, classId and listenPermission change; the page
        // size stays at 30.
        requestHomeModel.dramaAllList(reffresh, "", "", "", state, classId, "", "", "", listenPermission, "", "", 30, false, "", "", "", "", "1")
    }

    override fun createObserver() {
        requestHomeModel.getDramaClassListResult.observe(this) {
            parseState(it, {
                // Inserts a chosen entry with an empty id at the head of the server list, so
                // tapping it clears classId.
                it.add(0, DramaClass("", "全部", 0.0, false))
                it[0].isChoose = true
                classListAdapter.setList(it)
                vipListAdapter.setList(vipList)
                // Loading is chained: class list, then state list, then the first comic page. A
                // failed class request still goes on to the state row and the comic list.
                requestHomeModel.getDramaStateList()
            }, {
                // On failure the class row gets no data, but the tier row still fills.
                vipListAdapter.setList(vipList)
                requestHomeModel.getDramaStateList()
            })
        }

        requestHomeModel.getDramaStateListResult.observe(this) {
            parseState(it, {
                val list = arrayListOf<DramaClass>()
                // Builds a new list; each server item becomes a DramaClass whose id is its state
                // turned into a string, behind a chosen entry with an empty id.
                list.add(0, DramaClass("", "全部", 0.0, true))
                it.forEach { it1 ->
                    list.add(DramaClass(it1.state.toString(), it1.name, 0.0, false))
                }
                stateListAdapter.setList(list)
                // The first comic page is requested only here at startup, so it waits until the
                // state request succeeds.
                getDatas(true)
            })
        }

        requestHomeModel.dramaAllListResult.observe(this) {
            // Each page result goes to loadListData along with the grid adapter and the refresh
            // layout.
            loadListData(it, comicListAdapter, mDatabind.refresh)
        }

    }


}
