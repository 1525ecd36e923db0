/*
 * Holds the views of one source row: icon, title, an optional bias label and an action button.
 */
package com.rennomex.source.remove.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.source.remove.R

internal class SourceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val icon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.sourceMedia)
    val title: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.sourceTitle)
    /**
     * Uses findViewById rather than requireViewById, so a layout without sourceBias yields null
     * here and bind code must handle that case.
     */
    val biasText: TextView? = itemView.findViewById(R.id.sourceBias)
    val action: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.sourceAction)
}
