/*
 * Kotlin extension helpers shared across screens: list and process utilities, click throttling for
 * adapter lists, and builders for bottom-player and confirm popups. The popup helpers go through
 * XPopup.Builder, setting behaviour flags and then calling asCustom and show on a newly
 * constructed popup. The throttled click listeners share one top-level timestamp, so a click on
 * any adapter wired this way blocks clicks on the others within the window. The play-mode helper
 * reads or advances the mode held by PlayQueueManager and mirrors it on an ImageView.
 */
package com.ixvolix.ext

import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import com.chad.library.adapter.base.BaseQuickAdapter
import com.ixvolix.R
import com.ixvolix.musicplayer.playqueue.PlayQueueManager
import com.ixvolix.utils.ToastUtil
import com.ixvolix.view.pop.DialogMsgTipsPopup
import com.ixvolix.view.pop.MusicBottomPop
import com.ixvolix.view.pop.MusicBottomPop1
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import java.io.BufferedReader
import java.io.FileReader
import java.io.IOException

/**
 * 实时获取进程name
 */
fun getProcessName(pid: Int): String? {
    var reader: BufferedReader? = null
    try {
        // cmdline holds the process command line with NUL-separated arguments; readLine takes
        // everything up to the first line break.
        reader = BufferedReader(FileReader("/proc/$pid/cmdline"))
        var processName = reader.readLine()
        if (!TextUtils.isEmpty(processName)) {
            // The predicate strips every char up to and including space at both ends, which
            // removes trailing NUL bytes as well as whitespace.
            processName = processName.trim { it <= ' ' }
        }
        // An empty file makes readLine return null, which skips the trim and is returned as null.
        return processName
    } catch (throwable: Throwable) {
        // Any failure, such as a pid with no /proc entry, is logged and falls through to the null
        // return.
        throwable.printStackTrace()
    } finally {
        try {
            reader?.close()
        } catch (exception: IOException) {
            exception.printStackTrace()
        }
    }
    return null
}


/**
 * 通过 key 唤起手Q加群界面，唤起失败返回 false
 */
fun Fragment.joinQQGroup(key: String): Boolean {
    val intent = Intent()
    intent.data =
        Uri.parse("mqqopensdkapi://bizAgent/qm/qr?url=http%3A%2F%2Fqm.qq.com%2Fcgi-bin%2Fqm%2Fqr%3Ffrom%3Dapp%26p%3Dandroid%26k%3D$key")
    // Returns false when startActivity throws, for example when no installed app handles the URI
    // scheme.
    return try {
        startActivity(intent)
        true
    } catch (e: Exception) {
        false
    }
}


fun <E> List<E>?.isNull(): Boolean {
    // Null and empty lists both count as null here.
    return this?.isEmpty() ?: true
}

fun <E> List<E>?.isNotNull(): Boolean {
    return this != null && !this.isEmpty()
}

/**
 * ArrayList 交换位置
 */
fun <T> ArrayList<T>.swap(index1: Int, index2: Int) {
    // Both indices must be in range; equal indices leave the list unchanged.
    val tmp = this[index1]
    this[index1] = this[index2]
    this[index2] = tmp
}


fun <T> List<T>?.getChild(position: Int): T? {
    return this?.takeIf {

        // Bounds check: for a list of size 3, position 2 passes (3 <= 3) and position 3 fails (4
        // <= 3), giving null instead of an exception.
        position + 1 <= it.size
    }?.let {
        this[position]
    }
}

fun ImageView?.updatePlayMode(isChange: Boolean = false) {
    this ?: return
    try {
        // Without isChange the stored mode is only displayed; with it the mode is advanced first
        // and the returned value is shown.
        var currentMode = PlayQueueManager.getPlayModeId()
        if (isChange) {
            currentMode = PlayQueueManager.updatePlayMode()
        }
        // Only ids 0 and 1 have icons; any other id leaves the current image unchanged.
        when (currentMode) {
            0 -> {
                setImageResource(R.mipmap.new_drama_play_xuanhuan_icon)
                if (isChange) {
                    ToastUtil.customToast("已切换到剧列表循环模式")
                }
            }

            1 -> {
                setImageResource(R.mipmap.new_drama_play_single_xuanhuan_icon)
                if (isChange) {
                    ToastUtil.customToast("已切换到单集循环模式")
                }
            }
        }
    } catch (e: Throwable) {
    }

}

fun AppCompatActivity.showMusicBottom(view: View) {
    val popup = MusicBottomPop(this)
    // View mode with click and touch pass-through keeps the screen beneath interactive while the
    // bar is up, and back presses or outside touches do not dismiss it.
    XPopup.Builder(this)
        .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .moveUpToKeyboard(false)
        .hasShadowBg(false)
        .enableDrag(false)
        .isViewMode(true)
        .isClickThrough(true)
        .isTouchThrough(true)
        .isRequestFocus(false)
        .asCustom(popup)
        .show()

}

