/*
 * Holds a premium source row's source and paywall icons, resolved once; requireViewById throws at
 * construction if either id is missing.
 */
package com.rennomex.event.source.adapter.viewholder

import androidx.core.view.ViewCompat

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.event.R

class EventSourcePremiumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val sourceIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.sourceIcon)
  val paywallIcon: ImageView = ViewCompat.requireViewById<ImageView>(itemView, R.id.sourcePaywall)
}
