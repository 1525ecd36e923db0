/*
 * Holds the sub-views of one horizontal event item, each found once at construction with a
 * non-null assertion, so a layout missing any listed id throws when the holder is created. The
 * class is open, so subclasses can extend it, and source icons are fetched by position on request
 * instead of being stored.
 */
package com.rennomex.eventlist.leanholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.R

open class LeanEventHorizontalViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val postCount: TextView = itemView.findViewById<TextView>(R.id.eventMenuCounterIcon)!!
    val title: TextView = itemView.findViewById<TextView>(R.id.eventTitle)!!
    val details: TextView = itemView.findViewById<TextView>(R.id.eventDetails)!!
    val eventMediaView: ImageView = itemView.findViewById<ImageView>(R.id.eventMediaView)!!
    val eventSourceContainer: View = itemView.findViewById<View>(R.id.eventSourceContainer)!!
    val eventSourceName: TextView = itemView.findViewById<TextView>(R.id.eventSourceName)!!
    val eventSourceCount: TextView = itemView.findViewById<TextView>(R.id.eventSourceCount)!!
    val eventMenuIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventMenuIcon)!!

    /**
     * Maps index 0 to 4 onto sourceIcon1 to sourceIcon5, so 2 gives sourceIcon3; any other index,
     * or an id absent from the layout, yields null, and each call repeats the lookup.
     */
    fun getSourceIcon(index: Int): ImageView? = when (index) {
        0 -> itemView.findViewById<ImageView>(R.id.sourceIcon1)
        1 -> itemView.findViewById<ImageView>(R.id.sourceIcon2)
        2 -> itemView.findViewById<ImageView>(R.id.sourceIcon3)
        3 -> itemView.findViewById<ImageView>(R.id.sourceIcon4)
        4 -> itemView.findViewById<ImageView>(R.id.sourceIcon5)
        else -> null
    }
}
