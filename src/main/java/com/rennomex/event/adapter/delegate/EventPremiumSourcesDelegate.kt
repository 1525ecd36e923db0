package com.rennomex.event.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.rennomex.core.ui.ItemSelector
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.extensions.containsAny
import com.rennomex.event.R
import com.rennomex.event.actions.EventRoomActions
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.viewholder.EventItemPremiumSourcesViewHolder
import com.rennomex.event.domain.FilteringOptions
import com.rennomex.event.domain.SortingFilter
import com.rennomex.event.domain.StorySourceFilter
import com.rennomex.event.extensions.getInfoParameters
import com.rennomex.event.model.EventRoomPremiumSourcesItem
import com.rennomex.event.tracking.trackModuleAction
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment
import vc.ucic.domain.Source
import com.rennomex.multiplatform.repository.type.FilterOder
import com.rennomex.multiplatform.repository.type.SortOder
import vc.ucic.util.dpToPixels
import vc.ucic.util.getWidth
import vc.ucic.utils.StyledText

class EventPremiumSourcesDelegate(
    val viewType: Int,
    val environment: Environment,
    val sourceSelector: ItemSelector,
    val eventActions: EventActions,
    private val eventRoomActions: EventRoomActions
) : AdapterDelegate<EventRoomPremiumSourcesItem> {

    private fun changePosition(id: String, position: Int) {
        sourceSelector.setSelectedPosition(id, position)

    }


    class SourcePageChanger(
        private val holder: EventItemPremiumSourcesViewHolder,
        private val id: String,
        private val onPositionChange: (id: String, position: Int) -> Unit,

    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * Order matters: the selector records the new position before the holder updates its
         * selection, so a rebind during the update reads the current page.
         */
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            onPositionChange(id, position)
            holder.selectSourceAfterPageChange(position)
        }
    }


    /**
     * Both flags map to the same active color; only when neither is set is the inactive color
     * used.
     */
    private fun getSortFilterColor(contains: Boolean, filtered: Boolean) = when {
        contains -> R.color.textColor
        filtered -> R.color.textColor
        else -> R.color.inactiveColor
    }

    private fun getSortFilterFont(contains: Boolean, filtered: Boolean) = when {
        contains -> R.font.universal_sans_800
        filtered -> R.font.universal_sans_800
        else -> R.font.universal_sans_480
    }

    /**
     * Factuality filters reuse the time icon; unlisted filter kinds fall back to the lock icon.
     */
    private fun getFilterIcon(storySourceFilter: StorySourceFilter) = when (storySourceFilter.filterOder) {
        FilterOder.BIAS, FilterOder.BIAS_CENTER, FilterOder.BIAS_LEFT, FilterOder.BIAS_RIGHT -> {
            R.drawable.ic_bias_sort_icon
        }

        FilterOder.LOCATION, FilterOder.LOCATION_INTERNATIONAL, FilterOder.LOCATION_LOCAL, FilterOder.LOCATION_NATIONAL -> {
            R.drawable.ic_location_sort_icon
        }

        FilterOder.FACTUALITY, FilterOder.FACTUALITY_HIGH, FilterOder.FACTUALITY_LOW, FilterOder.FACTUALITY_MIXED -> {
            R.drawable.ic_time_sort_icon
        }

        FilterOder.PAYWALL, FilterOder.PAYWALL_NO -> {
            R.drawable.ic_partial_paywall_icon

        }

        else -> {
            R.drawable.ic_lock
        }
    }

    /**
     * Ascending and descending variants share one label; any unlisted sort shows "Suggested".
     */
    private fun getSortLabel(sort: SortOder) =
        when (sort) {
            SortOder.NAME_ASC, SortOder.NAME_DESC -> "Alphabetical"

            SortOder.TIME_ASC, SortOder.TIME_DESC -> "Latest"
            SortOder.BIAS -> "Bias"

            SortOder.FACTUALITY_ASC, SortOder.FACTUALITY_DESC -> "Factuality"

            SortOder.LOCALITY, SortOder.LOCATION -> "Locality"

            else -> "Suggested"

        }


    private fun hasMatchingFilterOptions(
        existingFilterOptions: List<FilteringOptions>,
        storySourceFilter: StorySourceFilter,
    ): Boolean = existingFilterOptions.containsAny(storySourceFilter.filterOptions)


    private fun isSortOrFilterActive(isNotDefaultSortOder: Boolean, filtersNotEmpty: Boolean) =
        isNotDefaultSortOder || filtersNotEmpty


    private fun collapseSourcesView(holder: EventItemPremiumSourcesViewHolder) {
        with(holder) {
            // The tag string is the only record of collapsed state; the click handlers and the
            // rotation reset in onBindViewHolder compare against these exact values.
            collapseIcon.tag = "gone"
            collapseIcon.rotation = 180f
            sourceInfoTitle.textSize = 20f
            sourceInfoTitle.typeface =
                ResourcesCompat.getFont(itemView.context, R.font.universal_sans_800)

            infoContainer.gone()

            carouselContainer.gone()

            biasCarousel.gone()
            locationCarousel.gone()
            timeCarousel.gone()

            sourceCoverageText.gone()
            sortFilter.gone()
            sourceFilteredCoverageText.gone()
            collapseText.visible()
            eventSortRecyclerView.gone()

            itemView.setBackgroundColor(
                ContextCompat.getColor(
                    itemView.context,
                    R.color.interfaceBackground
                )
            )
            environment.logger.trackModuleAction("Close", "FullCoverage")

        }
    }

    private fun expandSourcesView(
        holder: EventItemPremiumSourcesViewHolder,
        sortOder: SortOder,
        sourcesList: List<Source>,
        isNotDefaultSortOder: Boolean,
        filtersNotEmpty: Boolean
    ) {
        with(holder) {
            // Must stay "visible", the counterpart of "gone", or the next click would expand again
            // instead of collapsing.
            collapseIcon.tag = "visible"
            sourceInfoTitle.textSize = 18f
            sourceInfoTitle.typeface =
                ResourcesCompat.getFont(itemView.context, R.font.universal_sans_680)
            infoContainer.visible()
            carouselContainer.visible()
            sourceCoverageText.visible()
            // Unlike the other views, the sort/filter link is shown on expand only when a
            // non-default sort or a filter is active, matching the rule applied at bind time.
            sortFilter.visibility =
                if (isSortOrFilterActive(
                        isNotDefaultSortOder,
                        filtersNotEmpty
                    )
                ) View.VISIBLE else View.GONE
            sourceFilteredCoverageText.visible()
            eventSortRecyclerView.visible()
            collapseText.gone()
            collapseIcon.rotation = 0f
            // Which carousel appears depends on the current sort, and none is shown when the
            // filtered list is empty.
            setCarouselVisibility(
                sortOder,
                sourcesList.isNotEmpty()
            )
            // Clearing the background undoes the solid color set on collapse.
            itemView.background = null
            environment.logger.trackModuleAction("Open", "FullCoverage")

        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: EventRoomPremiumSourcesItem,
        position: Int,
        count: Int
    ) {
        val premiumHolder = holder as EventItemPremiumSourcesViewHolder
        // Each bind registers one more callback on the pager; none is unregistered here, so a
        // recycled holder accumulates callbacks from earlier binds and each fires on a page
        // change.
        premiumHolder.eventSourceInfoRecycleView.registerOnPageChangeCallback(
            SourcePageChanger(premiumHolder, item.storyId, this::changePosition)
        )

        val sources = item.sortedAndFilteredSources
        val sort = item.sortOder
        val defaultSort = item.availableSorts.firstOrNull { it.isDefault }
        // If no sort is flagged default, defaultSort is null and any sort counts as non-default,
        // so the sort chip and the reset link are shown.
        val isNotDefaultSortOder = defaultSort?.sortOder != sort


        // The stored position for this story is looked up with the source count, so a page chosen
        // earlier is restored when the row is rebound or recycled.
        val sourcePosit = sourceSelector.getSelectedPosition(item.storyId, item.position, sources.size)

        val context = holder.itemView.context
        val isFiltered = item.filters.isNotEmpty()
        val filterNames = item.filters.map { it.name }

        premiumHolder.bindSourceInformation(
            sources,
            sort,
            filterNames,
            sourcePosit,
            getInfoParameters(
                sources,
                context,
                (context.getWidth() - dpToPixels(
                    context,
                    24f
                )).toInt(),

                )
        )

        // Carousels are bound only when already visible; their visibility is set inside the
        // holder, so this check depends on bindSourceInformation running first.
        if (premiumHolder.biasCarousel.visibility == View.VISIBLE) {
            premiumHolder.bindBiasCarousel(item, eventRoomActions)
        }
        if (premiumHolder.locationCarousel.visibility == View.VISIBLE) {
            premiumHolder.bindLocationCarousel(sources, eventRoomActions)
        }


        if (premiumHolder.timeCarousel.visibility == View.VISIBLE) {
            premiumHolder.bindFactualityCarousel(sources, eventRoomActions)
        }
        // A size mismatch means sorting or filtering dropped sources. With 12 sources filtered to
        // 5, the filtered text shows 5 and the coverage text shows the plural for 12; with no
        // drop, the coverage text is emptied and the full count moves to the filtered text.
        if (item.sortedAndFilteredSources.size != item.sources.size) {
            premiumHolder.sourceFilteredCoverageText.text =
                holder.itemView.resources.getString(
                    R.string.filtered_sources,
                    item.sortedAndFilteredSources.size
                )

            premiumHolder.sourceCoverageText.text =
                holder.itemView.resources.getQuantityString(
                    R.plurals.coverage_sources_only, item.sources.size, item.sources.size
                )
        } else {
            premiumHolder.sourceCoverageText.text = ""

            premiumHolder.sourceFilteredCoverageText.text =
                holder.itemView.resources.getQuantityString(
                    R.plurals.coverage_sources, item.sources.size, item.sources.size
                )
        }


        // The collapse icon's tag is "gone" while the section is collapsed
        premiumHolder.collapseIcon.rotation =
            if (premiumHolder.collapseIcon.tag == "gone") 180f else 0f


        // Both the icon and the title toggle the same state; each reads the tag at click time, not
        // at bind time. The sort, sources and flags passed on expand are those captured when the
        // row was bound.
        premiumHolder.collapseIcon.setOnClickListener { view ->
                if (view.tag == "gone") {
                    expandSourcesView(
                        premiumHolder, sort, sources, isNotDefaultSortOder,
                        isFiltered
                    )
                } else {
                    collapseSourcesView(premiumHolder)
                }
            }


        premiumHolder.sourceInfoTitle.setOnClickListener {


            if (premiumHolder.collapseIcon.tag == "gone") {
                expandSourcesView(
                    premiumHolder,
                    sort,
                    sources,
                    isNotDefaultSortOder,
                    isFiltered
                )
            } else {
                collapseSourcesView(premiumHolder)
            }
        }


        // The reset link is colored and weighted as active only when a non-default sort or a
        // filter is in effect; otherwise it is hidden by the next statement anyway.
        premiumHolder.sortFilter.setTextColor(
            ResourcesCompat.getColor(
                premiumHolder.itemView.resources, getSortFilterColor(
                    isNotDefaultSortOder,
                    item.filters.isNotEmpty()
                ), null
            )
        )
        premiumHolder.sortFilter.visibility = if (isSortOrFilterActive(
                isNotDefaultSortOder,
                item.filters.isNotEmpty()
            )) View.VISIBLE else View.GONE
        // The whole string is both underlined and set in the chosen font, since the span target is
        // the full text.
        val sortAndFilterText = StyledText(
            premiumHolder.itemView.resources.getString(R.string.sort_and_filter)
        ).apply {
            setUnderlined(premiumHolder.itemView.resources.getString(R.string.sort_and_filter))
            setFont(
                premiumHolder.itemView.resources.getString(R.string.sort_and_filter),
                premiumHolder.itemView.context,
                this@EventPremiumSourcesDelegate.getSortFilterFont(
                    isNotDefaultSortOder,
                    item.filters.isNotEmpty()
                )
            )
        }
        premiumHolder.sortFilter.text = sortAndFilterText
        premiumHolder.sortFilter.setOnClickListener { view ->
            eventActions.resetSortAndFilters()

        }


        // The sort chip always leads the list, followed by one chip per available filter in their
        // given order.
        val sortAction = SortingFilter(
            getSortLabel(sort),
            R.drawable.ic_sort_asceding, isNotDefaultSortOder,
            false,
            {
                environment.logger.logSimpleAmplitudeEvent("EvRoom-SortFilter")
                eventActions.openSortDialog(
                    item.sortOder,
                    item.availableSorts
                )
            })

        // A filter chip is highlighted when any of the active filters' options belongs to it, and
        // disabled when the filter is not available.
        premiumHolder.sortAdapter.setItems(sortAction, item.availableFilters.map { filter ->
            SortingFilter(
                filter.title,
                getFilterIcon(filter),
                hasMatchingFilterOptions(item.filters, filter),
                !filter.available,
                {
                    eventActions.openFilterDialog(
                        item.sortOder,
                        filter.filterOder,
                        item.filters, item.availableFilters,
                        item.sources
                    )
                }
            )
        })


    }


    /**
     * Always the type given to the constructor, so one delegate instance serves one view type.
     */
    override fun getItemViewType(item: EventRoomPremiumSourcesItem): Int {
        return viewType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val contentBinding = LayoutInflater.from(parent.context)
            .inflate(R.layout.event_premium_sorces_item, parent, false)
        return EventItemPremiumSourcesViewHolder(
            contentBinding,
            environment, eventActions,
        )
    }

    /**
     * Only items typed as sources are taken, even though the item class matches.
     */
    override fun handlesItem(item: EventRoomPremiumSourcesItem): Boolean {
        return item.type == ItemType.SOURCES
    }

    override fun supportedItemType(): Class<EventRoomPremiumSourcesItem> {
        return EventRoomPremiumSourcesItem::class.java
    }
}
