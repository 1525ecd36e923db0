package com.rennomex.onboarding.adapter.viewholder

import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * View Holder for Top Profiles.
 * ViewHolder describes an item view and metadata about its place within the RecyclerView.
 *
 */
class OnboardingTopProfileViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
