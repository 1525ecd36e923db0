/*
 * Binds one Pill to an event_list_pill_item view. setPill sets the label and shows the at-location
 * icon only when atLocation is true. It then calls updateStyle, which picks the selected or plain
 * colours and background from enabled. The holder remembers the last pill it was given and exposes
 * its root, so the adapter can attach the click listener there.
 */
package com.rennomex.explore.pils.adapter.viewholder

import android.content.res.ColorStateList
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.widget.ImageViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.explore.core.R
import com.rennomex.multiplatform.ui.domain.map.Pill

class PillViewHolder constructor(private val root: View) : RecyclerView.ViewHolder(root) {

    /**
     * The !! throws while the holder is being constructed if the inflated layout lacks this id.
     */
    private val pillText: TextView = root.findViewById<TextView>(R.id.pill_text)!!
    private val pillAtLocationIcon: ImageView = root.findViewById<ImageView>(R.id.pill_at_location)!!
    private var pill: Pill? = null

    /**
     * A null pill is stored, but the views keep whatever the previous pill drew.
     */
    fun setPill(pill: Pill?) {
        this.pill = pill
        pill?.let {
            pillText.text = pill.text
            if (pill.atLocation) {
                pillAtLocationIcon.visible()
            } else {
                pillAtLocationIcon.gone()
            }
            updateStyle(it)
        }
    }

    /**
     * Each branch sets the icon tint, the text colour and the background. This way a recycled view
     * keeps no styling from the pill it showed before. The icon and text share one colour
     * resource, so they always match.
     */
    private fun updateStyle(p: Pill) {
        if (p.enabled) {
            ImageViewCompat.setImageTintList(pillAtLocationIcon, ColorStateList.valueOf(ContextCompat.getColor(pillText.context, R.color.mapSelectedPillTextColor)))
            pillText.setTextColor(ContextCompat.getColor(pillText.context, R.color.mapSelectedPillTextColor))
            root.setBackgroundResource(R.drawable.primary_pill)
        } else {
            ImageViewCompat.setImageTintList(pillAtLocationIcon, ColorStateList.valueOf(ContextCompat.getColor(pillText.context, R.color.mapPillTextColor)))
            pillText.setTextColor(ContextCompat.getColor(pillText.context, R.color.mapPillTextColor))
            root.setBackgroundResource(R.drawable.map_pill_background)
        }
    }

    fun getRoot(): View {
        return root
    }

    companion object {
        const val LOCAL = "map_local"
        const val TOP = "map_top"
    }
}
