package com.rennomex.event.source.adapter.viewholder

import android.view.View
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.event.R

/**
 * paywallIcon shares R.id.sourcePaywall with EventSourceInfoViewHolder.paywall, but here that view
 * must be an ImageView.
 */
class EventSourcePremiumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
  val sourceIcon: ImageView = itemView.findViewById(R.id.sourceIcon)
  val paywallIcon: ImageView = itemView.findViewById(R.id.sourcePaywall)
}
