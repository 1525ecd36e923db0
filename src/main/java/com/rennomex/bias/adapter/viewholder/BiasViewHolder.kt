/*
 * Holds the three views of one bias row, looked up once per holder so the adapter can restyle them
 * on every bind.
 */
package com.rennomex.bias.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.bias.R

class BiasViewHolder internal constructor(view: View) : RecyclerView.ViewHolder(view) {
    /**
     * requireViewById throws when the id is absent, so a wrong layout fails at holder creation.
     */
    public val biasImage: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.biasImage)
    public val biasCheckbox: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.biasCheckbox)
    public val biasText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.biasText)
}
