/*
 * Holds the views of a compact event row, looked up once when the holder is built, so binding code
 * can set them directly.
 */
package com.rennomex.eventlist.leanholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.R

class LeanEventSmallViewHolder(
    itemView: View
) : RecyclerView.ViewHolder(itemView) {

    /**
     * Each !! throws during construction if the inflated layout lacks that id; postCount reads the
     * eventMenuCounterIcon view.
     */
    val postCount: TextView = itemView.findViewById<TextView>(R.id.eventMenuCounterIcon)!!
    val title : TextView = itemView.findViewById<TextView>(R.id.eventTitle)!!
    val details : TextView = itemView.findViewById<TextView>(R.id.eventDetails)!!
    val eventMediaView: ImageView = itemView.findViewById<ImageView>(R.id.eventMediaView)!!
    val eventSourceIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventSourceIcon)!!
    val eventSourceName: TextView = itemView.findViewById<TextView>(R.id.eventSourceName)!!
    val eventSourceCount: TextView = itemView.findViewById<TextView>(R.id.eventSourceCount)!!
    val eventMenuIcon : ImageView = itemView.findViewById<ImageView>(R.id.eventMenuIcon)!!

}
