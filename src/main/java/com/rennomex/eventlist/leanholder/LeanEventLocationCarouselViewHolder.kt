/*
 * Runs a horizontally paged carousel of location cards inside one list row, and keeps a header
 * (story line, source count, card counter) and a row of dot tabs in step with the card on screen.
 * The page changes in two ways: the user swipes, which the scroll listener handles once scrolling
 * goes idle, or a Timer advances one card per tick on the Handler's thread. Both paths bind the
 * header, select the matching tab and log navigation once per new page through the shared
 * trackedPage and manual state. setupCarouselPager loads the items, initAndLaunch starts the timer
 * and the recycle methods stop it.
 */
package com.rennomex.eventlist.leanholder

import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.visible
import com.rennomex.eventlist.R
import com.rennomex.eventlist.carousel.CardCarouselAdapter
import com.rennomex.eventlist.decoration.CarouselItemDecoration
import com.rennomex.eventlist.decoration.TabletCarouselItemDecoration
import com.rennomex.eventlist.domain.lean.LeanLocationCarouselEvent
import com.rennomex.eventlist.domain.lean.bucket.LeanLocationBucket
import com.rennomex.eventlist.extensions.getCurrentItem
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.PositionGetter
import com.rennomex.eventlist.tracking.logBiasCarouselNavigate
import com.rennomex.recycler.utils.RecyclerHolder
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper

