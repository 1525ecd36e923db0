/*
 * Binds carousel-type event items in a feed into a compact card that holds a pager of bias
 * buckets, a three-part left/center/right coverage bar, a post count and an event menu.
 * onCreateViewHolder inflates the card and hands this delegate to the holder as its
 * CarouselActions, and onBindViewHolder then fills it from the item's computed bias percentages.
 * Taps on a bar segment either select the bucket the pager already shows or move the pager to a
 * matching bucket and log a filter event. All navigation goes through EventCollectionActions, and
 * tracking goes through the environment's logger, tagged with the constructor's section.
 */
package com.rennomex.eventlist.leandelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.eventlist.R
import com.rennomex.eventlist.delegate.setupClickListener
import com.rennomex.eventlist.delegate.setupMenu
import com.rennomex.eventlist.domain.lean.LeanCarouselEvent
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.domain.percentage.LeanCarouselPercentage
import com.rennomex.eventlist.domain.select.SelectedCarouselItem
import com.rennomex.eventlist.extensions.getCurrentItem
import com.rennomex.eventlist.extensions.getPercentage
import com.rennomex.eventlist.extensions.getSelectedItem
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.leanholder.LeanEventCompactCarouselViewHolder
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.tracking.trackBiasCarouselSelect
import com.rennomex.eventlist.tracking.trackBiasOpenMenu
import com.rennomex.eventlist.utils.extendTapAreaByDP
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import kotlinx.collections.immutable.toImmutableMap
import java.util.Locale
import kotlin.math.roundToInt
import vc.ucic.adapters.environment.Environment

/**
 * viewType is returned for every item this delegate handles, and section is stamped on every
 * tracking and navigation call it makes; screen is only passed on to the menu and card-click
 * helpers.
 */
