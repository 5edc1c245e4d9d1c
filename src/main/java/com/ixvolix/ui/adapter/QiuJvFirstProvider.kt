/*
 * Draws the first-level problem rows of QiuJvNodeAdapter's expandable tree and lets them expand or
 * collapse. A full bind sets the title and animates the arrow to match isExpanded. Tapping the
 * arrow makes the adapter toggle the node with EXPAND_COLLAPSE_PAYLOAD, and the rebind that
 * carries this payload goes through the payload overload, which sets the arrow's rotation without
 * animating it.
 */
package com.ixvolix.ui.adapter

import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView

import androidx.core.view.ViewCompat

import com.chad.library.adapter.base.entity.node.BaseNode
import com.chad.library.adapter.base.provider.BaseNodeProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.ixvolix.R
import com.ixvolix.bean.ProblemFeedBackListBean

/**
 * itemViewType 1 must match the value QiuJvNodeAdapter.getItemType returns for
 * ProblemFeedBackListBean, or these rows would not be routed here.
 */
class QiuJvFirstProvider(
    override val itemViewType: Int = 1,
    override val layoutId: Int = R.layout.item_qiujv_first_layout
) : BaseNodeProvider() {

    init {
        addChildClickViewIds(R.id.iv_image)
    }

    override fun convert(helper: BaseViewHolder, item: BaseNode) {
        // The cast throws ClassCastException if any other node type is bound by this provider.
        helper.setText(R.id.tv_title, "· " + (item as ProblemFeedBackListBean).detailContent)
        setArrowSpin(helper, item, true)
    }

    /**
     * Payloads other than EXPAND_COLLAPSE_PAYLOAD are ignored, so a rebind that carries only those
     * leaves the row unchanged.
     */
    override fun convert(helper: BaseViewHolder, item: BaseNode, payloads: List<Any>) {
        for (payload in payloads) {
            if (payload is Int && payload == QiuJvNodeAdapter.EXPAND_COLLAPSE_PAYLOAD) {
                // 增量刷新，变更箭头方向
                setArrowSpin(helper, item, false)
            }
        }
    }

    /**
     * The arrow sits at 0° when expanded and 90° when collapsed; it either turns over 200 ms with
     * deceleration or is set at once.
     */
    private fun setArrowSpin(helper: BaseViewHolder, data: BaseNode, isAnimate: Boolean) {
        val entity = data as ProblemFeedBackListBean
        val imageView = helper.getView<ImageView>(R.id.iv_image)
        if (entity.isExpanded) {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(0f)
                    .start()
            } else {
                imageView.rotation = 0f
            }
        } else {
            if (isAnimate) {
                ViewCompat.animate(imageView).setDuration(200)
                    .setInterpolator(DecelerateInterpolator()).rotation(90f)
                    .start()
            } else {
                imageView.rotation = 90f
            }
        }
    }

    override fun onChildClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
        if (view.id == R.id.iv_image) {
            val adapter = getAdapter()
            // getAdapter can return null, and in that case the tap does nothing.
            if (adapter != null) {
                //带上全局payload，用于更新箭头imageView
                adapter.expandOrCollapse(position, true, true, QiuJvNodeAdapter.EXPAND_COLLAPSE_PAYLOAD)
            }
        }
    }

    /**
     * Left empty, so tapping the row body does nothing; only the arrow toggles the node.
     */
    override fun onClick(helper: BaseViewHolder, view: View, data: BaseNode, position: Int) {
    }
}
