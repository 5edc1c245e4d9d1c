/*
 * Shows notices as a row of category chips above a paged list, both fed by one
 * RequestServiceModel. initView wires the listeners and asks for the categories. createObserver
 * builds the chip grid from that reply and then loads the first page. If the category request
 * fails, it loads the first page anyway. The selected category is kept in type, and every list
 * load goes through getData with it, whether it comes from a chip tap, pull to refresh, load more
 * or mark all read.
 */
package com.ixvolix.ui.service

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.NoticeTypeBean
import com.ixvolix.databinding.ActivityNoticeMainBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.NoticeListAdapter
import com.ixvolix.ui.adapter.NoticeTypeAdapter
import com.ixvolix.viewmodel.request.RequestServiceModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class NoticeMainActivity : BaseActivity<BaseViewModel, ActivityNoticeMainBinding>(), View.OnClickListener {

    var toDetail = false

    private val serviceRequest: RequestServiceModel by lazy { RequestServiceModel() }

    /**
     * Category sent with each list request; only a chip tap changes it.
     */
    var type = "";

    private val noticeListAdapter: NoticeListAdapter by lazy { NoticeListAdapter() }

    internal val noticeTypeAdapter: NoticeTypeAdapter by lazy { NoticeTypeAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.noticeToolbar)
            .init()
        mDatabind.click = this
        mDatabind.noticeToolbar.setNavigationOnClickListener { finish() }
        // Single selection: every chip is cleared before the tapped one is checked, then the grid
        // redraws and the list restarts from page one for the new category.
        noticeTypeAdapter.setOnItemClickListener { adapter, _, position ->
            for (b in noticeTypeAdapter.data) {
                b.isCheck = false
            }
            noticeTypeAdapter.data[position].isCheck = true
            type = noticeTypeAdapter.data[position].noticeType
            noticeTypeAdapter.notifyDataSetChanged()
            getData(true)
        }
        mDatabind.rvList.run {
            init(
                LinearLayoutManager(this@NoticeMainActivity),
                noticeListAdapter
            )
            noticeListAdapter.setOnItemClickListener { _, _, position ->
                toDetail = true
                // The notice id is sent as a String extra under the key "id".
                startActivity(
                    Intent(
                        this@NoticeMainActivity,
                        NoticeDetailActivity::class.java
                    ).putExtra("id", noticeListAdapter.data[position].noticeId.toString())
                )
            }
        }
        serviceRequest.run {
            noticeTypeList()
        }
        mDatabind.refresh.run {
            // getData(true) restarts the list and getData(false) asks for the next page.
            setOnRefreshListener { getData(true) }
            setOnLoadMoreListener { getData(false) }
        }
    }

    override fun initData() {

    }

    fun getData(isRefresh: Boolean) {
        serviceRequest.getNoticeList(isRefresh,type)
    }

    override fun createObserver() {
        serviceRequest.noticeTypeListResult.observe(this, {
            parseState(it, {
                // Prepend the "all" category, selected by default
                it.add(0, NoticeTypeBean("", true, "全部"))
                // Span count equals item count, so all chips share one row; four server categories
                // plus the added one give five columns.
                mDatabind.rvType.init(GridLayoutManager(this, it.size), noticeTypeAdapter)
                noticeTypeAdapter.setList(it)
                getData(true)
            }, {
                // On failure the list still loads, using whatever type already holds.
                getData(true)
            })
        })
        serviceRequest.getNoticeListResult.observe(this, {
            loadListData(it,
                noticeListAdapter,
                mDatabind.refresh
            )
        })
        serviceRequest.allReadResult.observe(this, {
            parseState(it, {
                // Reloads from page one after marking all read, so the list shows the new read
                // state; failures are ignored.
                getData(true)
            }, {
            })
        })
    }

    override fun onResume() {
        super.onResume()
        // The list reloads on return from any detail opened here, since a viewed notice may change
        // its read state. The flag is cleared, so later resumes keep the pages already loaded.
        if (toDetail) { toDetail = false; getData(true) }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            // The all-read button is the only view whose click is handled here.
            R.id.all_red -> serviceRequest.allRead()
        }
    }

}
