package com.rennomex.event.adapter.delegate

import android.view.View
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.event.R as R_2
import com.rennomex.event.actions.EventRoomActions
import com.rennomex.event.adapter.viewholder.EventItemPremiumSourcesViewHolder
import com.rennomex.event.model.EventRoomPremiumSourcesItem
import java.util.Locale
import vc.ucic.domain.Source
import vc.ucic.domain.SourceInfoDisplayParameters
import com.rennomex.multiplatform.repository.type.SortOder

/**
 * Wires the left, center and right bars so a tap highlights the first source of that bias in
 * sortedAndFilteredSources. A bias with no sources shows a toast instead.
 */
internal fun bindAnalysisCarousel(
    holder: EventItemPremiumSourcesViewHolder,
    item: EventRoomPremiumSourcesItem,
    eventRoomActions: EventRoomActions
) {
    with(holder) {
        // -1 means no source of this bias has been seen yet. The click lambdas read these vars
        // when the tap happens, so they get the final first index.
        var leftFirstSourceIndex = -1
        var rightFirstSourceIndex = -1
        var centerFirstSourceIndex = -1

        //bars width are equal//
        var lp2 = leftContainer.layoutParams as ConstraintLayout.LayoutParams
        // Each bar gets weight 1.0 on every bind. The three bars then split the row equally,
        // whatever weights were set on this holder before.
        lp2.horizontalWeight = 1.0F
        lp2 = centerContainer.layoutParams as ConstraintLayout.LayoutParams
        lp2.horizontalWeight = 1.0F
        lp2 = rightContainer.layoutParams as ConstraintLayout.LayoutParams
        lp2.horizontalWeight = 1.0F

        // Labels are lowercased with Locale.US so the match does not depend on the device locale.
        // Labels outside the listed values are ignored and do not count toward any bar.
        item.sortedAndFilteredSources.forEachIndexed { index, source ->
            when (source.biasLabel.lowercase(Locale.US)) {
                "left", "far left", "lean left" -> {
                    //Left
                    if (leftFirstSourceIndex == -1) {
                        // Only the first matching index is kept. Later sources of the same bias do
                        // not replace the listener.
                        leftFirstSourceIndex = index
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

        // This runs after the loop, so each bar gets exactly one listener per bind.
        // setOnClickListener replaces any listener left from an earlier bind of this holder.
        if (leftFirstSourceIndex == -1) {
            leftContainer.setOnClickListener { view -> showNoLeftBiasToast(view) }
        }
        if (centerFirstSourceIndex == -1) {
            centerContainer.setOnClickListener { view -> showNoCenterBiasToast(view) }
        }
        if (rightFirstSourceIndex == -1) {
            rightContainer.setOnClickListener { view -> showNoRightBiasToast(view) }
        }
        // Passes -1 for any bias that has no sources.
        holder.setTextColors(leftFirstSourceIndex, centerFirstSourceIndex, rightFirstSourceIndex)
    }
}

private fun handleLeftBarTap(
    eventRoomActions: EventRoomActions,
    holder: EventItemPremiumSourcesViewHolder,
    leftFirstIndex: Int,
    view: View
) {
    // The highlight happens only when tapOnBar returns true.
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
    if (eventRoomActions.tapOnBar("Right")) {
        holder.highlightSource(rightFirstIndex)
    }
}

private fun showNoLeftBiasToast(view: View) {
    // Uses the application context, so the toast does not hold a reference to the view's context.
    Toast.makeText(
        view.context.applicationContext, view.resources.getString(
            R_2.string.no_bias_selection, "Left"
        ), Toast.LENGTH_SHORT
    ).show()
}

private fun showNoCenterBiasToast(view: View) {
    Toast.makeText(
        view.context.applicationContext, view.resources.getString(
            R_2.string.no_bias_selection, "Center"
        ), Toast.LENGTH_SHORT
    ).show()
}

private fun showNoRightBiasToast(view: View) {
    Toast.makeText(
        view.context.applicationContext, view.resources.getString(
            R_2.string.no_bias_selection, "Right"
        ), Toast.LENGTH_SHORT
    ).show()
}

/**
 * With an empty list, only the list view is hidden. The adapters, carousel and selection keep
 * whatever state they had before.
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
            // When the collapse icon is tagged "gone", the carousel visibility is left unchanged.
            if (collapseIcon.tag != "gone") {
                setCarouselVisibility(sortOder, sources.isNotEmpty())
            }
            centerEventSourcesList(position)
            selectCarouselPosition(position)
            // The pager moves only if it is not already on this position, and the move is not
            // animated.
            if (eventSourceInfoRecycleView.getCurrentItem() != position) {
                eventSourceInfoRecycleView.setCurrentItem(position, false)
            }
            sourceAdapter.setSelectedPosition(position)
            selectSource(position)
        }
    }
}

/**
 * Shows the local, national and international labels only when at least one source has that
 * location. A tap on a label highlights the first such source.
 */
internal fun bindLocationCarousel(
    holder: EventItemPremiumSourcesViewHolder,
    sourcesList: MutableList<Source>,
    eventRoomActions: EventRoomActions
) {
    var countLocal = 0
    var countNational = 0
    var countInternational = 0

    // The default of 0 is never used on its own. A label is wired only when its count is above
    // zero, and the first match sets the index.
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
            // Uses invisible rather than hidden, so the label still takes up its space in the
            // layout.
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
    // The highlight happens only when tapOnBar returns true.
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
    if (eventRoomActions.tapOnBar()) {
        holder.highlightSource(localFirstIndex)
    }
}

/**
 * Both labels are always shown and wired, whatever the list holds.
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
        // Highlights the last index. The size is read when the tap happens, so changes made to the
        // list after binding are seen. With an empty list this passes -1.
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
        // Highlights index 0, the first element of the list.
        holder.highlightSource(0)
    }
}
