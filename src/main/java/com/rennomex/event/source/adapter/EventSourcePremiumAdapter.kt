/*
 * Binds a list of Source items into RecyclerView chips, one per source. Each chip shows a round
 * icon whose background color and padding come from the source's bias label, a paywall marker, and
 * a size that grows for the selected position. The caller supplies the data through setEventSource
 * and the highlight through setSelectedPosition. Both trigger a full rebind. A tap reports the
 * position back through SourceSelector, together with the sort order and filters last passed in.
 */
package com.rennomex.event.source.adapter

import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.NonNull
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.graphics.drawable.getSafeColor
import com.rennomex.core.ui.graphics.drawable.getSourceDrawable
import com.rennomex.core.ui.visible
import com.rennomex.event.R
import com.rennomex.event.listener.SourceSelector
import com.rennomex.event.model.setupMenu
import com.rennomex.event.source.adapter.viewholder.EventSourcePremiumViewHolder
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.compose.utils.hasPaywall
import com.rennomex.multiplatform.ui.domain.source.Source
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils

class EventSourcePremiumAdapter(
        private val environment: Environment,
        private val selectionInterface: SourceSelector
) : RecyclerView.Adapter<EventSourcePremiumViewHolder>() {

    /**
     * The adapter owns this list, and setEventSource refills it in place rather than replacing it.
     */
    private var sourceItems: ArrayList<Source> = arrayListOf()

    /**
     * Starts at 0, so the first item is drawn enlarged until setSelectedPosition says otherwise.
     */
    private var selectedPosition = 0
    private var showLabels = true
    private var sortOrder = SortOder.TIME_ASC
    private var filters: List<String> = listOf()

    private val leftColor = environment.colorPreferences.getLeftColor()
    private val rightColor = environment.colorPreferences.getRightColor()
    /**
     * All three colors are read once at construction, so the night-mode choice for the center
     * color is fixed for this adapter's lifetime.
     */
    private val centerColor = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)
    /**
     * This is only a starting value. onBindViewHolder overwrites it from resources before
     * resolveBackgroundColor can read it.
     */
    private var borderColor = -1

    /**
     * Indexes the list directly, so a position outside 0 until getItemCount() throws
     * IndexOutOfBoundsException.
     */
    fun getSourceItem(position: Int): Source {
        return sourceItems[position]
    }

    fun isSelected(position: Int): Boolean {
        return selectedPosition == position
    }

    fun setEventSource(
            sources: List<Source>,
            sortOder: SortOder,
            filters: List<String>,
            showLabels: Boolean
    ) {
        // The sort order and filters are not used for drawing. They are kept only so that
        // onSourceClicked can hand them back with a tap.
        this.sortOrder = sortOder
        this.filters = filters
        sourceItems.clear()
        sourceItems.addAll(sources)
        this.showLabels = showLabels
        notifyDataSetChanged()
    }

    fun setSelectedPosition(position: Int) {
        selectedPosition = position
        // A full rebind is used because both the old and the new selected chips change size.
        notifyDataSetChanged()
    }

    override fun getItemCount() = sourceItems.size

    override fun onBindViewHolder(@NonNull vh: EventSourcePremiumViewHolder, position: Int) {
        val item = sourceItems[position]

        // This must run before resolveBackgroundColor, whose fallback branch formats borderColor.
        borderColor = ContextCompat.getColor(vh.itemView.context, R.color.imageBorderColor)

        // The listener captures the position at bind time and reports that value when tapped.
        vh.itemView.setOnClickListener { view -> onSourceClicked(position, view) }
        setupMenu(vh.itemView, item, selectionInterface)
        val padding = resolvePadding(item.biasLabel)
        vh.sourceIcon.setPadding(padding, padding, padding, padding)
        vh.sourceIcon.background = getSourceDrawable(
                -1,
                padding,
                getSafeColor(resolveBackgroundColor(item.biasLabel))
        )
        // Loads the rounded icon resized to 70dp, and shows ic_events_news until the image
        // arrives.
        PicassoUtils.loadImageCenterCropWithResizeAndPlaceholder(
                item.iconRounded,
                ScreenHelper.dpToPx(70),
                R.drawable.ic_events_news,
                vh.sourceIcon
        )

        if (hasPaywall(item.payWall)) {
            vh.paywallIcon.gone()
        } else {
            vh.paywallIcon.visible()
            vh.paywallIcon.setImageResource(R.drawable.ic_paywall)
            // SRC_ATOP paints textColor only where the paywall drawable is opaque, so its shape is
            // kept.
            vh.paywallIcon.setColorFilter(
                    ContextCompat.getColor(vh.paywallIcon.context, R.color.textColor),
                    PorterDuff.Mode.SRC_ATOP
            )
        }

        // This cast requires the icon's parent in event_source_chip to be a ConstraintLayout; any
        // other parent throws ClassCastException.
        val lp = vh.sourceIcon.layoutParams as ConstraintLayout.LayoutParams

        // Selected chips take 68dp plus 2dp margins on each side, which is 72dp across. Other
        // chips take 40dp plus 15dp margins, which is 70dp across. The row's footprint therefore
        // barely shifts when the selection moves.
        if (position == selectedPosition) {
            val size = ScreenHelper.dpToPx(68)
            val margin = ScreenHelper.dpToPx(2)

            lp.width = size
            lp.height = size
            lp.setMargins(margin, margin, margin, margin)

        } else {
            val size = ScreenHelper.dpToPx(40)
            val margin = ScreenHelper.dpToPx(15)
            lp.width = size
            lp.height = size
            lp.setMargins(margin, margin, margin, margin)
        }

        // Assigning the params back makes the view request a new layout with the new size.
        vh.sourceIcon.layoutParams = lp
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EventSourcePremiumViewHolder {
        return EventSourcePremiumViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.event_source_chip, parent, false)
        )
    }

    private fun onSourceClicked(position: Int, view: View) {
        selectionInterface.selectSource(position, sortOrder, filters)
    }

    /**
     * Every named bias label gets 2dp of padding. Any other label, including an empty one, gets
     * 1dp.
     */
    private fun resolvePadding(label: String): Int {
        return when (label) {
            "Far Left" -> {
                dpToPx(2)
            }
            "Left" -> {
                dpToPx(2)
            }
            "Right", "Lean Right" -> {
                dpToPx(2)
            }
            "Far Right" -> {
                dpToPx(2)
            }
            "Center" -> {
                dpToPx(2)
            }
            "Lean Left" -> {
                dpToPx(2)
            }
            else -> {
                dpToPx(1)
            }
        }
    }

    /**
     * Labels containing "Left" map to leftColor, and those containing "Right" map to rightColor.
     * Unknown labels fall back to borderColor as a hex string; for example, 0xFF112233 becomes
     * "#112233".
     */
    private fun resolveBackgroundColor(label: String): String {
        return when (label) {
            "Far Left" -> {
                leftColor
            }
            "Left" -> {
                leftColor
            }
            "Right", "Lean Right" -> {
                rightColor
            }
            "Far Right" -> {
                rightColor
            }
            "Center" -> { centerColor
            }
            "Lean Left" -> { leftColor
            }
            else -> {
                // Drop the alpha byte to get an #RRGGBB string
                val hexColor = Integer.toHexString(borderColor).substring(2)
                "#$hexColor"
            }
        }
    }
}
