/*
 * Shows one event card that pairs a video player with a horizontal, snapping carousel of bias
 * buckets, three left, center and right coverage bars, and a row of page dots. setupCarouselPager
 * must run first: it loads the buckets into the adapter, builds one dot per bucket, and picks the
 * start page. After layout it scrolls there. initAndLaunch then starts a Timer that advances the
 * page on the main thread every few seconds. A user drag stops that paging and limits animations
 * through the shared preferences. Manual and automatic page changes share one routine: move the
 * dot indicator, refresh the date, location and source count, and log each page once. The recycle
 * hooks cancel the pending cover image request and the timer.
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
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.leftDrawable
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.graphics.drawable.getBiasDrawable
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutRadiusWithPadding
import com.rennomex.core.ui.picasso.PicassoTargetInterface
import com.rennomex.eventlist.R as AppResources
import com.rennomex.eventlist.carousel.CardCarouselAdapter
import com.rennomex.eventlist.decoration.CarouselItemDecoration
import com.rennomex.eventlist.decoration.TabletCarouselItemDecoration
import com.rennomex.eventlist.domain.lean.LeanBiasCarouselEvent
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.domain.percentage.LeanCarouselPercentage
import com.rennomex.eventlist.extensions.getCurrentItem
import com.rennomex.eventlist.extensions.getPositionForBias
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.PositionGetter
import com.rennomex.eventlist.tracking.logBiasCarouselNavigate
import com.rennomex.eventlist.utils.extendTapAreaTopAndBottom
import com.rennomex.recycler.utils.RecyclerHolder
import com.rennomex.recycler.utils.RecyclerTargetHolder
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import vc.ucic.custom.StreamPlayerView
import vc.ucic.helper.BitmapHelper
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils

/**
 * Also serves as an image load target holder, a RecyclerHolder with bind and recycle hooks, and a
 * PositionGetter for its carousel adapter.
 */
