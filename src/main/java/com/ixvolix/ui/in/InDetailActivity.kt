/*
 * Shows one article, with its title, view count, share count and HTML body in a WebView, above a
 * list of other articles that each open a new copy of this screen. initView reads the "id" extra,
 * requests the article detail and the related list, and wires the share button. createObserver
 * fills the views as each LiveData delivers. Sharing first reports the share for this id, then
 * fetches invite images and shows a popup with the second image once it arrives.
 */
package com.ixvolix.ui.`in`

import android.content.Intent
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.InDetailLayoutBinding
import com.ixvolix.ext.init
import com.ixvolix.ext.loadListData
import com.ixvolix.ui.adapter.InAdapter
import com.ixvolix.view.pop.ShowShareImgPopup1
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState

class InDetailActivity : BaseActivity<BaseViewModel, InDetailLayoutBinding>() {

    /**
     * The article id from the launching intent, reused by the share button to report the share for
     * the same article.
     */
    private var id = "";

    private val inAdapter by lazy { InAdapter() }

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    private val requestInviteModel: RequestInviteModel by lazy { RequestInviteModel() }

    override fun initView(savedInstanceState: Bundle?) {
        // Gives the status bar dark icons and pads the toolbar below it.
        val immersionBar = ImmersionBar.with(this, false)
        immersionBar.statusBarDarkFont(true)// dark
        immersionBar.titleBar(mDatabind.toolbar)
        immersionBar.init()
        mDatabind.toolbar.setNavigationOnClickListener {
            finish()
        }

        // The id must be set before articleDetail is called and before any share tap, since both
        // send it.
        id=intent.getStringExtra("id").toString();
        requestHomeModel.articleDetail(id)
        mDatabind.rvLike.init(LinearLayoutManager(this), inAdapter)
        // Opening a related article starts a fresh InDetailActivity on top of this one, so each
        // hop adds to the back stack.
        inAdapter.setOnItemClickListener { adapter, view, position ->
            val articleBean = inAdapter.data[position]
            startActivity(
                Intent(this, InDetailActivity::class.java).putExtra(
                    "id",
                    articleBean.articleId
                )
            )
        }

        // Sends two separate requests; only the second one, through inviteImageData, leads to the
        // popup.
        mDatabind.ivShare.setOnClickListener {
            requestHomeModel.updateShareNum(id)
            requestInviteModel.getInviteImage()
        }

        // The related list always loads as a refresh with the fixed argument "2", whatever the
        // current article id is.
        requestHomeModel.articleList(true, "2")

    }

    override fun createObserver() {
        // On success, the header fields and the WebView are filled; the empty error block leaves
        // them as they were.
        requestHomeModel.articleDetailResult.observe(this) {
            parseState(it, {
                mDatabind.tvInTitle.text = it.articleTitle
                mDatabind.tvCount.text = it.viewNum
                mDatabind.tvShare.text = it.shareNum
                mDatabind.webview.getSettings().setJavaScriptEnabled(true)
                mDatabind.webview.getSettings().domStorageEnabled = true
                // the script stretches every image to the width of the page
                mDatabind.webview.loadDataWithBaseURL(
                    null,
                    "<script type='text/javascript'> window.onload = function(){var \$img = document.getElementsByTagName('img');for(var p in  \$img){\$img[p].style.width = '100%'; \$img[p].style.height ='auto'}}</script>" + it.articleContent,
                    "text/html",
                    "UTF-8",
                    null
                )

                mDatabind.webview.settings.javaScriptEnabled = true
            }, {})
        }

        requestHomeModel.articleListResult.observe(this) {
            loadListData(it, inAdapter)
        }

        requestInviteModel.inviteImageData.observe(this) {
            parseState(it, {
                // The popup uses the image at index 1, so it needs at least two entries; a shorter
                // list shows nothing.
                if (it.size > 1) {
                    showSharePop(it.get(1))
                }

            }, {

            })
        }
    }


    /**
     * Each call builds a new popup that is destroyed on dismiss, so repeated shares keep no old
     * instances.
     */
    fun showSharePop(picUrl: String) {
        val sharePop = ShowShareImgPopup1(this, picUrl)
        XPopup.Builder(this).isDestroyOnDismiss(true)
            .asCustom(sharePop)
            .show();
    }


    override fun initData() {
    }
}
