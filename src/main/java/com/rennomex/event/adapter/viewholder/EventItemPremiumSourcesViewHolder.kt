/*
 * Drives an event's premium source-coverage block: a horizontal strip of sources, a paged info
 * pager, a row of sort chips, and three carousels (bias, location, time) that mark where the
 * selected source falls. A tap on a strip item goes through sourceSelector.selectSource. A first
 * tap calls highlightSource, which moves the pager, marks the item in sourceAdapter, centers the
 * strip and restyles the visible carousel. A second tap on the already-selected item opens the
 * source instead. selectSourceAfterPageChange does the same syncing without moving the pager, and
 * also logs and reports the source through eventActions. setCarouselVisibility should run before
 * selectCarouselPosition, because the style applied depends on which carousel is visible.
 * setTextColors should run before applyBiasStyle, because the colors it sets are only applied
 * then.
 */
package com.rennomex.event.adapter.viewholder

import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView

import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2

import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.leftDrawable
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.divider.LeftItemDecoration
import com.rennomex.core.ui.divider.PagerItemDecoration
import com.rennomex.core.ui.graphics.drawable.getBiasDrawable
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithLeftCorners
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithRightCorners
import com.rennomex.event.R
import com.rennomex.event.adapter.EventSortAdapter
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.listener.SourceSelector
import com.rennomex.event.source.adapter.EventSourceInfoAdapter
import com.rennomex.event.source.adapter.EventSourcePremiumAdapter
import com.rennomex.event.tracking.trackEvRoomOpenMore

import java.util.Locale

import timber.log.Timber

import vc.ucic.adapters.environment.Environment
import vc.ucic.domain.Source
import vc.ucic.helper.ScreenHelper
import com.rennomex.multiplatform.repository.type.SortOder

