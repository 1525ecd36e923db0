/*
 * Shows a single-choice list of onboarding profiles, each row with a name, a stroke image and a
 * new-item indicator. The chosen index lives only in selectedPosition. A row click moves that
 * index, rebinds the old and new rows, and passes the chosen profile's id to selectionFunction.
 */
package com.rennomex.more.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.more.R
import com.rennomex.more.adapter.viewholder.UiModeViewHolder
import vc.ucic.data.structures.OnboardingProfile

class EditionAdapter(
    val selectionFunction: (String) -> Unit
) : RecyclerView.Adapter<UiModeViewHolder>() {

    private val profiles: MutableList<OnboardingProfile> = mutableListOf()
    /**
     * Starts at 0, so the first row is drawn as selected until addProfiles sets another index. An
     * index outside the list highlights no row.
     */
    private var selectedPosition: Int = 0

    /**
     * Example: with row 0 selected, a click on row 2 stores 2 and rebinds rows 2 and 0. Row 2 gets
     * the selected stroke and the 800-weight font, row 0 reverts, and the id of profile 2 is then
     * reported.
     */
    private fun onModeClicked(position: Int, view: View) {
        val previousSelectedPosition = selectedPosition
        selectedPosition = position
        notifyItemChanged(position)
        notifyItemChanged(previousSelectedPosition)
        selectionFunction(profiles[position].id)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun addProfiles(profiles: List<OnboardingProfile>, selected: Int) {
        // Appends rather than replaces, so a second call shows both batches.
        this.profiles.addAll(profiles)
        selectedPosition = selected
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = profiles.size

    override fun onBindViewHolder(holder: UiModeViewHolder, @SuppressLint("RecyclerView") position: Int) {
        holder.modeText.text = profiles[position].name
        if (position == selectedPosition) {
            holder.modeImage.setImageResource(R.drawable.ic_stroke_selected)
            holder.modeText.typeface =
                ResourcesCompat.getFont(holder.itemView.context, R.font.universal_sans_800)
        } else {
            holder.modeImage.setImageResource(R.drawable.ic_stroke)
            holder.modeText.typeface =
                ResourcesCompat.getFont(holder.itemView.context, R.font.universal_sans_480)
        }

        holder.itemView.setOnClickListener { view ->
            onModeClicked(position, view)
        }
        holder.indicator.visibility = if (profiles[position].isNew) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UiModeViewHolder {
        return UiModeViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.mode_item_layout, parent, false)
        )
    }
}
