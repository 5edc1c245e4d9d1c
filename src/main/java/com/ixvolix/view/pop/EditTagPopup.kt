/*
 * Shows a dialog where the user picks favourite drama labels from a four-column grid and saves
 * them to the profile. onCreate builds the grid and requests the label list. The list observer
 * pre-checks labels whose ids appear in the comma-separated selectLabelId, then hands the list to
 * the adapter. Clicks toggle each label and keep selectLabelList in step. The confirm button sends
 * the joined ids through editUsername, and on success successCallBack runs and the dialog closes.
 */
package com.ixvolix.view.pop

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.coorchice.library.SuperTextView
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.base.parseState
import com.ixvolix.bean.DramaLabelBean
import com.ixvolix.ext.init
import com.ixvolix.ui.adapter.EditTagListAdapter
import com.ixvolix.utils.ToastUtil
import com.ixvolix.viewmodel.request.RequestHomeModel
import com.ixvolix.viewmodel.request.RequestUserModel
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.utils.DensityUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class EditTagPopup(val activity: AppCompatActivity, val selectLabelId: String = ""):BaseDialogViewModel<BaseViewModel>(activity){

    /**
     * Must be assigned before a save succeeds, because the result observer calls it
     * unconditionally and reading an unassigned lateinit throws.
     */
    lateinit var successCallBack : () -> Unit

    private val requestHomeModel: RequestHomeModel by lazy { RequestHomeModel() }

    private val rvTag: RecyclerView by lazy { findViewById(R.id.rv_tag) }

    private val tvCancel: SuperTextView by lazy { findViewById(R.id.tv_cancel) }

    private val tvSure: SuperTextView by lazy { findViewById(R.id.tv_sure) }
    val editTagListAdapter: EditTagListAdapter by lazy { EditTagListAdapter() }

    override fun getImplLayoutId(): Int = R.layout.dialog_edit_tag_layout

    override fun onCreate() {
        super.onCreate()

        rvTag.init(GridLayoutManager(activity,4),editTagListAdapter)
        rvTag.addItemDecoration(GridSpacingItemDecoration(4, DensityUtil.dip2px(activity, 8f), false))
        requestHomeModel.dramaLabelList()

        editTagListAdapter.setOnItemClickListener { adapter, view, position ->

            val dramaLabelBean = editTagListAdapter.data[position]
            // The bean's isCheck flag drives its checked look, and selectLabelList mirrors it.
            // notifyDataSetChanged redraws every cell, not just the tapped one.
            dramaLabelBean.isCheck = !dramaLabelBean.isCheck
            if(dramaLabelBean.isCheck){
                selectLabelList.add(dramaLabelBean)
            }else{
                selectLabelList.remove(dramaLabelBean)
            }
            editTagListAdapter.notifyDataSetChanged()
        }

        tvCancel.setOnClickListener {
            dismiss()
        }

        tvSure.setOnClickListener {

            if(selectLabelList.isEmpty()){
                ToastUtil.customToast("请选择喜欢的标签")
                return@setOnClickListener
            }

            var label = ""
            selectLabelList.forEach {
                // Builds a comma-separated id string in selection order, with no leading comma on
                // the first id. For example, ids 3 then 7 give "3,7".
                label = if (label == ""){
                    it.labelId.toString()
                }else{
                    "$label,${it.labelId}"
                }
            }

            // Only the label argument is set. All other profile fields keep their empty defaults.
            requestUserModel.editUsername(likeLabels = label)
        }

    }

    /**
     * Caps the dialog at 68% of screen height. For example, 2000 px gives 1360.
     */
    override fun getMaxHeight(): Int = (DensityUtil.getScreenHeight(activity) * 0.68).toInt()

    private val requestUserModel: RequestUserModel by lazy { RequestUserModel()}

    override fun createObserver() {
        super.createObserver()

        requestUserModel.editUsernameResult.observe(this) {
            parseState(it, {
                successCallBack()
                dismiss()
            })
        }

        requestHomeModel.dramaLabelListResult.observe(this) {
            parseState(it, { dataList ->


                if(selectLabelId != ""){

                    // For example, "2,5" splits into "2" and "5". Each is looked up in the fetched
                    // list, and ids not found there are skipped.
                    val data = selectLabelId.split(",")

                    data.forEach {
                        val label = it

                        var dramaLabel : DramaLabelBean? = null

                        // find the first label in the list matching this id
                        run kit@{
                            dataList.forEach { drama ->
                                if(drama.labelId == label){
                                    dramaLabel = drama
                                    // Leaves the run block, so the search stops at the first
                                    // matching label.
                                    return@kit
                                }
                            }
                        }


                        if(dramaLabel != null){
                            selectLabelList.add(dramaLabel!!)
                            dramaLabel!!.isCheck = true
                        }


                    }


                }

                // The list reaches the adapter only after pre-checking, so preselected labels
                // already appear marked.
                editTagListAdapter.setList(dataList)
            })
        }

    }

    /**
     * Holds the same bean objects as the adapter, in the order they were checked. That order sets
     * the order of ids sent on save.
     */
    val selectLabelList = ArrayList<DramaLabelBean>()

}