class LeanEventLocationCarouselViewHolder(
    itemView: View,
    val environment: Environment,
    carouselActions: CarouselActions
) : RecyclerView.ViewHolder(itemView), RecyclerHolder, PositionGetter {

    /**
     * The adapter receives this holder as its PositionGetter, which is backed by
     * getItemPositionInList.
     */
    val locationCarouselAdapter = CardCarouselAdapter(environment, carouselActions, this)
    /**
     * Each !! lookup throws during construction if the inflated layout lacks that id.
     */
    val pager: RecyclerView = itemView.findViewById<RecyclerView>(R.id.locationCarouselPager)!!
    val eventMediaView: ImageView = itemView.findViewById<ImageView>(R.id.eventMediaView)!!
    val eventSourceCount: TextView = itemView.findViewById<TextView>(R.id.eventSourceCount)!!
    val postCount: TextView = itemView.findViewById<TextView>(R.id.eventMenuCounterIcon)!!
    val eventDetails : TextView = itemView.findViewById<TextView>(R.id.eventDetails)!!
    val eventMenuIcon : ImageView = itemView.findViewById<ImageView>(R.id.eventMenuIcon)!!
    val cardCounter: TextView = itemView.findViewById<TextView>(R.id.cardCounter)!!
    val tabLayout : TabLayout = itemView.findViewById<TabLayout>(R.id.pagerDots)!!
    val biasLayoutText1 : TextView = itemView.findViewById<TextView>(R.id.leftCoverageText)!!
    val biasLayoutText2 : TextView = itemView.findViewById<TextView>(R.id.centerCoverageText)!!
    val biasLayoutText3 : TextView = itemView.findViewById<TextView>(R.id.rightCoverageText)!!
    val biasLayout1 : View = itemView.findViewById<View>(R.id.leftCoverage)!!
    val biasLayout2 : View = itemView.findViewById<View>(R.id.centerCoverage)!!
    val biasLayout3 : View = itemView.findViewById<View>(R.id.rightCoverage)!!

    /**
     * Makes a drag or fling come to rest on one whole card.
     */
    private val snapHelper = PagerSnapHelper()
    /**
     * Both are replaced on each startAnimation and cancelled and cleared by the recycle methods; a
     * user drag cancels the timer as well.
     */
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    val handler = Handler()
    /**
     * Index of the card the timer last scrolled to, starting at 0; each tick advances it modulo
     * the item count.
     */
    var autoPage = 0
    // True when the last page change came from the user rather than the auto-scroll timer
    private var manual: Boolean = true

    private val scrollListener = object : RecyclerView.OnScrollListener() {

        // Last page logged. The timer path also updates it, so a page is logged once however it
        // was reached, and setupCarouselPager resets it so the first page of new data counts.
        var trackedPage = RecyclerView.NO_POSITION

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            // A user drag stops auto-paging: the timer is cancelled and limitAnimations is called,
            // and startAnimation and each pending tick skip their work while animationsLimited()
            // reports true.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                timer?.cancel()
                manual = true
                environment.preferences.limitAnimations()
            }
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                val currentPosition = recyclerView.getCurrentItem()
                if (currentPosition != RecyclerView.NO_POSITION) {
                    notifyPageSelected(currentPosition)
                }
                // TabLayout.getTabAt returns null for an out-of-range index, so NO_POSITION
                // selects no tab.
                tabLayout.getTabAt(currentPosition)?.select()
            }
        }

        private fun notifyPageSelected(position: Int) {
            Timber.d("Bias Page selected %s", position)
            bindPage(position)
            if (trackedPage != position) {
                trackedPage = position
                trackNavigation(position, manual)
            }
        }
    }


    init {
        pager.adapter = locationCarouselAdapter
        snapHelper.attachToRecyclerView(pager)
        // Phones get CarouselItemDecoration with 14dp and tablets get TabletCarouselItemDecoration
        // with 28dp.
        if (!environment.preferences.isTablet) {
            pager.addItemDecoration(CarouselItemDecoration(ScreenHelper.dpToPx(14)))
        } else {
            pager.addItemDecoration(TabletCarouselItemDecoration(ScreenHelper.dpToPx(28)))
        }

        pager.addOnScrollListener(scrollListener)
        // Always reports that horizontal scrolling is possible.
        pager.layoutManager = object : LinearLayoutManager(itemView.context,
            LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return true
            }
        }
    }

    /**
     * Joins location and date with a middle dot, so "Paris" and "3h" give "Paris · 3h"; an empty
     * location gives just "3h".
     */
    private fun formatStoryLine(location: String, date: String): String {
        val line = StringBuilder()
        if (!TextUtils.isEmpty(location)) {
            line.append(location).append(" \u00B7 ").append(date)
        } else {
            line.append(date)
        }
        return SpannableStringBuilder(line.toString()).toString()
    }

    /**
     * Items that are not a LeanLocationBucket leave the header text as it was, but the counter is
     * still rewritten.
     */
    private fun bindPage(position: Int) {
        val bucket = locationCarouselAdapter.getItem(position) as? LeanLocationBucket
        if (bucket != null) {
            eventDetails.text = formatStoryLine(bucket.storyLocation, bucket.storyDate)
            eventSourceCount.text = itemView.context.resources.getQuantityString(
                R.plurals.coverage_sources,
                bucket.totalSourceCount,
                bucket.totalSourceCount
            )
        }
        cardCounter.visibility = View.GONE
        // Position 1 of 4 items gives "2/4".
        cardCounter.text = "${position + 1}/${pager.adapter?.itemCount}"
    }

    /**
     * Does nothing when animations are limited; otherwise it replaces any earlier task and timer,
     * so repeated calls leave only one schedule running.
     */
    private fun startAnimation() {
        if (!environment.preferences.animationsLimited()) {
            timerTask?.cancel()
            timerTask = object : TimerTask() {
                override fun run() {
                    // TimerTask.run executes on the Timer's background thread, so the view work is
                    // posted to the Handler, which is tied to the looper of the thread that built
                    // the holder.
                    handler.post(Runnable {
                        if (environment.preferences.animationsLimited()) {
                            // Cancels this TimerTask, so no further ticks run.
                            cancel()
                            return@Runnable
                        }
                        // Clearing the flag before scrolling makes the tracking below log the page
                        // change as automatic rather than user-driven.
                        manual = false
                        val total = pager.adapter?.itemCount ?: 0
                        // With 3 items, autoPage 2 becomes (2 + 1) % 3 = 0, wrapping back to the
                        // first card.
                        autoPage = (autoPage + 1) % total
                        (pager.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(autoPage, dpToPx(14) - dpToPx(14) / 4)
                        tabLayout.getTabAt(autoPage)?.select()
                        bindPage(autoPage)
                        // Because manual was cleared above, this page is logged as an automatic
                        // navigation.
                        if (scrollListener.trackedPage != autoPage) {
                            scrollListener.trackedPage = autoPage
                            trackNavigation(autoPage, manual)
                        }
                    })
                }
            }

            timer?.cancel()
            timer = Timer().apply {
                // The first tick comes after 7 seconds, then one every 8 seconds.
                schedule(timerTask, startDelay, intervalDelay)
            }
        }
    }

    /**
     * Logs the card's sourceName, whether the change was manual, and the label "Location"; nothing
     * is logged when the item is not a LeanLocationBucket.
     */
    private fun trackNavigation(position: Int, manual: Boolean) {
        val bucket = locationCarouselAdapter.getItem(position) as? LeanLocationBucket
        if (bucket != null) {
            environment.logger.logBiasCarouselNavigate(
                bucket.sourceName,
                manual,
                "Location"
            )
        }
    }

    /**
     * Binds the header first, then jumps without animation; this path does not log navigation or
     * select a tab.
     */
    fun selectCarouselPosition(position: Int) {
        bindPage(position)
        pager.scrollToPosition(position)
    }

    fun setupCarouselPager(event: LeanLocationCarouselEvent) {
        locationCarouselAdapter.setItems(event.carouselLocation)
        // Items are set before anything is bound, because bindPage reads them from the adapter.
        scrollListener.trackedPage = RecyclerView.NO_POSITION
        // Adds one dot tab per card and selects the first; a single card gets one tab, set
        // INVISIBLE so the row keeps its space.
        if(event.carouselLocation.size>1){
            tabLayout.removeAllTabs()
            event.carouselLocation.forEach {
                tabLayout.addTab(tabLayout.newTab())
            }
            tabLayout.getTabAt(0)?.select()
            tabLayout.visible()
        }
        else{
            tabLayout.removeAllTabs()
            tabLayout.addTab(tabLayout.newTab())
            tabLayout.visibility = View.INVISIBLE
        }
        bindPage(0)
    }

    private companion object {
        /**
         * Milliseconds used by startAnimation.
         */
        const val intervalDelay = 8_000L
        const val startDelay = 7_000L
    }


    /**
     * The holder's position in the whole list, as opposed to the card index inside the carousel.
     */
    override fun getItemPositionInList(): Int = absoluteAdapterPosition

    override fun initAndLaunch() {
        startAnimation()
    }

    /**
     * Stops the auto-pager and drops the references, so initAndLaunch can schedule a fresh timer
     * later.
     */
    override fun recycleCleanup() {
        timerTask?.cancel()
        timer?.cancel()
        timer = null
        timerTask = null
    }

    /**
     * Does the same as recycleCleanup.
     */
    override fun recycleCleanupAndReset() {
        timerTask?.cancel()
        timer?.cancel()
        timer = null
        timerTask = null
    }
}
