/*
 * Holds the icon, title and details views of a result row, looked up once so binding needs no
 * further searches.
 */
package com.rennomex.location.banner.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.location.banner.R

class LocationViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    /**
     * The !! makes creation fail at once if the inflated layout lacks one of these ids.
     */
    val image: ImageView = itemView.findViewById<ImageView>(R.id.item_icon)!!
    val title: TextView = itemView.findViewById<TextView>(R.id.item_title)!!
    val details: TextView = itemView.findViewById<TextView>(R.id.item_details)!!
}
