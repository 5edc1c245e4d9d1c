/*
 * Shows an invite screen with the user's invite code, invite counts, commission balances,
 * explanation text and a pager of invite images that can be saved or shared. Every resume requests
 * user info, invite images and the explanation, and the observers in createObserver write each
 * result into the bound views and cache the user fields. A scroll listener fades the toolbar in
 * over the first 70dp of scrolling. Image actions index into imageLink, which loadInviteImage
 * fills in the same order it hands to the banner, and downloadFile fetches the file off the main
 * thread and posts the save back to it.
 */
package com.ixvolix.ui.user

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.gyf.immersionbar.ImmersionBar
import com.ixvolix.R
import com.ixvolix.base.BaseActivity
import com.ixvolix.databinding.ActivityUserInviteMainBinding
import com.ixvolix.ui.adapter.InviteImageAdapter
import com.ixvolix.utils.CacheUtil
import com.ixvolix.utils.ImageSaveUtils
import com.ixvolix.utils.MySystemUtils
import com.ixvolix.utils.ShareUtil
import com.ixvolix.viewmodel.request.RequestInviteModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.scwang.smart.refresh.layout.util.SmartUtil
import java.io.File
import java.util.LinkedList
import kotlin.math.min
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import me.hgj.jetpackmvvm.ext.parseState
import me.hgj.jetpackmvvm.ext.util.toHtml

/**
 * Serves as its own click listener: initView assigns it to the binding's click variable, so clicks
 * from the layout arrive in onClick.
 */
