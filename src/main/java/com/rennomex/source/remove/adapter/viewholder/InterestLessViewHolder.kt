package com.rennomex.source.remove.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.source.remove.R

/**
 * Views of one interest row, looked up once when the holder is created.
 */
internal class InterestLessViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val icon: ImageView = itemView.findViewById(R.id.interestMedia)
    val title: TextView = itemView.findViewById(R.id.interestTitle)
    /**
     * The action view is an ImageView, so the row action is shown as an icon.
     */
    val action: ImageView = itemView.findViewById(R.id.interestAction)
}