class LeanEventVideoBiasCarouselViewHolder(
    itemView: View,
    val environment: Environment,
    carouselActions: CarouselActions
) :
    RecyclerView.ViewHolder(itemView),
    RecyclerHolder,
    RecyclerTargetHolder,
    PositionGetter {

    val strokeColor: Int = ContextCompat.getColor(itemView.context, AppResources.color.carouselDividerColor)

    val pager: RecyclerView
    val eventVideoView: StreamPlayerView
    val eventVideoHint: ImageButton
    val eventVideoContainer: FrameLayout

    val eventSourceCount: TextView
    val biasLayoutText1: TextView
    val biasLayoutText2: TextView
    val biasLayoutText3: TextView
    val biasLayout1: View
    val biasLayout2: View
    val biasLayout3: View
    val postCount: TextView
    val eventDetails: TextView

    val eventMenuIcon: ImageView
    val cardCounter: TextView

    val tabLayout: TabLayout

    /**
     * The third argument is this holder, so the adapter is tied to one card for its whole life.
     */
    val biasCarouselAdapter: CardCarouselAdapter = CardCarouselAdapter(
        environment,
        carouselActions,
        this
    )

    /**
     * Auto paging ticks arrive on a Timer background thread and are posted through this Handler,
     * so view changes happen on the Looper of the thread that built the holder.
     */
    val handler = Handler()

    /**
     * Index of the last auto-paged bucket; setupCarouselPager seeds it with the start page, so the
     * first tick moves one page past the start page.
     */
    var autoPage = 0
    private var imageLoadTarget: PicassoTargetInterface? = null
    /**
     * Replaced by getPositionForBias in setupCarouselPager before the first scroll.
     */
    private var startPage = 1
    /**
     * Passed to navigation logging as the manual flag; a drag sets it to true and each auto paging
     * tick sets it to false.
     */
    private var manualScroll = true
    private val pagerSnapHelper: PagerSnapHelper = PagerSnapHelper()

    var timer: Timer? = null
    var timerTask: TimerTask? = null

    /**
     * Handles user swipes: a drag stops auto paging, and the settled page is applied once
     * scrolling goes idle.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        // Last page logged for navigation, shared with the auto paging task so a page reached
        // either way is logged once; -1 means nothing is logged yet for the current items.
        var trackedPage = -1

        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                timer?.cancel()

                // Flag the event as manually scrolled
                manualScroll = true

                // Setting this global flag makes startAutoPaging do nothing and makes any running
                // tick cancel itself, so paging stays off after the user has swiped.
                environment.preferences.limitAnimations()
            }

            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Finds the page the PagerSnapHelper settled on; NO_POSITION is skipped so
                    // indicators are never read with -1.
                    val newPage = recyclerView.getCurrentItem()
                    if (newPage != RecyclerView.NO_POSITION) {
                        selectPage(newPage)
                    }
                }
            }
        }

        private fun selectPage(page: Int) {
            Timber.d("Bias Page selected %s", page)

            updateBiasIndicators(page)
            updateStoryDetails(page)

            // Make sure to only track page paging once per swipe
            if (trackedPage != page) {
                trackedPage = page

                // Log bias layout navigation
                trackBiasNavigation(page, manualScroll)
            }

            // Keeps the page dots in step with a swipe; getTabAt returns null when the index has
            // no tab, and then nothing is selected.
            tabLayout.getTabAt(page)?.select()
        }
    }

    init {
        pager = itemView.findViewById<RecyclerView>(AppResources.id.biasCarouselPager)!!
        eventVideoView = itemView.findViewById<StreamPlayerView>(AppResources.id.eventVideoView)!!
        eventVideoHint = itemView.findViewById<ImageButton>(AppResources.id.eventVideoHint)!!
        eventVideoContainer = itemView.findViewById<FrameLayout>(AppResources.id.eventMediaContainer)!!

        eventSourceCount = itemView.findViewById<TextView>(AppResources.id.eventSourceCount)!!
        biasLayoutText1 = itemView.findViewById<TextView>(AppResources.id.leftCoverageText)!!
        biasLayoutText2 = itemView.findViewById<TextView>(AppResources.id.centerCoverageText)!!
        biasLayoutText3 = itemView.findViewById<TextView>(AppResources.id.rightCoverageText)!!
        biasLayout1 = itemView.findViewById<View>(AppResources.id.leftCoverage)!!
        biasLayout2 = itemView.findViewById<View>(AppResources.id.centerCoverage)!!
        biasLayout3 = itemView.findViewById<View>(AppResources.id.rightCoverage)!!
        postCount = itemView.findViewById<TextView>(AppResources.id.eventMenuCounterIcon)!!
        eventDetails = itemView.findViewById<TextView>(AppResources.id.eventDetails)!!

        eventMenuIcon = itemView.findViewById<ImageView>(AppResources.id.eventMenuIcon)!!
        cardCounter = itemView.findViewById<TextView>(AppResources.id.cardCounter)!!

        tabLayout = itemView.findViewById<TabLayout>(AppResources.id.pagerDots)!!

        eventVideoView.setPlayButton(eventVideoHint)
        eventVideoView.setKeepContentOnPlayerReset(true)
        eventVideoView.setClipToOutline(true)

        pager.adapter = biasCarouselAdapter

        pagerSnapHelper.attachToRecyclerView(pager)

        if (!environment.preferences.isTablet) {
            // Phone cards get 14dp spacing from CarouselItemDecoration and tablets 28dp from the
            // tablet variant; only one decoration is added per holder.
            val itemDecorator = CarouselItemDecoration(ScreenHelper.dpToPx(14))
            pager.addItemDecoration(itemDecorator)
        } else {
            val tabletItemDecorator = TabletCarouselItemDecoration(ScreenHelper.dpToPx(28))
            pager.addItemDecoration(tabletItemDecorator)
        }

        pager.addOnScrollListener(scrollListener)

        // Horizontal list whose canScrollHorizontally always returns true, so the pager accepts
        // swipes and programmatic scrolls regardless of the default check.
        pager.layoutManager = object : LinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false) {
            override fun canScrollHorizontally(): Boolean {
                return true
            }
        }
    }

    /**
     * Builds "location · date" when a location is present, for example "Paris · 2h ago", and
     * otherwise the date alone.
     */
    private fun formatStoryInfo(storyLocation: String?, storyDate: String?): String {
        val storyInfo = StringBuilder()
        if (!TextUtils.isEmpty(storyLocation)) {
            // If the event has location data, display date and location
            storyInfo.append(storyLocation)
            storyInfo.append(" · ")
            storyInfo.append(storyDate)
        } else {
            // If no location event, just display the date
            storyInfo.append(storyDate)
        }
        val storyDetails = SpannableStringBuilder(storyInfo.toString())
        return storyDetails.toString()
    }

    /**
     * Puts a dot on one of the three coverage labels for the bucket at position; a non-bucket item
     * or an unknown label leaves all three dots cleared.
     */
    private fun updateBiasIndicators(position: Int) {
        cardCounter.visibility = View.GONE
        // One-based counter: position 2 of 5 items gives "3/5".
        cardCounter.text = "${position + 1}/${pager.adapter?.itemCount}"

        biasLayoutText1.leftDrawable(0)
        biasLayoutText2.leftDrawable(0)
        biasLayoutText3.leftDrawable(0)

        val bucket = (biasCarouselAdapter.getItem(position) as? LeanBiasBucket)

        if (bucket != null) {
            // Labels are compared in US lowercase, so "Lean Left" becomes "lean left" and the left
            // label gets the white dot; the center label uses a black dot.
            when (bucket.label.lowercase(Locale.US)) {
                "left", "far left", "lean left" -> {
                    biasLayoutText1.leftDrawable(AppResources.drawable.ic_bias_white_dot)
                }
                "center" -> {
                    biasLayoutText2.leftDrawable(AppResources.drawable.ic_bias_black_dot)
                }
                "right", "far right", "lean right" -> {
                    biasLayoutText3.leftDrawable(AppResources.drawable.ic_bias_white_dot)
                }
            }
        }
    }

    private fun updateStoryDetails(position: Int) {
        val bucket = (biasCarouselAdapter.getItem(position) as? LeanBiasBucket)

        if (bucket != null) {
            eventDetails.text = formatStoryInfo(bucket.storyLocation, bucket.storyDate)
            // The source count is both the plural selector and the format argument, so a count of
            // 1 picks the singular string and fills in "1".
            eventSourceCount.text = itemView.context.resources.getQuantityString(AppResources.plurals.coverage_sources, bucket.totalSourceCount, bucket.totalSourceCount)
        }
    }

    /**
     * Gives the coverage bars their font, a 12sp size and background colors from the color
     * preferences; the center color follows night mode, and the side bars use the padded drawable
     * without a corner radius.
     */
    private fun styleBiasLayouts() {
        val leftColor = environment.colorPreferences.getLeftColor()
        val rightColor = environment.colorPreferences.getRightColor()
        val centerColor = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)

        biasLayoutText1.leftDrawable(0)
        biasLayoutText1.typeface =
            ResourcesCompat.getFont(itemView.context, AppResources.font.universal_sans_680)
        biasLayoutText1.textSize = 12F

        biasLayoutText2.leftDrawable(0)
        biasLayoutText2.typeface =
            ResourcesCompat.getFont(itemView.context, AppResources.font.universal_sans_680)
        biasLayoutText2.textSize = 12F

        biasLayoutText3.leftDrawable(0)
        biasLayoutText3.typeface =
            ResourcesCompat.getFont(itemView.context, AppResources.font.universal_sans_680)
        biasLayoutText3.textSize = 12F

        biasLayout1.background = getBiasDrawableWithoutRadiusWithPadding(leftColor)
        biasLayout2.background = getBiasDrawable(centerColor)
        biasLayout3.background = getBiasDrawableWithoutRadiusWithPadding(rightColor)

        val biasTapViews = listOf(biasLayout1, biasLayout2, biasLayout3)
        // Enlarges the touch area of the three bars upward and downward so the thin bars are
        // easier to tap.
        extendTapAreaTopAndBottom(biasTapViews)
    }

    /**
     * Runs from itemView.post in setupCarouselPager, after the pager has been laid out, so the
     * offset scroll lands on startPage.
     */
    private fun scrollToStartPosition(
        eventHolder: LeanEventVideoBiasCarouselViewHolder,
        event: LeanBiasCarouselEvent
    ) {
        Timber.d("Bias Page set start position ${eventHolder.startPage}")
        val padding = if (!eventHolder.environment.preferences.isTablet) {
            // On phones the page is offset by three quarters of 14dp with integer math; if 14dp is
            // 42px, that is 42 - 42/4 = 42 - 10 = 32px. Tablets use no offset.
            dpToPx(14) - dpToPx(14) / 4
        } else {
            0
        }
        (eventHolder.pager.layoutManager as? LinearLayoutManager?)?.scrollToPositionWithOffset(eventHolder.startPage, padding)

        // Dots are selected only when there is more than one bucket; with one bucket the single
        // tab is kept invisible.
        if (event.carouselBias.size > 1) {
            eventHolder.tabLayout.getTabAt(eventHolder.startPage)?.select()
        }
    }

    /**
     * Starts the auto story paging for the card's pager
     */
    private fun startAutoPaging() {
        // Does nothing while animations are limited, for example after any user drag, so no timer
        // is created.
        if (!environment.preferences.animationsLimited()) {
            // Cancels any earlier task and timer first, so repeated calls never leave two timers
            // paging the same card.
            timerTask?.cancel()
            timerTask = object : TimerTask() {
                override fun run() {
                    handler.post {
                        // Checked again on every tick because a drag can limit animations while
                        // the timer is still running; cancel() here stops this TimerTask's later
                        // runs.
                        if (environment.preferences.animationsLimited()) {
                            // Stop paging once animations got limited
                            cancel()
                        } else {
                            // Flag as auto paging
                            manualScroll = false

                            val itemCount = pager.adapter?.itemCount ?: 0
                            // Wraps to the first page after the last: with 3 items, autoPage 2
                            // becomes (2 + 1) % 3 = 0.
                            autoPage = (autoPage + 1) % itemCount
                            (pager.layoutManager as? LinearLayoutManager?)?.scrollToPositionWithOffset(autoPage, dpToPx(14) - dpToPx(14) / 4)
                            tabLayout.getTabAt(autoPage)?.select()
                            updateBiasIndicators(autoPage)
                            updateStoryDetails(autoPage)
                            // Shares trackedPage with the scroll listener, so if the scroll
                            // listener later settles on this page it does not log it again.
                            if (scrollListener.trackedPage != autoPage) {
                                scrollListener.trackedPage = autoPage
                                trackBiasNavigation(autoPage, manualScroll)
                            }
                        }
                    }
                }
            }

            timer?.cancel()
            timer = Timer()
            // The first tick comes after startDelay (7s), then one every intervalDelay (8s).
            timer?.schedule(timerTask, startDelay, intervalDelay)
        }
    }

    /**
     * Logs the move with the bucket's source name and a fixed "Location" type; a position that
     * holds no bucket logs nothing.
     */
    private fun trackBiasNavigation(position: Int, isManual: Boolean) {
        val holder = (biasCarouselAdapter.getItem(position) as? LeanBiasBucket)
        if (holder != null) {
            environment.logger.logBiasCarouselNavigate(
                sourceName = holder.sourceName,
                manual = isManual,
                type = "Location"
            )
        }
    }

    /**
     * Create a target object that holds the cover image
     * @param url: url of the image to load
     * @param storyId: Optional if the target is associated
     * to a story
     */
    override fun createImageLoadTarget(
        url: String,
        storyId: String?
    ): PicassoTargetInterface {
        // The target is kept in a field so the recycle hooks can cancel its request on the image
        // library.
        imageLoadTarget = object : PicassoTargetInterface {
            override fun bitmapLoaded(bitmap: Bitmap?) {
                // Every callback reports loading as finished to the image loader, and the
                // delivered image or drawable becomes the player's default artwork.
                environment.imageLoader.finishImageLoading(url)
                bitmap?.let {
                    eventVideoView.setDefaultArtwork(bitmap)
                }
            }

            override fun bitmapFailed(
                exception: Exception,
                errorDrawable: Drawable?
            ) {
                // A failure also passes the exception and the story id, with an empty string when
                // no story id was given.
                environment.imageLoader.finishImageLoading(url, exception, storyId.orEmpty())
                errorDrawable?.let {
                    eventVideoView.setDefaultArtwork(BitmapHelper.getBitmapFromDrawable(it))
                }
            }

            override fun prepareLoad(placeHolderDrawable: Drawable?) {
                environment.imageLoader.finishImageLoading(url)
                placeHolderDrawable?.let {
                    eventVideoView.setDefaultArtwork(BitmapHelper.getBitmapFromDrawable(it))
                }
            }
        }

        return imageLoadTarget!!
    }

    /**
     * Triggered when a the holder is bound to the recyclerview
     * At this point the view and item are available
     */
    override fun initAndLaunch() {
        startAutoPaging()
    }

    /**
     * Used to clean and destroy references when the view is recycled
     */
    override fun recycleCleanup() {
        // Cancels any pending cover image request so a late result cannot set artwork on a holder
        // that now shows another event.
        imageLoadTarget?.let {
            PicassoUtils.cancelRequest(it.picassoTarget)
        }
        // TimerTask.cancel returns true only when runs were still scheduled, meaning auto paging
        // was active.
        val isCancelled = timerTask?.cancel() ?: false

        timer?.cancel()
        timer = null
        timerTask = null

        // Auto paging that was active starts again with a new timer and task; one that was stopped
        // stays stopped.
        if (isCancelled) {
            startAutoPaging()
        }
    }

    /**
     * Same cancellation as recycleCleanup, but the timer is not restarted, so the card stays still
     * until initAndLaunch runs again.
     */
    override fun recycleCleanupAndReset() {
        imageLoadTarget?.let {
            PicassoUtils.cancelRequest(it.picassoTarget)
        }

        timerTask?.cancel()
        timer?.cancel()
        timer = null
        timerTask = null
    }

    /**
     * Jumps to position with no animation and without logging, updating details and indicators
     * first; it does not select a page dot.
     */
    fun selectCarouselPosition(position: Int) {
        updateStoryDetails(position)
        updateBiasIndicators(position)

        pager.scrollToPosition(position)
    }

    fun setupCarouselPager(item: LeanBiasCarouselEvent, percentage: LeanCarouselPercentage) {
        val carouselSize = item.carouselBias.size

        biasCarouselAdapter.setItems(item.carouselBias)
        // Resets tracking so the first page shown for the new items is logged even if an earlier
        // event last logged the same index.
        scrollListener.trackedPage = -1

        // Builds one dot tab per bucket for multi-bucket events; a single bucket gets one tab kept
        // INVISIBLE, so it still takes up its space.
        if (carouselSize > 1) {
            tabLayout.removeAllTabs()
            item.carouselBias.forEach {
                tabLayout.addTab(tabLayout.newTab())
            }
            tabLayout.visible()
        } else {
            tabLayout.removeAllTabs()
            tabLayout.addTab(tabLayout.newTab())
            tabLayout.visibility = View.INVISIBLE
        }

        // The start page comes from the event and the percentage, and auto paging counts on from
        // it.
        startPage = item.getPositionForBias(percentage)
        autoPage = startPage

        updateBiasIndicators(startPage)
        styleBiasLayouts()

        updateStoryDetails(startPage)

        itemView.post {
            scrollToStartPosition(this, item)
        }
    }

    /**
     * Returns the holder's absolute adapter position, or NO_POSITION (-1) when the holder is not
     * bound.
     */
    override fun getItemPositionInList(): Int = absoluteAdapterPosition

    override val context: Context
        get() = itemView.context

    /**
     * Auto paging timing in milliseconds: 7s before the first tick and 8s between later ticks.
     */
    private companion object {
        const val startDelay = 7000L
        const val intervalDelay = 8000L
    }
}
