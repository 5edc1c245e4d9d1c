/*
 * Centered confirmation dialog with two actions. Cancel only dismisses it, while the delete row
 * first calls positiveCallBack with an empty string and then dismisses.
 */
package com.ixvolix.view.pop

import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity

import com.ixvolix.R
import com.ixvolix.base.BaseCenterDialogViewModel

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class CommentDelPopup(context: AppCompatActivity) : BaseCenterDialogViewModel<BaseViewModel>(context) {
    val tv_del: LinearLayout by lazy { findViewById<LinearLayout>(R.id.tv_del) }
    val tv_cancel: TextView by lazy { findViewById<TextView>(R.id.tv_cancel) }

    override fun getImplLayoutId(): Int = R.layout.comment_del_pop

    /**
     * This must be assigned before the delete row is tapped, since reading a lateinit property
     * before assignment throws.
     */
    lateinit var positiveCallBack:(String)->Unit

    override fun onCreate() {
        super.onCreate()
        tv_cancel.setOnClickListener {
            dismiss()
        }
        tv_del.setOnClickListener {
            positiveCallBack.invoke("")
            dismiss()
        }
    }
}
