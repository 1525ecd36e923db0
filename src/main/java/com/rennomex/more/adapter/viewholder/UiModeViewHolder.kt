package com.rennomex.more.adapter.viewholder

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.more.R

/**
 * Looks up all three views once at construction, so the item layout must contain modeImage,
 * indicator and modeText.
 */
class UiModeViewHolder(view: View): RecyclerView.ViewHolder(view) {

    val modeImage: ImageView = view.findViewById(R.id.modeImage)
    val indicator: ImageView = view.findViewById(R.id.indicator)
    val modeText: TextView = view.findViewById(R.id.modeText)
}
