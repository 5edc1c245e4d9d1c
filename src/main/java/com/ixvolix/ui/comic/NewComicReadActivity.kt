/*
 * Opens a reader for one comic series: it takes ids and a name from the launching intent, fits the
 * toolbar under an immersive status bar with dark icons, and sets up a RecyclerView with a custom
 * scroll-speed layout manager. It then requests drama and series details, and a successful series
 * result fills the adapter with its images and starts preloading their sizes.
 */
package com.ixvolix.ui.comic

import android.os.Bundle
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ComicReadLayoutBinding
import com.ixvolix.viewmodel.request.RequestHomeModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class NewComicReadActivity : BaseActivity<BaseViewModel, ComicReadLayoutBinding>() {

    /**
     * One lazy instance is shared by the requests in initView and the observer in createObserver.
     */
    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }
    private val comicReadAdapter by lazy { ComicNewReadAdapter() }

    private var dramaId = ""
    private var dramaSeriesId = ""
    private var name = ""

    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this, false)
            .statusBarDarkFont(true)
            .titleBar(mDatabind.toolbar)
            .init()
        mDatabind.toolbar.setNavigationOnClickListener { finish() }
        // Absent extras become empty strings, which are still sent to both requests below.
        dramaId = intent.getStringExtra("dramaId").orEmpty()
        dramaSeriesId = intent.getStringExtra("dramaSeriesId").orEmpty()
        name = intent.getStringExtra("name").orEmpty()
        val linearLayoutManager = ScrollSpeedLinearLayoutManager(this)
        mDatabind.recycleView.layoutManager = linearLayoutManager
        mDatabind.recycleView.adapter = comicReadAdapter

        // 启用性能优化
        mDatabind.recycleView.setHasFixedSize(true)
        // Keeps up to 20 off-screen item views ready for reuse without rebinding.
        mDatabind.recycleView.setItemViewCacheSize(20)

        requestHomeModel.dramaDetail(dramaId)
        requestHomeModel.dramaSeriesDetail(dramaSeriesId)
    }

    override fun createObserver() {
        requestHomeModel.dramaSeriesDetailResult.observe(this) { resultState ->
                parseState(resultState, {
                    comicReadAdapter.setList(it.dramaSeriesImgVos)
                    // Skipped if a successful result has no image
                    // list, as setList above accepts null.
                    it.dramaSeriesImgVos?.let { imgs -> comicReadAdapter.preloadImageSizes(imgs) }
                })
        }
    }


}
