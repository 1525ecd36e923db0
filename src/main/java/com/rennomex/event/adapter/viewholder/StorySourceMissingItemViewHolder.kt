package com.rennomex.event.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.R as R_2

/**
 * Binds only two views; the layout needs just these ids.
 */
class StorySourceMissingItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    /**
     * title reads the eventHeader id, not eventTitle.
     */
    val title: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.eventHeader)
    val text: TextView = ViewCompat.requireViewById<TextView>(itemView, R_2.id.eventText)
}
