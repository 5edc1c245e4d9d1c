/*
 * Shows coupons in a bottom dialog with a capped height, ticks the one whose key equals couponId,
 * and passes the tapped coupon to positiveCallBack. onCreate flags the matching entries in datas,
 * binds them through CouponListAdapter, and wires item taps and the cancel icon to close the
 * dialog. positiveCallBack is lateinit, so it must be assigned before an item is tapped.
 */
package com.ixvolix.view.pop

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.widget.ImageView
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.module.LoadMoreModule
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.base.BaseDialogViewModel
import com.ixvolix.bean.CouponBean
import com.ixvolix.ext.init
import com.ixvolix.utils.ScreenUtil
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ChooseCouponPopup(context: AppCompatActivity, var datas: ArrayList<CouponBean>, var couponId: String) : BaseDialogViewModel<BaseViewModel>(context) {
    lateinit var positiveCallBack: (CouponBean) -> Unit
    val tv_title: TextView by lazy { findViewById(R.id.tv_title) }
    val iv_cancel: ImageView by lazy { findViewById(R.id.iv_cancel) }
    val rv_list: RecyclerView by lazy { findViewById(R.id.rv_list) }

    override fun onCreate() {
        super.onCreate()

        // Sets the flag on every entry whose key matches; entries that do not match keep whatever
        // value they already carry.
        for (item in datas) {
            if (item.key == couponId) {
                item.icChoose = true
            }
        }

        val listAdapter2 = CouponListAdapter()
        rv_list.init(LinearLayoutManager(context), listAdapter2)
        listAdapter2.setList(datas)
        listAdapter2.setOnItemClickListener { _, _, position ->
            dismiss()
            positiveCallBack.invoke(listAdapter2.data[position])
        }
        iv_cancel.setOnClickListener {
            dismiss()
        }
    }

    override fun getMaxHeight(): Int {
        // Caps the popup at 55% of the screen height, truncated to whole pixels; a 2000 px screen
        // gives 1100.
        return (ScreenUtil.getScreenHeight(context) * .55).toInt()
    }

    override fun getImplLayoutId(): Int {
        return R.layout.choose_coupon_list_bottom_pop
    }

    class CouponListAdapter : BaseQuickAdapter<CouponBean, BaseViewHolder>(R.layout.item_coupon2),
        LoadMoreModule {
        override fun convert(holder: BaseViewHolder, item: CouponBean) {
            // Only the integer part of the price is shown
            holder.setText(R.id.tv_price, item.price.split(".")[0])
            holder.setText(R.id.tv_remark, item.couponTypeName)
            holder.setText(R.id.tv_name, item.couponName)
            holder.setText(R.id.tv_time, "有效期：" + item.endTime)
            // The filled check box marks an entry that onCreate flagged.
            holder.setImageResource(
                R.id.iv_choose,
                if (item.icChoose) R.drawable.ic_coupon_check_box1 else R.drawable.ic_coupon_check_box
            )
        }
    }
}
