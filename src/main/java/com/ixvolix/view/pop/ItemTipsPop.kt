/*
 * Shows the given str in a popup attached to another view. tv1 is looked up lazily on first use,
 * in onCreate, after the layout exists.
 */
package com.ixvolix.view.pop

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixvolix.R
import com.ixvolix.base.BaseAttachDialogViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ItemTipsPop(context: AppCompatActivity,var str: String="") :  BaseAttachDialogViewModel<BaseViewModel>(context) {

    val tv1 by lazy { findViewById<TextView>(R.id.tv1) }
    override fun getImplLayoutId(): Int {
        return R.layout.item_tips_pop
    }
    override fun onCreate() {
        super.onCreate()
        tv1.text=str
    }
}
