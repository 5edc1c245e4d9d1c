/*
 * Shows a dialog with a four-column grid of drama labels, requested when the dialog is created.
 * When the list result arrives, labels whose ids are in selectLabelId are pre-checked before the
 * list reaches the adapter. Tapping a label makes it the only checked one and passes its id to
 * successCallBack, which the caller must assign before any tap.
 */
package com.ixvolix.view.pop

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.bean.DramaLabelBean
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.EditTagListAdapter
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * selectLabelId may hold several ids joined by commas, such as "3,7".
 */
class PhbMoreTagPopup(val activity: AppCompatActivity, val selectLabelId:String="") : BaseDialogViewModel<BaseViewModel>(activity) {

    private val requestHomeModel by lazy { RequestHomeModel() }

    private val rvTag by lazy { findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rv_tag) }

    private val editTagListAdapter: EditTagListAdapter by lazy { EditTagListAdapter() }

    /**
     * Being lateinit, a tap before the owner assigns it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var successCallBack : (String) -> Unit

    private val selectLabelList  =  ArrayList<DramaLabelBean>()

    override fun onCreate() {
        super.onCreate()

        rvTag.init(GridLayoutManager(activity, 4), editTagListAdapter)
        rvTag.addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dip2px(activity, 8f), false))
        requestHomeModel.dramaLabelList()

        editTagListAdapter.setOnItemClickListener { adapter, view, position ->
            val dramaLabelBean = editTagListAdapter.data[position]
            // Every item is rewritten, so the previous check is cleared and only items with the
            // tapped labelId stay checked.
            editTagListAdapter.data.forEach {
                it.isCheck = it.labelId == dramaLabelBean.labelId
            }

            // A null labelId is reported as an empty string; the dialog stays open after the tap.
            successCallBack(dramaLabelBean.labelId?:"")
            editTagListAdapter.notifyDataSetChanged()
        }
    }

    override fun createObserver() {
        super.createObserver()
        requestHomeModel.dramaLabelListResult.observe(this) {
            parseState(it, {
                if (selectLabelId!=""){
                    val ids = selectLabelId.split(",")
                    ids.forEach { id ->
                        val dramaLabelBean = it.firstOrNull { it.labelId == id }
                        if (dramaLabelBean!=null){
                            selectLabelList.add(dramaLabelBean)
                            dramaLabelBean.isCheck = true
                        }
                    }
                }
                editTagListAdapter.setList(it)
            })
        }
    }

    override fun getMaxHeight(): Int {
        // On a 2000px-high screen this caps the dialog at 1200px.
        return (DensityUtil.getScreenHeight(activity) * 0.6).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_phb_more_tag_layout
    }

}
