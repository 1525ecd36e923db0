/*
 * Binds location-carousel event cards in a RecyclerView, one view holder per card.
 * onCreateViewHolder inflates the card and passes this delegate to the holder as its
 * CarouselActions. onBindViewHolder then fills the thumbnail, carousel pager, bias bar, post
 * count, menu and card click. The three carousel callbacks turn a selected item or interest into
 * click parameters for EventCollectionActions. The only state is the fixed image width computed
 * once per delegate, so one instance can serve any number of holders.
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
import com.rennomex.eventlist.extensions.isGraphicsEnabled
import com.rennomex.eventlist.extensions.getPercentage
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.leanholder.LeanEventLocationCarouselViewHolder
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.tracking.trackBiasCarouselSelect
import com.rennomex.eventlist.tracking.trackBiasOpenMenu
import com.rennomex.eventlist.utils.extendTapAreaByDP
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.StoryTrackingClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import java.io.UnsupportedEncodingException
import kotlin.math.roundToInt
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils

/**
 * Each constructor value is shared by every bound card. screen and section are forwarded to menus,
 * click handling and tracking, so cards from one delegate always report the same placement.
 */
class LeanLocationCarouselEventDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventCollectionActions: EventCollectionActions,
    val screen: String,
    val section: String,
) : AdapterDelegate<LeanLocationCarouselEvent>, CarouselActions {
    private val screenWidth = ScreenHelper.getScreenWidthNoContext()
    private val margin = ScreenHelper.dpToPx(20)
    /**
     * Width in pixels handed to the image loader for every thumbnail: the screen width minus 20dp,
     * converted to pixels once when the delegate is created.
     */
    private var availableWidth = screenWidth - margin

    override fun getItemViewType(item: LeanLocationCarouselEvent): Int = viewType

    /**
     * Matches on the item's type field, not only its class, so only EVENT_LOCATION_CAROUSEL items
     * are claimed.
     */
    override fun handlesItem(item: LeanLocationCarouselEvent): Boolean =
        item.type == ItemType.EVENT_LOCATION_CAROUSEL

    override fun supportedItemType(): Class<LeanLocationCarouselEvent> =
        LeanLocationCarouselEvent::class.java

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The delegate itself is passed as the holder's carousel callback target, which routes
        // pager taps to openCarouselItem, selectCarouselItem and openInterest.
        return LeanEventLocationCarouselViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.home_event_location_carousel_item,
                parent,
                false,
            ),
            environment,
            this,
        )
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: LeanLocationCarouselEvent,
        position: Int,
        count: Int,
    ) {
        // The percentage is derived once and reused for both the segment weights and the coverage
        // labels.
        val percentage = item.getPercentage()
        val vh = holder as LeanEventLocationCarouselViewHolder
        loadThumbnail(vh, item)
        vh.setupCarouselPager(item)
        bindBiasLayout(vh, item.showBias, percentage)
        bindPostCount(vh.postCount, item)

        // Tablets attach the shared menu setup to the whole card. Other devices use only the menu
        // icon, with its touch area enlarged by 12dp, and record a tracking event before opening
        // the bottom dialog.
        if (vh.environment.preferences.isTablet) {
            setupMenu(vh.itemView, item.toSimpleEvent(), screen, vh.environment, eventCollectionActions)
        } else {
            extendTapAreaByDP(mutableListOf(vh.eventMenuIcon), 12)
            vh.eventMenuIcon.setOnClickListener {
                vh.environment.logger.trackBiasOpenMenu("Location", section)
                eventCollectionActions.showBottomDialog(item.toSimpleEvent())
            }
        }

        // No origin event is passed for this card.
        setupClickListener(
            vh.itemView,
            eventCollectionActions = eventCollectionActions,
            fromEventId = "",
            eventId = item.id,
            getSelectedSource = { getCurrentSourceId(vh) },
            eventTitle = item.title,
            position = position,
            environment = vh.environment,
            screen = screen,
            section = section,
        )
    }

    /**
     * The count shows only when it is positive and comments are enabled. Otherwise the view is
     * hidden again, which clears any count left over from a recycled card.
     */
    private fun bindPostCount(postCount: TextView, item: LeanLocationCarouselEvent) {
        if (item.postCount > 0 && environment.preferences.isCommentsEnabled) {
            postCount.text = item.postCount.toString()
            postCount.visible()
        } else {
            postCount.invisible()
        }
    }

    private fun bindBiasLayout(
        viewHolder: LeanEventLocationCarouselViewHolder,
        showBias: Boolean,
        percentage: LeanCarouselPercentage,
    ) {
        if (showBias) {
            // The three segments share the row by their ConstraintLayout horizontal weights. Each
            // weight is the clamped percentage, so a 5/60/35 split lays out as 20/60/35.
            viewHolder.biasLayout1.apply {
                (layoutParams as ConstraintLayout.LayoutParams).horizontalWeight =
                    clampPercentage(percentage.leftPercentage)
            }
            viewHolder.biasLayout2.apply {
                (layoutParams as ConstraintLayout.LayoutParams).horizontalWeight =
                    clampPercentage(percentage.centerPercentage)
            }
            viewHolder.biasLayout3.apply {
                (layoutParams as ConstraintLayout.LayoutParams).horizontalWeight =
                    clampPercentage(percentage.rigthPercentage)
            }
            // The labels use the unclamped percentages rounded to whole numbers, so a 5% segment
            // can be drawn at weight 20 while its text still reads 5.
            viewHolder.biasLayoutText1.text =
                viewHolder.itemView.context.getString(
                    R.string.l_coverage,
                    percentage.leftPercentage.roundToInt().toString(),
                )
            viewHolder.biasLayoutText3.text =
                viewHolder.itemView.context.getString(
                    R.string.r_coverage,
                    percentage.rigthPercentage.roundToInt().toString(),
                )
            viewHolder.biasLayoutText2.text =
                viewHolder.itemView.context.getString(
                    R.string.c_coverage,
                    percentage.centerPercentage.roundToInt().toString(),
                )

            val leftColor = environment.colorPreferences.getLeftColor()
            val rightColor = environment.colorPreferences.getRightColor()
            // Only the center color depends on night mode. The left and right colors are read
            // without it.
            val centerColor = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)

            with(viewHolder) {
                // The outer segments use the radius-less padded drawable and the center uses the
                // rounded one.
                biasLayout1.background = getBiasDrawableWithoutRadiusWithPadding(leftColor)
                biasLayout2.background = getBiasDrawable(centerColor)
                biasLayout3.background = getBiasDrawableWithoutRadiusWithPadding(rightColor)

                biasLayout1.visible()
                biasLayout2.visible()
                biasLayout3.visible()

                // Giving each segment a click listener makes it clickable. Taps on the bias bar
                // are then handled by the empty listeners instead of reaching the card's own click
                // handling.
                biasLayout1.setOnClickListener { }
                biasLayout2.setOnClickListener { }
                biasLayout3.setOnClickListener { }
            }
        } else {
            with(viewHolder) {
                // The segments are hidden on the non-bias path as well, because a recycled holder
                // may still show them from an earlier bind.
                biasLayout1.gone()
                biasLayout2.gone()
                biasLayout3.gone()
            }
        }
    }

    // Non-zero percentages below 20 are raised to 20 so each bias segment stays visible
    private fun clampPercentage(percentage: Float): Float =
        when {
            // Examples: 0 stays 0, so a missing side gets no width. 7.5, or any negative value,
            // becomes 20. 20 and above pass through unchanged.
            percentage == 0f -> {
                percentage
            }

            percentage < 20f && percentage != 0f -> {
                20f
            }

            else -> {
                percentage
            }
        }

    /**
     * Returns the source id of the currently selected carousel item, or an empty string.
     */
    private fun getCurrentSourceId(holder: LeanEventLocationCarouselViewHolder): String {
        val currentItem = holder.pager.getCurrentItem()
        // The safe cast gives null for anything that is not a LeanLocationBucket, and the function
        // then falls back to the empty string.
        val item = holder.locationCarouselAdapter.getItem(currentItem) as? LeanLocationBucket
        return item?.sourceId ?: ""
    }

    override fun openCarouselItem(carouselItem: SelectedCarouselItem) {
        // Builds the article click with the "Feed" entry point, taking the source and event fields
        // from the tapped carousel item.
        val articleClickParameters =
            ArticleClickParameters(
                section = section,
                entryPoint = "Feed",
                sourceId = carouselItem.sourceId,
                sourceName = carouselItem.sourceName,
                eventId = carouselItem.eventId,
                eventTitle = carouselItem.title,
            )
        eventCollectionActions.selectArticle(articleClickParameters)
    }

    override fun selectCarouselItem(
        carouselItem: SelectedCarouselItem,
        positionInFeed: Int,
    ) {
        // The feed position goes into the story parameters' properties under the key
        // "FeedPosition". It is not passed to the select-tracking call.
        val parameters = HashMap<String, Any>()
        parameters["FeedPosition"] = positionInFeed
        // Tracking is logged before the event is selected, both tagged with the type "Location".
        environment.logger.trackBiasCarouselSelect(
            eventId = carouselItem.eventId,
            sourceName = carouselItem.sourceName,
            section = section,
            type = "Location",
            card = carouselItem.trackingCard,
        )
        val storyTrackingParameters = StoryTrackingClickParameters(
            section = section,
            entryPoint = "List",
            eventId = carouselItem.eventId,
            sourceId = carouselItem.sourceId,
            eventTitle = carouselItem.title,
            type = "Location",
            properties = parameters,
        )
        eventCollectionActions.selectEvent(storyTrackingParameters)
    }

    override fun openInterest(
        sourceId: String,
        sourceName: String,
    ) {
        val interestClickParameters =
            InterestTrackingClickParameters(
                interestId = sourceId,
                entryPoint = "List",
                sourceName = sourceName,
            )
        eventCollectionActions.selectInterest(interestClickParameters)
    }

    /**
     * Shows the event image, blurred or not depending on the helper's graphics setting, with a
     * tap-to-reveal overlay. When there is no URL it shows a faded logo instead.
     */
    fun loadThumbnail(
        holder: LeanEventLocationCarouselViewHolder,
        event: LeanLocationCarouselEvent
    ) {
        with(holder.eventMediaView) {
            clipToOutline = true

            val graphicsContentHelper = environment.graphicsContentHelper
            val blurContainer = holder.itemView.findViewById<View>(R.id.blurContainer)

            val isGraphicsEnabled = event.isGraphicsEnabled(graphicsContentHelper)

            // The overlay is shown or hidden on every bind, even when the URL is empty, so
            // recycled holders never keep another event's overlay state.
            if (isGraphicsEnabled) {
                blurContainer!!.invisible()
            } else {
                blurContainer!!.visible()
            }

            if (!event.imageUrl.isNullOrEmpty()) {
                scaleType = ImageView.ScaleType.CENTER_CROP
                alpha = 1f
                visible()
                try {
                    val isGraphicsEnabled = event.isGraphicsEnabled(graphicsContentHelper)
                    // The third argument is the negation of the graphics flag: true when graphics
                    // are disabled for this event.
                    environment.imageLoader.loadEventImage(
                        event.imageUrl,
                        event.id,
                        !isGraphicsEnabled,
                        availableWidth,
                        event.mediaWidth,
                        event.mediaHeight,
                        this,
                    )
                    if (!isGraphicsEnabled) {
                        // Revealing hides the overlay, records the event id in the helper and
                        // clears the event's blurred flag. It then reloads the same image with
                        // false in place of the flag, so later binds of this event take the
                        // enabled path.
                        blurContainer.setOnClickListener {
                            it.invisible()
                            graphicsContentHelper.setContentEnable(event.id)
                            event.isMediaBlurred = false
                            environment.imageLoader.loadEventImage(
                                event.imageUrl,
                                event.id,
                                false,
                                availableWidth,
                                event.mediaWidth,
                                event.mediaHeight,
                                this,
                            )
                        }
                    }
                } catch (ex: UnsupportedEncodingException) {
                    // If loading throws UnsupportedEncodingException, the image goes through
                    // PicassoUtils instead, with a placeholder generated from the event id.
                    PicassoUtils.loadImage(
                        event.imageUrl,
                        PlaceholderGenerator.generateRandomPlaceholder(event.id),
                        this,
                    )
                }
            } else {
                // Without a URL, the splash logo is fitted rather than cropped and drawn at 35%
                // opacity.
                scaleType = ImageView.ScaleType.FIT_CENTER
                setImageResource(R.drawable.ic_splash_logo)
                alpha = 0.35f
            }
        }
    }
}
