/*
 * Caches the views of one vantage subscription row for a RecyclerView adapter. Each property is
 * resolved once when the holder is built, and requireViewById throws if the inflated layout lacks
 * any of these ids.
 */
package com.rennomex.subscription.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.subscription.R

class SubscriptionVantageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val layout: FrameLayout = ViewCompat.requireViewById(itemView, R.id.vantageLayout)

    val layoutContainer: ConstraintLayout = ViewCompat.requireViewById(itemView, R.id.vantageLayoutContainer)

    val firstFeature: TextView = ViewCompat.requireViewById(itemView, R.id.featureOne)
    val secondFeature: TextView = ViewCompat.requireViewById(itemView, R.id.featureTwo)

}
