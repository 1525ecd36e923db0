/*
 * Binds bias-carousel events in a RecyclerView. onCreateViewHolder inflates the card and gives the
 * holder this delegate as its CarouselActions. onBindViewHolder computes the left, center and
 * right percentages once, feeds them to the holder's pager and to the three bucket bars, then
 * renders the image, post count, bar click listeners, menu and whole-card click. A bar tap either
 * opens the story of the bucket the pager already shows, through selectCarouselItem, or moves the
 * pager to that bar's bucket and logs a filter event. Every CarouselActions call ends in
 * eventCollectionActions, with tracking parameters built from the constructor's section.
 */
package com.rennomex.eventlist.leandelegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.graphics.GraphicsContentHelper
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.eventlist.R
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
import com.rennomex.eventlist.leanholder.LeanEventBiasCarouselViewHolder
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
import java.util.Locale
import kotlin.math.roundToInt
import kotlinx.collections.immutable.toImmutableMap
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.helper.ScreenHelper
import vc.ucic.util.PicassoUtils

/**
 * Lean delegate for bias-carousel events, backed by [LeanEventBiasCarouselViewHolder].
 */
class LeanBiasCarouselEventDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventCollectionActions: EventCollectionActions,
    val screen: String,
    val section: String,
) : AdapterDelegate<LeanBiasCarouselEvent>, CarouselActions {

    /**
     * The screen width is read once, when the delegate is built, and is not re-read on later
     * binds.
     */
    private val screenWidth = ScreenHelper.getScreenWidthNoContext()
    private val marginPx = ScreenHelper.dpToPx(28)
    /**
     * This is the target width passed to the image loader: the screen width less 28 dp in pixels.
     * For example, a 1080 px screen with dpToPx(28) giving 84 px yields 996.
     */
    private val contentWidth = screenWidth - marginPx

    /**
     * Gives the layout weight for one bar. Zero stays zero, any share below 20 is raised to 20,
     * and larger shares pass through: 0 → 0, 5 → 20, 45 → 45. Weights are relative, so shares
     * 5/20/75 lay out as 20/20/75.
     */
    private fun weightOf(value: Float): Float = if (value == 0f) 0f else if (value < 20f) 20f else value

    /**
     * Returns the source id of the bucket the pager shows now, or "" when that page is not a
     * LeanBiasBucket or has no source id. The card click calls it through a lambda, so it reads
     * the page at click time, not at bind time.
     */
    private fun currentSourceId(holder: LeanEventBiasCarouselViewHolder): String {
        val position = holder.pager.getCurrentItem()
        return holder.biasCarouselAdapter.getItem(position).let {
            if (it is LeanBiasBucket) it.sourceId ?: "" else ""
        }
    }

    // region ViewHolder binding

    private fun renderImage(holder: LeanEventBiasCarouselViewHolder, item: LeanBiasCarouselEvent) {
        val eventImage = holder.eventMediaView
        eventImage.clipToOutline = true
        val graphicsHelper = environment.graphicsContentHelper
        // The inflated layout must contain blurContainer, or the !! throws.
        val graphicsContainer = holder.itemView.findViewById<View>(R.id.blurContainer)!!
        val graphicsDisabled = !item.isGraphicsEnabled(graphicsHelper)
        if (graphicsDisabled) graphicsContainer.visible() else graphicsContainer.invisible()
        // Clears any listener left from an earlier bind of this recycled holder. It is set again
        // below only when the image loads in its disabled-graphics form.
        graphicsContainer.setOnClickListener(null)
        // With no URL, the splash logo is shown fit-centered at 35% opacity.
        if (item.imageUrl.isNullOrEmpty()) {
            eventImage.scaleType = ImageView.ScaleType.FIT_CENTER
            eventImage.setImageResource(R.drawable.ic_splash_logo)
            eventImage.alpha = 0.35f
        } else {
            // Scale type and alpha are reset because a recycled holder may still carry the
            // placeholder's values.
            eventImage.scaleType = ImageView.ScaleType.CENTER_CROP
            eventImage.alpha = 1f
            eventImage.visible()
            try {
                val showGraphicsDisabled = !item.isGraphicsEnabled(graphicsHelper)
                // The image is loaded for contentWidth, using the item's media size and the
                // disabled-graphics flag.
                environment.imageLoader.loadEventImage(
                    item.imageUrl, item.id, showGraphicsDisabled,
                    contentWidth, item.mediaWidth, item.mediaHeight, eventImage,
                )
                if (showGraphicsDisabled) {
                    // Tapping the overlay hides it, enables this item's content in the graphics
                    // helper, marks the item not blurred, and reloads the same image with the flag
                    // off.
                    graphicsContainer.setOnClickListener {
                        graphicsContainer.invisible()
                        graphicsHelper.setContentEnable(item.id)
                        item.isMediaBlurred = false
                        environment.imageLoader.loadEventImage(
                            item.imageUrl, item.id, false,
                            contentWidth, item.mediaWidth, item.mediaHeight, eventImage,
                        )
                    }
                }
            } catch (ex: UnsupportedEncodingException) {
                // If loading throws UnsupportedEncodingException, the image falls back to a plain
                // load with a placeholder generated from the item id. The overlay click listener
                // is not set on this path.
                PicassoUtils.loadImage(
                    item.imageUrl,
                    PlaceholderGenerator.generateRandomPlaceholder(item.id),
                    eventImage,
                )
            }
        }
    }

    private fun renderPostCount(tv: TextView, item: LeanBiasCarouselEvent) {
        // The count is shown only when it is above zero and comments are enabled; otherwise the
        // view is made invisible.
        if (item.postCount > 0 && environment.preferences.isCommentsEnabled) {
            tv.text = item.postCount.toString()
            tv.visible()
        } else {
            tv.invisible()
        }
    }

    /**
     * Each bar reads the pager's current page at tap time. If that page is a bucket on the bar's
     * own side, the bar opens its story. Otherwise it resets the holder and jumps to the bar's
     * side. Example: the pager shows "Center" and the left bar is tapped, so the holder resets,
     * selects position 0 and logs a filter for position 0. Taps on non-bucket pages do nothing.
     */
    private fun clickableBuckets(holder: LeanEventBiasCarouselViewHolder) {
        holder.biasLayout1.setOnClickListener {
            val pos = holder.pager.getCurrentItem()
            val item = holder.biasCarouselAdapter.getItem(pos)
            if (item is LeanBiasBucket) {
                when (item.label.lowercase(Locale.US)) {
                    "left", "far left", "lean left" -> selectCarouselItem(item.getSelectedItem(), holder.getItemPositionInList())
                    else -> {
                        holder.recycleCleanupAndReset()
                        // The left side is taken to be adapter position 0.
                        holder.selectCarouselPosition(0)
                        logFilterBias(holder, 0)
                    }
                }
            }
        }
        holder.biasLayout2.setOnClickListener {
            val pos = holder.pager.getCurrentItem()
            val item = holder.biasCarouselAdapter.getItem(pos)
            if (item is LeanBiasBucket) {
                if (item.label.lowercase(Locale.US) == "center") {
                    selectCarouselItem(item.getSelectedItem(), holder.getItemPositionInList())
                } else {
                    holder.recycleCleanupAndReset()
                    // The center bucket is found by its label. If it is missing (-1), nothing is
                    // selected or logged, though the holder has already been reset.
                    val idx = holder.biasCarouselAdapter.getPositionFor("center")
                    if (idx != -1) {
                        holder.selectCarouselPosition(idx)
                        logFilterBias(holder, idx)
                    }
                }
            }
        }
        holder.biasLayout3.setOnClickListener {
            val pos = holder.pager.getCurrentItem()
            val item = holder.biasCarouselAdapter.getItem(pos)
            if (item is LeanBiasBucket) {
                when (item.label.lowercase(Locale.US)) {
                    "right", "far right", "lean right" ->
                        selectCarouselItem(item.getSelectedItem(), holder.getItemPositionInList())
                    else -> {
                        holder.recycleCleanupAndReset()
                        // The right side is taken to be the adapter's last position.
                        holder.selectCarouselPosition(holder.biasCarouselAdapter.itemCount - 1)
                        logFilterBias(holder, holder.biasCarouselAdapter.itemCount - 1)
                    }
                }
            }
        }
    }

    /**
     * The bar widths use the clamped weights, while the texts show the raw percentages rounded. A
     * 5% share therefore reads "5" on a bar sized at weight 20, and 49.5 reads "50".
     */
    private fun setBucketLabel(holder: LeanEventBiasCarouselViewHolder, percentage: LeanCarouselPercentage) {
        (holder.biasLayout1.layoutParams as ConstraintLayout.LayoutParams).horizontalWeight =
            weightOf(percentage.leftPercentage)
        (holder.biasLayout2.layoutParams as ConstraintLayout.LayoutParams).horizontalWeight =
            weightOf(percentage.centerPercentage)
        (holder.biasLayout3.layoutParams as ConstraintLayout.LayoutParams).horizontalWeight =
            weightOf(percentage.rigthPercentage)
        holder.biasLayoutText1.text = holder.itemView.context.getString(
            R.string.l_coverage, percentage.leftPercentage.roundToInt().toString(),
        )
        holder.biasLayoutText3.text = holder.itemView.context.getString(
            R.string.r_coverage, percentage.rigthPercentage.roundToInt().toString(),
        )
        holder.biasLayoutText2.text = holder.itemView.context.getString(
            R.string.c_coverage, percentage.centerPercentage.roundToInt().toString(),
        )
    }

    /**
     * Clamps the position to the last adapter index before reading it. An event is logged only
     * when that item is a LeanBiasBucket, with its label as the "Bias" property.
     */
    private fun logFilterBias(holder: LeanEventBiasCarouselViewHolder, value: Int) {
        val index = value.coerceAtMost(holder.biasCarouselAdapter.itemCount - 1)
        val item = holder.biasCarouselAdapter.getItem(index)
        if (item is LeanBiasBucket) {
            val eventProperties = hashMapOf<String, String>()
            eventProperties["Bias"] = item.label
            eventProperties["Type"] = "Bias"
            holder.environment.logger.logAmplitudeEvent(
                "BiasCarousel-Filter",
                eventProperties.toImmutableMap(),
            )
        }
    }

    @Suppress("OVERRIDE_DEPRECATION")
    override fun onCreateViewHolder(
        parent: android.view.ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder {
        // The holder receives this delegate so its carousel can call back through CarouselActions.
        return LeanEventBiasCarouselViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.home_event_bias_carousel_item, parent, false),
            environment,
            this,
        )
    }

    // endregion

    // region CarouselActions

    override fun openCarouselItem(carouselItem: SelectedCarouselItem) {
        // Opens the article with "Feed" as its origin, together with the constructor's section.
        eventCollectionActions.selectArticle(
            ArticleClickParameters(
                section,
                "Feed",
                carouselItem.eventId,
                carouselItem.sourceId,
                carouselItem.sourceName,
                carouselItem.title,
            ),
        )
    }

    /**
     * Opens the interest with "List" as its origin.
     */
    override fun openInterest(sourceId: String, sourceName: String) {
        eventCollectionActions.selectInterest(
            InterestTrackingClickParameters(sourceId, "List", sourceName),
        )
    }

    /**
     * First the selection is tracked with the item's tracking card. Then the story opens with the
     * feed position stored under "FeedPosition" in its custom parameters.
     */
    override fun selectCarouselItem(carouselItem: SelectedCarouselItem, positionInFeed: Int) {
        val customParameters = HashMap<String, Any>()
        customParameters["FeedPosition"] = positionInFeed
        environment.logger.trackBiasCarouselSelect(
            carouselItem.eventId,
            carouselItem.sourceName,
            section,
            "Bias",
            carouselItem.trackingCard,
        )
        eventCollectionActions.selectEvent(
            StoryTrackingClickParameters(
                section,
                "List",
                carouselItem.eventId,
                carouselItem.sourceId,
                carouselItem.title,
                false,
                "Bias",
                customParameters,
            ),
        )
    }

    // endregion

    override fun supportedItemType(): Class<LeanBiasCarouselEvent> = LeanBiasCarouselEvent::class.java

    /**
     * Every item this delegate handles gets the one view type given at construction.
     */
    override fun getItemViewType(item: LeanBiasCarouselEvent): Int = viewType

    /**
     * Only items of type EVENT_BIAS_CAROUSEL are handled.
     */
    override fun handlesItem(item: LeanBiasCarouselEvent): Boolean = item.type == ItemType.EVENT_BIAS_CAROUSEL

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: LeanBiasCarouselEvent,
        itemPositionInList: Int,
        totalItemsInList: Int,
    ) {
        // The percentages are computed once and shared by the pager and the bar labels, so both
        // show the same split.
        val percentage = item.getPercentage()
        val holder = holder as LeanEventBiasCarouselViewHolder
        // Fills the pager and its adapter from this item. The bar listeners set below read that
        // adapter each time they are tapped.
        holder.setupCarouselPager(item, percentage)

        renderImage(holder, item)
        renderPostCount(holder.postCount, item)
        setBucketLabel(holder, percentage)
        // Listeners are set again on every bind, so each one replaces the listener from the
        // holder's previous item.
        clickableBuckets(holder)

        // Menu
        if (holder.environment.preferences.isTablet) {
            // On tablets the menu is wired by the shared setupMenu helper. On phones, the icon's
            // tap area grows by 12 dp, and a tap tracks the menu open and shows the bottom dialog.
            setupMenu(holder.itemView, item.toSimpleEvent(), screen, holder.environment, eventCollectionActions)
        } else {
            extendTapAreaByDP(mutableListOf(holder.eventMenuIcon), 12)
            holder.eventMenuIcon.setOnClickListener {
                holder.environment.logger.trackBiasOpenMenu("Bias", section)
                eventCollectionActions.showBottomDialog(item.toSimpleEvent())
            }
        }

        // Bind click listener for the whole card
        setupClickListener(
            holder.itemView,
            eventCollectionActions,
            "",
            item.id,
            { currentSourceId(holder) },
            item.title,
            itemPositionInList,
            holder.environment,
            screen,
            section,
        )
    }
}
