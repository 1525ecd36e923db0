/*
 * Holds the source icon and paywall badge of one chip; requireViewById throws at construction if
 * the inflated layout lacks either id.
 */
package com.rennomex.source.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.source.R

class EventSourceDetailViewHolder(itemView: View) :
    RecyclerView.ViewHolder(itemView) {
    val sourceIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.sourceIcon)
    val paywallIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.sourcePaywall)
}
