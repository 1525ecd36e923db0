/*
 * Binds the premium sources section of an event room list and wires its controls. The delegate
 * inflates the view holder and fills it with the item's sorted and filtered sources. It also hooks
 * up collapse and expand, the sort-and-filter reset link and a chip row of one sort chip followed
 * by the filter chips. The selected source page is kept in the shared ItemSelector under the story
 * id: SourcePageChanger writes it when the pager moves, and the next bind reads it back. The
 * top-level functions bind the bias, location and time carousels and the source lists on a holder,
 * and every carousel tap highlights a source only when EventRoomActions.tapOnBar returns true. The
 * collapsed state lives in collapseIcon's tag, where "gone" means collapsed; both click handlers
 * and bindSourceList read it.
 */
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
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.rennomex.core.ui.invisible
import java.util.Locale
import vc.ucic.domain.SourceInfoDisplayParameters

/**
 * Adapter delegate for EventRoomPremiumSourcesItem entries of type SOURCES; sourceSelector is
 * shared with the rest of the adapter and outlives individual bindings, so page positions survive
 * view recycling.
 */
class EventPremiumSourcesDelegate(
    val viewType: Int,
    val environment: Environment,
    val sourceSelector: ItemSelector,
    val eventActions: EventActions,
    private val eventRoomActions: EventRoomActions
) : AdapterDelegate<EventRoomPremiumSourcesItem> {

    /**
     * Saves the page selected for a story so a later bind of the same story can restore it; handed
     * to SourcePageChanger as its callback.
     */
    private fun changePosition(id: String, position: Int) {
        sourceSelector.setSelectedPosition(id, position)

    }


    /**
     * ViewPager2 callback bound to one holder and story id; on each page selection it first
     * records the position, then lets the holder move its own source selection to match.
     */
    class SourcePageChanger(
        private val holder: EventItemPremiumSourcesViewHolder,
        private val id: String,
        private val onPositionChange: (id: String, position: Int) -> Unit,

    ) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            onPositionChange(id, position)
            holder.selectSourceAfterPageChange(position)
        }
    }


    /**
     * Both flags lead to the same colour, so only the case where neither sort nor filter is active
     * gets the inactive colour; for example contains=false, filtered=true still gives textColor.
     */
    private fun getSortFilterColor(contains: Boolean, filtered: Boolean) = when {
        contains -> R.color.textColor
        filtered -> R.color.textColor
        else -> R.color.inactiveColor
    }

    /**
     * Same rule as the colour: either active flag gives the 800 weight, and only both false gives
     * the 480 weight.
     */
    private fun getSortFilterFont(contains: Boolean, filtered: Boolean) = when {
        contains -> R.font.universal_sans_800
        filtered -> R.font.universal_sans_800
        else -> R.font.universal_sans_480
    }

    /**
     * Picks the chip icon from the filter's FilterOder group, where every variant of a group
     * shares one icon; any value not listed falls back to the lock icon.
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
     * Label for the sort chip; ascending and descending variants share one label, and any sort not
     * listed, including the default one, reads "Suggested".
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


    /**
     * True when at least one currently applied filter option belongs to this filter, which marks
     * its chip as selected.
     */
    private fun hasMatchingFilterOptions(
        existingFilterOptions: List<FilteringOptions>,
        storySourceFilter: StorySourceFilter,
    ): Boolean = existingFilterOptions.containsAny(storySourceFilter.filterOptions)


    /**
     * The sort-and-filter link is shown if either a non-default sort or at least one filter is in
     * effect.
     */
    private fun isSortOrFilterActive(isNotDefaultSortOder: Boolean, filtersNotEmpty: Boolean) =
        isNotDefaultSortOder || filtersNotEmpty


    /**
     * Sets the tag to "gone", which both toggle handlers and bindSourceList treat as collapsed,
     * and hides every content view, leaving only the title, collapseText and the rotated icon; it
     * then paints the row background and logs a Close action.
     */
    private fun collapseSourcesView(holder: EventItemPremiumSourcesViewHolder) {
        with(holder) {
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

    /**
     * Reverses collapseSourcesView: tags the icon "visible" and shows the content views. It
     * recomputes the sortFilter visibility from the flags captured at bind time and lets the
     * holder decide which carousel to show for the sort. It clears the background and logs an Open
     * action.
     */
    private fun expandSourcesView(
        holder: EventItemPremiumSourcesViewHolder,
        sortOder: SortOder,
        sourcesList: List<Source>,
        isNotDefaultSortOder: Boolean,
        filtersNotEmpty: Boolean
    ) {
        with(holder) {
            collapseIcon.tag = "visible"
            sourceInfoTitle.textSize = 18f
            sourceInfoTitle.typeface =
                ResourcesCompat.getFont(itemView.context, R.font.universal_sans_680)
            infoContainer.visible()
            carouselContainer.visible()
            sourceCoverageText.visible()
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
            setCarouselVisibility(
                sortOder,
                sourcesList.isNotEmpty()
            )
            itemView.background = null
            environment.logger.trackModuleAction("Open", "FullCoverage")

        }
    }

    /**
     * Binds one item: restores the saved page, fills the source lists and carousels, sets the
     * coverage texts and wires the toggle, reset link and chip row from this item's sort and
     * filter state.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: EventRoomPremiumSourcesItem,
        position: Int,
        count: Int
    ) {
        // The cast holds because onCreateViewHolder only ever creates this holder type.
        val premiumHolder = holder as EventItemPremiumSourcesViewHolder
        // Registers a callback keyed by this item's story id so later swipes are stored in
        // sourceSelector.
        premiumHolder.eventSourceInfoRecycleView.registerOnPageChangeCallback(
            SourcePageChanger(premiumHolder, item.storyId, this::changePosition)
        )

        val sources = item.sortedAndFilteredSources
        val sort = item.sortOder
        // A missing default sort leaves defaultSort null, so the comparison below is true and the
        // current sort counts as non-default.
        val defaultSort = item.availableSorts.firstOrNull { it.isDefault }
        val isNotDefaultSortOder = defaultSort?.sortOder != sort


        // Reads back the position stored by changePosition for this story; the item's own position
        // and the list size go to the selector along with the id.
        val sourcePosit = sourceSelector.getSelectedPosition(item.storyId, item.position, sources.size)

        val context = holder.itemView.context
        val isFiltered = item.filters.isNotEmpty()
        val filterNames = item.filters.map { it.name }

        // The info pages are laid out for the screen width minus 24dp.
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

        // Each carousel is bound only while it is visible, so hidden carousels keep their previous
        // bindings.
        if (premiumHolder.biasCarousel.visibility == View.VISIBLE) {
            premiumHolder.bindBiasCarousel(item, eventRoomActions)
        }
        if (premiumHolder.locationCarousel.visibility == View.VISIBLE) {
            premiumHolder.bindLocationCarousel(sources, eventRoomActions)
        }


        if (premiumHolder.timeCarousel.visibility == View.VISIBLE) {
            premiumHolder.bindFactualityCarousel(sources, eventRoomActions)
        }
        // The sizes differ only when filtering removed sources. With 12 sources and 5 left after
        // filtering, the filtered text shows 5 and the coverage text shows the total of 12;
        // otherwise the coverage text is cleared and the filtered text carries the total.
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


        // The icon and the title toggle the same way, reading the tag at click time; both use the
        // sort, sources and flags captured in this bind.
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


        // Colour and visibility come from the same two flags, so the link is either hidden or
        // shown in the active colour.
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
        // The whole string is underlined and given the bold or regular font depending on whether
        // any sort or filter is active.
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
        // Tapping the link clears both the sort and all filters at once.
        premiumHolder.sortFilter.setOnClickListener { view ->
            eventActions.resetSortAndFilters()

        }


        // The sort chip always comes first; it shows the current sort's label and is marked
        // selected only when the sort is not the default one. Tapping it logs an event and opens
        // the sort dialog with the current and available sorts.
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

        // One chip follows per available filter, selected when an applied option belongs to it;
        // its fourth argument is the negation of filter.available. A tap opens the filter dialog
        // for that filter's order with the applied filters, the full filter list and the
        // unfiltered sources.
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
     * Returns the view type given to the constructor, whatever the item.
     */
    override fun getItemViewType(item: EventRoomPremiumSourcesItem): Int {
        return viewType
    }

    /**
     * Inflates without attaching to the parent, because RecyclerView adds the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val contentBinding = LayoutInflater.from(parent.context)
            .inflate(R.layout.event_premium_sorces_item, parent, false)
        return EventItemPremiumSourcesViewHolder(
            contentBinding,
            environment, eventActions,
        )
    }

    /**
     * Only items of type SOURCES are claimed by this delegate.
     */
    override fun handlesItem(item: EventRoomPremiumSourcesItem): Boolean {
        return item.type == ItemType.SOURCES
    }

    override fun supportedItemType(): Class<EventRoomPremiumSourcesItem> {
        return EventRoomPremiumSourcesItem::class.java
    }
}

/**
 * Wires the left, center and right bias bars to the first source of each group in
 * sortedAndFilteredSources. Labels are lowercased with Locale.US before matching, so "Lean Left"
 * joins the left group; unlisted labels are ignored. For example, biases [Center, Left, Far Left]
 * give center 0 and left 1; right stays -1, so its bar shows a toast.
 */
internal fun bindAnalysisCarousel(
    holder: EventItemPremiumSourcesViewHolder,
    item: EventRoomPremiumSourcesItem,
    eventRoomActions: EventRoomActions
) {
    with(holder) {
        // -1 means no source of that group has been seen yet, and it is also the value passed on
        // when a group is empty.
        var leftFirstSourceIndex = -1
        var rightFirstSourceIndex = -1
        var centerFirstSourceIndex = -1

        //bars width are equal//
        var lp2 = leftContainer.layoutParams as ConstraintLayout.LayoutParams
        // Equal horizontal weights give the three bars the same width.
        lp2.horizontalWeight = 1.0F
        lp2 = centerContainer.layoutParams as ConstraintLayout.LayoutParams
        lp2.horizontalWeight = 1.0F
        lp2 = rightContainer.layoutParams as ConstraintLayout.LayoutParams
        lp2.horizontalWeight = 1.0F

        item.sortedAndFilteredSources.forEachIndexed { index, source ->
            when (source.biasLabel.lowercase(Locale.US)) {
                "left", "far left", "lean left" -> {
                    //Left
                    if (leftFirstSourceIndex == -1) {
                        leftFirstSourceIndex = index
                        // The listener is set only on the first match of a group, so a tap always
                        // highlights that group's earliest position in the list.
                        leftContainer.setOnClickListener { view ->
                            handleLeftBarTap(eventRoomActions, holder, leftFirstSourceIndex, view)
                        }
                    }
                }
                "center" -> {
                    //Center
                    if (centerFirstSourceIndex == -1) {
                        centerFirstSourceIndex = index
                        centerContainer.setOnClickListener { view ->
                            handleCenterBarTap(
                                eventRoomActions, holder, centerFirstSourceIndex, view
                            )
                        }
                    }
                }
                "right", "far right", "lean right" -> {
                    //Right
                    if (rightFirstSourceIndex == -1) {
                        rightFirstSourceIndex = index
                        rightContainer.setOnClickListener { view ->
                            handleRightBarTap(eventRoomActions, holder, rightFirstSourceIndex, view)
                        }
                    }
                }
            }
        }

        // Bars with no matching source get a toast naming the missing side instead of a highlight.
        if (leftFirstSourceIndex == -1) {
            leftContainer.setOnClickListener { view -> showNoLeftBiasToast(view) }
        }
        if (centerFirstSourceIndex == -1) {
            centerContainer.setOnClickListener { view -> showNoCenterBiasToast(view) }
        }
        if (rightFirstSourceIndex == -1) {
            rightContainer.setOnClickListener { view -> showNoRightBiasToast(view) }
        }
        // The holder receives all three first indices, including -1 for empty groups.
        holder.setTextColors(leftFirstSourceIndex, centerFirstSourceIndex, rightFirstSourceIndex)
    }
}

private fun handleLeftBarTap(
    eventRoomActions: EventRoomActions,
    holder: EventItemPremiumSourcesViewHolder,
    leftFirstIndex: Int,
    view: View
) {
    // The source is highlighted only when tapOnBar returns true for the "Left" bar.
    if (eventRoomActions.tapOnBar("Left")) {
        holder.highlightSource(leftFirstIndex)
    }
}

private fun handleCenterBarTap(
    eventRoomActions: EventRoomActions,
    holder: EventItemPremiumSourcesViewHolder,
    centerFirstIndex: Int,
    view: View
) {
    // The source is highlighted only when tapOnBar returns true for the "Center" bar.
    if (eventRoomActions.tapOnBar("Center")) {
        holder.highlightSource(centerFirstIndex)
    }
}

private fun handleRightBarTap(
    eventRoomActions: EventRoomActions,
    holder: EventItemPremiumSourcesViewHolder,
    rightFirstIndex: Int,
    view: View
) {
    // The source is highlighted only when tapOnBar returns true for the "Right" bar.
    if (eventRoomActions.tapOnBar("Right")) {
        holder.highlightSource(rightFirstIndex)
    }
}

/**
 * Short toast built from the application context, with "Left" filled into the no_bias_selection
 * string.
 */
private fun showNoLeftBiasToast(view: View) {
    Toast.makeText(
        view.context.applicationContext, view.resources.getString(
            R.string.no_bias_selection, "Left"
        ), Toast.LENGTH_SHORT
    ).show()
}

/**
 * Short toast built from the application context, with "Center" filled into the no_bias_selection
 * string.
 */
private fun showNoCenterBiasToast(view: View) {
    Toast.makeText(
        view.context.applicationContext, view.resources.getString(
            R.string.no_bias_selection, "Center"
        ), Toast.LENGTH_SHORT
    ).show()
}

/**
 * Short toast built from the application context, with "Right" filled into the no_bias_selection
 * string.
 */
private fun showNoRightBiasToast(view: View) {
    Toast.makeText(
        view.context.applicationContext, view.resources.getString(
            R.string.no_bias_selection, "Right"
        ), Toast.LENGTH_SHORT
    ).show()
}

/**
 * An empty list only hides the source list and leaves both adapters and the pager untouched.
 * Otherwise both adapters get the same list, sort and filters, and carousel visibility is
 * refreshed only while the section is expanded. The list is then centred and the carousel, pager,
 * adapter and holder selection are all moved to the same position.
 */
internal fun bindSourceList(
    holder: EventItemPremiumSourcesViewHolder,
    sources: MutableList<Source>,
    sortOder: SortOder,
    filters: List<Reason>,
    position: Int,
    parameters : SourceInfoDisplayParameters
) {
    if(sources.isEmpty()){
        holder.eventSourceRecycleView.visibility = View.GONE
    }
    else{
        with(holder) {
            sourceAdapter.setEventSource(
                sources, sortOder, filters, true
            )
            sourceInfoAdapter.setEventSource(
                sources, sortOder, filters,parameters
            )
            eventSourceRecycleView.visibility = View.VISIBLE
            if (collapseIcon.tag != "gone") {
                setCarouselVisibility(sortOder, sources.isNotEmpty())
            }
            centerEventSourcesList(position)
            selectCarouselPosition(position)
            // The pager moves only when it shows another page, and without animation; a move fires
            // its registered page callbacks, such as SourcePageChanger.
            if (eventSourceInfoRecycleView.getCurrentItem() != position) {
                eventSourceInfoRecycleView.setCurrentItem(position, false)
            }
            sourceAdapter.setSelectedPosition(position)
            selectSource(position)
        }
    }
}

/**
 * Counts sources per location label and remembers the first index of each; "regional" is counted
 * with "national". Labels with no sources are made invisible, which keeps their space. For
 * example, [National, Local, Regional] gives national 2 at index 0, local 1 at index 1, and an
 * invisible international label.
 */
internal fun bindLocationCarousel(
    holder: EventItemPremiumSourcesViewHolder,
    sourcesList: MutableList<Source>,
    eventRoomActions: EventRoomActions
) {
    var countLocal = 0
    var countNational = 0
    var countInternational = 0

    // The starting index of 0 is read only when that label's count is above zero.
    var indexLocal = 0
    var indexNational = 0
    var indexInternational = 0

    //we keep local,international & national counts//
    sourcesList.forEachIndexed { index, source ->
        when (source.locationLabel.lowercase(Locale.US)) {
            "international" -> {
                if (countInternational == 0)
                    indexInternational = index
                countInternational++
            }

            "local" -> {
                if (countLocal == 0)
                    indexLocal = index
                countLocal++
            }

            "national", "regional" -> {
                if (countNational == 0)
                    indexNational = index
                countNational++
            }
        }
    }

    //show each location label that has sources and let a tap highlight its first source//
    with(holder) {
        if (countLocal > 0) {
            localText.visible()
            localText.setOnClickListener { view ->
                handleLocalTap(eventRoomActions, holder, indexLocal, view)
            }
        } else {
            localText.invisible()
        }
        if (countNational > 0) {
            nationalText.visible()
            nationalText.setOnClickListener { view ->
                handleNationalTap(eventRoomActions, holder, indexNational, view)
            }
        } else {
            nationalText.invisible()
        }
        if (countInternational > 0) {
            internationalText.visible()
            internationalText.setOnClickListener { view ->
                handleInternationalTap(eventRoomActions, holder, indexInternational, view)
            }
        } else {
            internationalText.invisible()
        }
    }
}

private fun handleNationalTap(
    eventRoomActions: EventRoomActions,
    holder: EventItemPremiumSourcesViewHolder,
    nationalFirstIndex: Int,
    view: View
) {
    // Unlike the bias bars, location taps call tapOnBar with no argument.
    if (eventRoomActions.tapOnBar()) {
        holder.highlightSource(nationalFirstIndex)
    }
}

private fun handleInternationalTap(
    eventRoomActions: EventRoomActions,
    holder: EventItemPremiumSourcesViewHolder,
    internationalFirstIndex: Int,
    view: View
) {
    // Highlights the first international source only when tapOnBar returns true.
    if (eventRoomActions.tapOnBar()) {
        holder.highlightSource(internationalFirstIndex)
    }
}

private fun handleLocalTap(
    eventRoomActions: EventRoomActions,
    holder: EventItemPremiumSourcesViewHolder,
    localFirstIndex: Int,
    view: View
) {
    // Highlights the first local source only when tapOnBar returns true.
    if (eventRoomActions.tapOnBar()) {
        holder.highlightSource(localFirstIndex)
    }
}

/**
 * Both time labels are always shown: "first" highlights the last position in the list and "latest"
 * highlights position 0.
 */
internal fun bindTimeCarousel(
    holder: EventItemPremiumSourcesViewHolder,
    sourcesList: MutableList<Source>,
    eventRoomActions: EventRoomActions
) {
    with(holder) {
        firstText.visible()
        firstText.setOnClickListener { view ->
            handleFirstTimeTap(eventRoomActions, holder, sourcesList, view)
        }
        latestText.visible()
        latestText.setOnClickListener { view ->
            handleLatestTimeTap(eventRoomActions, holder, view)
        }
    }
}

private fun handleFirstTimeTap(
    eventRoomActions: EventRoomActions,
    holder: EventItemPremiumSourcesViewHolder,
    sourcesList: MutableList<Source>,
    view: View
) {
    if (eventRoomActions.tapOnBar())
    {
        // With an empty list this passes -1 to highlightSource.
        holder.highlightSource(sourcesList.size - 1)
    }
}

private fun handleLatestTimeTap(
    eventRoomActions: EventRoomActions,
    holder: EventItemPremiumSourcesViewHolder,
    view: View
) {
    if (eventRoomActions.tapOnBar())
    {
        // Position 0 is highlighted for the latest label once tapOnBar returns true.
        holder.highlightSource(0)
    }
}
