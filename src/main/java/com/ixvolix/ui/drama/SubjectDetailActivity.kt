/*
 * Shows one subject's title, drama list and collect count, and lets the user toggle a collect mark
 * on it. initView reads the subject id from the launching intent, and initData then uses it to
 * request the subject detail and its collect state through RequestHomeModel. Three LiveData
 * observers update the views: the detail result fills the list, while the collect query and the
 * toggle result both set the collect icon. Tapping a row opens DramaDetailActivity with that row's
 * dramaId.
 */
package com.ixvolix.ui.drama

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.SubjectDetailLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.DramaVerticalAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class SubjectDetailActivity : BaseActivity<BaseViewModel, SubjectDetailLayoutBinding>(),
    View.OnClickListener {

    private val requestHomeModel by lazy { RequestHomeModel() }
    private val dramaVerticalAdapter by lazy { DramaVerticalAdapter() }
    var subjectId = ""

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.click = this
        // The !! throws if the intent has no "subjectId" extra, so every caller must put one in.
        subjectId = intent.getStringExtra("subjectId")!!
        mDatabind.rvList.init(LinearLayoutManager(this), dramaVerticalAdapter)
        dramaVerticalAdapter.apply {
            setEmptyView(R.layout.empty_layout)
            setOnItemClickListener { _, _, position ->
                startActivity(
                    Intent(this@SubjectDetailActivity, DramaDetailActivity::class.java).putExtra(
                        "dramaId",
                        data[position].dramaId
                    )
                )
            }
        }
    }

    override fun initData() {
        requestHomeModel.memberSubjectDetail(subjectId)
        requestHomeModel.collectQuery(subjectId, 1)
    }

    override fun createObserver() {
        requestHomeModel.memberSubjectDetailResult.observe(this) {
            parseState(it, {
                mDatabind.tvTitle.text = it.subjectName
                // The !! throws on a null list. An empty list sets only the title, so the count
                // and collect number keep their layout values and the empty view stays visible.
                if (it.dramaInfoVoList!!.isNotEmpty()) {
                    mDatabind.tvCount1.text = it.dramaInfoVoList!!.size.toString()
                    mDatabind.tvCollect.text = it.collectNum
                    dramaVerticalAdapter.setList(it.dramaInfoVoList)
                    dramaVerticalAdapter.notifyDataSetChanged()
                }
            }, {

            })
        }

        requestHomeModel.collectQueryResult.observe(this) {
            parseState(it, {
                // A state of 0 shows ic_collect1 and any other value shows ic_collect. A failed
                // query also shows ic_collect1.
                mDatabind.ivTag2.setImageResource(
                    if (it.state == 0) R.drawable.ic_collect1
                    else R.drawable.ic_collect
                )
            }, {
                mDatabind.ivTag2.setImageResource(R.drawable.ic_collect1)
            })
        }

        requestHomeModel.saveOrCancelCollectResult.observe(this) {
            parseState(it, {
                // The toggle result uses the same state-to-icon mapping, but a failed toggle
                // leaves the icon as it was.
                mDatabind.ivTag2.setImageResource(
                    if (it.state == 0) R.drawable.ic_collect1
                    else R.drawable.ic_collect
                )
            }, {

            })
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.iv_search -> startActivity(Intent(this, SearchActivity::class.java))
            // The icon changes only when saveOrCancelCollectResult arrives, not on the tap itself.
            R.id.iv_tag2 -> requestHomeModel.saveOrCancelCollect(subjectId = subjectId)
        }
    }
}