class EventItemPremiumSourcesViewHolder(
    itemView: View,
    private val environment: Environment,
    private val eventActions: EventActions
) : RecyclerView.ViewHolder(itemView) {


    /**
     * Pixel values for the 8dp and 16dp dimensions; the pager transformer combines them into the
     * neighbour-page shift.
     */
    private val smallMargin =
        itemView.resources.getDimension(R.dimen.ui_margin_8dp)
    private val largeMargin =
        itemView.resources.getDimension(R.dimen.ui_margin_16dp)
    private val regularFont = ResourcesCompat.getFont(
        itemView.context,
        com.rennomex.eventlist.R.font.sf_pro_regular
    )
    private val semiboldFont = ResourcesCompat.getFont(
        itemView.context,
        com.rennomex.eventlist.R.font.sf_pro_semibold
    )
    private val inactiveColor =
        ResourcesCompat.getColor(itemView.resources, R.color.inactiveColor2, null)
    private val brandColor =
        ResourcesCompat.getColor(itemView.resources, R.color.brandYellow, null)
    /**
     * Sizes in dp, converted to pixels in styleColumn and styleLabel. Both values are 33, so
     * selecting a column or label changes its font, color and background but not its height.
     */
    private val collapsedHeight = 33
    private val expandedHeight = 33
    /**
     * Read once when the holder is built, so later changes to color preferences or night mode are
     * not picked up by an existing holder.
     */
    private val leftColorName = environment.colorPreferences.getLeftColor()
    private val rightColorName = environment.colorPreferences.getRightColor()
    private val centerColorName = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)
    private val carouselBackground =
        ResourcesCompat.getColor(itemView.resources, R.color.carouselBackgroundColor, null)
    /**
     * These three colors are mutable and replaced by setTextColors. applyBiasStyle uses them as
     * the text colors of the columns that are not selected.
     */
    private var leftTextColor =
        ResourcesCompat.getColor(itemView.resources, R.color.textColorSecondary, null)
    private var centerTextColor =
        ResourcesCompat.getColor(itemView.resources, R.color.textColorSecondary, null)
    private var rightTextColor =
        ResourcesCompat.getColor(itemView.resources, R.color.textColorSecondary, null)
    private val blackColor = ResourcesCompat.getColor(itemView.resources, R.color.universalBlack, null)
    private val whiteColor = ResourcesCompat.getColor(itemView.resources, R.color.universalWhite, null)
    /**
     * Strip of source items, backed by sourceAdapter; its positions match the pager pages and
     * carousel positions.
     */
    val eventSourceRecycleView: RecyclerView =
        ViewCompat.requireViewById<RecyclerView>(itemView, R.id.source_recycle_view)
    val eventSourceInfoRecycleView: ViewPager2 =
        ViewCompat.requireViewById<ViewPager2>(itemView, R.id.source_info_recycle_view)
    val eventSortRecyclerView: RecyclerView =
        ViewCompat.requireViewById<RecyclerView>(itemView, R.id.sortPager)
    val sourceCoverageText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.sourceCoverage)
    val sourceFilteredCoverageText: TextView =
        ViewCompat.requireViewById<TextView>(itemView, R.id.sourceFilteredCoverage)
    val biasCarousel: View = ViewCompat.requireViewById<View>(itemView, R.id.sourceBiasCarousel)
    val leftContainer: View = ViewCompat.requireViewById<View>(itemView, R.id.leftCoverage)
    val centerContainer: View = ViewCompat.requireViewById<View>(itemView, R.id.centerCoverage)
    val rightContainer: View = ViewCompat.requireViewById<View>(itemView, R.id.rightCoverage)
    val leftText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.leftCoverageText)
    val centerText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.centerCoverageText)
    val rightText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.rightCoverageText)
    val locationCarousel: View =
        ViewCompat.requireViewById<View>(itemView, R.id.sourceLocationCarousel)
    val localText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.localCoverage)
    val nationalText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.nationalCoverage)
    val internationalText: TextView =
        ViewCompat.requireViewById<TextView>(itemView, R.id.internationalCoverage)
    val timeCarousel: View = ViewCompat.requireViewById<View>(itemView, R.id.sourceTimeCarousel)
    val latestText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.latestCoverage)
    val firstText: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.firstCoverage)
    val collapseIcon: View = ViewCompat.requireViewById<View>(itemView, R.id.collapseIcon)
    val collapseText: View = ViewCompat.requireViewById<View>(itemView, R.id.collapsedText)
    val infoContainer: View = ViewCompat.requireViewById<View>(itemView, R.id.sourceInfoContainer)
    val carouselContainer: View = ViewCompat.requireViewById<View>(itemView, R.id.sourceCarouselContainer)
    val sortFilter: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.sortFilter)
    val sourceInfoTitle: TextView = ViewCompat.requireViewById<TextView>(itemView, R.id.topTitle)

    /**
     * Callbacks shared by both adapters. They read sourceAdapter only when called, which is after
     * construction has finished.
     */
    private val sourceSelector = object : SourceSelector {

        override fun openSourceMenu(source: Source) {
            // The "more" event is logged before the menu request is handed to eventActions.
            environment.logger.trackEvRoomOpenMore("FullCoverage")
            eventActions.openSourceMenu(source, mapOf("Module" to "FullCoverage"))
        }


        override fun openSourceProfile(source: Source) {
            eventActions.openSourceInterest(source, mapOf("Module" to "FullCoverage"))
        }


        // A tap on the item already selected opens that source. Any other tap only highlights the
        // item and logs the selection, with an empty Sort value.
        override fun selectSource(position: Int, sortOder: SortOder, filters: List<String>) {
            if (sourceAdapter.isSelected(position)) {
                openSourceWithSession(position, sortOder, filters)
            } else {
                highlightSource(position)
                val parameters = HashMap<String, String>()
                parameters["Name"] = sourceAdapter.getSourceItem(position).getName()
                parameters["Sort"] = ""
                environment.logger.logAmplitudeEvent("EvRoom-SelectSource", parameters)
            }
        }

        override fun openFactualityRestriction() {
            eventActions.openSubscriptionDialogFromFactuality()
        }

        override fun openOwnershipRestriction() {
            eventActions.openSubscriptionDialogFromOwnership()
        }
    }

    /**
     * Adapters are created here and attached in init; the same instances serve every bind of this
     * holder.
     */
    var sourceAdapter =
        EventSourcePremiumAdapter(environment,sourceSelector)
    var sourceInfoAdapter = EventSourceInfoAdapter(environment, sourceSelector)
    var sortAdapter =
        EventSortAdapter()

    init {
        eventSourceInfoRecycleView.adapter = sourceInfoAdapter
        eventSourceInfoRecycleView.clipToPadding = false
        eventSourceInfoRecycleView.clipChildren = false
        // Keeps one neighbouring page laid out on each side, so the transformer can pull it into
        // the unclipped padding where it stays visible.
        eventSourceInfoRecycleView.offscreenPageLimit = 1
        eventSourceInfoRecycleView.orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // The page's direct parent is ViewPager2's internal RecyclerView, so parent.parent reaches
        // the pager itself.
        eventSourceInfoRecycleView.setPageTransformer { page, position ->

            val pager = page.parent.parent as ViewPager2
            // position is the page's distance from the current page. At position 1 the offset is
            // -(small + 2*large), about -40dp in pixels, which pulls the next page 40dp back
            // toward the current one so its edge peeks in. At position 0 the offset is 0.
            val offset = position * -(smallMargin + largeMargin * 2)
            if (pager.orientation == ViewPager2.ORIENTATION_HORIZONTAL) {
                // In RTL the pages run the other way, so the shift is mirrored to keep neighbours
                // moving toward the center.
                if (ViewCompat.getLayoutDirection(pager) == ViewCompat.LAYOUT_DIRECTION_RTL) {
                    page.translationX = -offset
                } else {
                    page.translationX = offset
                }
            } else {
                page.translationY = offset
            }
        }
        eventSourceRecycleView.layoutManager =
            LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        // LeftItemDecoration receives a pixel offset, while PagerItemDecoration below receives
        // dimension resource ids.
        eventSourceRecycleView.addItemDecoration(
            LeftItemDecoration(
                itemView.context.resources.getDimensionPixelOffset(R.dimen.ui_margin_8dp)
            )
        )
        eventSourceRecycleView.isNestedScrollingEnabled = true
        eventSourceRecycleView.adapter = sourceAdapter
        eventSortRecyclerView.layoutManager =
            LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.HORIZONTAL,
                false
            )
        eventSortRecyclerView.addItemDecoration(
            PagerItemDecoration(
                R.dimen.ui_margin_12dp,
                R.dimen.ui_margin_8dp,
                R.dimen.ui_margin_0dp,
                R.dimen.ui_margin_0dp
            )
        )
        eventSortRecyclerView.adapter = sortAdapter
    }

    /**
     * Opens the source with the current sort and filters, after recording a session marker in
     * preferences.
     */
    private fun openSourceWithSession(
        position: Int, sortOder:
        SortOder, filters: List<String>
    ) {
        val item = sourceAdapter.getSourceItem(position)
        val preferences = environment.preferences
        val count =
            preferences.getIntProperty(
                "session_event_source_not_clicked",
                0
            )
        // The marker is written only while it is still 0. Once it holds a non-zero session count,
        // later opens leave it unchanged. If sessionCount is itself 0, the value stays 0 and is
        // written again on the next open.
        if (count == 0) {
            preferences.setIntProperty(
                "session_event_source_not_clicked",
                preferences.sessionCount
            )
        }
        eventActions.openSourceForEvent(item, sortOder, filters)
    }

    /**
     * Resets all three columns to the unselected look, then marks at most one of them based on the
     * source's bias label.
     */
    private fun applyBiasStyle(position: Int) {
        leftText.leftDrawable(0)
        centerText.leftDrawable(0)
        rightText.leftDrawable(0)
        leftText.setTextColor(leftTextColor)
        centerText.setTextColor(centerTextColor)
        rightText.setTextColor(rightTextColor)
        leftContainer.background = getBiasDrawableWithLeftCorners(carouselBackground)
        centerContainer.background = getBiasDrawable(carouselBackground)
        rightContainer.background = getBiasDrawableWithRightCorners(carouselBackground)
        styleColumn(leftContainer, leftText, collapsedHeight, regularFont)
        styleColumn(centerContainer, centerText, collapsedHeight, regularFont)
        styleColumn(rightContainer, rightText, collapsedHeight, regularFont)

        // The label is lowercased with Locale.US so matching does not depend on the device locale.
        // Three left labels share the left column and three right labels share the right column.
        // Any other label leaves all columns unselected.
        when (sourceAdapter.getSourceItem(position).biasLabel.lowercase(Locale.US)) {
            "far left", "lean left", "left" -> {
                styleColumn(leftContainer, leftText, expandedHeight, semiboldFont)
                leftText.leftDrawable(R.drawable.ic_bias_check_white)
                leftText.setTextColor(whiteColor)
                // The selected column's background takes the preference color; unselected columns
                // keep carouselBackground.
                leftContainer.background = getBiasDrawableWithLeftCorners(leftColorName)
            }
            "center" -> {
                styleColumn(centerContainer, centerText, expandedHeight, semiboldFont)
                centerText.leftDrawable(R.drawable.ic_bias_check)
                centerText.setTextColor(blackColor)
                centerContainer.background = getBiasDrawable(centerColorName)
            }
            "lean right", "right", "far right" -> {
                styleColumn(rightContainer, rightText, expandedHeight, semiboldFont)
                rightText.leftDrawable(R.drawable.ic_bias_check_white)
                rightText.setTextColor(whiteColor)
                rightContainer.background = getBiasDrawableWithRightCorners(rightColorName)
            }
        }
    }

    /**
     * All three labels are reset to inactive first. "regional" and "national" both select the
     * national label, and unmatched labels leave none selected.
     */
    private fun applyLocationStyle(position: Int) {
        styleLabel(localText, collapsedHeight, regularFont, inactiveColor)
        styleLabel(nationalText, collapsedHeight, regularFont, inactiveColor)
        styleLabel(internationalText, collapsedHeight, regularFont, inactiveColor)
        when (sourceAdapter.getSourceItem(position).locationLabel.lowercase(Locale.US)) {
            "local" -> {
                styleLabel(localText, expandedHeight, semiboldFont, brandColor)
            }
            "regional", "national" -> {
                styleLabel(nationalText, expandedHeight, semiboldFont, brandColor)
            }
            "international" -> {
                styleLabel(internationalText, expandedHeight, semiboldFont, brandColor)
            }
        }
    }

    /**
     * Acts only at the ends of the strip. Position 0 marks latestText, and the last position marks
     * firstText. With five items, position 2 changes nothing and the previous styling remains.
     * With one item, position 0 is also the last, and the first branch marks latestText.
     */
    private fun applyTimeStyle(position: Int) {
        val count: Int = sourceAdapter.itemCount
        if (position == 0 || position == count - 1) {
            styleLabel(firstText, collapsedHeight, regularFont, inactiveColor)
            styleLabel(latestText, collapsedHeight, regularFont, inactiveColor)
            if (position == 0) {
                styleLabel(latestText, expandedHeight, semiboldFont, brandColor)
            } else if (position == count - 1) {
                styleLabel(firstText, expandedHeight, semiboldFont, brandColor)
            }
        }
    }

    /**
     * The layout params are assigned back because changing their height alone does not make the
     * view lay itself out again.
     */
    private fun styleColumn(container: View, label: TextView, height: Int, typeFace: Typeface?) {
        val layoutParams = container.layoutParams
        layoutParams.height = ScreenHelper.dpToPx(height)
        container.layoutParams = layoutParams
        label.typeface = typeFace
    }

    /**
     * Unlike styleColumn, this also replaces the label's background with a solid color.
     */
    private fun styleLabel(label: TextView, height: Int, typeFace: Typeface?, color: Int) {
        val layoutParams = label.layoutParams
        layoutParams.height = ScreenHelper.dpToPx(height)
        label.layoutParams = layoutParams
        label.typeface = typeFace
        label.background = ColorDrawable(color)
    }

    fun centerEventSourcesList(position: Int) {
        // Offset that puts a 90dp wide item in the middle of the screen
        val sidePadding = (ScreenHelper.getScreenWidthNoContext() - ScreenHelper.dpToPx(
            90
        )) / 2
        (eventSourceRecycleView.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            position,
            sidePadding
        )
    }

    fun highlightSource(position: Int) {

        // The pager moves without animation, and only when it is not already on the position, so a
        // position already reached by swiping is not set again.
        if (eventSourceInfoRecycleView.currentItem != position) {
            eventSourceInfoRecycleView.setCurrentItem(position, false)
        }
        sourceAdapter.setSelectedPosition(position)
        centerEventSourcesList(position)
        selectCarouselPosition(position)
    }

    /**
     * Checks bias first, then location, then time. If none is visible, nothing is restyled.
     */
    fun selectCarouselPosition(position: Int) {
        if (biasCarousel.visibility == View.VISIBLE) {
            applyBiasStyle(position)
        } else if (locationCarousel.visibility == View.VISIBLE) {
            applyLocationStyle(position)
        } else if (timeCarousel.visibility == View.VISIBLE) {
            applyTimeStyle(position)
        }
    }


    /**
     * Logs the swipe by source name, then hands the source to eventActions.
     */
    fun selectSource(position: Int) {
        val source = sourceAdapter.getSourceItem(position)
        val logParameters = HashMap<String, String>()
        logParameters["Source"] = source.getName()
        environment.logger.logAmplitudeEvent("EvRoom-CarouselSwipe", logParameters)
        eventActions.selectSourceForEvent(source)
    }

    /**
     * Unlike highlightSource, the pager is left where it is, and eventActions is notified of the
     * new source.
     */
    fun selectSourceAfterPageChange(position: Int) {
        selectSource(position)
        centerEventSourcesList(position)
        selectCarouselPosition(position)
        sourceAdapter.setSelectedPosition(position)
    }

    /**
     * All carousels are hidden first, so at most one is shown afterwards. The bias carousel is
     * made invisible, so it keeps its space, while the others are gone. For LOCATION and TIME_ASC
     * the matching carousel is shown. Any other sort order only logs an error.
     */
    fun setCarouselVisibility(sortOder: SortOder, showCarousel: Boolean) {
        biasCarousel.invisible()
        locationCarousel.gone()
        timeCarousel.gone()
        if (showCarousel) {
            when (sortOder) {
                SortOder.BIAS -> {
                    biasCarousel.visible()
                }
                SortOder.LOCATION -> {
                    locationCarousel.visible()
                }
                SortOder.TIME_ASC -> {
                    timeCarousel.visible()
                }
                else -> {
                    Timber.e("Unknown sort")
                }
            }
        }
    }

    /**
     * An index of -1 gives that column the unselected text color; any other value gives the
     * secondary color. The views are not restyled here; the colors show on the next
     * applyBiasStyle.
     */
    fun setTextColors(leftFirstIndex: Int, centerFirstIndex: Int, rightFirstIndex: Int) {
        leftTextColor = ResourcesCompat.getColor(itemView.resources, if (leftFirstIndex != -1) R.color.textColorSecondary else R.color.interfaceUnselectedText, null)
        centerTextColor = ResourcesCompat.getColor(itemView.resources, if (centerFirstIndex != -1) R.color.textColorSecondary else R.color.interfaceUnselectedText, null)
        rightTextColor = ResourcesCompat.getColor(itemView.resources, if (rightFirstIndex != -1) R.color.textColorSecondary else R.color.interfaceUnselectedText, null)
    }
}
