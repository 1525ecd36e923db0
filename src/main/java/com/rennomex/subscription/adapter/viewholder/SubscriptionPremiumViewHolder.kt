/*
 * Caches the views of one premium subscription row for a RecyclerView adapter, resolving each view
 * once when the holder is constructed from the inflated item view.
 */
package com.rennomex.subscription.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.subscription.R

class SubscriptionPremiumViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    /**
     * requireViewById throws instead of returning null, so the inflated layout must contain this
     * id and each id below.
     */
    val layout: FrameLayout = ViewCompat.requireViewById(itemView, R.id.premiumLayout)

    val layoutContainer: ConstraintLayout = ViewCompat.requireViewById(itemView, R.id.premiumLayoutContainer)

    val firstFeature: TextView = ViewCompat.requireViewById(itemView, R.id.featureOne)
    val thirdFeature: TextView = ViewCompat.requireViewById(itemView, R.id.featureThree)
    val forthFeature: TextView = ViewCompat.requireViewById(itemView, R.id.featureFour)

}
