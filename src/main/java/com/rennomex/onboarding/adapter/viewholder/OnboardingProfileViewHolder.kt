/*
 * Caches the icon, name, description, card and card layout views of one onboarding profile row, so
 * an adapter can fill a recycled row without looking its views up again.
 */
package com.rennomex.onboarding.adapter.viewholder

import androidx.core.view.ViewCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.onboarding.R

/**
 * View Holder for onboarding profiles.
 * ViewHolder describes an item view and metadata about its place within the RecyclerView.
 */
class OnboardingProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Each lookup runs once in the constructor and throws if the inflated layout lacks the ID, so
     * a missing view fails when the holder is created rather than when it is bound.
     */
    val profileIcon: ImageView = ViewCompat.requireViewById(itemView, R.id.profileIcon)
    val profileName: TextView = ViewCompat.requireViewById(itemView, R.id.profileName)
    val profileDescription: TextView = ViewCompat.requireViewById(itemView, R.id.profileDescription)
    val profileCard: CardView = ViewCompat.requireViewById(itemView, R.id.profileCard)
    val profileCardLayout: ConstraintLayout = ViewCompat.requireViewById(itemView, R.id.profileCardLayout)
}
