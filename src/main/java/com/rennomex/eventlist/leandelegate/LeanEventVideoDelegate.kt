/*
 * Renders LeanEvent items of type EVENT_VIDEO as home_event_video_item rows in a RecyclerView
 * through the AdapterDelegate contract. onBindViewHolder runs a fixed series of bind steps: bias
 * label, details line, source, video, image, post count, country, bias bar, and finally the menu
 * and whole-row click handling. Colors and the image width are computed once when the delegate is
 * built and reused for every row. bindVideo and bindImage share state through the video view's
 * tag: bindVideo clears the tag when graphics are disabled, and tapping the blur overlay in
 * bindImage restores it. User taps go to EventCollectionActions with the entry point "List".
 */
package com.rennomex.eventlist.leandelegate

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.graphics.drawable.getBiasDrawable
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithPadding
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutRadiusWithPadding
import com.rennomex.eventlist.R
import com.rennomex.eventlist.delegate.setupClickListener
import com.rennomex.eventlist.delegate.setupMenu
import com.rennomex.eventlist.domain.lean.LeanEvent
import com.rennomex.eventlist.extensions.isGraphicsEnabled
import com.rennomex.eventlist.extensions.toSimpleEvent
import com.rennomex.eventlist.leanholder.LeanEventVideoViewHolder
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.tracking.InterestClickParameters
import com.rennomex.eventlist.utils.extendTapAreaByDP
import com.rennomex.multiplatform.ui.parameters.ArticleClickParameters
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment
import vc.ucic.adapters.listeners.FullScreenClickListener
import vc.ucic.domain.getBiasFromCode
import vc.ucic.domain.getSimpleLabel
import vc.ucic.helper.ScreenHelper

/**
 * viewType is returned for every handled item, and screen and section are passed along to menu and
 * click tracking.
 */
class LeanEventVideoDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventCollectionActions: EventCollectionActions,
    val screen: String,
    val section: String
) :
    AdapterDelegate<LeanEvent> {

    /**
     * The three colors are read only once, so a later night-mode or color-preference change only
     * takes effect when a new delegate is built.
     */
    private val leftColor: String = environment.colorPreferences.getLeftColor()
    private val rightColor: String = environment.colorPreferences.getRightColor()
    private val centerColor: String = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)

    private val screenWidth = ScreenHelper.getScreenWidthNoContext()
    private val horizontalPadding = ScreenHelper.dpToPx(20)
    /**
     * This width is passed to the image loader as the thumbor width. For example, if the screen is
     * 1080 px wide and dpToPx(20) yields 60, images are requested 1020 px wide.
     */
    private val imageWidth = screenWidth - horizontalPadding

    private fun getBiasBackground(
        biasTier: String,
        left: String,
        right: String,
        center: String
    ): Drawable {
        // Any tier other than the six listed, including an empty string, falls back to the center
        // color.
        return when (biasTier) {
            "farLeft", "left", "leanLeft" -> getBiasDrawableWithPadding(left)
            "right", "farRight", "leanRight" -> getBiasDrawableWithPadding(right)
            else -> getBiasDrawableWithPadding(center)
        }
    }

    /* Weights above 0 and below 0.15 are raised to 0.15 */
    private fun clampBiasWeight(percentage: Float): Float {
        // Examples: 0 stays 0, so an absent segment gets no weight; 0.05 becomes 0.15, so a thin
        // share stays visible; 0.4 is unchanged.
        return if (percentage == 0f) 0f else if (percentage < 0.15f) 0.15f else percentage
    }

    private fun getBiasTextColor(biasTier: String, context: Context): Int {
        // Left and right tiers get white text on their colored pill; center, empty or unknown
        // tiers get black text.
        return when (biasTier) {
            "farLeft", "left", "leanLeft",
            "right", "farRight", "leanRight" ->
                ContextCompat.getColor(context, R.color.universalWhite)

            else ->
                ContextCompat.getColor(context, R.color.universalBlack)
        }
    }

    /**
     * Both the source name and the source icon open the same interest, and the separate article
     * icon opens the event's article.
     */
    private fun bindSource(holder: LeanEventVideoViewHolder, item: LeanEvent) {
        holder.environment.imageLoader.loadSourceImage(
            item.sourceIcon,
            R.drawable.white_border_user_placeholder,
            holder.eventSourceIcon
        )
        val eventSourceName = holder.eventSourceName
        eventSourceName.text = item.sourceName
        eventSourceName.setOnClickListener {
            openInterest(item.sourceInterestId, item.sourceName)
        }

        holder.eventSourceIcon.setOnClickListener {
            openInterest(item.sourceInterestId, item.sourceName)
        }
        holder.openArticleIcon.setOnClickListener {
            openArticle(item.id, item.sourceId, item.sourceName, item.title)
        }
        val context = holder.itemView.context
        // sourceCount both selects the plural form and fills the placeholder, so a count of 1
        // picks the singular string.
        holder.eventSourceCount.text =
            context.resources.getQuantityString(
                R.plurals.coverage_sources,
                item.sourceCount,
                item.sourceCount
            )
    }

    /**
     * When graphics are disabled for this item, the image is loaded hidden and the blur overlay is
     * shown. Any exception here is swallowed, so a failing image load leaves the rest of the row
     * bound.
     */
    private fun bindImage(holder: LeanEventVideoViewHolder, item: LeanEvent, thumborWidth: Int) {
        // The view is looked up as nullable, and every later use is a safe call, so blur handling
        // is skipped when the view is absent.
        val blurContainer = holder.itemView.findViewById<View?>(R.id.blurContainer)
        val graphicsContentHelper = environment.graphicsContentHelper
        try {
            val hideImage = !item.isGraphicsEnabled(graphicsContentHelper)
            environment.imageLoader.loadEventImage(
                item.imageUrl.orEmpty(),
                item.id,
                hideImage,
                thumborWidth,
                item.mediaWidth,
                item.mediaHeight,
                holder
            )
            if (hideImage) {
                blurContainer?.visible()
                blurContainer?.setOnClickListener {
                    // Tapping the overlay marks the item unblurred and enables content for its id.
                    // It then reloads the image with hiding off.
                    item.isMediaBlurred = false
                    graphicsContentHelper.setContentEnable(item.id)
                    // This puts back the video URL that bindVideo replaced with an empty tag while
                    // graphics were disabled.
                    holder.eventVideoView.tag = item.videoUrl
                    blurContainer.invisible()
                    environment.imageLoader.loadEventImage(
                        item.imageUrl.orEmpty(),
                        item.id,
                        false,
                        thumborWidth,
                        item.mediaWidth,
                        item.mediaHeight,
                        holder
                    )
                }
            } else {
                blurContainer?.invisible()
            }
        } catch (e: Exception) {
            // IGNORE
        }
    }

    /**
     * A null title is sent as an empty string.
     */
    private fun openArticle(eventId: String, sourceId: String, sourceName: String, title: String?) {
        eventCollectionActions.selectArticle(
            ArticleClickParameters(
                section, "List", eventId, sourceId, sourceName, title.orEmpty()
            )
        )
    }

    private fun openInterest(sourceId: String, sourceName: String) {
        eventCollectionActions.selectInterest(
            InterestTrackingClickParameters(sourceId, "List", sourceName)
        )
    }

    private fun bindCountry(holder: LeanEventVideoViewHolder, item: LeanEvent) {
        if (item.countryIcon.isNotEmpty()) {
            holder.eventCountryIcon.gone()
        } else {
            holder.eventCountryIcon.gone()
        }
        holder.eventCountryName.text = item.country
    }

    /**
     * The line reads "location · date", or the date alone when the location is null or empty.
     */
    private fun bindDetails(holder: LeanEventVideoViewHolder, item: LeanEvent) {
        val spanBuilder = StringBuilder()
        val location = item.location
        if (!TextUtils.isEmpty(location)) {
            spanBuilder.append(location)
            spanBuilder.append(" · ")
            spanBuilder.append(item.date)
        } else {
            spanBuilder.append(item.date)
        }
        val builder = SpannableStringBuilder(spanBuilder.toString())
        holder.details.text = builder.toString()
    }

    private fun bindPostCount(postCount: TextView, item: LeanEvent) {
        // The count shows only when it is positive and comments are enabled. Otherwise the view is
        // made invisible rather than gone, so it keeps its layout space.
        if (item.postCount > 0 && environment.preferences.isCommentsEnabled) {
            postCount.text = item.postCount.toString()
            postCount.visible()
        } else {
            postCount.invisible()
        }
    }

    /**
     * Every visibility is set on each bind because holders are recycled. The bias pill shows only
     * for a non-empty tier, and the "not available" view takes its place when the tier is empty.
     * The location indicator is always hidden.
     */
    private fun bindBias(holder: LeanEventVideoViewHolder, item: LeanEvent) {
        with(holder) {
            title.text = item.title
            indicatorBiasText.visibility = if (item.biasTier.isNotEmpty()) View.VISIBLE else View.GONE
            indicatorBiasText.text = getSimpleLabel(getBiasFromCode(item.biasTier))
            indicatorBiasText.background =
                getBiasBackground(item.biasTier, leftColor, rightColor, centerColor)
            indicatorBiasText.setTextColor(getBiasTextColor(item.biasTier, holder.itemView.context))
            indicatorLocationText.text = item.placeTier
            indicatorLocationText.visibility = View.GONE
            eventBiasNotAvailable.visibility = if (item.biasTier.isEmpty()) View.VISIBLE else View.INVISIBLE
        }
    }

    private fun bindVideo(holder: LeanEventVideoViewHolder, item: LeanEvent) {
        val isGraphicsEnabled = item.isGraphicsEnabled(environment.graphicsContentHelper)

        with(holder.eventVideoView) {
            // The player is detached so a recycled holder does not keep the previous row's player.
            player = null
            useArtwork = true
            // Without enabled graphics the tag holds an empty string instead of the URL.
            tag = if (isGraphicsEnabled) item.videoUrl else ""
        }

        // The container and the hint icon each get their own full-screen listener for the same
        // video URL.
        holder.eventVideoContainer.setOnClickListener(
            FullScreenClickListener(
                holder.itemView.context,
                item.videoUrl,
                navigation = environment.navigation,
                logger = environment.logger
            )
        )

        val autoPlayManager = environment.autoPlayManager
        val expandIcon = holder.eventVideoHint
        expandIcon.visibility = if (isGraphicsEnabled) View.VISIBLE else View.GONE
        // The hint shows a pause icon while the auto-play manager reports this URL as playing, and
        // a play icon otherwise.
        expandIcon.setImageResource(
            if (autoPlayManager.isPlaying(item.videoUrl))
                R.drawable.ic_action_video_pause else R.drawable.ic_action_video_play
        )

        expandIcon.setOnClickListener(
            FullScreenClickListener(
                holder.itemView.context,
                item.videoUrl,
                navigation = environment.navigation,
                logger = environment.logger
            )
        )
    }

    private fun bindBiasLayout(viewHolder: LeanEventVideoViewHolder, item: LeanEvent) {
        // The three segments' horizontal weights come from the clamped left, center and right
        // shares. For example, 0.05, 0.55 and 0.4 become weights 0.15, 0.55 and 0.4. When showBias
        // is false, all three segments are gone.
        if (item.showBias) {
            val biasLayout1LayoutParams =
                viewHolder.biasLayout1.layoutParams as ConstraintLayout.LayoutParams
            biasLayout1LayoutParams.horizontalWeight = clampBiasWeight(item.left)
            val biasLayout2LayoutParams =
                viewHolder.biasLayout2.layoutParams as ConstraintLayout.LayoutParams
            biasLayout2LayoutParams.horizontalWeight = clampBiasWeight(item.center)
            val biasLayout3LayoutParams =
                viewHolder.biasLayout3.layoutParams as ConstraintLayout.LayoutParams
            biasLayout3LayoutParams.horizontalWeight = clampBiasWeight(item.right)

            // The outer segments use the drawable without a corner radius, while the middle
            // segment uses the plain bias drawable.
            viewHolder.biasLayout1.background = getBiasDrawableWithoutRadiusWithPadding(leftColor)
            viewHolder.biasLayout2.background = getBiasDrawable(centerColor)
            viewHolder.biasLayout3.background = getBiasDrawableWithoutRadiusWithPadding(rightColor)

            viewHolder.biasLayout1.visible()
            viewHolder.biasLayout2.visible()
            viewHolder.biasLayout3.visible()
        } else {
            viewHolder.biasLayout1.gone()
            viewHolder.biasLayout2.gone()
            viewHolder.biasLayout3.gone()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val view = LayoutInflater.from(parent.context).inflate(
            R.layout.home_event_video_item,
            parent, false
        )
        return LeanEventVideoViewHolder(view, environment)
    }

    override fun getItemViewType(item: LeanEvent): Int {
        return viewType
    }

    override fun handlesItem(item: LeanEvent): Boolean {
        return item.type == ItemType.EVENT_VIDEO
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: LeanEvent, position: Int, count: Int) {

        val viewHolder = holder as LeanEventVideoViewHolder
        bindBias(viewHolder, item)
        bindDetails(viewHolder, item)
        bindSource(viewHolder, item)
        bindVideo(viewHolder, item)
        bindImage(viewHolder, item, this.imageWidth)
        bindPostCount(viewHolder.postCount, item)
        bindCountry(viewHolder, item)
        bindBiasLayout(viewHolder, item)
        // On tablets the menu is wired through setupMenu on the whole item view. On phones, the
        // menu icon's tap area is extended by 12 dp and a tap opens a bottom dialog built from the
        // item's SimpleEvent.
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
                eventCollectionActions.showBottomDialog(item.toSimpleEvent())
            }
        }
        // This is the last step, making the whole row clickable. The source id is passed lazily as
        // a lambda, and the third argument is an empty string.
        setupClickListener(
            viewHolder.itemView,
            eventCollectionActions,
            "",
            item.id,
            { item.sourceId },
            item.title,
            position,
            viewHolder.environment,
            screen,
            section
        )
    }

    /**
     * Tells the adapter which item class this delegate accepts. handlesItem then narrows that to
     * the EVENT_VIDEO type.
     */
    override fun supportedItemType(): Class<LeanEvent> {
        return LeanEvent::class.java
    }
}
