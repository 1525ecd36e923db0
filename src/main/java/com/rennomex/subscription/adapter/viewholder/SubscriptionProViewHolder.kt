package com.rennomex.subscription.adapter.viewholder

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.subscription.R

/**
 * Binds the pro item views once per holder; the layout must supply both containers and featureOne
 * and featureTwo.
 */
class SubscriptionProViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    val layout: FrameLayout = itemView.findViewById(R.id.proLayout)

    val layoutContainer: ConstraintLayout = itemView.findViewById(R.id.proLayoutContainer)

    /**
     * The id is featureOne despite the property's spelling.
     */
    val firtsFeature: TextView = itemView.findViewById(R.id.featureOne)
    val secondFeature: TextView = itemView.findViewById(R.id.featureTwo)

}
