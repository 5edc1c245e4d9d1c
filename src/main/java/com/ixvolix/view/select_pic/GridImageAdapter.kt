/*
 * The media list drives the grid. While fewer than selectMax items are picked, one extra trailing
 * cell is counted, and the position equal to data.size is that add cell. Holders are built in
 * code: a frame forced square, a centre-cropped image, and a 20dp delete mark at the top end. The
 * add cell asks the listener to open the picker; image cells load through Glide, and the delete
 * mark removes the item and notifies the adapter.
 */
package com.ixvolix.view.select_pic

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.luck.picture.lib.entity.LocalMedia

/**
 * Picked-images grid with an "add" cell while fewer than [selectMax] are picked and a
 * delete mark on each image. Cells are square, built in code.
 */
class GridImageAdapter(private val context: Context, val data: ArrayList<LocalMedia>) :
    RecyclerView.Adapter<GridImageAdapter.Holder>() {

    interface OnItemClickListener {
        fun openPicture()
        fun del(v: View, position: Int)
        fun onItemClick(v: View, position: Int)
    }

    /**
     * With 3 picked there are 4 cells; with 9 picked there are 9, and no add cell.
     */
    var selectMax = 9
    private var listener: OnItemClickListener? = null

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    class Holder(val root: FrameLayout, val image: ImageView, val del: TextView) : RecyclerView.ViewHolder(root)

    /**
     * This can only be true while the add cell is counted, because otherwise the last position is
     * data.size - 1.
     */
    private fun isAddCell(position: Int) = position == data.size

    override fun getItemCount(): Int = if (data.size < selectMax) data.size + 1 else data.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val dp = context.resources.displayMetrics.density
        // Passing the width spec as the height spec makes every cell as tall as it is wide.
        val root = object : FrameLayout(context) {
            override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) =
                super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        }
        root.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        val image = ImageView(context).apply { scaleType = ImageView.ScaleType.CENTER_CROP }
        root.addView(image, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        val del = TextView(context).apply {
            text = "×"
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
            setBackgroundColor(Color.parseColor("#80000000"))
        }
        root.addView(del, FrameLayout.LayoutParams((20 * dp).toInt(), (20 * dp).toInt(), Gravity.END or Gravity.TOP))
        return Holder(root, image, del)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        if (isAddCell(position)) {
            // Holders are recycled between both kinds of cell, so each branch resets the scale
            // type, the background and the delete mark's visibility.
            holder.image.setImageResource(android.R.drawable.ic_input_add)
            holder.image.scaleType = ImageView.ScaleType.CENTER
            holder.image.setBackgroundColor(Color.parseColor("#F5F5F5"))
            holder.del.visibility = View.GONE
            holder.root.setOnClickListener { listener?.openPicture() }
            return
        }
        val media = data[position]
        holder.image.scaleType = ImageView.ScaleType.CENTER_CROP
        holder.image.background = null
        // availablePath is used when present, with path as the fallback.
        Glide.with(context).load(media.availablePath ?: media.path).centerCrop().into(holder.image)
        holder.del.visibility = View.VISIBLE
        // The position is read at tap time, because earlier removals shift items; a stale or
        // missing position falls outside data.indices and is ignored.
        holder.del.setOnClickListener { v ->
            val index = holder.bindingAdapterPosition
            if (index !in data.indices) return@setOnClickListener
            val item = data[index]
            listener?.del(v, index)
            // The listener may share and already have trimmed this list.
            if (data.getOrNull(index) === item) data.removeAt(index)
            // Rebinding from the removed index onward refreshes the positions held by the later
            // cells.
            notifyItemRemoved(index)
            notifyItemRangeChanged(index, itemCount)
        }
        holder.root.setOnClickListener { v -> listener?.onItemClick(v, holder.bindingAdapterPosition) }
    }
}
