/*
 * Holds a minimal story row with two text views resolved once at construction; the title property
 * reads the view with the eventHeader id, and either lookup throws if its id is absent.
 */
package com.rennomex.event.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.R

class StorySourceMissingItemViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
    val title: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventHeader)
    val text: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.eventText)
}
