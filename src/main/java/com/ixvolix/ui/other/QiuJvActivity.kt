/*
 * Shows the user's list of requests fetched through RequestQiuJvModel and opens the matching
 * detail screen when an entry is tapped. getData sends the request, and the result LiveData
 * observed in createObserver fills the adapter. The list is reloaded on first display, on
 * pull-to-refresh and when eventViewModel reports a successful add. The toolbar button opens
 * AddJvPopup, and that popup's callback can jump straight to a drama detail screen.
 */
package com.ixvolix.ui.other

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.QiujvActivityLayoutBinding
import com.ixvolix.eventViewModel
import com.ixvolix.ext.init
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.QiuJvActivityAdapter
import com.ixvolix.ui.comic.ComicDetailsActivity
import com.ixvolix.ui.drama.DramaDetailActivity
import com.ixvolix.ui.novel.NovelDetailsActivity
import com.ixvolix.view.pop.AddJvPopup
import com.ixvolix.viewmodel.request.RequestQiuJvModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import java.util.HashMap

class QiuJvActivity : BaseActivity<BaseViewModel, QiujvActivityLayoutBinding>(), View.OnClickListener {
    private val requestQiuJvModel by viewModels<RequestQiuJvModel>()

    private val qiuJvActivityAdapter by lazy { QiuJvActivityAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false).apply {
            statusBarDarkFont(true)
            titleBar(mDatabind.toolbar)
            init()
        }
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.click = this
        // The let result is unused, and the block only attaches the layout the adapter shows when
        // its list is empty.
        mDatabind.rvList.init(LinearLayoutManager(this), qiuJvActivityAdapter).let {
            qiuJvActivityAdapter.setEmptyView(R.layout.empty_layout)
        }
        mDatabind.srlRefresh.setOnRefreshListener { getData() }
        // The first load happens here, so createObserver must already be observing for the result
        // to reach the list.
        getData()
        /**
         *条目点击
         */
        qiuJvActivityAdapter.setNbOnItemClickListener { adapter, view, position ->
            val item = qiuJvActivityAdapter.data[position]
            // Entries with state 0 are ignored completely: nothing opens and they are not marked
            // as read.
            if (item.state == 0) {
                return@setNbOnItemClickListener
            }
            // Types 0 and 2 pass the nested dramaInfoVo id and do nothing if it is null, while
            // type 1 passes the entry's own dramaId as bookId. Any other dataType opens nothing
            // but is still marked read below.
            when (item.dataType) {
                0 -> {
                    if (item.dramaInfoVo != null) {
                        startActivity(
                            Intent(this@QiuJvActivity, DramaDetailActivity::class.java).putExtra(
                                "dramaId", item.dramaInfoVo?.dramaId
                            )
                        )
                    }
                }
                1 -> {
                    startActivity(
                        Intent(this@QiuJvActivity, NovelDetailsActivity::class.java).putExtra(
                            "bookId", item.dramaId
                        )
                    )
                }
                2 -> {
                    if (item.dramaInfoVo != null) {
                        startActivity(
                            Intent(this@QiuJvActivity, ComicDetailsActivity::class.java).putExtra(
                                "dramaId", item.dramaInfoVo?.dramaId
                            )
                        )
                    }
                }
            }
            // This runs for every tapped entry whose state is not 0, whether or not a screen was
            // opened, and setData redraws that single row.
            item.isRead = 0
            qiuJvActivityAdapter.setData(position, item)

        }
    }

    override fun initData() {

    }

    /**
     * Only the first page of up to 100 entries is requested, so later entries never reach the
     * list.
     */
    private fun getData() {
        val hashMap = HashMap<String, String>()
        hashMap["pageSize"] = "100"
        hashMap["pageNum"] = "1"
        hashMap["problemClass"] = "0"
        requestQiuJvModel.getProblemFeedBackList(hashMap)
    }

    override fun createObserver() {

        // A successful add anywhere posts this event, and the list is fetched again so the new
        // entry appears.
        eventViewModel.addJvSuccessEvent.observeInActivity(this) {
            getData()
        }
        requestQiuJvModel.getProblemFeedBackListResult.observe(this, Observer {
            parseState(it, {
                // Refresh is finished on success here and on failure in the error branch below.
                mDatabind.srlRefresh.finishRefresh(500)
                // setList replaces the whole list rather than appending to it.
                qiuJvActivityAdapter.setList(it.rows)
            }, {
                mDatabind.srlRefresh.finishRefresh(false)
                Toast.makeText(this@QiuJvActivity, it.errorMsg, Toast.LENGTH_SHORT).show()
            })
        })
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_btn_bg -> {
                showAddJvDialog()
            }
        }
    }

    private fun showAddJvDialog() {
        val addJvPopup = AddJvPopup(this)
        XPopup.Builder(this)
            .autoOpenSoftInput(false)
            .asCustom(addJvPopup).show()
        // The callback is assigned after show(), which works because it is only invoked later when
        // the user submits. Only success == 1 opens the drama detail screen for the returned
        // dramaId.
        addJvPopup.submitCallBack = { success, dramaId ->
            if (success == 1) {
                startActivity(
                    Intent(
                        this,
                        DramaDetailActivity::class.java
                    ).putExtra("dramaId", dramaId)
                )
            }
        }
    }
}
