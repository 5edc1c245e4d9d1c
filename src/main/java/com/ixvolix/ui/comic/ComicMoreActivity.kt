/*
 * Shows a paged vertical list of comics for the category named by the "param" intent extra, with
 * the "title" extra as the screen title. pageNum is shared between the request calls and the
 * observer. Refresh resets it to 1, each load asks for the current page, and each result advances
 * it. A result with fewer than 20 items ends paging.
 */
package com.ixvolix.ui.comic

import android.content.Intent
import android.os.Bundle

import androidx.recyclerview.widget.LinearLayoutManager

import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ComicMoreLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.ComicVerticalAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel

class ComicMoreActivity : BaseActivity<RequestHomeModel, ComicMoreLayoutBinding>() {

    private var param: String = ""
    private var title: String = ""

    /**
     * This is the next page to request. Only a refresh resets it, and the observer increments it
     * after each result.
     */
    private var pageNum = 1

    private val dramaVerticalAdapter = ComicVerticalAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        with(ImmersionBar.with(this, false)) {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.rvList.init(LinearLayoutManager(this), dramaVerticalAdapter)
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        // A missing extra becomes an empty string, which is still sent as the request parameter.
        param = intent.getStringExtra("param") ?: ""
        title = intent.getStringExtra("title") ?: ""
        mDatabind.tvTitle.text = title

        mDatabind.srlRefresh.setOnRefreshListener {
            pageNum = 1
            mViewModel.getComicMoreList(this, param, pageNum)
        }
        // Load-more sends the current pageNum, which the previous result has already advanced.
        dramaVerticalAdapter.loadMoreModule.setOnLoadMoreListener {
            mViewModel.getComicMoreList(this, param, pageNum)
        }
        mViewModel.getComicMoreList(this, param, pageNum)

        dramaVerticalAdapter.setNbOnItemClickListener { _, _, position ->
            val bean = dramaVerticalAdapter.data[position]
            startActivity(
                Intent(this, ComicDetailsActivity::class.java)
                    .putExtra(
                        "dramaId", bean.dramaId
                    )
            )
        }
    }

    override fun createObserver() {
        mViewModel.getHomeMoreListResult.observe(this) {
            // This check runs before the increment, so it sees the page that was just loaded. Page
            // 1 replaces the list and stops the refresh animation, and later pages are appended.
            if (pageNum == 1) {
                mDatabind.srlRefresh.finishRefresh(100)
                dramaVerticalAdapter.setList(it)
            } else {
                dramaVerticalAdapter.addData(it)
            }
            // For example, if page 1 returns 20 items, paging continues and pageNum becomes 2. If
            // page 2 then returns 7 items, they are appended, loadMoreEnd stops further loading
            // and pageNum becomes 3.
            if (it.size < 20) {
                dramaVerticalAdapter.loadMoreModule.loadMoreEnd(false)
            } else {
                dramaVerticalAdapter.loadMoreModule.loadMoreComplete()
            }
            pageNum++
        }
    }
}