class LeanCarouselEventCompactDelegate(
        val viewType: Int,
        val environment: Environment,
        val eventCollectionActions: EventCollectionActions,
        val screen: String,
        val section: String
) : AdapterDelegate<LeanCarouselEvent>, CarouselActions {
        override fun supportedItemType(): Class<LeanCarouselEvent> {
                return LeanCarouselEvent::class.java
        }

        /**
         * Each item gets the same constructor-supplied view type, whatever its content, so all of
         * them share the layout inflated in onCreateViewHolder.
         */
        override fun getItemViewType(item: LeanCarouselEvent) = viewType

        // Non-zero bias segments get a minimum weight of 20 so they stay visible
        private fun clampPercentage(percentage: Float) =
                when {
                        // Only an exact zero stays zero, so an empty segment takes no width; any
                        // other value below 20, negatives included, becomes 20. For example, 0
                        // gives 0, 7.5 gives 20 and 45 gives 45.
                        percentage == 0f -> 0f
                        percentage < 20f -> 20f
                        else -> percentage
                }

        /**
         * supportedItemType only narrows by class, so this further requires the item's type field
         * to be EVENT_CAROUSEL.
         */
        override fun handlesItem(item: LeanCarouselEvent) =
                item.type == ItemType.EVENT_CAROUSEL

        override fun onBindViewHolder(
                holder: RecyclerView.ViewHolder,
                item: LeanCarouselEvent,
                position: Int,
                adapterCount: Int
        ) {
                // The percentages are computed once per bind and shared by the pager setup and the
                // coverage bar, so both read the same numbers.
                val biasPercentages = item.getPercentage()

                // This unchecked cast relies on onCreateViewHolder having built this holder type;
                // a holder of any other class would throw ClassCastException here.
                val viewHolder = holder as LeanEventCompactCarouselViewHolder

                viewHolder.setupCarouselPager(item, biasPercentages)

                viewHolder.postCount.updatePostCount(item)
                viewHolder.updateBiasCoverage(item.showBias, biasPercentages)
                viewHolder.setupBiasClickListeners()

                // On tablets the menu is attached through setupMenu on the whole item view. On
                // other devices only the menu icon reacts, with its tap area widened by 12 dp, and
                // it opens the bottom dialog through onEventMenuClick.
                if (viewHolder.environment.preferences.isTablet) {
                        setupMenu(
                                holder.itemView,
                                item.toSimpleEvent(),
                                screen,
                                viewHolder.environment,
                                eventCollectionActions
                        )
                } else {
                        extendTapAreaByDP(mutableListOf(viewHolder.eventMenuIcon), 12)
                        viewHolder.eventMenuIcon.setOnClickListener {
                                viewHolder.onEventMenuClick(
                                        viewHolder,
                                        item,
                                        it
                                )
                        }
                }

                // getSelectedSource is passed as a lambda rather than a value, so the source id is
                // read from the pager's current page each time it is called, not fixed at bind
                // time.
                setupClickListener(
                        holder.itemView,
                        eventCollectionActions = eventCollectionActions,
                        fromEventId = "",
                        eventId = item.id,
                        position = position,
                        getSelectedSource = {
                                viewHolder.getSourceIdForHolder(viewHolder)
                        },
                        eventTitle = item.title,
                        environment = viewHolder.environment,
                        screen = screen,
                        section = section
                )
        }

        override fun onCreateViewHolder(
                parent: ViewGroup,
                viewType: Int
        ): RecyclerView.ViewHolder {
                // Inflating against parent with attachToRoot false gives the view the parent's
                // layout params while leaving the attaching to RecyclerView.
                val renderer =
                        LayoutInflater.from(parent.context)
                                .inflate(
                                        R.layout.home_event_compact_carousel_item,
                                        parent,
                                        false
                                )

                // The delegate passes itself as the holder's CarouselActions, so
                // selectCarouselItem, openCarouselItem and openInterest are the callbacks the
                // holder receives.
                return LeanEventCompactCarouselViewHolder(
                        renderer,
                        environment,
                        this
                )
        }

        /**
         * The selection is logged before navigating. The pager's bias bucket is opened as an event
         * with the "List" tag, and the card's feed position travels in the payload.
         */
        override fun selectCarouselItem(
                carouselItem: SelectedCarouselItem,
                positionInFeed: Int
        ) {
                // positionInFeed is the absolute adapter position of the whole card, not the pager
                // page. The bias click handlers pass it in that way.
                val payload = HashMap<String, Int>().apply {
                        this["FeedPosition"] = positionInFeed
                }
                environment.logger.trackBiasCarouselSelect(
                        carouselItem.eventId,
                        carouselItem.sourceName,
                        section,
                        "Bias",
                        carouselItem.trackingCard
                )
                eventCollectionActions.selectEvent(
                        StoryTrackingClickParameters(
                                section,
                                "List",
                                carouselItem.eventId,
                                carouselItem.sourceId,
                                carouselItem.title,
                                false,
                                "",
                                payload
                        )
                )
        }

        /**
         * Unlike selectCarouselItem, this opens the article directly with the "Feed" tag and makes
         * no tracking call of its own.
         */
        override fun openCarouselItem(carouselItem: SelectedCarouselItem) {
                eventCollectionActions.selectArticle(
                        ArticleClickParameters(
                                section,
                                "Feed",
                                carouselItem.eventId,
                                carouselItem.sourceId,
                                carouselItem.sourceName,
                                carouselItem.title
                        )
                )
        }

        /**
         * Opens the interest identified by the given source id and name, tagged "List".
         */
        override fun openInterest(sourceId: String, sourceName: String) {
                eventCollectionActions.selectInterest(
                        InterestTrackingClickParameters(
                                sourceId,
                                "List",
                                sourceName
                        )
                )
        }

        /**
         * Returns an empty string when the pager's current page is not a LeanBiasBucket or the
         * bucket's sourceId is null.
         */
        private fun LeanEventCompactCarouselViewHolder.getCurrentSourceId(): String {
                val currentItemPosition = pager.getCurrentItem()
                return (biasCarouselAdapter.getItem(currentItemPosition) as? LeanBiasBucket)
                        ?.sourceId.orEmpty()
        }

        /**
         * The source id is always read from the holder argument, not from the receiver.
         */
        private fun LeanEventCompactCarouselViewHolder.getSourceIdForHolder(
                holder: LeanEventCompactCarouselViewHolder
        ): String {
                return holder.getCurrentSourceId()
        }

        /**
         * The menu opening is logged with the "Bias" type before the bottom dialog is shown for a
         * simplified copy of the event; anchorView is not used for positioning.
         */
        private fun LeanEventCompactCarouselViewHolder.onEventMenuClick(
                holder: LeanEventCompactCarouselViewHolder,
                event: LeanCarouselEvent,
                anchorView: View
        ) {
                holder.environment.logger.trackBiasOpenMenu(
                        "Bias",
                        section
                )
                eventCollectionActions.showBottomDialog(event.toSimpleEvent())
        }

        /**
         * The count shows only when it is positive and comments are enabled in preferences;
         * otherwise the view is hidden with invisible(), unlike the bias segments, which use
         * gone().
         */
        private fun TextView.updatePostCount(item: LeanCarouselEvent) {
                if (item.postCount > 0 && environment.preferences.isCommentsEnabled) {
                        text = item.postCount.toString()
                        visible()
                } else {
                        invisible()
                }
        }

        /**
         * Segments 1, 2 and 3 map to left, center and right. Because setOnClickListener replaces
         * any earlier listener, rebinding a recycled holder does not stack handlers.
         */
        private fun LeanEventCompactCarouselViewHolder.setupBiasClickListeners() {
                biasLayout1.setOnClickListener {
                        onLeftBiasClick(
                                holder = this@setupBiasClickListeners,
                                itemHolder = this@setupBiasClickListeners,
                                view = it
                        )
                }
                biasLayout2.setOnClickListener {
                        onCenterBiasClick(
                                holder = this@setupBiasClickListeners,
                                itemHolder = this@setupBiasClickListeners,
                                view = it
                        )
                }
                biasLayout3.setOnClickListener {
                        onRightBiasClick(
                                holder = this@setupBiasClickListeners,
                                itemHolder = this@setupBiasClickListeners,
                                view = it
                        )
                }
        }

        // Opens the current item if it is already a left bucket, otherwise jumps to the first bucket
        private fun LeanEventCompactCarouselViewHolder.onLeftBiasClick(
                holder: LeanEventCompactCarouselViewHolder,
                itemHolder: LeanEventCompactCarouselViewHolder,
                view: View
        ) {
                // The decision depends on the page the pager shows at tap time, and a page that is
                // not a LeanBiasBucket makes the tap do nothing.
                val currentItemPosition = holder.pager.getCurrentItem()
                val item =
                        holder.biasCarouselAdapter.getItem(currentItemPosition) as? LeanBiasBucket
                                ?: return
                // Labels are lowercased with a fixed locale so matching does not change with the
                // device language; "Lean Left", for example, becomes "lean left" and matches.
                when (item.label.lowercase(Locale.US)) {
                        "far left", "left", "lean left" -> {
                                selectCarouselItem(
                                        item.getSelectedItem(),
                                        itemHolder.absoluteAdapterPosition
                                )
                        }

                        else -> {
                                // The holder is reset before the jump to index 0, and the filter
                                // event is logged for that same index.
                                holder.recycleCleanupAndReset()
                                holder.selectCarouselPosition(0)
                                trackBiasFilter(holder, 0)
                        }
                }
        }

        // Opens the current item if it is the center bucket, otherwise jumps to the center bucket
        private fun LeanEventCompactCarouselViewHolder.onCenterBiasClick(
                holder: LeanEventCompactCarouselViewHolder,
                itemHolder: LeanEventCompactCarouselViewHolder,
                view: View
        ) {
                val currentItemPosition = holder.pager.getCurrentItem()
                val item =
                        holder.biasCarouselAdapter.getItem(currentItemPosition) as? LeanBiasBucket
                                ?: return
                when (item.label.lowercase(Locale.US)) {
                        "center" -> {
                                selectCarouselItem(
                                        item.getSelectedItem(),
                                        itemHolder.absoluteAdapterPosition
                                )
                        }

                        else -> {
                                holder.recycleCleanupAndReset()

                                // The center bucket is found by its label rather than by a fixed
                                // index, because its position depends on how many buckets the
                                // adapter holds.
                                val position = holder.biasCarouselAdapter.getPositionFor("center")

                                // When no center bucket exists, nothing is selected or logged,
                                // although the reset has already run.
                                if (position != RecyclerView.NO_POSITION) {
                                        holder.selectCarouselPosition(position)
                                        trackBiasFilter(holder, position)
                                }
                        }
                }
        }

        // Opens the current item if it is already a right bucket, otherwise jumps to the last bucket
        private fun LeanEventCompactCarouselViewHolder.onRightBiasClick(
                holder: LeanEventCompactCarouselViewHolder,
                itemHolder: LeanEventCompactCarouselViewHolder,
                view: View
        ) {
                val currentItemPosition = holder.pager.getCurrentItem()
                val item =
                        holder.biasCarouselAdapter.getItem(currentItemPosition) as? LeanBiasBucket
                                ?: return
                when (item.label.lowercase(Locale.US)) {
                        "lean right", "right", "far right" -> {
                                selectCarouselItem(
                                        item.getSelectedItem(),
                                        itemHolder.absoluteAdapterPosition
                                )
                        }

                        else -> {
                                holder.recycleCleanupAndReset()
                                // The last index is itemCount - 1. With five buckets the pager
                                // jumps to 4, and the filter event is logged for that index.
                                holder.selectCarouselPosition(holder.biasCarouselAdapter.itemCount - 1)
                                trackBiasFilter(holder, holder.biasCarouselAdapter.itemCount - 1)
                        }
                }
        }

        /**
         * Bar widths come from ConstraintLayout horizontal weights on the three segments. When
         * bias is hidden, the segments are removed and the carousel gets a larger top margin
         * instead.
         */
        private fun LeanEventCompactCarouselViewHolder.updateBiasCoverage(
                show: Boolean,
                percentage: LeanCarouselPercentage
        ) {
                val carouselLayout =
                        carouselContainer.layoutParams as ConstraintLayout.LayoutParams

                // The weights use clamped values while the labels below use the raw ones. For
                // example, left 5, center 60 and right 35 give weights 20, 60 and 35 but labels 5,
                // 60 and 35.
                if (show) {
                        (biasLayout1.layoutParams as ConstraintLayout.LayoutParams)
                                .horizontalWeight = clampPercentage(percentage.leftPercentage)
                        (biasLayout2.layoutParams as ConstraintLayout.LayoutParams)
                                .horizontalWeight = clampPercentage(percentage.centerPercentage)
                        (biasLayout3.layoutParams as ConstraintLayout.LayoutParams)
                                .horizontalWeight = clampPercentage(percentage.rigthPercentage)

                        // Each label shows its percentage rounded to the nearest whole number;
                        // 12.5 rounds to 13 and 12.4 to 12.
                        biasLayoutText1.text = itemView.context.getString(
                                R.string.l_coverage,
                                percentage.leftPercentage.roundToInt().toString()
                        )
                        biasLayoutText3.text = itemView.context.getString(
                                R.string.r_coverage,
                                percentage.rigthPercentage.roundToInt().toString()
                        )
                        biasLayoutText2.text = itemView.context.getString(
                                R.string.c_coverage,
                                percentage.centerPercentage.roundToInt().toString()
                        )

                        biasLayout1.visible()
                        biasLayout2.visible()
                        biasLayout3.visible()

                        // Both margins are converted from dp to pixels: 8 dp sits just below the
                        // visible bar, and 14 dp is used when the bar is gone.
                        carouselLayout.topMargin = 8.dpToPx()
                } else {
                        biasLayout1.gone()
                        biasLayout2.gone()
                        biasLayout3.gone()

                        carouselLayout.topMargin = 14.dpToPx()
                }

                // The params are assigned back so the changed top margin reaches the container;
                // setting layout params on a view requests a new layout pass.
                carouselContainer.layoutParams = carouselLayout
        }

        /**
         * Logs which bias bucket a segment tap moved the pager to, and is called after the pager
         * has been moved.
         */
        private fun trackBiasFilter(
                holder: LeanEventCompactCarouselViewHolder,
                position: Int
        ) {
                // A position past the end is clamped to the last bucket; if the item found is not
                // a LeanBiasBucket, nothing is logged.
                val item = holder.biasCarouselAdapter.getItem(
                        position.coerceAtMost(holder.biasCarouselAdapter.itemCount - 1)
                ) as? LeanBiasBucket ?: return

                // The bucket's label, as stored and not lowercased, is sent as the "Bias" value,
                // alongside a fixed "Type" of "Bias".
                holder.environment.logger.logAmplitudeEvent(
                        "BiasCarousel-Filter",
                        hashMapOf(
                                "Bias" to item.label,
                                "Type" to "Bias"
                        ).toImmutableMap()
                )
        }
}
