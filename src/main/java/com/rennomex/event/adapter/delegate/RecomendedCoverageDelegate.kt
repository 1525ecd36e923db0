/*
 * Binds a collapsible recommended-coverage row. onBindViewHolder restores the expanded or
 * collapsed look from the collapse icon's tag and wires the icon and title to toggle it. It then
 * hands the item's sources to the holder's inner adapter. expand and collapse are the only writers
 * of that tag, so the state stays with the holder's views across items.
 */
package com.rennomex.event.adapter.delegate

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.viewholder.StoryRecomendedViewHolder
import com.rennomex.event.model.StoryRecomendedCoverageUiItem
import com.rennomex.event.tracking.trackModuleAction
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment

class RecomendedCoverageDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventId: String,
    val eventActions: EventActions,
) : AdapterDelegate<StoryRecomendedCoverageUiItem> {

    /**
     * The "gone" tag is the collapsed marker read by onBindViewHolder and both listeners; track =
     * false skips the Close log.
     */
    private fun collapse(holder: StoryRecomendedViewHolder, track: Boolean = true) {
        holder.collapseIcon.tag = "gone"
        holder.collapseIcon.rotation = 180f
        holder.titleHeader.textSize = 20f
        holder.titleHeader.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.universal_sans_800)
        holder.storiesRecycler.gone()
        holder.collapseText.visible()
        holder.itemView.setBackgroundColor(
            ContextCompat.getColor(holder.itemView.context, R.color.interfaceBackground)
        )
        if (track) {
            environment.logger.trackModuleAction("Close", "Recommended")
        }
    }

    /**
     * Undoes each change made by collapse, including clearing the background it painted. Logs Open
     * under "Recommended" unless track is false.
     */
    private fun expand(holder: StoryRecomendedViewHolder, track: Boolean = true) {
        holder.collapseIcon.tag = "visible"
        holder.collapseIcon.rotation = 0f
        holder.storiesRecycler.visible()
        holder.collapseText.gone()
        holder.itemView.background = null
        holder.titleHeader.textSize = 18f
        holder.titleHeader.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.universal_sans_680)
        if (track) {
            environment.logger.trackModuleAction("Open", "Recommended")
        }
    }

    override fun getItemViewType(item: StoryRecomendedCoverageUiItem): Int = viewType

    /**
     * The viewType argument is not read.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StoryRecomendedViewHolder.from(parent, environment, eventId, eventActions)
    }

    override fun supportedItemType(): Class<StoryRecomendedCoverageUiItem> {
        return StoryRecomendedCoverageUiItem::class.java
    }

    override fun handlesItem(item: StoryRecomendedCoverageUiItem): Boolean {
        return item.type == ItemType.RECOMENDED
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: StoryRecomendedCoverageUiItem, position: Int, count: Int) {
        val recommendedHolder = holder as StoryRecomendedViewHolder
        // The collapse icon's tag holds the expanded ("visible") or collapsed ("gone") state
        if (recommendedHolder.collapseIcon.tag == null) {
            // The first bind of a fresh holder expands without logging; a recycled holder keeps
            // its earlier tag.
            expand(recommendedHolder, false)
        }
        // The rotation is also derived here from the tag: 180 when
        // collapsed, 0 otherwise.
        recommendedHolder.collapseIcon.rotation =
            if (recommendedHolder.collapseIcon.tag == "gone") 180f else 0f

        recommendedHolder.collapseIcon.setOnClickListener {
            if (it.tag == "gone") {
                expand(recommendedHolder)
            } else {
                collapse(recommendedHolder)
            }
        }

        // The title reads the icon's tag, so both controls flip one shared state.
        recommendedHolder.titleHeader.setOnClickListener {
            if (recommendedHolder.collapseIcon.tag == "gone") {
                expand(recommendedHolder)
            } else {
                collapse(recommendedHolder)
            }
        }
        // Sources are set on every bind, whatever the collapsed state, so a collapsed row still
        // holds the current item's list.
        recommendedHolder.recomendedAdapter.setEvents(item.sources)
    }
}
