/*
 * Shows a paged three-column grid of books from RequestBookModel and opens ReadActivity for a
 * tapped book. The first load, pull-to-refresh and the refresh icon call getData(true) to reload
 * from the start, while load-more calls getData(false). Results come back through
 * getBookListResult, observed in createObserver, and loadListData applies them to the adapter and
 * the refresh layout.
 */
package com.ixvolix.ui.other

import android.content.Intent
import android.os.Bundle
import android.view.animation.RotateAnimation
import androidx.activity.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.bean.BookListBean
import com.ixvolix.databinding.NovelListLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ext.setNbOnItemClickListener
import com.ixvolix.ui.adapter.NovelListAdapter
import com.ixvolix.ui.novel.ReadActivity
import com.ixvolix.viewmodel.request.RequestBookModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class NovelListActivity : BaseActivity<BaseViewModel, NovelListLayoutBinding>() {

    private val requestBookModel: RequestBookModel by viewModels()

    private val novelListAdapter by lazy { NovelListAdapter() }

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this,false).statusBarDarkFont(true).titleBar(mDatabind.toolbar).init()
        mDatabind.rvList.init(GridLayoutManager(this,3),novelListAdapter)
        novelListAdapter.setEmptyView(R.layout.empty_layout)
        // The span count of 3 matches the GridLayoutManager so the 12dp gaps line up with the
        // columns; false leaves out spacing on the outer edges.
        mDatabind.rvList.addItemDecoration(GridSpacingItemDecoration(3, DensityUtil.dip2px(this,12F), false))
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        mDatabind.refresh.setOnRefreshListener {
            getData(true)
        }
        mDatabind.refresh.setOnLoadMoreListener {
            getData(false)
        }
        getData(true)

        novelListAdapter.setNbOnItemClickListener { adapter, view, position ->
            val bookListBean = novelListAdapter.data[position]
            val intent = Intent(this,ReadActivity::class.java)
            // The whole bean travels as an extra, so BookListBean must be Parcelable or
            // Serializable for this putExtra overload.
            intent.putExtra("bookListBean",bookListBean)
            startActivity(intent)

        }

        mDatabind.ivRefresh.setOnClickListener{
            autoRotate()
            getData(true)
        }
    }

    private fun getData(isFresh: Boolean) {
        requestBookModel.getBookList(isFresh)
    }

    override fun createObserver() {
        requestBookModel.getBookListResult.observe(this) {
            loadListData(it, novelListAdapter, mDatabind.refresh)
        }
    }

    /**
     * Each tap on the refresh icon replaces this with a new animation.
     */
    var mRotateAnimation:RotateAnimation? = null


    /**
     * 创建一个旋转动画
     */
    private fun autoRotate() {
        // Pivots at the view's centre (0.5 of its own width and height) and turns once through 360
        // degrees over 1000 ms.
        mRotateAnimation = RotateAnimation(0f, 360f, RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f).apply {
            duration = 1000
        }
        // A repeat count of 0 plays the turn once per tap.
        mRotateAnimation?.repeatCount = 0
        mDatabind.ivRefresh.startAnimation(mRotateAnimation)
        mRotateAnimation?.start()
    }

}
