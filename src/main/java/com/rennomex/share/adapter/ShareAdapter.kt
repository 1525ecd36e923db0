/*
 * Shows a fixed list of App entries in a RecyclerView, one inflated item layout per entry, with
 * every row's view holder sharing the one click listener passed in. Binding hands the App at the
 * requested position to the holder, which draws its icon and label.
 */
package com.rennomex.share.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.share.R
import com.rennomex.share.adapter.listener.OnAppItemClickListener
import com.rennomex.share.adapter.viewholder.ShareViewHolder
import com.rennomex.share.domain.App
import java.util.Objects

class ShareAdapter(val apps : List<App>, val listener: OnAppItemClickListener): RecyclerView.Adapter<ShareViewHolder>() {
    override fun getItemCount(): Int {
        return apps.size
    }

    override fun onBindViewHolder(holder: ShareViewHolder, position: Int) {
        holder.bindViewHolder(apps[position])
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ShareViewHolder {
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is still passed so the layout params of the item root are applied.
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.share_application_item, parent, false)
        return ShareViewHolder(Objects.requireNonNull(view), listener)
    }

}