fun AppCompatActivity.showMusicBottom1(view: View) {
    val popup = MusicBottomPop1(this)
    // Same setup as showMusicBottom, but atView anchors the popup to the given view.
    XPopup.Builder(this)
        .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .moveUpToKeyboard(false)
        .hasShadowBg(false)
        .enableDrag(false)
        .isViewMode(true)
        .isClickThrough(true)
        .isTouchThrough(true)
        .isRequestFocus(false)
        .atView(view)
        .asCustom(popup)
        .show()

}

fun Fragment.showMusicBottom(content: AppCompatActivity) {
    val popup = MusicBottomPop(content)
    // Built on the passed activity, not the fragment's own host; unlike the activity versions it
    // does not set isViewMode.
    XPopup.Builder(content)
        .popupAnimation(PopupAnimation.TranslateAlphaFromBottom)
        .dismissOnBackPressed(false)
        .dismissOnTouchOutside(false)
        .moveUpToKeyboard(false)
        .enableDrag(false)
        .hasShadowBg(false)
        .isClickThrough(true)
        .isTouchThrough(true)
        .isRequestFocus(false)
        .asCustom(popup)
        .show()

}

fun AppCompatActivity.showTipsMessage(
    positiveText: String = this.getString(R.string.yes_text),
    cancelText: String = this.getString(R.string.cancel_text),
    title: String = "",
    tips: String = "",
    positiveAction: () -> Unit = {},
    cancelAction: () -> Unit = {},
) {
    // Title and tips default to empty strings and the button texts to string resources.
    val popupParam = DialogMsgTipsPopup(this, positiveText, title, tips, cancelText)
    XPopup.Builder(this)
        .moveUpToKeyboard(false)
        .enableDrag(false)
        .isDestroyOnDismiss(true)
        .asCustom(popupParam)
        .show()
    // Each button callback runs the caller's action before dismissing; with isDestroyOnDismiss the
    // popup is torn down on dismiss, so every call builds a fresh instance.
    popupParam.positiveCallBack = {
        positiveAction()
        popupParam.dismiss()

    }
    popupParam.cancelCallBack = {
        cancelAction()
        popupParam.dismiss()
    }
}

fun Fragment.showTipsMessage(
    positiveText: String = this.getString(R.string.yes_text),
    cancelText: String = this.getString(R.string.cancel_text),
    title: String = "",
    tips: String = "",
    positiveAction: () -> Unit = {},
    cancelAction: () -> Unit = {},
) {
    this.apply {
        // When the fragment is not attached to an activity, nothing is shown and neither action
        // runs.
        activity?.let { active ->
            val popupParam = DialogMsgTipsPopup(active, positiveText, title, tips, cancelText)
            XPopup.Builder(active)
                .moveUpToKeyboard(false)
                .enableDrag(false)
                .isDestroyOnDismiss(true)
                .asCustom(popupParam)
                .show()
            popupParam.positiveCallBack = {
                positiveAction()
                popupParam.dismiss()

            }
            popupParam.cancelCallBack = {
                cancelAction()
                popupParam.dismiss()
            }
        }
    }

}

fun NavController.jumpByLogin(action: (NavController) -> Unit) {

}

fun NavController.jumpByLogin(actionLogin: (NavController) -> Unit, action: (NavController) -> Unit) {

}

/**
 * Shared by every throttled listener; starts at 0 so the first click passes.
 */
private var lastNbClickTime = 0L

// Click listeners with a short guard against double clicks.
private fun nbClick(): Boolean {
    val now = System.currentTimeMillis()
    // Example: a click at 1000 ms is accepted; one at 1300 ms is rejected (300 < 500) without
    // moving the timestamp, so a click at 1600 ms passes (600 ms).
    if (now - lastNbClickTime < 500) return false
    lastNbClickTime = now
    return true
}

fun BaseQuickAdapter<*, *>.setNbOnItemClickListener(action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
    // Dropped clicks never reach action; this wrapper replaces any item click listener set before.
    setOnItemClickListener { adapter, view, position -> if (nbClick()) action(adapter, view, position) }
}

fun BaseQuickAdapter<*, *>.setNbOnItemChildClickListener(action: (adapter: BaseQuickAdapter<*, *>, view: View, position: Int) -> Unit) {
    // Child-view clicks share the timestamp with item clicks, so an item click also suppresses a
    // child click within 500 ms.
    setOnItemChildClickListener { adapter, view, position -> if (nbClick()) action(adapter, view, position) }
}

/**
 * The bottom player as a plain view: MusicBottomView is placed in the screen's own container.
 */
fun showMusicBottom(activity: AppCompatActivity, view: android.view.ViewGroup) {
    // The view is appended as the container's last child with default layout params.
    view.addView(com.ixvolix.view.MusicBottomView(activity))
}
