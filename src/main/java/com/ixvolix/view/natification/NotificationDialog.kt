/*
 * A top-aligned, non-focusable popup that shows a NotificationBean's title and message from
 * notification_layout. The view is inflated in the constructor and attached in onCreate, so
 * outside code can use mView before the dialog is shown. Touch handling tells a tap from a
 * vertical swipe: a swipe dismisses the popup, while a tap calls the listener set through
 * setOnNotificationClickListener and then dismisses. showDialog and showDialogAutoDismiss each
 * show the dialog only when it is hidden and start tracking the view height that the touch check
 * uses. The latter also schedules a dismissal on the main looper.
 */
package com.ixvolix.view.natification

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.ixvolix.R
import com.ixvolix.bean.NotificationBean
import com.luck.picture.lib.utils.DensityUtil

/**
 *  ====================自定义消息弹窗=====================
 *  package     com.ixvolix.view.natification
 *============================================================
 */

class NotificationDialog :
    Dialog {
    val activity: Activity
    val notificationBean: NotificationBean
    private var mListener : OnNotificationClick? = null
    var mView: View? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // mView is always assigned in the constructor, so it is non-null here.
        setContentView(mView!!)
        if (window != null) {
            window!!.setGravity(Gravity.TOP)
        }
        val attributes = window?.attributes
        // Width is the real screen width less the pixel value DensityUtil returns for 32dp, which
        // leaves a margin around the top-anchored card.
        attributes?.width =
            DensityUtil.getRealScreenWidth(context) - DensityUtil.dip2px(context, 32f)
          attributes?.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Assignment replaces every existing window flag. Not focusable means key input keeps
        // going to the window behind.
        attributes?.flags =
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
        window?.attributes = attributes
        window?.setWindowAnimations(R.style.dialog_animation)

        setCanceledOnTouchOutside(false)
        initData()
    }

    private fun initData() {
        val title = findViewById<TextView>(R.id.tv_title)
        val tvMsg = findViewById<TextView>(R.id.tv_content)
        val ivClose = findViewById<ImageView>(R.id.iv_close)
        title?.setText(notificationBean.title)
        tvMsg?.setText(notificationBean.msgContent)
        ivClose?.setOnClickListener(View.OnClickListener { dismiss() })
    }

    constructor(context: Activity, notificationBean: NotificationBean) : super(
        context,
        R.style.dialog_notifacation_top
    ) {
        this.activity = context
        this.notificationBean = notificationBean
        this.mView = LayoutInflater.from(context).inflate(R.layout.notification_layout, null)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.getAction()) {
            MotionEvent.ACTION_DOWN -> {
                // The start point is recorded only for touches that isOutOfBounds accepts.
                if (isOutOfBounds(event)) {
                    mStartY = event.y
                }
            }
            MotionEvent.ACTION_UP ->                 //如果手指上下滑动20距离，则关闭弹窗
                //如果手指没有发生上下滑动，则回调点击监听后关闭弹窗
                if (mStartY > 0 && isOutOfBounds(event)) {
                    val endY = event.y
                    // Example: down at y 30 and up at y 60 gives a distance of 30, which counts as
                    // a swipe and dismisses without a callback. Up at y 40 gives 10, which counts
                    // as a tap, so onClick runs before dismiss.
                    if (Math.abs(mStartY - endY) >= 20) {
                        dismiss()
                    } else {
                        mListener?.onClick()
                        dismiss()
                    }
                }
        }
        // The event is never reported as consumed.
        return false
    }

    private var mStartY = 0f
    /**
     * Starts at 0, so every touch is rejected until the layout listener records the real height.
     */
    private var mHeight : Int?= 0
    /**
     * Example: with mHeight 120, y 50 passes and y 150 fails. A null height falls back to a
     * 40-pixel limit.
     */
    private fun isOutOfBounds(event: MotionEvent): Boolean {
        val y = event.y
        //坐标大于0，且不大于对话框高度时返回true
        return y > 0 && y <= if (mHeight != null) mHeight!! else 40
    }

    private fun setDialogSize() {
        // Updated on every layout pass, so the limit follows content that changes the view's
        // height.
        mView?.addOnLayoutChangeListener(View.OnLayoutChangeListener { view: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int ->
            mHeight = view?.height
        })
    }

    fun showDialog() {
        if (!isShowing) {
            show()
            setDialogSize()
        }
    }
    fun showDialogAutoDismiss() {
        if (!isShowing) {
            show()
            setDialogSize()
            val handler = Handler(Looper.getMainLooper())
            // When the delay expires, this checks that the dialog is still showing and that the
            // owning activity is neither finishing nor destroyed, so an already-closed dialog or a
            // dead window is left alone.
            handler.postDelayed({
                if (isShowing) {
                    if (!activity.isFinishing && !activity
                                              .isDestroyed()) {
                        dismiss()
                    }
                }
            }, 3000000)
        }
    }

    fun setOnNotificationClickListener(listener: OnNotificationClick){
        this.mListener = listener

    }

    interface OnNotificationClick {
        fun onClick()
    }
}
