/*
 * Shows a bottom dialog with one tab whose ViewPager2 holds a PlayListFragment, plus a clear
 * button shown only while tab 0 is selected. The clear button opens a confirmation popup;
 * confirming sends a clear-play-list request, and a true result clears the local ObjectBox music
 * list, posts cleanPlaylistEvent, empties the PlayManager queue and closes both dialogs. Every
 * dismissal posts 1 to freeDurationChange.
 */
package com.ixvolix.view.pop

import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.eventViewModel
import com.ixvolix.ext.bindMessageViewPager2
import com.ixvolix.ext.initActivity
import com.ixvolix.musicplayer.PlayManager
import com.ixvolix.objectbox.ObjectBox
import com.ixvolix.ui.drama.PlayListFragment
import com.ixvolix.utils.ScreenUtil
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.lxj.xpopup.XPopup
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import net.lucode.hackware.magicindicator.MagicIndicator

class PlayListBottomPop(context: AppCompatActivity, ) : BaseDialogViewModel<BaseViewModel>(context) {
    var mTagDataList: MutableList<String> = ArrayList()

    lateinit var viewPager: androidx.viewpager2.widget.ViewPager2
    lateinit var ivCancel: ImageView
    lateinit var iv_clean: ImageView
    lateinit var magicIndicator: MagicIndicator
    /**
     * Assigned only by the clear button; the observer dismisses it only after a confirm from that
     * popup has sent the request, so it is set by then.
     */
    lateinit var popup:DialogMsgTipsPopup

    private val fragments = ArrayList<Fragment>()

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    override fun onCreate() {
        //绑定
        super.onCreate()

        viewPager = findViewById(R.id.view_pager)
        ivCancel = findViewById(R.id.iv_cancel)
        iv_clean = findViewById(R.id.iv_clean)
        magicIndicator = findViewById(R.id.magic_indicator)

        // The title goes in before the indicator is bound, since bindMessageViewPager2 receives
        // this list.
        mTagDataList.add("播放列表")

        viewPager.initActivity(
            context as FragmentActivity,
            fragments
        )
        magicIndicator.bindMessageViewPager2(
            viewPager, mTagDataList,
            R.color.color_d092ec,
            R.color.color_text_black,
            R.color.color_d092ec,
            false,
           15f,
            false
        ) { position ->
            iv_clean.visibility = if (position==0) View.VISIBLE else View.GONE
        }

        // The fragment joins the list after initActivity, so the indicator and the pager adapter
        // are notified and page 0 is selected to refresh the tabs and the clear button.
        fragments.add(PlayListFragment.newInstance("playList"))
        magicIndicator.navigator.notifyDataSetChanged()
        viewPager.adapter?.notifyDataSetChanged()
        // With the single fragment this is 1.
        viewPager.offscreenPageLimit = fragments.size
        magicIndicator.onPageSelected(0)
        ivCancel.setOnClickListener { dismiss() }

        iv_clean.setOnClickListener {
            // A new confirmation popup is built on each tap; isDestroyOnDismiss releases it when
            // closed.
            popup = DialogMsgTipsPopup(context, title = "清空播放列表", tips = "确认清空播放列表？")
            XPopup.Builder(context)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(popup)
                .show()
            // Confirming only sends the request; local clearing waits for the result in
            // createObserver.
            popup.positiveCallBack = {
                requestHomeModel.clearPlayList()
            }
            popup.cancelCallBack = {
                popup.dismiss()
            }
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestHomeModel.clearPlayListResult.observe(this) {
            parseState(it, { flag ->
                if (flag) {
                    ObjectBox.cleanMusicList()

                    // Observers of cleanPlaylistEvent elsewhere are told the playlist was emptied.
                    eventViewModel.cleanPlaylistEvent.value = "yes"
                    PlayManager.clearQueue()
                    ToastUtils.showShort("播放列表已清空，赶快去添加吧~")
                    dismiss()
                    popup.dismiss()
                }
            }, { })
        }
    }


    override fun onDismiss() {
        super.onDismiss()
        // Runs for every dismissal, including the one after a successful clear.
        eventViewModel.freeDurationChange.value = 1
    }

    override fun getMaxHeight(): Int {
        // On a 2000px-high screen this caps the dialog at 1300px.
        return (ScreenUtil.getScreenHeight(context) * 0.65).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.play_list_bottom_pop
    }
}
