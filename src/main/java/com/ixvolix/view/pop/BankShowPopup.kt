/*
 * Shows a list of banks in a dialog and reports the one the user taps. The constructor stores the
 * preselected name and the list. onCreate wires the close button, the title and the adapter, marks
 * the entries whose bankName equals name, then hands the list to the adapter. Tapping a row moves
 * the isChoose flag to that row, redraws the list and, after 300 ms, passes that bean to
 * positiveCallBack and dismisses.
 */
package com.ixvolix.view.pop

import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.bean.BankBean
import com.ixvolix.ext.init
import com.ixvolix.utils.ScreenUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

/**
 * 选择银行卡
 */
class BankShowPopup : BaseDialogViewModel<BaseViewModel> {
    //当前所选
    var name: String = ""

    constructor(context: AppCompatActivity, name: String = "", bankList: ArrayList<BankBean>) : super(
        context
    ) {
        this.name = name
        // The caller's list instance is kept, so the isChoose flags set later change the caller's
        // own BankBean objects.
        this.bankList = bankList
    }

    /**
     * Must be assigned before any row is tapped, because invoking an unassigned lateinit property
     * throws UninitializedPropertyAccessException.
     */
    lateinit var positiveCallBack: (bean: BankBean) -> Unit

    var bankList = ArrayList<BankBean>()
    val rv_list by lazy {
        findViewById<RecyclerView>(R.id.rv_list)
    }
    val tv_title by lazy {
        findViewById<TextView>(R.id.tv_title)
    }
    val iv_cancel by lazy {
        findViewById<ImageView>(R.id.iv_cancel)
    }
    private val bankListAdapter: BankListAdapter by lazy {
        BankListAdapter()
    }

    override fun onCreate() {
        super.onCreate()
        iv_cancel.setOnClickListener {
            dismiss()
        }
        tv_title.text = "选择银行"
        rv_list.init(LinearLayoutManager(context), bankListAdapter)
        // Clearing every flag first leaves at most one row marked, so tapping row 2 after row 0
        // highlights only row 2.
        bankListAdapter.setOnItemClickListener { adapter, view, position ->
            bankListAdapter.data.forEach {
                it.isChoose = false
            }
            bankListAdapter.data[position].isChoose = true
            bankListAdapter.notifyDataSetChanged()
            // The 300 ms delay lets the new highlight show before the dialog closes, and the bean
            // is read by position only when the delay ends.
            rv_list.postDelayed({
                positiveCallBack.invoke(bankListAdapter.data[position])
                dismiss()
            }, 300)
        }
        // This runs on every onCreate and sets each flag from the current name, so only
        // matching banks are marked.
        bankList.forEach {
            it.isChoose = it.bankName == this.name
        }
        bankListAdapter.setList(bankList)
    }

    override fun getMaxHeight(): Int {
        // Caps the dialog at half the screen height, so a 1920 px screen gives 960 px after toInt
        // truncates.
        return (ScreenUtil.getScreenHeight(context) * 0.5).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.series_list_bottom_pop
    }


    class BankListAdapter :
        BaseQuickAdapter<BankBean, BaseViewHolder>(R.layout.item_time_limit_layout) {
        /**
         * Chosen rows get the color_text_black text, the choose background and a visible check
         * icon, while other rows get color_text_black1, the tag background and a hidden icon.
         */
        override fun convert(holder: BaseViewHolder, item: BankBean) {
            holder.setText(R.id.item_tv, item.bankName)
            holder.setTextColor(
                R.id.item_tv,
                when {
                    item.isChoose -> {
                        ContextCompat.getColor(context, R.color.color_text_black)
                    }
                    else -> {
                        ContextCompat.getColor(context, R.color.color_text_black1)
                    }
                }
            )
            holder.setBackgroundResource(
                R.id.item_root,
                when {
                    item.isChoose -> {
                        R.drawable.shape_pop_list_choose_bg
                    }
                    else -> {
                        R.drawable.shape_vip_tag_bg
                    }
                }
            )
            holder.setGone(R.id.iv_choose, !item.isChoose)
        }
    }
}
