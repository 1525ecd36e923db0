/*
 * Drives a horizontal, snap-paging carousel of bias or location buckets inside one event row, and
 * keeps the story line, source count, bias dots and page-indicator tabs in step with the visible
 * page. setupCarouselPager fills the adapter, builds the tabs, picks the start page from the
 * percentage, styles the coverage bar and posts a scroll to that page for after layout. Page
 * changes arrive two ways: the scroll listener when a user drag settles, and a Timer task that
 * hops to the next page on the Handler's thread. Both paths update the same views and share
 * trackedPage, so each page change is logged once. A drag cancels the timer and calls
 * limitAnimations; the recycle hooks cancel or restart the timer, and initAndLaunch starts it.
 */
package com.rennomex.eventlist.leanholder

import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.leftDrawable
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.container.NestedScrollableHost
import com.rennomex.core.ui.graphics.drawable.getBiasDrawable
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutRadiusWithPadding
import com.rennomex.eventlist.R
import com.rennomex.eventlist.carousel.CardCarouselAdapter
import com.rennomex.eventlist.decoration.CarouselItemDecoration
import com.rennomex.eventlist.domain.lean.LeanCarouselEvent
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.domain.lean.bucket.LeanLocationBucket
import com.rennomex.eventlist.domain.percentage.LeanCarouselPercentage
import com.rennomex.eventlist.extensions.getCurrentItem
import com.rennomex.eventlist.extensions.getPositionForBias
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.PositionGetter
import com.rennomex.eventlist.tracking.logBiasCarouselNavigate
import com.rennomex.eventlist.utils.extendTapAreaTopAndBottom
import com.rennomex.recycler.utils.RecyclerHolder
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper

/**
 * The holder passes itself to the adapter as the PositionGetter, so cards can ask for this row's
 * position through getItemPositionInList.
 */
