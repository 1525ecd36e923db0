/*
 * Binds a collapsible perspective row whose single inner list switches between sources grouped by
 * political bias and sources grouped by locality. onBindViewHolder builds both three-slot lists
 * and picks the starting list from the item's selected value. It then wires the two toggle buttons
 * and the collapse controls. The collapse icon's tag holds the expanded or collapsed state: expand
 * and collapse write it, and the bind and click handlers read it, so the state stays with the
 * holder's views rather than with the item.
 */
package com.rennomex.event.adapter.delegate

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.graphics.drawable.getPerspectiveDrawableWithLeftCorners
import com.rennomex.core.ui.graphics.drawable.getPerspectiveDrawableWithRightCorners
import com.rennomex.core.ui.visible
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.viewholder.StoryPerspectiveViewHolder
import com.rennomex.event.domain.MissingSource
import com.rennomex.event.model.StoryPerspectiveUiItem
import com.rennomex.event.tracking.trackModuleAction
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import java.util.Locale
import vc.ucic.adapters.environment.Environment
import vc.ucic.domain.Source
import vc.ucic.utils.ToastUtils

/**
 * getItemViewType returns the constructor's viewType for every item. The holder is built from
 * environment, eventId and eventActions, and environment also supplies the logger used for open
 * and close tracking.
 */
class PerspectiveDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventId: String,
    val eventActions: EventActions,
) : AdapterDelegate<StoryPerspectiveUiItem> {

    /**
     * Callers uppercase the label first, so matching ignores case. Any label outside the six
     * listed, including an empty one, counts as Center. Example: "lean right" becomes "LEAN RIGHT"
     * and then "Right".
     */
    private fun toBiasSide(label: String): String = when (label) {
        "LEFT", "LEAN LEFT", "FAR LEFT" -> "Left"
        "RIGHT", "LEAN RIGHT", "FAR RIGHT" -> "Right"
        else -> "Center"
    }

    /**
     * Always returns exactly three entries in the order Local, National, International. For each
     * slot the first source whose locationLabel equals it wins and later duplicates are dropped. A
     * source with an empty label fills the Local slot, and an unfilled slot gets a MissingSource
     * named after the locality. Example: sources labelled "" and "International" give [the first
     * source, MissingSource for National, the International source].
     */
    private fun buildLocalitySources(sources: List<Source>): List<Any> {
        val localities = listOf("Local", "National", "International")
        return localities.map { locality ->
            sources.firstOrNull { it.locationLabel == locality || (locality == "Local" && it.locationLabel.isEmpty()) }
                ?: MissingSource(locality, locality)
        }
    }

    /**
     * Uses the same three-slot scheme in the order Left, Center, Right, keyed by toBiasSide of the
     * uppercased biasLabel. Because unknown labels map to Center, a source labelled "Mixed" can
     * take the Center slot. An unfilled slot gets a MissingSource carrying its heading, such as
     * "From the Left".
     */
    private fun buildBiasSources(sources: List<Source>): List<Any> {
        val biasSides = listOf("Left", "Center", "Right")
        return biasSides.map { side ->
            sources.firstOrNull { toBiasSide(it.biasLabel.uppercase(Locale.US)) == side }
                ?: MissingSource(toBiasHeading(side), toBiasHeading(side))
        }
    }

    private fun toBiasHeading(side: String): String = when (side) {
        "Left" -> "From the Left"
        "Right" -> "From the Right"
        else -> "From the Center"
    }

    /**
     * Writes the "gone" tag that onBindViewHolder and both click listeners read as the collapsed
     * state. It hides the inner list and both toggles, shows the collapsed text and paints a solid
     * background. Pass track = false to change the view without logging a Close action.
     */
    private fun collapse(holder: StoryPerspectiveViewHolder, track: Boolean = true) {
        holder.collapseIcon.tag = "gone"
        holder.collapseIcon.rotation = 180f
        holder.titleHeader.textSize = 20f
        holder.titleHeader.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.universal_sans_800)
        holder.spectrumStoriesRecycler.gone()
        holder.collapseText.visible()
        holder.biasCoverage.gone()
        holder.localityCoverage.gone()
        holder.itemView.setBackgroundColor(
            ContextCompat.getColor(holder.itemView.context, R.color.interfaceBackground),
        )
        if (track) {
            environment.logger.trackModuleAction("Close", "AcrossTheGlobe")
        }
    }

    /**
     * The toggles come back only when both source lists are non-empty, the same rule
     * onBindViewHolder applies. The background is cleared so the colour set by collapse does not
     * remain. Both this and collapse log under "AcrossTheGlobe", whichever inner list is showing.
     */
    private fun expand(holder: StoryPerspectiveViewHolder, item: StoryPerspectiveUiItem, track: Boolean = true) {
        holder.collapseIcon.tag = "visible"
        holder.collapseIcon.rotation = 0f
        holder.titleHeader.textSize = 18f
        holder.titleHeader.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.universal_sans_680)
        holder.spectrumStoriesRecycler.visible()
        holder.collapseText.gone()
        val hasSpectrum = !item.spectrumSources.isNullOrEmpty()
        val hasGlobe = !item.globeSources.isNullOrEmpty()
        if (hasSpectrum && hasGlobe) {
            holder.biasCoverage.visible()
            holder.localityCoverage.visible()
        } else {
            holder.biasCoverage.gone()
            holder.localityCoverage.gone()
        }
        holder.itemView.background = null
        if (track) {
            environment.logger.trackModuleAction("Open", "AcrossTheGlobe")
        }
    }

    /**
     * Marks the bias toggle as selected: it gets inverted text and the action colour on its
     * left-cornered background. The locality toggle gets regular text with the background and
     * divider colours. Swapping the recycler's adapter is what changes the shown list.
     */
    private fun showAcrossBiasView(holder: StoryPerspectiveViewHolder) {
        holder.biasText.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColorInverted,
                null,
            ),
        )
        holder.localityText.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColor,
                null,
            ),
        )
        holder.biasCoverage.background = getPerspectiveDrawableWithLeftCorners(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselActionColor,
                null,
            ),
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselActionColor,
                null,
            ),
        )
        holder.localityCoverage.background = getPerspectiveDrawableWithRightCorners(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselBackgroundColor,
                null,
            ),
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.dividerColor,
                null,
            ),
        )
        holder.spectrumStoriesRecycler.adapter = holder.acrossBiasAdapter
    }

    /**
     * Mirrors showAcrossBiasView: the locality toggle takes the selected styling and the shared
     * recycler switches to the globe adapter.
     */
    private fun showAcrossGlobeView(holder: StoryPerspectiveViewHolder) {
        holder.biasText.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColor,
                null,
            ),
        )
        holder.localityText.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColorInverted,
                null,
            ),
        )
        holder.biasCoverage.background = getPerspectiveDrawableWithLeftCorners(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselBackgroundColor,
                null,
            ),
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.dividerColor,
                null,
            ),
        )
        holder.localityCoverage.background = getPerspectiveDrawableWithRightCorners(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselActionColor,
                null,
            ),
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.carouselActionColor,
                null,
            ),
        )
        holder.spectrumStoriesRecycler.adapter = holder.acrossGlobeAdapter
    }

    override fun getItemViewType(item: StoryPerspectiveUiItem): Int = viewType

    /**
     * The viewType argument is not read; every holder comes from StoryPerspectiveViewHolder.from.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return StoryPerspectiveViewHolder.from(parent, environment, eventId, eventActions)
    }

    override fun supportedItemType(): Class<StoryPerspectiveUiItem> = StoryPerspectiveUiItem::class.java

    /**
     * Only PERSPECTIVE items are accepted.
     */
    override fun handlesItem(item: StoryPerspectiveUiItem): Boolean = item.type == ItemType.PERSPECTIVE

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: StoryPerspectiveUiItem, position: Int, count: Int) {
        // The cast relies on onCreateViewHolder having built this holder; any other holder type
        // throws ClassCastException.
        val spectrumHolder = holder as StoryPerspectiveViewHolder
        spectrumHolder.biasCoverage.background =
            getPerspectiveDrawableWithLeftCorners(
                ResourcesCompat.getColor(
                    spectrumHolder.itemView.resources,
                    R.color.carouselActionColor,
                    null,
                ),
                ResourcesCompat.getColor(spectrumHolder.itemView.resources, R.color.dividerColor, null),
            )
        spectrumHolder.localityCoverage.background =
            getPerspectiveDrawableWithRightCorners(
                ResourcesCompat.getColor(
                    spectrumHolder.itemView.resources,
                    R.color.carouselBackgroundColor,
                    null,
                ),
                ResourcesCompat.getColor(spectrumHolder.itemView.resources, R.color.dividerColor, null),
            )
        // A null list is bound as empty, so neither adapter keeps sources from an earlier bind.
        spectrumHolder.acrossGlobeAdapter.setEvents(buildLocalitySources(item.globeSources.orEmpty()))
        spectrumHolder.acrossBiasAdapter.setEvents(buildBiasSources(item.spectrumSources.orEmpty()))

        // Only the exact value "acrossTheSpectrum" opens on the bias list; any other value opens
        // on the locality list.
        if (item.selected == "acrossTheSpectrum") {
            showAcrossBiasView(spectrumHolder)
        } else {
            showAcrossGlobeView(spectrumHolder)
        }

        // Listeners are replaced on every bind, so each one captures the current item. Only a null
        // list shows the toast. An empty list still switches the view and shows three
        // MissingSource placeholders.
        spectrumHolder.biasCoverage.setOnClickListener {
            if (item.spectrumSources == null) {
                ToastUtils.showToast(
                    spectrumHolder.itemView.context.applicationContext,
                    R.string.no_bias_perspective,
                    0,
                )
            } else {
                showAcrossBiasView(spectrumHolder)
            }
        }
        spectrumHolder.localityCoverage.setOnClickListener {
            if (item.globeSources == null) {
                ToastUtils.showToast(
                    spectrumHolder.itemView.context.applicationContext,
                    R.string.no_locality_perspective,
                    0,
                )
            } else {
                showAcrossGlobeView(spectrumHolder)
            }
        }
        // If either list is null or empty, both toggles are hidden. Otherwise they are shown
        // unless the row is collapsed, in which case collapse already hid them. A fresh holder
        // with a null tag counts as not collapsed.
        if (item.spectrumSources.isNullOrEmpty() || item.globeSources.isNullOrEmpty()) {
            spectrumHolder.biasCoverage.gone()
            spectrumHolder.localityCoverage.gone()
        } else if (spectrumHolder.collapseIcon.tag != "gone") {
            spectrumHolder.biasCoverage.visible()
            spectrumHolder.localityCoverage.visible()
        }

        // The collapse icon's tag holds the expanded ("visible") or collapsed ("gone") state
        if (spectrumHolder.collapseIcon.tag == null) {
            // A holder bound for the first time starts expanded without logging. A recycled holder
            // keeps whatever tag its previous row left, so it skips this step and stays in that
            // state.
            expand(spectrumHolder, item, false)
        }
        // The rotation is recomputed from the tag so a recycled row matches its stored state.
        spectrumHolder.collapseIcon.rotation =
            if (spectrumHolder.collapseIcon.tag == "gone") 180f else 0f

        // Tapping the icon or the title toggles the same tag-based state, and these taps are
        // logged.
        spectrumHolder.collapseIcon.setOnClickListener {
            if (it.tag == "gone") {
                expand(spectrumHolder, item)
            } else {
                collapse(spectrumHolder)
            }
        }

        spectrumHolder.titleHeader.setOnClickListener {
            if (spectrumHolder.collapseIcon.tag == "gone") {
                expand(spectrumHolder, item)
            } else {
                collapse(spectrumHolder)
            }
        }
    }

    companion object
}
