/*
 * Lists onboarding profiles between a fixed header row and footer row and highlights the profile
 * equal to the selected one. Positions are shifted by one: position 0 is the header, 1 through n
 * are the profiles, and n + 1 is the footer, so getItemCount, getItemViewType, getItem and
 * onBindViewHolder all apply the same offset. setBuckets sets the selection and the list together,
 * while taps are only reported to ProfileSelectionListener and do not change the selection here.
 */
package com.rennomex.onboarding.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.setMargin
import com.rennomex.onboarding.R
import com.rennomex.onboarding.adapter.viewholder.OnboardingProfileViewHolder
import com.rennomex.onboarding.adapter.viewholder.OnboardingTopProfileViewHolder
import com.rennomex.onboarding.listener.ProfileSelectionListener
import vc.ucic.adapters.BaseRecyclerAdapter
import vc.ucic.data.structures.OnboardingProfile

class ProfileOnboardingAdapter(
    private val listener: ProfileSelectionListener
) : BaseRecyclerAdapter() {
    private val profiles = ArrayList<OnboardingProfile>()
    /**
     * Compared with == against each bound profile to choose the selected icon, background and
     * margin; while null, no row is highlighted.
     */
    private var selectedProfile: OnboardingProfile? = null

    override fun getItem(position: Int): Any {
        // Maps an adapter position to a list index; the header (0) and footer (n + 1) fall outside
        // the range and get a placeholder Any().
        val index = position - 1
        return if (index in 0 until profiles.size) {
            profiles[index]
        } else {
            Any()
        }
    }

    override fun getItemCount(): Int {
        // Two extra rows for the header and footer. Example: 3 profiles give 5 rows, positions 0
        // to 4.
        return profiles.size + 2
    }

    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> HEADER
            // With an empty list this is position 1, directly after the header.
            profiles.size + 1 -> FOOTER
            else -> ITEM
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val index = position - 1

        // Header and footer positions fall outside this range, so nothing is bound for them.
        if (index in 0 until profiles.size) {
            val profile = profiles[index]
            // as? yields null for a header or footer holder, and the block below is then skipped
            // instead of throwing.
            val myViewHolder = holder as? OnboardingProfileViewHolder
            myViewHolder?.let {
                it.profileName.text = profile.name
                it.profileDescription.text = profile.description
                it.profileIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        it.itemView.context,
                        if (profile == selectedProfile) R.drawable.ic_stroke_selected else R.drawable.ic_stroke
                    )
                )
                it.profileCard.setCardBackgroundColor(
                    ContextCompat.getColor(
                        it.itemView.context,
                        if (profile == selectedProfile) R.color.profileSelectedBackground else R.color.menuBackgroundUniversal
                    )
                )
                // Example: the selected card gets 2 on every side and all others get 1, passed
                // unchanged to setMargin.
                val margin = if (profile == selectedProfile) 2 else 1
                myViewHolder.profileCardLayout.setMargin(margin, margin, margin, margin)

                // Set again on every bind, so a recycled view reports the profile now at its
                // position.
                it.itemView.setOnClickListener { view ->
                    onProfileClicked(profile, view)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            HEADER -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.onboarding_top_profile_item,
                        parent,
                        false
                    )
                OnboardingTopProfileViewHolder(view)
            }

            FOOTER -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(
                        R.layout.onboarding_bottom_profile_item,
                        parent,
                        false
                    )
                // The footer uses the header's holder class, with its own layout.
                OnboardingTopProfileViewHolder(view)
            }

            else -> {
                val view: View =
                    LayoutInflater.from(parent.context).inflate(R.layout.onboarding_profile_item, parent, false)
                OnboardingProfileViewHolder(view)
            }
        }
    }

    companion object {
        private const val HEADER = 0
        private const val ITEM = 1
        private const val FOOTER = 2
    }

    private fun onProfileClicked(profile: OnboardingProfile, view: View) {
        listener.profileSelected(profile)
    }

    fun setBuckets(buckets: List<OnboardingProfile>?, selectedProfile: OnboardingProfile) {
        // Stored even when buckets is null; in that case no refresh is requested, so rows already
        // on screen keep their old highlight until they are bound again.
        this.selectedProfile = selectedProfile

        if (buckets != null) {
            // replace profiles with buckets
            profiles.clear()
            profiles.addAll(buckets)
            // A full refresh makes every row re-check which profile is selected, not just the ones
            // whose data changed.
            notifyDataSetChanged()
        }
    }
}
