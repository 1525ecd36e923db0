/*
 * Shows news sources as round icon chips in a RecyclerView. Each chip gets a background colour
 * from its bias label and a paywall badge when the source reports one. Callers fill the list with
 * setEventSource and move the highlight through selectedPosition; both redraw every row. A tap
 * passes the row's position to the SourceSelector, which decides what becomes selected.
 */
package com.rennomex.source.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.graphics.drawable.getSafeColor
import com.rennomex.core.ui.graphics.drawable.getSourceDrawable
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.source.R
import com.rennomex.source.adapter.util.SourceSelector
import com.rennomex.source.adapter.viewholder.EventSourceDetailViewHolder

import java.util.Objects

import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils

class EventSourceDetailsAdapter(
    environment: Environment,
    private val selectionInterface: SourceSelector,
) : RecyclerView.Adapter<EventSourceDetailViewHolder>() {
    /**
     * Bias colours are read once, when the adapter is built; the centre colour uses the night-mode
     * setting of that moment.
     */
    private val leftColor: String = environment.colorPreferences.getLeftColor()
    private val rightColor: String = environment.colorPreferences.getRightColor()
    private val centerColor: String = environment.colorPreferences.getCenterColor(
        environment.preferences.isNightModeEnabled,
    )
    private val sources: ArrayList<Source> = ArrayList()
    /**
     * Set from the item view's context on each bind, before getBiasColor reads it for labels
     * outside the known bias set.
     */
    private var borderColor: Int = -1
    /**
     * Minus one means no chip is selected; setting it redraws every row, so both the old and the
     * new selected chip change size.
     */
    var selectedPosition: Int = -1
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * Known bias labels get a 2dp inset and any other label 1dp; the same value pads the icon and
     * is passed into its background drawable.
     */
    private fun getIconPadding(label: String) =
        when (label) {
            "Far Left", "Lean Left", "Left",
            "Center",
            "Far Right", "Lean Right", "Right",
            ->
                2.dpToPx()
            else -> 1.dpToPx()
        }

    /**
     * Returns -1 for any value other than "yes" or "sometimes"; onBindViewHolder hides the badge
     * on that value.
     */
    private fun getPaywallIconRes(payWall: String): Int {
        return if (payWall == "yes") {
            R.drawable.ic_partial_paywall_icon
        } else if (payWall == "sometimes") {
            R.drawable.ic_partial_paywall_icon
        } else {
            -1
        }
    }

    /**
     * Unknown labels use borderColor as hex with its first two digits, the alpha byte, removed:
     * 0xFF112233 gives "ff112233" and then "#112233".
     */
    private fun getBiasColor(label: String) =
        when (label) {
            "Far Left", "Lean Left", "Left" -> leftColor
            "Center" -> centerColor
            "Far Right", "Lean Right", "Right" -> rightColor
            else -> "#" + Integer.toHexString(borderColor).substring(2)
        }
    /**
     * Matches by equals and returns -1 when the source is not in the list.
     */
    fun getEventSourcePosition(source: Source) = sources.indexOf(source)

    fun getSource(position: Int) = sources[position]

    fun isSelected(position: Int) = selectedPosition == position

    override fun onBindViewHolder(
        viewHolder: EventSourceDetailViewHolder,
        position: Int,
    ) {
        val source = sources[position]
        borderColor = ContextCompat.getColor(viewHolder.itemView.context, R.color.imageBorderColor)
        // The listener keeps the position from this bind; every list or selection change calls
        // notifyDataSetChanged, which rebinds the rows and refreshes it.
        viewHolder.itemView.setOnClickListener { selectionInterface.selectSource(position) }
        // set icon/color from bias
        val padding = getIconPadding(source.biasLabel)
        viewHolder.sourceIcon.setPadding(padding, padding, padding, padding)
        viewHolder.sourceIcon.background =
            getSourceDrawable(
                -1,
                padding,
                getBiasColor(source.biasLabel).getSafeColor(),
            )
        PicassoUtils.loadAvatar(source.icon, R.drawable.ic_events_news, viewHolder.sourceIcon)
        val paywallIconRes = getPaywallIconRes(source.payWall)
        if (paywallIconRes == -1) {
            viewHolder.paywallIcon.visibility = View.GONE
        } else {
            viewHolder.paywallIcon.visibility = View.VISIBLE
            viewHolder.paywallIcon.setImageResource(paywallIconRes)
            viewHolder.paywallIcon.setColorFilter(
                ContextCompat.getColor(
                    viewHolder.paywallIcon.context,
                    R.color.textColor,
                ),
                PorterDuff.Mode.SRC_ATOP,
            )
        }

        // A selected chip is 68dp with 2dp margins, 72dp in all per side; any other chip is 40dp
        // with 15dp margins, 70dp in all.
        val parms = viewHolder.sourceIcon.layoutParams as ConstraintLayout.LayoutParams
        if (position == selectedPosition) {
            val size: Int = ScreenHelper.dpToPx(68)
            val padding = ScreenHelper.dpToPx(2)
            parms.width = size
            parms.height = size
            parms.setMargins(padding, padding, padding, padding)
        } else {
            val size: Int = ScreenHelper.dpToPx(40)
            val padding = ScreenHelper.dpToPx(15)
            parms.width = size
            parms.height = size
            parms.setMargins(padding, padding, padding, padding)
        }
        viewHolder.sourceIcon.layoutParams = parms
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): EventSourceDetailViewHolder {
        return EventSourceDetailViewHolder(
            Objects.requireNonNull(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.event_source_chip_without_label, parent, false),
            ),
        )
    }

    override fun getItemCount() = sources.size

    /**
     * Copies the items into the adapter's own list, so later changes to the caller's list are not
     * seen until this is called again.
     */
    fun setEventSource(sources: List<Source>) {
        this.sources.clear()
        this.sources.addAll(sources)
        notifyDataSetChanged()
    }
}