class UserInviteMainActivity : BaseActivity<BaseViewModel,ActivityUserInviteMainBinding>(),View.OnClickListener{
    /**
     * Capped scroll offset in the range 0..h, written only by the scroll listener and used to
     * derive the toolbar alpha.
     */
    private var mScrollY = 0
    private val requestInviteModel : RequestInviteModel by lazy { RequestInviteModel() }
    private val userRequest by lazy { RequestUserModel() }
    /**
     * Image URLs in banner page order, cleared and refilled on each image result so banner indexes
     * map straight onto it.
     */
    private val imageLink = LinkedList<String>()
    override fun initView(savedInstanceState: Bundle?) {
        ImmersionBar.with(this,false).apply {
            statusBarDarkFont(true)
            // titleBar pads the toolbar below the status bar so it can sit under a transparent
            // bar.
            titleBar(mDatabind.inviteToolbar)
            init()
        }
        mDatabind.click = this
        mDatabind.inviteToolbar.setNavigationOnClickListener {
            finish()
        }
        mDatabind.nestScroll.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
            private var lastScrollY = 0
            // Scroll distance in pixels over which the toolbar goes from transparent to opaque.
            private val h  = SmartUtil.dp2px(70f)
            // Keeps only the RGB part of the colour, because the alpha byte is ORed in on each
            // scroll event.
            private val color= ContextCompat.getColor(this@UserInviteMainActivity, R.color.translucent) and 0x00ffffff
            override fun onScrollChange(view: NestedScrollView, x: Int, y: Int, oldX: Int, oldY: Int) {
                var y = y
                // Updates run while the previous or the current position is below h. Once the
                // toolbar has reached full opacity, further scrolling down skips the recolouring
                // until a scroll event lands back under h.
                if (lastScrollY < h || y < h) {
                    y = min(h, y)
                    mScrollY = min(h, y)
                    // Alpha is 255 * mScrollY / h in integer maths, shifted into the top byte; for
                    // example, with h = 210 a scroll of 105 gives alpha 127, and a scroll of 210
                    // or more gives 255.
                    mDatabind.inviteToolbar.setBackgroundColor(((255 * mScrollY / h) shl 24) or color)
                    // The switch to dark icons and text uses the current capped position, so the
                    // colour change follows the alpha change.
                    if(mScrollY > h/2){
                        mDatabind.inviteToolbar.setNavigationIcon(R.drawable.ic_black_return)
                        mDatabind.inviteTitle.setTextColor(ContextCompat.getColor(this@UserInviteMainActivity,R.color.color_text_black1))
                        mDatabind.tvRight.setTextColor(ContextCompat.getColor(this@UserInviteMainActivity,R.color.color_text_black1))
                    }else{
                        mDatabind.inviteToolbar.setNavigationIcon(R.drawable.ic_white_return)
                        mDatabind.inviteTitle.setTextColor(ContextCompat.getColor(this@UserInviteMainActivity,R.color.white))
                        mDatabind.tvRight.setTextColor(ContextCompat.getColor(this@UserInviteMainActivity,R.color.white))
                    }
                }
                // Holds the capped value when the branch ran and the raw value otherwise, which is
                // still at least h in that case.
                lastScrollY = y
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Requesting on every resume refreshes the counts and balances after the user returns from
        // the withdrawal screens.
        userRequest.getUserInfo()
        requestInviteModel.getInviteImage()
        requestInviteModel.getExplain()
    }

    /**
     * Nothing is needed here because loading happens in onResume.
     */
    override fun initData() {
    }

    override fun createObserver() {
        userRequest.userInfoData.observe(this, Observer {
            // The error callback is empty, so a failed request leaves the views as they were.
            parseState(it, { user ->
                CacheUtil.saveUser(user)
                // onClick later reads the invite code back from CacheUtil, not from the view, so
                // these writes feed the copy and link actions.
                CacheUtil.setUserId(user.memberId.toString())
                CacheUtil.setInviteId("${user.inviteCode}")
                CacheUtil.setMemberIdentity(user.memberIdentity.toString())
                mDatabind.inviteCode.text = "个人邀请码：${user.inviteCode}"
                mDatabind.tvYqCount.text = "${user.inviteNum}人"
                mDatabind.tvYqCount1.text = "${user.todayActiveNum}人"
                mDatabind.tvAmount.text = user.commissionBalance
                mDatabind.tvAmountDj.text = user.unfreezeCommission
            }, {})
        })
        // The function reference supplies this activity's lifecycle as the LifecycleOwner.
        requestInviteModel.getExplainData.observe(::getLifecycle,{
            parseState(it, { explain ->
                mDatabind.tvMsg.text = explain.inviteText
                // The rule arrives as HTML and is turned into styled text.
                mDatabind.tvGz.text = explain.rule.toHtml()
            }, {})
        })
        // Writes the same tvMsg as the explanation observer, so whichever result arrives last is
        // shown.
        userRequest.inviteMemberDurationResult.observe(::getLifecycle,{
            parseState(it, { duration ->
                mDatabind.tvMsg.text = "权益说明\n限时活动，每邀请一位朋友下载蛙趣FM，可获得  $duration 天会员权益，时长可累积，直接到账。"
            }, {})
        })
        requestInviteModel.inviteImageData.observe(::getLifecycle,{
            parseState(it, { imageList ->
                loadInviteImage(imageList)
            }, {})
        })
    }
    override fun onClick(view: View?) {
        val inviteId = "${CacheUtil.getInviteId()}"
        when(view?.id){
            R.id.invite_copy_link -> {
                // Uses the cached invite URL when one is set and otherwise a fixed fallback page,
                // appending the invite code as the invite_id parameter in both cases.
                MySystemUtils.copyToClipboard(this@UserInviteMainActivity, "宝藏广播剧APP-蛙趣FM，全网热播高能广播剧都在这里，快来跟我一起听吧！网页地址：【" + (if (CacheUtil.getInviteUrl() != null ) "${CacheUtil.getInviteUrl()}?invite_id=${CacheUtil.getInviteId()}" else "https://www.share-page.example/#/?invite_id=${CacheUtil.getInviteId()}") + "】")
                Toast.makeText(this@UserInviteMainActivity, "已复制推广链接", Toast.LENGTH_LONG).show()
            }
            R.id.invite_share -> {
                // The banner's current index is used directly on imageLink. Nothing happens until
                // the invite images have loaded, and the banner does not loop, so the index
                // matches the list position.
                val pos = mDatabind.inviteBanner.currentItem
                // getOrNull gives null for an index outside the list, for example while the list
                // is still empty, and the click is then ignored.
                val path = imageLink.getOrNull(pos) ?: return
                // Type 1 shares the image once it is saved; the download branch below uses the
                // default 0, which only saves and shows a toast.
                downloadFile(path,1)
            }
            R.id.invite_download -> {
                val pos = mDatabind.inviteBanner.currentItem
                val path = imageLink.getOrNull(pos) ?: return
                downloadFile(path)
            }
            R.id.inviteCopy -> {
                MySystemUtils.copyToClipboard(this@UserInviteMainActivity, inviteId)
                Toast.makeText(this@UserInviteMainActivity, "已复制邀请码", Toast.LENGTH_LONG).show()
            }
            R.id.btn_withdraw -> {
                startActivity(Intent(this@UserInviteMainActivity,WithdrawActivity::class.java))
            }
            R.id.tv_right -> {
                startActivity(Intent(this@UserInviteMainActivity,WithdrawRecordActivity::class.java))
            }
        }
    }

    /**
     * Replaces the stored URLs and rebuilds the banner from them, so a repeated result does not
     * add duplicates.
     */
    fun loadInviteImage(list: ArrayList<String>) {
        imageLink.clear()
        for (image in list) {
            imageLink.add(image)
        }
        // The banner is set to neither loop nor autoplay, with zero-size indicators, and create
        // binds it to imageLink.
        mDatabind.inviteBanner.setPageStyle(8, 0.85f)
            .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_18))
            .setRoundCorner(resources.getDimensionPixelOffset(R.dimen.dp_10))
            .setPageMargin(resources.getDimensionPixelOffset(R.dimen.dp_16))
            .setRevealWidth(resources.getDimensionPixelOffset(R.dimen.dp_80),resources.getDimensionPixelOffset(R.dimen.dp_80))
            .setRoundCorner(10)
            .setCanLoop(false)
            .setAutoPlay(false)
            .setIndicatorSliderRadius(0)
            .setIndicatorSliderWidth(0,0)
            .setAdapter(InviteImageAdapter())
            .create(imageLink)
        // Stopping the loop again after create keeps the pager still until the user swipes.
        mDatabind.inviteBanner.stopLoop()
    }
    /**
     * 下载
     */
    fun downloadFile(path: String, type: Int = 0) {
        // Runs on a worker thread because future.get() blocks until Glide has finished the
        // download.
        Thread {
            try {
                // asFile has Glide fetch the image into its cache and return it as a local file.
                val future = Glide.with(this).asFile().load(path).submit()
                val file = future.get()
                // Posting through a view moves the save and the toasts back to the main thread.
                mDatabind.inviteCopyLink.post {
                    ImageSaveUtils.saveBmpToAlbum(this@UserInviteMainActivity, file, object : ImageSaveUtils.SaveCallBack {
                        override fun saveSuccess(path: String) {
                            // On success the callback receives the saved path, which is turned
                            // into a content Uri for the share sheet.
                            if (type > 0) {
                                val uri = ImageSaveUtils.getImageContentUri(this@UserInviteMainActivity, File(path))
                                ShareUtil.shareImage(this@UserInviteMainActivity, uri ,getString(R.string.app_name))
                            } else {
                                ToastUtils.showShort(getString(com.keke888.fm.R.string.xpopup_saved_to_gallery))
                            }
                        }
                        override fun saveFail(msg: String) {
                            ToastUtils.showShort(getString(com.keke888.fm.R.string.xpopup_saved_fail))
                        }
                    })
                    // Releases the Glide request once the save has been started.
                    Glide.with(this).clear(future)
                }

            } catch (e: Exception) {
                // Any failure in the download or the save setup, including an interrupted get,
                // shows the failure toast on the main thread.
                mDatabind.inviteCopyLink.post {
                    ToastUtils.showShort(getString(com.keke888.fm.R.string.xpopup_saved_fail))
                }
            }
        }.start()
    }
}
