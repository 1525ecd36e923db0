/*
 * Binds a bias-carousel event with a video into one RecyclerView row: it inflates the row, then on
 * each bind fills the bucket pager, the cover image with optional blur, the video tag and play
 * hint, the post count and three coverage bars sized by the left, center and right percentages.
 * Taps on the row, the menu icon, the blur cover, the video and the three bias bars are wired
 * during the bind. A bias bar either opens the story for the bucket on screen or moves the pager
 * to a matching bucket and logs a filter event. The delegate is also handed to the view holder as
 * its CarouselActions, so carousel taps come back through openCarouselItem, openInterest and
 * selectCarouselItem into eventCollectionActions.
 */
package com.rennomex.eventlist.leandelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.eventlist.R as AppResources
import com.rennomex.eventlist.delegate.setupClickListener
import com.rennomex.eventlist.delegate.setupMenu
import com.rennomex.eventlist.domain.lean.LeanBiasCarouselEvent
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.domain.percentage.LeanCarouselPercentage
import com.rennomex.eventlist.domain.select.SelectedCarouselItem
import com.rennomex.eventlist.extensions.getCurrentItem
import com.rennomex.eventlist.extensions.getPercentage
import com.rennomex.eventlist.extensions.getSelectedItem
import com.rennomex.eventlist.extensions.isGraphicsEnabled
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.leanholder.LeanEventVideoBiasCarouselViewHolder
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.tracking.EventClickParameters
import com.rennomex.eventlist.tracking.InterestClickParameters
import com.rennomex.eventlist.tracking.trackBiasCarouselSelect
import com.rennomex.eventlist.tracking.trackBiasOpenMenu
import com.rennomex.eventlist.utils.extendTapAreaByDP
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.adapters.environment.Environment
import vc.ucic.adapters.listeners.FullScreenClickListener
import vc.ucic.helper.ScreenHelper

/**
 * viewType is returned for every item this delegate handles, and screen and section are copied
 * into the menu and tracking parameters of each row.
 */
class LeanVideoBiasCarouselEventDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventCollectionActions: EventCollectionActions,
    val screen: String,
    val section: String
) : AdapterDelegate<LeanBiasCarouselEvent>, CarouselActions {

    override fun supportedItemType(): Class<LeanBiasCarouselEvent> =
        LeanBiasCarouselEvent::class.java

    /**
     * Matching the class alone is not enough: only items whose type is EVENT_VIDEO_BIAS_CAROUSEL
     * are claimed.
     */
    override fun handlesItem(item: LeanBiasCarouselEvent): Boolean =
        item.type == ItemType.EVENT_VIDEO_BIAS_CAROUSEL

    override fun getItemViewType(item: LeanBiasCarouselEvent): Int = viewType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(AppResources.layout.home_event_video_bias_carousel_item, parent, false)
        // Passing this as the holder's CarouselActions is what routes taps inside the pager back
        // to the override methods below.
        return LeanEventVideoBiasCarouselViewHolder(view, environment, this)
    }

    /**
     * Opens the article for the tapped carousel item, with the fixed entry point "List" and the
     * delegate's section.
     */
    override fun openCarouselItem(carouselItem: SelectedCarouselItem) {
       eventCollectionActions.selectArticle(
            ArticleClickParameters(
                section = section,
                entryPoint = "List",
                eventId = carouselItem.eventId,
                sourceId = carouselItem.sourceId,
                sourceName = carouselItem.sourceName,
                eventTitle = carouselItem.title
            )
        )
    }

    override fun openInterest(sourceId: String, sourceName: String) {
        // The source id doubles as the interest id in the click parameters.
        eventCollectionActions.selectInterest(
            InterestTrackingClickParameters(
                interestId = sourceId,
                entryPoint = "List",
                sourceName = sourceName
            )
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: LeanBiasCarouselEvent,
        position: Int,
        dataSetSize: Int,
        payloads: List<Any>?
    ) {
        // Payloads get no partial-update handling here; the call goes straight to the
        // AdapterDelegate default.
        super.onBindViewHolder(holder, item, position, dataSetSize, payloads)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: LeanBiasCarouselEvent, position: Int, dataSetSize: Int) {
        // The percentage is computed once and shared by the pager setup and the coverage bars, so
        // both read the same split.
        val percentage = item.getPercentage()
        val viewHolder = holder as LeanEventVideoBiasCarouselViewHolder
        viewHolder.setupCarouselPager(item, percentage)
        loadBlurredImage(viewHolder, item)
        bindVideo(viewHolder, item)
        bindPostCount(viewHolder.postCount, item)
        bindCoverage(viewHolder, percentage)
        setupBiasClicks(viewHolder)
        // Tablets attach the shared menu to the whole row, while phones use the menu icon, with
        // its tap area widened by 12 dp, to open a bottom dialog.
        if (viewHolder.environment.preferences.isTablet) {
            setupMenu(
                itemView = viewHolder.itemView,
                event = item.toSimpleEvent(),
                screen = screen,
                environment = viewHolder.environment,
                eventCollectionActions = eventCollectionActions
            )
        } else {
            extendTapAreaByDP(mutableListOf(viewHolder.eventMenuIcon), 12)
            viewHolder.eventMenuIcon.setOnClickListener {
                holder.environment.logger.trackBiasOpenMenu("Bias", section)
                eventCollectionActions.showBottomDialog(item.toSimpleEvent())
            }
        }
        // The source id is passed as a lambda, so it is read when the row is tapped and matches
        // the page shown then, not the page at bind time.
        setupClickListener(
            viewHolder.itemView,
            eventCollectionActions,
            "",
            item.id,
            { viewHolder.getCurrentSourceId() },
            item.title,
            position,
            viewHolder.environment,
            screen,
            section
        )
    }

    /**
     * Yields an empty string when the current page is not a LeanBiasBucket or its sourceId is
     * null.
     */
    private fun LeanEventVideoBiasCarouselViewHolder.getCurrentSourceId(): String {
        return biasCarouselAdapter.getItem(pager.getCurrentItem()).let { item ->
            return@let (item as? LeanBiasBucket)?.sourceId.orEmpty()
        }
    }

    /**
     * These are computed once when the delegate is built, so every row loads images at the same
     * width; with a screenWidth of 1080 and an edgePadding of 60, images load at 1020.
     */
    private val screenWidth = ScreenHelper.getScreenWidthNoContext()
    private val edgePadding = ScreenHelper.dpToPx(20)
    private var imageWidth = screenWidth - edgePadding
    /**
     * The image is loaded blurred when graphics are off for this item, and the blur cover is shown
     * over it. Tapping the cover clears the item's blur flag, records the item as enabled,
     * restores the video URL tag, hides the cover and reloads the image unblurred. Any exception
     * during the load is swallowed, so the cover keeps whatever state it had reached.
     */
    private fun loadBlurredImage(holder: LeanEventVideoBiasCarouselViewHolder, item: LeanBiasCarouselEvent) {
        val blurContainer = holder.itemView.findViewById<View>(AppResources.id.blurContainer)!!
        val graphicsContentHelper = environment.graphicsContentHelper
        try {
            val blur = !item.isGraphicsEnabled(graphicsContentHelper)
            environment.imageLoader.loadEventImage(
                item.imageUrl.orEmpty(), item.id, blur, imageWidth, item.mediaWidth, item.mediaHeight, holder
            )
            if (blur) {
                blurContainer.visible()
                blurContainer.setOnClickListener {
                    item.isMediaBlurred=false
                    graphicsContentHelper.setContentEnable(item.id)
                    // bindVideo leaves the tag empty while graphics are off, so the URL is put
                    // back here once the user reveals the media.
                    holder.eventVideoView.setTag(item.videoUrl)
                    blurContainer.invisible()
                    environment.imageLoader.loadEventImage(
                        item.imageUrl.orEmpty(), item.id, false, imageWidth, item.mediaWidth, item.mediaHeight, holder
                    )

                }
            } else {
                blurContainer.invisible()
            }
        }
        catch (e:Exception){}
       
    }

    private fun bindPostCount(postCount: TextView, item: LeanBiasCarouselEvent) {
        // The count shows only when it is above zero and comments are enabled, so a zero count
        // hides it.
        if (item.postCount > 0 && environment.preferences.isCommentsEnabled) {
            postCount.text = item.postCount.toString()
            postCount.visible()
        } else postCount.invisible()
    }

    private fun bindVideo(holder: LeanEventVideoBiasCarouselViewHolder, item: LeanBiasCarouselEvent) {
        val graphicsEnabled = item.isGraphicsEnabled(environment.graphicsContentHelper)
        val eventVideoView = holder.eventVideoView

        // Detaching the player keeps a recycled view from showing the previous row's video.
        eventVideoView.setPlayer(null)
        eventVideoView.setUseArtwork(true)
        // The tag holds the video URL only when graphics are enabled and is otherwise an empty
        // string.
        eventVideoView.tag =  if (graphicsEnabled) item.videoUrl else ""

        holder.eventVideoContainer.setOnClickListener(
            FullScreenClickListener(
                holder.itemView.context, item.videoUrl, environment.navigation, environment.logger
            )
        )

        val autoPlayManager = environment.autoPlayManager
        with(holder.eventVideoHint) {
            visibility = if (graphicsEnabled) View.VISIBLE else View.GONE
            // The icon reflects the autoplay state at bind time only and is not refreshed here
            // when playback changes later.
            setImageResource(
                if (autoPlayManager.isPlaying(item.videoUrl)) AppResources.drawable.ic_action_video_pause
                else AppResources.drawable.ic_action_video_play
            )
            // The hint and the container both open the same URL full screen.
            setOnClickListener(
                FullScreenClickListener(
                    holder.itemView.context, item.videoUrl, environment.navigation, environment.logger
                )
            )
        }
    }
    /**
     * Each bar checks the lowercased label of the bucket on screen. If it falls in that bar's
     * group, the bucket's story opens with the row's feed position. Otherwise the holder is reset
     * and the pager jumps: the left bar to index 0, the center bar to the "center" bucket, and the
     * right bar to the last index. For example, with the pager on "Center", tapping the left bar
     * jumps to index 0.
     */
    private fun setupBiasClicks(holder: LeanEventVideoBiasCarouselViewHolder) {
        holder.biasLayout1.setOnClickListener {
            val selectedItem = holder.biasCarouselAdapter.getItem(holder.pager.getCurrentItem())

            if (selectedItem is LeanBiasBucket) {
                val label = selectedItem.label.lowercase(Locale.US)
                // "left", "far left" and "lean left" all count as the left group.
                if (label == "left" || label == "far left" || label == "lean left") {
                    selectCarouselItem(selectedItem.getSelectedItem(), holder.absoluteAdapterPosition)
                } else {
                    holder.recycleCleanupAndReset()
                    holder.selectCarouselPosition(0)
                    trackBiasFilter(holder,0)
                }
            }
        }

        holder.biasLayout2.setOnClickListener {
            val selectedItem = holder.biasCarouselAdapter.getItem(holder.pager.getCurrentItem())

            if (selectedItem is LeanBiasBucket) {
                val label = selectedItem.label.lowercase(Locale.US)
                if (label == "center") {
                    selectCarouselItem(selectedItem.getSelectedItem(), holder.absoluteAdapterPosition)
                } else {
                    holder.recycleCleanupAndReset()
                    val centerPosition = holder.biasCarouselAdapter.getPositionFor("center")
                    // If no bucket is labelled "center", the holder is still reset but the pager
                    // stays put and nothing is logged.
                    if (centerPosition != RecyclerView.NO_POSITION) {
                        holder.selectCarouselPosition(centerPosition)
                        trackBiasFilter(holder,centerPosition)
                    }
                }
            }
        }

        holder.biasLayout3.setOnClickListener {
            val selectedItem = holder.biasCarouselAdapter.getItem(holder.pager.getCurrentItem())

            if (selectedItem is LeanBiasBucket) {
                val label = selectedItem.label.lowercase(Locale.US)
                if (label == "lean right" || label == "right" || label == "far right") {
                    selectCarouselItem(selectedItem.getSelectedItem(), holder.absoluteAdapterPosition)
                } else {
                    holder.recycleCleanupAndReset()
                    // The right bar jumps to the last bucket index, itemCount minus one.
                    holder.selectCarouselPosition(holder.biasCarouselAdapter.itemCount-1)
                    trackBiasFilter(holder,holder.biasCarouselAdapter.itemCount-1)
                }
            }
        }
    }

    // Non-zero weights are raised to a minimum of 20.
    private fun clampWeight(percentage: Float): Float {
        // For example, a split of 5, 0 and 95 gives weights of 20, 0 and 95, so the 5 percent bar
        // keeps a tappable width while an empty side collapses; negative values also become 20.
        return when {
            percentage == 0f -> 0f
            percentage < 20f -> 20f
            else -> percentage
        }
    }

    /**
     * Bar widths use the clamped weights, but the labels show the raw percentage rounded, so a 5
     * percent side reads 5 while it is drawn at weight 20; roundToInt turns 12.5 into 13.
     */
    private fun bindCoverage(viewHolder: LeanEventVideoBiasCarouselViewHolder, percentage: LeanCarouselPercentage) {
        (viewHolder.biasLayout1.layoutParams as ConstraintLayout.LayoutParams).horizontalWeight = clampWeight(percentage.leftPercentage)
        (viewHolder.biasLayout2.layoutParams as ConstraintLayout.LayoutParams).horizontalWeight = clampWeight(percentage.centerPercentage)
        (viewHolder.biasLayout3.layoutParams as ConstraintLayout.LayoutParams).horizontalWeight = clampWeight(percentage.rigthPercentage)

        viewHolder.biasLayoutText1.text = viewHolder.itemView.context.getString(AppResources.string.l_coverage, percentage.leftPercentage.roundToInt().toString())
        viewHolder.biasLayoutText3.text = viewHolder.itemView.context.getString(AppResources.string.r_coverage, percentage.rigthPercentage.roundToInt().toString())
        viewHolder.biasLayoutText2.text = viewHolder.itemView.context.getString(AppResources.string.c_coverage, percentage.centerPercentage.roundToInt().toString())
    }

    override fun selectCarouselItem(carouselItem: SelectedCarouselItem, positionInFeed: Int) {
        // The row's adapter position is sent as FeedPosition in the event properties.
        val metadata = HashMap<String, Any>()
        metadata["FeedPosition"] = positionInFeed
        // The select is logged before selectEvent is called, with the card type "Bias".
        environment.logger.trackBiasCarouselSelect(
            carouselItem.eventId,carouselItem.sourceName,section,"Bias",carouselItem.trackingCard
        )
        eventCollectionActions.selectEvent(
            StoryTrackingClickParameters(

                section =section, entryPoint = "List"

                ,
                eventId = carouselItem.eventId, sourceId = carouselItem.sourceId, eventTitle = carouselItem.title, type = "Bias", properties = metadata
            )
        )
    }



    private fun trackBiasFilter(
        holder: LeanEventVideoBiasCarouselViewHolder,
        position: Int
    ) {
        // The position is capped at the last index, so a request for 5 with three buckets logs
        // bucket 2. The filter event is sent only when that item is a LeanBiasBucket, and it
        // carries that bucket's label.
        val safePosition = position.coerceAtMost(holder.biasCarouselAdapter.itemCount - 1)
        val selectedItem = holder.biasCarouselAdapter.getItem(safePosition)
        if (selectedItem is LeanBiasBucket) {
            val filterParams = hashMapOf<String, Any?>(
                "Bias" to selectedItem.label,
                "Type" to "Bias"
            )
            holder.environment.logger.logAmplitudeEvent("BiasCarousel-Filter",filterParams.toImmutableMap())
        }
    }
}
