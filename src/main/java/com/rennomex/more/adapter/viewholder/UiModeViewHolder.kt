/*
 * Holds the views of one UI-mode row in a RecyclerView, looked up once when the holder is made;
 * requireViewById throws if the row layout lacks any of the three ids.
 */
package com.rennomex.more.adapter.viewholder

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.more.R

class UiModeViewHolder(view: View): RecyclerView.ViewHolder(view) {

    val modeImage: ImageView = ViewCompat.requireViewById(view, R.id.modeImage)
    val indicator: ImageView = ViewCompat.requireViewById(view, R.id.indicator)
    val modeText: TextView = ViewCompat.requireViewById(view, R.id.modeText)
}
