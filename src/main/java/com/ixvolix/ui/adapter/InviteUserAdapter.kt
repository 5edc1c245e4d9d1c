/*
 * Plain RecyclerView adapter that shows invited members as an avatar and a name. The list passed
 * in is kept by reference and never copied, so a caller that changes it must notify the adapter
 * itself.
 */
package com.ixvolix.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvolix.R
import com.ixvolix.bean.InviteMemberBean
import com.ixvolix.utils.GlideUtils

class InviteUserAdapter(private val dataSource: ArrayList<InviteMemberBean>?) :
    RecyclerView.Adapter<InviteUserAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_invite_user, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        // A null list yields zero rows, so binding never runs for it.
        return dataSource?.size ?: 0
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = dataSource?.get(position)
        // The list is non-null here because the count would otherwise be zero; the !! throws only
        // if the entry itself is null.
        holder.name.text = item!!.userName
        // Uses a radius of 500, much larger than the 8 or 10 used for covers elsewhere.
        GlideUtils.loadImageRound(holder.itemView.context, holder.header, item.avatar, 500)
    }

    /**
     * Finds both views once at creation, so binding does no view lookups.
     */
    class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        val header: ImageView
        val name: TextView

        init {
            header = itemView.findViewById(R.id.invite_header)
            name = itemView.findViewById(R.id.invite_name)
        }
    }
}
