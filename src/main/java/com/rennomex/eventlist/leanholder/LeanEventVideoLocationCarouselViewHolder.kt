/*
 * Shows an event's video player above a horizontally snapping carousel of location cards, with
 * page dots, a location and date subtitle, a source count and a page counter. setupCarouselPager
 * loads the cards and builds the dots. After that, the scroll listener reacts to a user drag by
 * stopping auto-paging, and to an idle pager by refreshing the page info, selecting the matching
 * dot and logging the navigation. initAndLaunch starts a Timer whose task posts each page step
 * through the handler. The recycle methods cancel that timer and the pending image request.
 * createImageLoadTarget builds a Picasso target that feeds loaded, placeholder or error images to
 * the player as its default artwork.
 */
package com.rennomex.eventlist.leanholder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Handler
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.picasso.PicassoTargetInterface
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
import com.rennomex.recycler.utils.RecyclerTargetHolder
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import vc.ucic.custom.StreamPlayerView
import vc.ucic.helper.BitmapHelper
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils

class LeanEventVideoLocationCarouselViewHolder(
    itemView: View,
    val environment: Environment,
    carouselActions: CarouselActions
) : RecyclerView.ViewHolder(itemView), RecyclerHolder, RecyclerTargetHolder, PositionGetter {
    /**
     * Each `!!` makes construction throw a NullPointerException if the inflated layout lacks that
     * id.
     */
    val eventVideoView: StreamPlayerView = itemView.findViewById<StreamPlayerView>(R.id.eventVideoView)!!
    val pager: RecyclerView = itemView.findViewById<RecyclerView>(R.id.locationCarouselPager)!!

    val eventVideoHint: ImageButton = itemView.findViewById<ImageButton>(R.id.eventVideoHint)!!
    val eventVideoContainer: FrameLayout = itemView.findViewById<FrameLayout>(R.id.eventMediaContainer)!!
    val eventSourceCount: TextView = itemView.findViewById<TextView>(R.id.eventSourceCount)!!
    val postCount: TextView = itemView.findViewById<TextView>(R.id.eventMenuCounterIcon)!!
    val eventMenuIcon: ImageView = itemView.findViewById<ImageView>(R.id.eventMenuIcon)!!
    val eventDetails: TextView = itemView.findViewById<TextView>(R.id.eventDetails)!!
    val cardCounter: TextView = itemView.findViewById<TextView>(R.id.cardCounter)!!
    val tabLayout: TabLayout = itemView.findViewById<TabLayout>(R.id.pagerDots)!!

    val biasLayoutText1: TextView = itemView.findViewById<TextView>(R.id.leftCoverageText)!!
    val biasLayoutText2: TextView = itemView.findViewById<TextView>(R.id.centerCoverageText)!!
    val biasLayoutText3: TextView = itemView.findViewById<TextView>(R.id.rightCoverageText)!!
    val biasLayout1: View = itemView.findViewById<View>(R.id.leftCoverage)!!
    val biasLayout2: View = itemView.findViewById<View>(R.id.centerCoverage)!!
    val biasLayout3: View = itemView.findViewById<View>(R.id.rightCoverage)!!
    val locationCarouselAdapter =
        CardCarouselAdapter(environment, carouselActions, this)

    /**
     * Timer tasks run on the Timer's own background thread, so page changes are posted through
     * this handler onto the thread whose looper it was created with.
     */
    val handler = Handler()
    /**
     * Index of the last page reached by auto-paging; each step wraps it modulo the item count, and
     * setupCarouselPager does not reset it.
     */
    var autoPage = 0
    /**
     * The timer and task are rebuilt by startAutoPaging and set to null by both recycle methods.
     */
    var timer: Timer? = null
    var timerTask: TimerTask? = null
    private var imageTarget: PicassoTargetInterface? = null
    /**
     * Passed to logging as the navigation type: it starts true, turns false just before each
     * automatic step and turns true again on a drag.
     */
    private var manualNavigation = true
    private val snapHelper = PagerSnapHelper()

    private val scrollListener =
        object : RecyclerView.OnScrollListener() {

            // -1 means no page has been logged yet; setupCarouselPager resets it so the first page
            // selected for new data is always logged.
            var trackedPage: Int = -1

            // Page info and the dot are refreshed on every call, but logging happens only when the
            // position differs from trackedPage, so repeated idle events on one page log once.
            private fun selectPage(
                position: Int
            ) {
                Timber.d("Bias Page selected %s", position)
                updatePageInfo(position)
                if (trackedPage != position) {
                    trackedPage = position
                    logNavigate(position, manualNavigation)
                }
                // getTabAt returns null for a position past the tab count, and the safe call then
                // skips the select.
                tabLayout.getTabAt(position).let {
                    it?.select()
                }
            }

            override fun onScrollStateChanged(
                recyclerView: RecyclerView,
                newState: Int
            ) {
                super.onScrollStateChanged(recyclerView, newState)
                // Once animations are limited, startAutoPaging returns early and any task that is
                // still running cancels itself on its next tick.
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    timer?.cancel()
                    manualNavigation = true
                    environment.preferences.limitAnimations()
                }
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // A result of -1 is skipped, so no page is selected or logged for it.
                    val position = recyclerView.getCurrentItem()
                    if (position != -1) {
                        selectPage(position)
                    }
                }
            }
        }

    init {
        eventVideoView.playButton = itemView.findViewById(R.id.eventVideoHint)
        eventVideoView.soundButton = itemView.findViewById(R.id.eventVideoSound)
        eventVideoView.setKeepContentOnPlayerReset(true)
        eventVideoView.clipToOutline = true
        pager.adapter = locationCarouselAdapter
        // The snap helper settles every fling on a single card, so the idle state names one
        // current item.
        snapHelper.attachToRecyclerView(pager)
        // Phones space cards by 14 dp and tablets by 28 dp.
        if (!environment.preferences.isTablet) {
            pager.addItemDecoration(CarouselItemDecoration(ScreenHelper.dpToPx(14)))
        } else {
            pager.addItemDecoration(TabletCarouselItemDecoration(ScreenHelper.dpToPx(28)))
        }
        pager.addOnScrollListener(scrollListener)
        pager.layoutManager = object : LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return true
            }
        }
    }

    override val context: Context get() = itemView.context

    /**
     * For example, location "Paris" and date "2h" give "Paris · 2h"; with a null or empty location
     * only the date is appended.
     */
    private fun buildSubtitle(location: String?, date: String?): String =
        StringBuilder().apply {
            if (!TextUtils.isEmpty(location))
                append(location)
                    .append(" \u00B7 ")
                    .append(date)
            else
                append(date)
        }.let {
            SpannableStringBuilder((it.toString())).toString()
        }

    /**
     * If the item is not a LeanLocationBucket, the subtitle and source count keep their old text,
     * but the counter text is still rewritten while staying hidden.
     */
    private fun updatePageInfo(position: Int) {
        locationCarouselAdapter.getItem(position).let {
            it as? LeanLocationBucket?
        }?.let {
            eventDetails.text = buildSubtitle(it.storyLocation, it.storyDate)
            // The count both picks the plural form and fills the format argument, so a count of 1
            // and a count of 5 can use different wording.
            eventSourceCount.text =
                context.resources.getQuantityString(
                    R.plurals.coverage_sources,
                    it.totalSourceCount,
                    it.totalSourceCount
                )
        }
        cardCounter.visibility = View.GONE
        // For example, position 2 in a five-card carousel gives "3/5".
        cardCounter.text = "${position + 1}/${pager.adapter?.itemCount}"
    }

    // Advances the carousel periodically until animations are limited by user interaction.
    private fun startAutoPaging() {
        if (environment.preferences.animationsLimited())
            return
        timerTask?.cancel()
        timerTask = object : TimerTask() {
            override fun run() {
                handler.post {
                    if (environment.preferences.animationsLimited()) {
                        cancel()
                    } else {
                        // Marks the scroll that follows as automatic, so the navigation logged
                        // below counts as non-manual. A drag sets it back to true.
                        manualNavigation = false
                        // For example, with 4 cards and autoPage at 3, the next step wraps to 0,
                        // the first card.
                        autoPage =
                            (autoPage + 1) % (pager.adapter?.itemCount ?: 0)
                        (pager.layoutManager as? LinearLayoutManager)
                            ?.scrollToPositionWithOffset(
                                autoPage,
                                dpToPx(14) - dpToPx(14) / 4
                            )
                        tabLayout.getTabAt(autoPage).let {
                            it?.select()
                        }
                        // A direct position scroll fires no idle state, so page info and
                        // navigation logging are done here.
                        updatePageInfo(autoPage)
                        if (scrollListener.trackedPage != autoPage) {
                            scrollListener.trackedPage = autoPage
                            logNavigate(autoPage, manualNavigation)
                        }
                    }
                }
            }
        }
        // The previous timer is cancelled first so that only one schedule drives the pager; the
        // first step comes after startDelay (7000 ms) and each later step every intervalDelay
        // (8000 ms).
        timer?.cancel()
        timer = Timer()
        timer?.schedule(timerTask, startDelay, intervalDelay)
    }

    private fun logNavigate(
        position: Int,
        navigationType: Boolean
    ) {
        locationCarouselAdapter.getItem(position).let {
            it as? LeanLocationBucket
        }?.let {
            environment.logger.logBiasCarouselNavigate(it.sourceName, navigationType, "Location")
        }
    }

    /**
     * absoluteAdapterPosition is RecyclerView.NO_POSITION (-1) while the holder is not bound to an
     * adapter position.
     */
    override fun getItemPositionInList(): Int = absoluteAdapterPosition

    /**
     * Each call replaces imageTarget, so the recycle methods cancel only the most recent request.
     */
    override fun createImageLoadTarget(url: String, eventId: String?): PicassoTargetInterface {
        imageTarget = object : PicassoTargetInterface {
            override fun bitmapFailed(exception: Exception, errorDrawable: Drawable?) {
                // The failure is reported with its exception, and orEmpty turns a null event id
                // into an empty string.
                environment.imageLoader.finishImageLoading(url, exception, eventId.orEmpty())
                errorDrawable?.let {
                    eventVideoView.setDefaultArtwork(BitmapHelper.getBitmapFromDrawable(it))
                }
            }

            override fun bitmapLoaded(bitmap: Bitmap?) {
                environment.imageLoader.finishImageLoading(url)
                bitmap?.let {
                    eventVideoView.setDefaultArtwork(it)
                }
            }

            override fun prepareLoad(placeHolderDrawable: Drawable?) {
                environment.imageLoader.finishImageLoading(url)
                // The placeholder, when there is one, is shown as the player's artwork while the
                // image loads.
                placeHolderDrawable?.let {
                    eventVideoView.setDefaultArtwork(BitmapHelper.getBitmapFromDrawable(it))
                }
            }
        }
        // Never null here, since imageTarget was assigned just above.
        return imageTarget!!
    }

    override fun initAndLaunch() {
        startAutoPaging()
    }

    /**
     * Nulling the timer and task after cancelling them means the next startAutoPaging call builds
     * a fresh pair, since a cancelled Timer cannot schedule again.
     */
    override fun recycleCleanup() {
        imageTarget?.apply {
            PicassoUtils.cancelRequest(picassoTarget)
        }
        timerTask?.cancel()
        timer?.cancel()
        timer = null
        timerTask = null
    }

    /**
     * Performs the same steps as recycleCleanup.
     */
    override fun recycleCleanupAndReset() {
        imageTarget?.apply {
            PicassoUtils.cancelRequest(picassoTarget)
        }
        timerTask?.cancel()
        timer?.cancel()
        timer = null
        timerTask = null
    }

    /**
     * This jumps without a drag or settle, so no idle state follows and the page info, dot and log
     * are not updated here.
     */
    fun selectCarouselPosition(position: Int) {
        pager.scrollToPosition(position)
    }

    fun setupCarouselPager(event: LeanLocationCarouselEvent) {
        locationCarouselAdapter.setItems(event.carouselLocation)
        // Resetting the tracked page ensures that the first page shown for the new items is logged
        // even if its index matches the old one.
        scrollListener.trackedPage = -1
        // With more than one card, each card gets its own dot and the first dot is selected.
        // Otherwise a single dot is kept but made INVISIBLE, so the dot row still takes up its
        // space in the layout.
        if (event.carouselLocation.size > 1) {
            tabLayout.removeAllTabs()
            event.carouselLocation.forEach {
                tabLayout.addTab(tabLayout.newTab())
            }
            tabLayout.getTabAt(0)?.select()
            tabLayout.visible()
        } else {
            tabLayout.removeAllTabs()
            tabLayout.addTab(tabLayout.newTab())
            tabLayout.visibility = View.INVISIBLE
        }
        // Shows the first card's subtitle, source count and counter straight after binding, before
        // any scroll happens.
        updatePageInfo(0)
    }

    private companion object {
        /**
         * Both delays are in milliseconds, as Timer.schedule expects.
         */
        const val intervalDelay = 8000L
        const val startDelay = 7000L
    }
}
