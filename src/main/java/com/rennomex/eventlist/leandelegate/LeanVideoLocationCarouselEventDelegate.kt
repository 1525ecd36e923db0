/*
 * Binds one video-and-location carousel event into a RecyclerView row and answers the carousel's
 * open and select callbacks. onCreateViewHolder inflates the row and gives the holder this
 * delegate; onBindViewHolder then loads the thumbnail, sets up the pager, bias bar, video
 * controls, post count, menu and row click, in that order. Widths and the blur decision come from
 * the shared environment, and a blur tap re-enables content and reloads the image without blur.
 * The carousel callbacks turn a selected item into click parameters for eventCollectionActions,
 * tagged with the constructor's section.
 */
package com.rennomex.eventlist.leandelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.core.ui.graphics.drawable.getBiasDrawable
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutRadiusWithPadding
import com.rennomex.eventlist.R
import com.rennomex.eventlist.delegate.setupClickListener
import com.rennomex.eventlist.delegate.setupMenu
import com.rennomex.eventlist.domain.lean.LeanLocationCarouselEvent
import com.rennomex.eventlist.domain.lean.bucket.LeanLocationBucket
import com.rennomex.eventlist.domain.percentage.LeanCarouselPercentage
import com.rennomex.eventlist.domain.select.SelectedCarouselItem
import com.rennomex.eventlist.extensions.getCurrentItem
import com.rennomex.eventlist.extensions.getPercentage
import com.rennomex.eventlist.extensions.isGraphicsEnabled
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.leanholder.LeanEventVideoLocationCarouselViewHolder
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
import kotlin.math.roundToInt
import vc.ucic.adapters.environment.Environment
import vc.ucic.adapters.listeners.FullScreenClickListener
import vc.ucic.adapters.listeners.ManualPlaybackListener
import vc.ucic.helper.ScreenHelper

/**
 * Adapter Delegate to manage the views representing Video and Location Carousel Items.
 *
 */
class LeanVideoLocationCarouselEventDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventCollectionActions: EventCollectionActions,
    val screen: String,
    val section: String
) : AdapterDelegate<LeanLocationCarouselEvent>, CarouselActions {
    /**
     * Measured once per delegate, so every row shares the same width figures.
     */
    private val screenWidth = ScreenHelper.getScreenWidthNoContext()
    private val leftPadding = ScreenHelper.dpToPx(20)
    /**
     * Screen width less the left padding; loadThumbnail and onBlurClick pass this as the target
     * width for every image load.
     */
    private var availableWidth = screenWidth - leftPadding

    /**
     * Keeps nonzero bias segments wide enough to see: exactly 0 stays 0, so an empty segment gets
     * no weight, and any other value below 20, negatives included, becomes 20. For example, 5, 15
     * and 80 become weights 20, 20 and 80, so the bar is split 1/6, 1/6 and 2/3.
     */
    private fun minPercentage(value: Float): Float {
        return when {
            value == 0F -> 0f
            value < 20f -> 20f
            else -> value
        }
    }

    /**
     * The view is inflated with attachToRoot false because the RecyclerView attaches it itself.
     * The holder receives this delegate, which also implements CarouselActions.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val position = inflater.inflate(
            R.layout.home_event_video_location_carousel_item,
            parent,
            false
        )

        return LeanEventVideoLocationCarouselViewHolder(
            position,
            environment,
            this
        )
    }

    override fun supportedItemType(): Class<LeanLocationCarouselEvent> {
        return LeanLocationCarouselEvent::class.java
    }

    /**
     * Every item gets the viewType given in the constructor, whatever its content.
     */
    override fun getItemViewType(item: LeanLocationCarouselEvent): Int {
        return viewType
    }

    /**
     * Only items whose type is EVENT_VIDEO_LOCATION_CAROUSEL are taken by this delegate.
     */
    override fun handlesItem(item: LeanLocationCarouselEvent): Boolean {
        return ItemType.EVENT_VIDEO_LOCATION_CAROUSEL == item.type
    }

    /**
     * Reads the page the pager shows now and returns that bucket's sourceId. It returns an empty
     * string when the adapter item is not a LeanLocationBucket or has no sourceId.
     */
    private fun currentSourceId(holder: LeanEventVideoLocationCarouselViewHolder): String {
        val currentItem = holder.pager.getCurrentItem()
        val locationBucket = holder.locationCarouselAdapter.getItem(currentItem) as? LeanLocationBucket
        return locationBucket?.sourceId?: ""

    }

    @Suppress("LongMethod")
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: LeanLocationCarouselEvent,
        position: Int,
        count: Int
    ) {
        val percentage = item.getPercentage()

        // The cast relies on onCreateViewHolder having built this holder type for this view type.
        val viewHolder = holder as LeanEventVideoLocationCarouselViewHolder
        loadThumbnail(viewHolder, item)
        // The pager is set up before the bias bar and video are bound, so a recycled holder gets
        // fresh carousel content first.
        viewHolder.setupCarouselPager(item)
        bindBias(viewHolder, item.showBias, percentage)
        bindVideo(viewHolder, item)
        bindPostCount(viewHolder.postCount, item)

        // Tablets use the shared setupMenu on the whole row. Phones instead wire the menu icon,
        // enlarging its touch area by 12 dp.
        if (viewHolder.environment.preferences.isTablet) {
            setupMenu(
                viewHolder.itemView,
                item.toSimpleEvent(),
                screen,
                viewHolder.environment,
                eventCollectionActions
            )
        } else {
            extendTapAreaByDP(mutableListOf<ImageView>(viewHolder.eventMenuIcon), 12)
            viewHolder.eventMenuIcon.setOnClickListener {
                onMenuClick(
                    viewHolder, this, item, it
                )
            }
        }
        // The source id goes in as a lambda, so a click reports the page visible at click time
        // rather than the page shown at bind time.
        setupClickListener(
            viewHolder.itemView,
            eventCollectionActions, "", item.id,
            { currentSourceId(viewHolder) },
            item.title, position, viewHolder.environment,
            screen, section
        )
    }

    private fun onMenuClick(
        viewHolder: LeanEventVideoLocationCarouselViewHolder,
        delegate: LeanVideoLocationCarouselEventDelegate,
        item: LeanLocationCarouselEvent,
        v: View
    ) {
        // The menu-open event is tracked before the bottom dialog is shown.
        viewHolder.environment.logger.trackBiasOpenMenu("Location", delegate.section)
        delegate.eventCollectionActions.showBottomDialog(item.toSimpleEvent())
    }

    private fun bindPostCount(postCount: TextView, item: LeanLocationCarouselEvent) {
        // A count is shown only when it is positive and comments are enabled. Otherwise the view
        // becomes invisible rather than gone, so it keeps its space in the layout.
        if (item.postCount > 0 && environment.preferences.isCommentsEnabled) {
            postCount.text = item.postCount.toString()
            postCount.visible()
        } else {
            postCount.invisible()
        }
    }

    private fun bindVideo(holder: LeanEventVideoLocationCarouselViewHolder, item: LeanLocationCarouselEvent) {
        val graphicsEnabled = item.isGraphicsEnabled(environment.graphicsContentHelper)
        // Detaches any player left from an earlier bind, since holders are recycled between rows.
        holder.eventVideoView.player = null
        holder.eventVideoView.useArtwork = true
        // The tag holds the video URL only while graphics are enabled for the item; onBlurClick
        // sets it once content is allowed.
        holder.eventVideoView.tag = if (graphicsEnabled) item.videoUrl else ""
        holder.eventVideoContainer.setOnClickListener(
            FullScreenClickListener(
                holder.itemView.context,
                item.videoUrl, environment.navigation, environment.logger
            )
        )

        val autoPlayManager = environment.autoPlayManager
        // The play/pause hint is hidden when graphics are off. Its icon shows pause only if the
        // auto-play manager reports this URL as playing.
        holder.eventVideoHint.visibility = if (graphicsEnabled) View.VISIBLE else View.GONE
        holder.eventVideoHint.setImageResource(
            if (autoPlayManager.isPlaying(item.videoUrl))
                R.drawable.ic_action_video_pause
            else
                R.drawable.ic_action_video_play
        )
        holder.eventVideoHint.setOnClickListener(
            ManualPlaybackListener(
                holder.eventVideoView,
                item.videoUrl, holder.eventVideoHint, autoPlayManager
            )
        )
    }

    @Suppress("LongMethod")
    private fun bindBias(
        viewHolder: LeanEventVideoLocationCarouselViewHolder,
        showBias: Boolean,
        percentage: LeanCarouselPercentage
    ) {
        if (showBias) {
            // Segment widths come from horizontalWeight, so the three clamped values are read
            // relative to each other and need not add up to 100.
            val params1 = (viewHolder.biasLayout1.layoutParams as ConstraintLayout.LayoutParams)
            params1.horizontalWeight = minPercentage(percentage.leftPercentage)
            val params2 = (viewHolder.biasLayout2.layoutParams as ConstraintLayout.LayoutParams)
            params2.horizontalWeight = minPercentage(percentage.centerPercentage)
            val params3 = (viewHolder.biasLayout3.layoutParams as ConstraintLayout.LayoutParams)
            params3.horizontalWeight = minPercentage(percentage.rigthPercentage)

            // Labels use the raw percentages rounded, not the clamped weights, so a 5% segment
            // reads 5 even though it is drawn at weight 20; 49.5 would show as 50.
            viewHolder.biasLayoutText1.text =
                viewHolder.itemView.context.getString(
                    R.string.l_coverage,
                    percentage.leftPercentage
                        .roundToInt().toString()
                )
            viewHolder.biasLayoutText3.text =
                viewHolder.itemView.context.getString(
                    R.string.r_coverage,
                    percentage.rigthPercentage
                        .roundToInt().toString()
                )
            viewHolder.biasLayoutText2.text =
                viewHolder.itemView.context.getString(
                    R.string.c_coverage,
                    percentage.centerPercentage
                        .roundToInt().toString()
                )

            val leftColor = this.environment.colorPreferences.getLeftColor()
            val rightColor = this.environment.colorPreferences.getRightColor()
            // Only the center color depends on night mode. The outer segments use the padded,
            // radius-free drawable and the center uses the plain bias drawable.
            val centerColor = this.environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)
            viewHolder.biasLayout1.background = getBiasDrawableWithoutRadiusWithPadding(leftColor)
            viewHolder.biasLayout2.background = getBiasDrawable(centerColor)
            viewHolder.biasLayout3.background = getBiasDrawableWithoutRadiusWithPadding(rightColor)
            viewHolder.biasLayout1.visible()
            viewHolder.biasLayout2.visible()
            viewHolder.biasLayout3.visible()

            // Giving each segment a click listener makes it clickable, so taps on the bar are
            // taken by the segment and do not reach the row's click listener.
            viewHolder.biasLayout1.setOnClickListener { v: View -> onBiasLeftClick(v) }
            viewHolder.biasLayout2.setOnClickListener { v: View -> onBiasCenterClick(v) }
            viewHolder.biasLayout3.setOnClickListener { v: View -> onBiasRightClick(v) }
        } else {
            // Gone rather than invisible, so a row without bias gives up the bar's space.
            viewHolder.biasLayout1.gone()
            viewHolder.biasLayout2.gone()
            viewHolder.biasLayout3.gone()
        }
    }

    private fun onBiasLeftClick(v: View) {
        // Click is consumed without action.
    }

    private fun onBiasCenterClick(v: View) {
        // Click is consumed without action.
    }

    private fun onBiasRightClick(v: View) {
        // Click is consumed without action.
    }

    fun loadThumbnail(holder: LeanEventVideoLocationCarouselViewHolder, item: LeanLocationCarouselEvent) {
        // The non-null assertion means the layout must contain blurContainer, or the bind throws.
        val blurContainer = holder.itemView.findViewById<View>(R.id.blurContainer)!!
        val graphicsContentHelper = environment.graphicsContentHelper
        try {
            // Blur is applied whenever graphics are not enabled for this item.
            val blur = !item.isGraphicsEnabled(graphicsContentHelper)
            environment.imageLoader.loadEventImage(
                item.imageUrl.orEmpty(), item.id, blur,
                availableWidth, item.mediaWidth, item.mediaHeight, holder
            )
            // The overlay is shown and made tappable only while blurred. Otherwise it is hidden
            // but keeps its layout space.
            if (blur) {
                blurContainer.visible()
                blurContainer.setOnClickListener { v: View ->
                    onBlurClick(
                        item,
                        graphicsContentHelper,
                        holder,
                        blurContainer,
                        this,
                        blur,
                        v
                    )
                }
            } else {
                blurContainer.invisible()
            }
        } catch (ignored: Exception) {
        }
    }

    private fun onBlurClick(
        item: LeanLocationCarouselEvent,
        graphicsContentHelper: GraphicsContentHelper,
        holder: LeanEventVideoLocationCarouselViewHolder,
        blurContainer: View,
        delegate: LeanVideoLocationCarouselEventDelegate,
        blur: Boolean,
        v: View
    ) {
        // Clears the item's blur flag and enables content for its id through the helper, then
        // restores the video tag and hides the overlay before reloading the image.
        item.isMediaBlurred = false
        graphicsContentHelper.setContentEnable(item.id)
        holder.eventVideoView.tag = item.videoUrl
        blurContainer.invisible()
        // The reload passes false for blur, since content for this item has just been enabled.
        delegate.environment.imageLoader.loadEventImage(
            item.imageUrl.orEmpty(), item.id,
            false, delegate.availableWidth,
            item.mediaWidth,
            item.mediaHeight, holder
        )
    }

    override fun openCarouselItem(carouselItem: SelectedCarouselItem) {
        // The article is opened with the delegate's section and the fixed "List" value, plus the
        // selected item's ids, source name and title.
        eventCollectionActions.selectArticle(
            ArticleClickParameters(
                section,
                "List",
                carouselItem.eventId,
                carouselItem.sourceId,
                carouselItem.sourceName,
                carouselItem.title
            )
        )
    }

    override fun openInterest(sourceId: String, sourceName: String) {
        // Passes the source through with the same "List" value that is used for articles.
        eventCollectionActions.selectInterest(
            InterestTrackingClickParameters(
                sourceId,
                "List",
                sourceName
            )
        )
    }

    override fun selectCarouselItem(carouselItem: SelectedCarouselItem, positionInFeed: Int) {
        // The feed position goes into the extra properties under "FeedPosition"; for example, the
        // third row's position arrives as that value.
        val map = HashMap<String, Any>()
        map["FeedPosition"] = positionInFeed
        // The selection is tracked as a Location carousel select before the event is opened.
        environment.logger.trackBiasCarouselSelect(
            carouselItem.eventId,
            carouselItem.sourceName, section, "Location", carouselItem.trackingCard
        )
        eventCollectionActions.selectEvent(
            StoryTrackingClickParameters(
                section,
                "List",
                carouselItem.eventId,
                carouselItem.sourceId,
                carouselItem.title,
                type = "Location",
                properties = map
            )
        )
    }
}
