/*
 * Shows a paged list of novels for one section, chosen by the "param", "title" and "type" extras,
 * and opens NovelDetailsActivity with the tapped novel's bookId. The first load, refresh and
 * load-more each send pageNum to one of two requests, picked by whether type is "jingxuan". Every
 * result comes back through getNovelPhbListResult, which fills the list and advances pageNum.
 */
package com.ixvolix.ui.novel

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ComicMoreLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.NovelVerticalAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel

/**
 * 小说更多
 */
class NovelMoreActivity: BaseActivity<RequestHomeModel, ComicMoreLayoutBinding>() {
    private var param=""
    private var title=""
    /**
     * Only "jingxuan" is checked; any other value, the empty default included, uses
     * getNovelMoreList.
     */
    private var type=""
    private var pageNum = 1
    private val dramaVerticalAdapter = NovelVerticalAdapter()

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this,false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()
        mDatabind.rvList.init(LinearLayoutManager(this), dramaVerticalAdapter)
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }

        param=intent.getStringExtra("param") ?:""
        title=intent.getStringExtra("title") ?:""
        type=intent.getStringExtra("type") ?:""

        mDatabind.tvTitle.text=title

        mDatabind.srlRefresh.setOnRefreshListener{
            // The "jingxuan" refresh resets pageNum, so it requests page 1.
            if (type =="jingxuan"){
                pageNum = 1
                mViewModel.getJingXuanNovelMoreList(this,param, pageNum)
            }else{
                pageNum = 1
                mViewModel.getNovelMoreList(this,param, pageNum)
            }
        }
        // The observer has already advanced pageNum, so this asks for the page after the last one
        // received.
        dramaVerticalAdapter.loadMoreModule.setOnLoadMoreListener {
            if (type =="jingxuan"){
                mViewModel.getJingXuanNovelMoreList(this,param, pageNum)
            }else{
                mViewModel.getNovelMoreList(this,param, pageNum)
            }
        }
        // For "jingxuan" the refresh layout's load-more is off, though the adapter's load-more
        // listener above stays registered.
        if (type =="jingxuan"){
            mDatabind.srlRefresh.setEnableLoadMore(false)
            mViewModel.getJingXuanNovelMoreList(this,param, pageNum)
        }else{
            mDatabind.srlRefresh.setEnableLoadMore(true)
            mViewModel.getNovelMoreList(this,param, pageNum)
        }


        dramaVerticalAdapter.setNbOnItemClickListener { _, _, position ->
            val dramaBean = dramaVerticalAdapter.data[position]
            startActivity(
                Intent(
                    this,
                    NovelDetailsActivity::class.java
                ).putExtra("bookId", dramaBean.bookId)
            )
        }
    }

    override fun createObserver() {
        // pageNum still holds the page that was requested: 1 replaces the list and anything higher
        // appends. Refresh finishes on every "jingxuan" result but only on page 1 otherwise.
        mViewModel.getNovelPhbListResult.observe(this){
            if (type =="jingxuan"){
                mDatabind.srlRefresh.finishRefresh(100)
                if (pageNum==1){
                    dramaVerticalAdapter.setList(it)
                }else{
                    dramaVerticalAdapter.addData(it)
                }
            }else{
                if (pageNum==1){
                    mDatabind.srlRefresh.finishRefresh(100)
                    dramaVerticalAdapter.setList(it)
                }else{
                    dramaVerticalAdapter.addData(it)
                }
            }
            // Fewer than 20 items marks the last page. For example, 20 items on page 1 set the
            // list, complete load-more and make pageNum 2; then 7 items on page 2 are appended,
            // load-more ends and pageNum becomes 3.
            if (it.size<20){
                dramaVerticalAdapter.loadMoreModule.loadMoreEnd()
            }else{
                dramaVerticalAdapter.loadMoreModule.loadMoreComplete()
            }
            pageNum++
        }
    }
}
