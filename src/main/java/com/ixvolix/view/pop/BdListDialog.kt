/*
 * A dialog that lists OrderDataVosBean options and marks the one whose field equals the current
 * type. Tapping a row reports that row's field and label through clickCallBack and closes the
 * dialog. The cancel button closes it without calling back.
 */
package com.ixvolix.view.pop

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.bean.OrderDataVosBean
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.DialogBdListAdapter
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class BdListDialog : BaseDialogViewModel<BaseViewModel> {

    val type: String
    val list: List<OrderDataVosBean>

    /**
     * The activity is kept for the layout manager and for getActivity; type decides which item
     * starts marked.
     */
    constructor(activity: AppCompatActivity, type: String, list: List<OrderDataVosBean>) : super(
        activity
    ) {
        this.activity = activity
        this.type = type
        this.list = list
    }

    private val activity: AppCompatActivity
    /**
     * Must be assigned before a row is tapped, or the click throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clickCallBack: (type: String, text: String) -> Unit

    fun getActivity(): AppCompatActivity {
        return activity
    }

    private val dialogBdListAdapter by lazy {
        DialogBdListAdapter()
    }

    private val rvList by lazy {
        findViewById<RecyclerView>(R.id.rv_list)
    }
    private val tvCancel by lazy {
        findViewById<TextView>(R.id.tv_cancel)
    }

    override fun onCreate() {
        super.onCreate()
        rvList.init(LinearLayoutManager(activity), dialogBdListAdapter)
        // Sets every flag from scratch, so only items whose field equals type are marked, and none
        // are if nothing matches.
        list.forEach {
            it.isChoose = it.field == type
        }
        dialogBdListAdapter.setList(list)
        // Unlike the cancel button, a row tap invokes the callback before dismissing.
        dialogBdListAdapter.setOnItemClickListener { _, _, position ->
            dialogBdListAdapter.data[position].let {
                clickCallBack.invoke(it.field, it.label)
                dismiss()
            }
        }
        tvCancel.setOnClickListener {
            dismiss()
        }
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_bd_layout
    }


}
