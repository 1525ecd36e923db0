/*
 * Caches the views of one pro subscription row for a RecyclerView adapter. Each property is looked
 * up once at construction, and a missing id throws rather than yielding null.
 */
package com.rennomex.subscription.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.subscription.R

class SubscriptionProViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val layout: FrameLayout = ViewCompat.requireViewById(itemView, R.id.proLayout)

    val layoutContainer: ConstraintLayout = ViewCompat.requireViewById(itemView, R.id.proLayoutContainer)

    val firtsFeature: TextView = ViewCompat.requireViewById(itemView, R.id.featureOne)
    val secondFeature: TextView = ViewCompat.requireViewById(itemView, R.id.featureTwo)

}