@Suppress("MagicNumber", "CyclomaticComplexMethod")
class LeanEventCompactCarouselViewHolder(
    itemView: View,
    val environment: Environment,
    carouselActions: CarouselActions
) : RecyclerView.ViewHolder(itemView), RecyclerHolder, PositionGetter {

    val strokeColor: Int =
        ContextCompat.getColor(itemView.context, R.color.carouselDividerColor)

    val biasCarouselAdapter = CardCarouselAdapter(environment, carouselActions, this)
    /**
     * Each lookup uses !!, so construction throws at once if the inflated layout lacks one of
     * these ids.
     */
    val pager: RecyclerView = itemView.findViewById<RecyclerView>(R.id.biasCarouselPager)!!
    val eventSourceCount: TextView = itemView.findViewById<TextView>(R.id.eventSourceCount)!!
    val carouselContainer: NestedScrollableHost = itemView.findViewById<NestedScrollableHost>(R.id.biasCarouselContainer)!!
    /**
     * Text and layout views 1, 2 and 3 are the left, center and right coverage segments;
     * updateBiasDots and styleCoverage rely on this order.
     */
    val biasLayoutText1: TextView = itemView.findViewById<TextView>(R.id.leftCoverageText)!!
    val biasLayoutText2: TextView = itemView.findViewById<TextView>(R.id.centerCoverageText)!!
    val biasLayoutText3: TextView = itemView.findViewById<TextView>(R.id.rightCoverageText)!!
    val biasLayout1: View = itemView.findViewById<View>(R.id.leftCoverage)!!
    val biasLayout2: View = itemView.findViewById<View>(R.id.centerCoverage)!!
    val biasLayout3: View = itemView.findViewById<View>(R.id.rightCoverage)!!
    val postCount: TextView = itemView.findViewById<TextView>(R.id.eventMenuCounterIcon)!!
    val eventDetails: TextView = itemView.findViewById<TextView>(R.id.eventDetails)!!
    val eventMenuIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventMenuIcon)!!
    val tabLayout: TabLayout = itemView.findViewById<TabLayout>(R.id.pagerDots)!!

    /**
     * startAutoScroll replaces both together; the recycle hooks cancel them and set them to null.
     */
    private var timer: Timer? = null
    private var timerTask: TimerTask? = null
    /**
     * Handler() binds to the looper of the thread that builds the holder; TimerTask.run executes
     * on the Timer's own thread, so its view work is posted back here.
     */
    private val handler = Handler()
    /**
     * The page the auto-scroll moved to last; setupCarouselPager sets it to startPosition, so the
     * first tick goes to startPosition + 1.
     */
    private var animationPage: Int = 0
    private var startPosition: Int = 1
    /**
     * Starts true and is set true again by a drag; only a timer tick sets it false. Both paths
     * pass it to trackNavigation.
     */
    private var manualNavigation: Boolean = true

    private val snapHelper = PagerSnapHelper()

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // -1 means nothing logged for the current item yet; setupCarouselPager resets it on each
        // bind so the first page of a new item can be logged.
        var trackedPage = -1

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            // Once a user drags, the timer stops for this holder, and startAutoScroll and any
            // running tick both check animationsLimited.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                timer?.cancel()
                manualNavigation = true
                environment.preferences.limitAnimations()
            }

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {

                val position = recyclerView.getCurrentItem()
                // getCurrentItem returns -1 when there is no current page, and that case is
                // skipped.
                if (position != -1) {
                    onPageSelected(position)
                }
            }
        }

        private fun onPageSelected(position: Int) {
            Timber.d("Bias Page selected %s", position)
            updateStoryDetails(position)
            updateBiasDots(position)
            // Logs only when the page actually changes: a drag that snaps back to the same page
            // logs nothing, while going 2 → 3 → 2 logs both moves.
            if (trackedPage != position) {
                trackedPage = position
                trackNavigation(position, manualNavigation)
            }
            tabLayout.getTabAt(position)?.select()
        }
    }

    private companion object {

        /**
         * Auto-scroll waits 7000 ms before its first hop, then hops every 8000 ms.
         */
        const val intervalDelay: Long = 8000
        const val startDelay: Long = 7000
    }

    init {
        pager.adapter = biasCarouselAdapter
        snapHelper.attachToRecyclerView(pager)

        // Phones get 14 dp of spacing between cards; tablets clip to padding instead.
        if (!environment.preferences.isTablet) {
            pager.addItemDecoration(CarouselItemDecoration(spacing = ScreenHelper.dpToPx(14)))
        } else {
            pager.setClipToPadding(true)
        }

        pager.addOnScrollListener(scrollListener)
        pager.layoutManager = object : LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL,
            false) {
            override fun canScrollHorizontally() = true
        }
    }

    /**
     * Joins location and date with a middle dot, for example "Paris" and "Today" give "Paris ·
     * Today"; an empty or null location yields only the date.
     */
    private fun formatStoryLine(storyLocation: String?, storyDate: String?): String {
        return buildString {
            if (!TextUtils.isEmpty(storyLocation)) {
                append(storyLocation).append(" \u00B7 ").append(storyDate)
            } else {
                append(storyDate)
            }
        }.let { SpannableStringBuilder(it).toString() }
    }

    private fun updateBiasDots(position: Int) {

        // All three dots are cleared first, so at most one segment shows a dot after this call.
        biasLayoutText1.leftDrawable(0)
        biasLayoutText2.leftDrawable(0)
        biasLayoutText3.leftDrawable(0)


        val biasBucket = biasCarouselAdapter.getItem(position)
        if (biasBucket is LeanBiasBucket) {
            // Labels are compared in lower case under Locale.US, so "Lean Left" matches the left
            // group. Labels outside the three groups, and location buckets, leave every dot
            // cleared.
            when (biasBucket.label.lowercase(Locale.US)) {
                "left", "far left", "lean left" -> {
                    biasLayoutText1.leftDrawable(R.drawable.ic_bias_white_dot)
                }
                "center" -> {
                    biasLayoutText2.leftDrawable(R.drawable.ic_bias_black_dot)
                }
                "lean right", "right", "far right" -> {
                    biasLayoutText3.leftDrawable(R.drawable.ic_bias_white_dot)
                }
            }
        }

    }

    /**
     * A bias bucket or a location bucket writes the story line and source count. An item of any
     * other type leaves the previous text in place.
     */
    private fun updateStoryDetails(position: Int) {

        val biasBucket = biasCarouselAdapter.getItem(position)

        if (biasBucket is LeanBiasBucket) {

            eventDetails.text = formatStoryLine(biasBucket.storyLocation, biasBucket.storyDate)
            // The count both picks the plural form and fills its placeholder, for example 1 gives
            // the singular string and 12 the plural.
            eventSourceCount.text =
                itemView.context.resources.getQuantityString(
                    R.plurals.coverage_sources,
                    biasBucket.totalSourceCount,
                    biasBucket.totalSourceCount
                )

        }


        val locationBucket = biasCarouselAdapter.getItem(position)

        if (locationBucket is LeanLocationBucket) {

            eventDetails.text = formatStoryLine(locationBucket.storyLocation, locationBucket.storyDate)
            eventSourceCount.text =
                itemView.context.resources.getQuantityString(
                    R.plurals.coverage_sources,
                    locationBucket.totalSourceCount,
                    locationBucket.totalSourceCount
                )

        }

    }

    private fun styleCoverage() {

        val leftColor = environment.colorPreferences.getLeftColor()
        val rightColor = environment.colorPreferences.getRightColor()
        // Only the center colour depends on night mode; the left and right colours are read
        // without it.
        val centerColor = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)

        biasLayoutText1.leftDrawable(0)
        biasLayoutText1.typeface =
            ResourcesCompat.getFont(itemView.context, R.font.universal_sans_680)
        biasLayoutText1.textSize = 12f

        biasLayoutText2.leftDrawable(0)
        biasLayoutText2.typeface =
            ResourcesCompat.getFont(itemView.context, R.font.universal_sans_680)
        biasLayoutText2.textSize = 12f

        biasLayoutText3.leftDrawable(0)
        biasLayoutText3.typeface =
            ResourcesCompat.getFont(itemView.context, R.font.universal_sans_680)
        biasLayoutText3.textSize = 12f


        // The outer segments use the padded drawable without radius, while the center uses the
        // rounded one.
        biasLayout1.background = getBiasDrawableWithoutRadiusWithPadding(leftColor)
        biasLayout2.background = getBiasDrawable(centerColor)
        biasLayout3.background = getBiasDrawableWithoutRadiusWithPadding(rightColor)

        extendTapAreaTopAndBottom(listOf(biasLayout1, biasLayout2, biasLayout3))

    }

    override fun recycleCleanup() {
        // TimerTask.cancel returns true when the task was still scheduled to run again. Only then
        // is auto-scroll restarted, with a fresh Timer and the 7000 ms start delay again.
        val isAnimationRunning = timerTask?.cancel() ?: false
        timer?.cancel()
        timer = null
        timerTask = null
        if (isAnimationRunning) {
            startAutoScroll()
        }
    }

    /**
     * Stops auto-scroll without restarting it, unlike recycleCleanup.
     */
    override fun recycleCleanupAndReset() {
        timerTask?.cancel()
        timer?.cancel()
        timer = null
        timerTask = null
    }

    override fun initAndLaunch() {
        startAutoScroll()
    }

    /**
     * Updates the text directly rather than through the scroll listener; dots, tab and trackedPage
     * are left as they are.
     */
    fun selectCarouselPosition(position: Int) {

        updateStoryDetails(position)

        pager.scrollToPosition(position)
    }

    fun setupCarouselPager(item: LeanCarouselEvent, percentage: LeanCarouselPercentage) {
        // Because setItems is called for location after bias, when both lists are non-empty the
        // location list is set last.
        scrollListener.trackedPage = -1

        if (item.carouselBias.isNotEmpty()) {
            biasCarouselAdapter.setItems(item.carouselBias)
        }

        if (item.carouselLocation.isNotEmpty()) {
            biasCarouselAdapter.setItems(item.carouselLocation)
        }

        // Adds one tab per page, with bias taking precedence over location. Only the location
        // branch selects tab 0 here.
        if (item.carouselBias.size > 1) {
            tabLayout.removeAllTabs()
            item.carouselBias.forEach {
                tabLayout.addTab(
                    tabLayout.newTab()
                )
            }
            tabLayout.visible()
        }
        else if (item.carouselLocation.size > 1) {
            tabLayout.removeAllTabs()
            item.carouselLocation.forEach {
                tabLayout.addTab(
                    tabLayout.newTab()
                )
            }
            tabLayout.getTabAt(0)?.select()
            tabLayout.visible()
        }
        else {
            tabLayout.removeAllTabs()
            tabLayout.addTab(
                tabLayout.newTab()
            )
            // With at most one page, a single tab is kept but made INVISIBLE, so the row keeps its
            // space and no dots show.
            tabLayout.visibility = View.INVISIBLE
        }

        // animationPage is synced to the start page so the timer continues from where the row
        // opens.
        startPosition = item.getPositionForBias(percentage)
        animationPage = startPosition

        updateStoryDetails(startPosition)

        styleCoverage()

        updateBiasDots(startPosition)


        // Posted so the scroll runs after the pager has been laid out.
        itemView.post {
            scrollToInitialPosition(this, item)
        }
    }

    private fun scrollToInitialPosition(holder: LeanEventCompactCarouselViewHolder, item: LeanCarouselEvent) {
        Timber.d("Bias Page set start position ${holder.startPosition}")
        (holder.pager.layoutManager as? LinearLayoutManager)?.apply {
            val offset = dpToPx(14)
            // The offset is 14 dp less a quarter of it, in integer pixels; at 3× density, 42 px
            // gives 42 − 10 = 32 px. The tick in startAutoScroll uses the same offset.
            scrollToPositionWithOffset(holder.startPosition, offset - offset / 4)
        }
        // The tab is selected only when either list has more than one page, matching the
        // visible-tab cases in setupCarouselPager.
        if (item.carouselBias.size > 1) {
            holder.tabLayout.getTabAt(holder.startPosition)?.select()

        }
        if (item.carouselLocation.size > 1) {
            holder.tabLayout.getTabAt(holder.startPosition)?.select()

        }
    }

    override fun getItemPositionInList(): Int {
        // RecyclerView returns NO_POSITION (-1) when the holder is not bound to the adapter.
        return absoluteAdapterPosition
    }

    private fun startAutoScroll() {

        // Does nothing when animations are limited. A TimerTask can be scheduled only once, so
        // each start builds a new task and a new Timer.
        if (!environment.preferences.animationsLimited()) {
            timerTask?.cancel()
            timerTask = object : TimerTask() {
                override fun run() {

                    handler.post {
                        // Checked again on each tick because a drag can limit animations after the
                        // task was scheduled; cancel here stops only this task.
                        if (environment.preferences.animationsLimited()) {
                            cancel()
                            return@post
                        }

                        // Marks the page change as automatic so the tracking below reports
                        // manualNavigation = false.
                        manualNavigation = false
                        // Wraps to the first page, for example with 3 items page 2 goes to page 0.
                        animationPage =
                            (animationPage + 1) % (pager.adapter?.itemCount ?: 0)
                        Timber.d("Bias Page animation ${animationPage}")

                        (pager.layoutManager as? LinearLayoutManager)?.apply {
                            val offset = dpToPx(14)
                            scrollToPositionWithOffset(animationPage, offset - offset / 4)
                        }
                        tabLayout.getTabAt(animationPage)?.select()
                        updateBiasDots(animationPage)
                        updateStoryDetails(animationPage)
                        // Shares trackedPage with the scroll listener, so a page reached by the
                        // timer is not logged again when a later scroll settles on it.
                        if (scrollListener.trackedPage != animationPage) {
                            scrollListener.trackedPage = animationPage
                            trackNavigation(animationPage, manualNavigation)
                        }
                    }
                }
            }
            // Any earlier timer is cancelled first, so only one schedule runs per holder.
            timer?.cancel()
            timer = Timer()
            timer?.schedule(timerTask, startDelay, intervalDelay)
        }
    }

    private fun trackNavigation(position: Int, manualNavigation: Boolean) {
        // Only bias buckets are logged, never location pages; runCatching makes any failure from
        // getItem or the logger get logged instead of thrown into the scroll or Handler callback.
        runCatching {
            val biasBucket = biasCarouselAdapter.getItem(position)
            if (biasBucket is LeanBiasBucket) {
                environment.logger.logBiasCarouselNavigate(biasBucket.sourceName, manualNavigation, "Bias")
            }
        }.onFailure {
            Timber.e(it, "crash while tracking bias carousel navigation")
        }
    }
}
