/*
 * Binds one recommended-source row of a RecyclerView from a RecomendedSource and handles two
 * cases. When the item carries a Source, it fills a full card: header, title, description,
 * details, icon, media, flag, paywall and the bias, location and factuality chips. When the source
 * is null, it shows a locked teaser that opens a subscription dialog. Holders are recycled between
 * both cases, so each branch re-sets the sizes, fonts, listeners, color filters and visibilities
 * the other branch changes. The three bias colors are read once when the delegate is built and
 * reused for every bind.
 */
package com.rennomex.event.adapter.delegate

import androidx.core.view.ViewCompat

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorInt
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.bias.R
import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.setTextViewDrawableColor
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithoutPaddingAndSmallRadius
import com.rennomex.core.ui.graphics.drawable.getFactualityBackground
import com.rennomex.core.ui.graphics.drawable.getSourceDrawable
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.viewholder.StorySourceRecommendedItemViewHolder
import com.rennomex.event.paywall.getSourcePaywallIcon
import com.rennomex.event.tracking.trackEvRoomOpenMore
import com.rennomex.eventlist.extensions.isGraphicsEnabled
import com.rennomex.eventlist.utils.extendTapAreaByDP
import com.rennomex.recycler.delegate.AdapterDelegate
import java.io.UnsupportedEncodingException
import java.util.Date
import java.util.Locale
import vc.ucic.adapters.environment.Environment
import vc.ucic.domain.RecomendedSource
import vc.ucic.domain.Source
import vc.ucic.domain.friendlyTimeDiff
import vc.ucic.domain.getSimpleLabel
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.StringUtils
import vc.ucic.utils.StyledText

/**
 * Adapter delegate for RecomendedSource items; every view type it reports is the one passed in,
 * and all click handling is forwarded to eventActions.
 */
class StorySourceRecommendedItemDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventActions: EventActions,
    val screen: String,
    val section: String
) : AdapterDelegate<RecomendedSource> {

    /**
     * These colors are captured when the delegate is constructed, so later changes to color or
     * night-mode preferences only apply to a newly created delegate.
     */
    private val leftColor: String = environment.colorPreferences.getLeftColor()
    private val rightColor: String = environment.colorPreferences.getRightColor()
    private val centerColor: String = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)


    /**
     * Hides the indicator and restores the 18sp size and 680 font, because the locked branch sets
     * the title to 15sp and the 480 font and shows the indicator.
     */
    private fun bindTitle(holder: StorySourceRecommendedItemViewHolder, item: Source) {
        holder.indicatorText.gone()
        val title = holder.title
        title.text = item.title

        if (item.media.isEmpty()) {
            title.textSize = 18f
        } else {
            title.textSize = 18f
        }
        title.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.universal_sans_680)

    }

    /**
     * Expects an already uppercased label. For example, "Lean Left" becomes "LEAN LEFT" and gets
     * leftColor, while "Center", an empty label or any unknown label falls through to centerColor.
     */
    private fun biasBackground(
        label: String,
        leftColor: String,
        rightColor: String,
        centerColor: String
    ): Drawable? {

        return when (label) {
            LEAN_LEFT, LEFT, FAR_LEFT -> {
                getBiasDrawableWithoutPaddingAndSmallRadius(leftColor)
            }
            RIGHT, FAR_RIGHT, LEAN_RIGHT -> {
                getBiasDrawableWithoutPaddingAndSmallRadius(rightColor)
            }
            else -> {
                getBiasDrawableWithoutPaddingAndSmallRadius(centerColor)
            }
        }
    }

    /**
     * Matches the exact mixed-case labels; any other value returns null, which removes a
     * background left by an earlier bind.
     */
    private fun factualityBackground(context: Context, label: String): Drawable? {
        return when (label) {
            "High Factuality" -> getFactualityBackground(ContextCompat.getColor(context, com.rennomex.event.R.color.factuality_high_background))
            "Low Factuality" -> getFactualityBackground(ContextCompat.getColor(context, com.rennomex.event.R.color.factuality_low_background))
            "Mixed Factuality" -> getFactualityBackground(ContextCompat.getColor(context, com.rennomex.event.R.color.factuality_mixed_background))
            else -> null
        }
    }

    /**
     * Text color for the factuality chip; any label outside the three known ones falls back to
     * universalBlack.
     */
    @ColorInt
    private fun factualityTextColor(label: String, context: Context): Int {
        return when (label) {
            "High Factuality" -> ContextCompat.getColor(context, com.rennomex.event.R.color.high_text_color)
            "Low Factuality" -> ContextCompat.getColor(context, com.rennomex.event.R.color.low_text_color)
            "Mixed Factuality" -> ContextCompat.getColor(context, com.rennomex.event.R.color.mixed_text_color)
            else -> ContextCompat.getColor(context, com.rennomex.event.R.color.universalBlack)
        }
    }

    /**
     * Left and right labels sit on a colored background and get white text; center and
     * unrecognized labels get black text on the center color.
     */
    @ColorInt
    private fun biasTextColor(label: String, context: Context): Int {
        return when (label) {
            LEAN_LEFT, LEFT, FAR_LEFT, RIGHT, FAR_RIGHT, LEAN_RIGHT -> ContextCompat.getColor(
                context,
                com.rennomex.event.R.color.universalWhite
            )
            else -> ContextCompat.getColor(context, com.rennomex.event.R.color.universalBlack)
        }
    }

    private fun bindFlag(holder: StorySourceRecommendedItemViewHolder, source: Source) {
        val sortImageView = holder.getSortImageView()
        // The flag image view is hidden when there is no flag value, so a recycled row never shows
        // the flag of an earlier item.
        if (source.flag.isNotEmpty()) {
            PicassoUtils.loadCountryImageWithBorder(source.flag, sortImageView)
            sortImageView.visible()
        } else {
            sortImageView.gone()
        }
    }

    /**
     * Resets the icon to 25dp with 1dp padding and a white circle with a gray border, undoing the
     * 30dp yellow lock circle the locked branch applies to the same view.
     */
    private fun bindSourceIcon(holder: StorySourceRecommendedItemViewHolder, item: Source) {
        val layoutParams = holder.eventSourceIcon.layoutParams
        layoutParams.width = dpToPx(25)
        layoutParams.height = dpToPx(25)
        val pixel = dpToPx(1)
        holder.eventSourceIcon.setPadding(pixel, pixel, pixel, pixel)
        holder.eventSourceIcon.background = getSourceDrawable(Color.WHITE, 1, Color.GRAY)

        environment.imageLoader.loadSourceImage(item.icon, com.rennomex.event.R.drawable.white_border_user_placeholder, holder.eventSourceIcon)

        val eventSourceName = holder.eventSourceName
        eventSourceName.text = item.name
        eventSourceName.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.universal_sans_680)
        eventSourceName.textSize = 16f
        // Setting these listeners again makes the name and icon clickable after the locked branch
        // set isClickable to false.
        eventSourceName.setOnClickListener { openInterest(item) }
        holder.eventSourceIcon.setOnClickListener { openInterest(item) }
    }

    /**
     * Shows the item's media in the media container and puts a blur overlay over content that is
     * not enabled for graphics.
     */
    @SuppressLint("CheckResult")
    private fun bindMedia(
        holder: StorySourceRecommendedItemViewHolder, event: Source, thumborWidth: Int
    ) {

        // Without media, both the image and its container are hidden and no loading or blur setup
        // runs.
        if (event.media.isEmpty()) {
            holder.eventMediaView.gone()
            holder.eventMediaContainer.gone()
            return
        }

        holder.eventMediaContainer.visible()

        val eventMediaView = holder.eventMediaView
        // requireViewById throws if the inflated layout lacks blurContainer, so the layout and
        // this id must stay in sync.
        val blurContainer = ViewCompat.requireViewById<View>(holder.itemView, com.rennomex.eventlist.R.id.blurContainer)
        val graphicsContentHelper = environment.graphicsContentHelper
        // Graphics-enabled content hides the blur overlay with invisible rather than gone, so the
        // overlay keeps its place in the layout.
        val isGraphicsEnabled = event.isGraphicsEnabled(graphicsContentHelper)

        if (isGraphicsEnabled) {
            blurContainer.invisible()
        } else {
            blurContainer.visible()
        }

        eventMediaView.scaleType = ImageView.ScaleType.CENTER_CROP
        eventMediaView.alpha = 1f
        eventMediaView.visibility = View.VISIBLE
        try {
            // The loader receives true here only when graphics are not enabled for this event,
            // which is also the only case in which a tap handler is added to the blur overlay.
            val loadOriginal = !event.isGraphicsEnabled(graphicsContentHelper)
            environment.imageLoader.loadEventImage(event.media, event.id, loadOriginal, thumborWidth, eventMediaView)

            if (loadOriginal) {
                // On tap, the event id is marked as enabled, the overlay is hidden and the image
                // is reloaded with the flag set to false.
                blurContainer.setOnClickListener {
                    graphicsContentHelper.setContentEnable(event.id)
                    blurContainer.invisible()
                    environment.imageLoader.loadEventImage(
                        event.media, event.id, false, thumborWidth, eventMediaView
                    )
                }
            }

        } catch (ignored: UnsupportedEncodingException) {
            // If the loader throws UnsupportedEncodingException, the image is loaded directly with
            // a placeholder generated from the event id.
            PicassoUtils.loadImage(event.media,PlaceholderGenerator.generateRandomPlaceholder(event.id), eventMediaView)
        }
    }

    /**
     * Every interest opening from this row is tagged with Module "Recommended".
     */
    private fun openInterest(source: Source){
            eventActions.openSourceInterest(source, mapOf("Module" to "Recommended"))
    }

    /**
     * Builds the location and the age of the item into one line. For example, with location
     * "Paris" the text is "Paris · " followed by the friendlyTimeDiff result for the milliseconds
     * between now and createdAt; with an empty location only the time part is shown.
     */
    private fun bindDetails(holder: StorySourceRecommendedItemViewHolder, item: Source) {
        val details = StringBuilder()

        val location = item.location

        val localDate = StringUtils.localDateFromIsoString(item.createdAt)
        val timeDiff = friendlyTimeDiff(Date().time - localDate.time)
        if (!TextUtils.isEmpty(location)) {
            details.append(location).append(" · ").append(timeDiff)
        } else {
            details.append(timeDiff)
        }

        val spannableStringBuilder = SpannableStringBuilder(details.toString())
        val detailsText = holder.details

        detailsText.text = spannableStringBuilder.toString()

        detailsText.visible()

    }

    private fun bindHeader(holder: StorySourceRecommendedItemViewHolder, header: String) {
        holder.header.text = header
        holder.header.visible()
    }

    private fun bindPaywall(holder: StorySourceRecommendedItemViewHolder, item: Source) {
        val paywall = holder.paywall
        val paywallIcon = getSourcePaywallIcon(item.payWall)

        // getSourcePaywallIcon returns -1 when there is no icon for this paywall value; any other
        // value is used as a drawable resource.
        if (paywallIcon == -1) {
            paywall.gone()
        } else {
            paywall.visible()
            paywall.setImageResource(paywallIcon)
        }
    }

    private fun bindText(holder: StorySourceRecommendedItemViewHolder, item: Source) {
        val text = holder.text
        // Inserts the description into the full_story string resource, then bolds the "Full
        // Article" text inside it.
        text.text = StyledText(holder.itemView.resources.getString(com.rennomex.event.R.string.full_story, item.description)).setBold("Full Article")
        text.visible()
    }

    /**
     * Accepts every RecomendedSource, including ones with a null source, because the bind method
     * handles both cases.
     */
    override fun handlesItem(item: RecomendedSource): Boolean {
        return true
    }

    /**
     * Always inflates the same layout, whatever viewType is passed in.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(com.rennomex.event.R.layout.source_story_recommended_item, parent, false)
        return StorySourceRecommendedItemViewHolder(view)
    }

    override fun getItemViewType(item: RecomendedSource): Int {
        return viewType
    }

    /**
     * The payload overload only forwards to the base implementation.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder, source: RecomendedSource, position: Int, itemCount: Int, payloads: List<Any?>?
    ) {
        super.onBindViewHolder(holder, source, position, itemCount, payloads)
    }

    /**
     * The cast assumes that every holder reaching this delegate was created by onCreateViewHolder
     * above.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: RecomendedSource, position: Int, itemCount: Int) {
        val viewHolder = holder as StorySourceRecommendedItemViewHolder
        val sourceObject = item.source
        if (sourceObject != null) {
            // Removes the black tint the locked branch puts on the icon, so the loaded source
            // image shows in its own colors.
            viewHolder.eventSourceIcon.clearColorFilter()
            bindHeader(viewHolder, item.header)
            bindTitle(viewHolder, sourceObject)
            bindText(viewHolder, sourceObject)
            bindDetails(viewHolder, sourceObject)
            bindSourceIcon(viewHolder, sourceObject)
            bindMedia(viewHolder, sourceObject, dpToPx(120))
            bindFlag(viewHolder, sourceObject)
            bindPaywall(viewHolder, sourceObject)
            viewHolder.itemView.setOnClickListener {
                eventActions.openSourceFromRecomended(sourceObject)
            }
            val biasText = viewHolder.biasText

            biasText.text = getSimpleLabel(sourceObject.biasLabel, "")
            // The label is uppercased with Locale.US so that matching against the constants does
            // not depend on the device locale; the displayed text comes from getSimpleLabel
            // instead.
            biasText.background = biasBackground(sourceObject.biasLabel.uppercase(Locale.US), leftColor, rightColor, centerColor)
            biasText.setTextColor(biasTextColor(sourceObject.biasLabel.uppercase(Locale.US), viewHolder.itemView.context))
            // Empty bias labels hide the chip entirely.
            biasText.visibility = if (sourceObject.biasLabel.isEmpty()) View.GONE else View.VISIBLE

            val locationText = viewHolder.locationText
            locationText.text = sourceObject.locationLabel
            locationText.visibility = if (sourceObject.locationLabel.isEmpty()) View.GONE else View.VISIBLE

            val timeText = viewHolder.timeText


            // The time text view shows factuality here: a lock prompt when factuality is locked
            // and the feature is off, the label when the feature is on and a label exists, and
            // nothing otherwise.
            val factualityEnabled = environment.featureStorage.getFeature("factualityData").enabled
            if (sourceObject.factualityLocked && !factualityEnabled) {
                timeText.text = viewHolder.itemView.resources.getString(com.rennomex.event.R.string.locked_factuality)
                val drawable = ContextCompat.getDrawable(
                    viewHolder.itemView.context,
                    com.rennomex.event.R.drawable.ic_lock_small
                )
                // Adds the small lock icon at the end of the text, spaced 2dp away and tinted with
                // textColor.
                timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                timeText.compoundDrawablePadding = dpToPx(2)
                timeText.setTextViewDrawableColor(com.rennomex.event.R.color.textColor)
                timeText.setOnClickListener { eventActions.openSubscriptionDialogFromFactuality() }
                timeText.visibility = View.VISIBLE
            } else if (sourceObject.factualityLabel.isNotEmpty() && factualityEnabled) {
                val factualityLabel = sourceObject.factualityLabel
                // Drops the lock icon and click listener a recycled holder may carry from the
                // locked branch.
                timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                timeText.setOnClickListener(null)
                timeText.isClickable = false
                timeText.visibility = View.VISIBLE
                timeText.text = factualityLabel
                timeText.background = factualityBackground(viewHolder.itemView.context, factualityLabel)
                timeText.setTextColor(factualityTextColor(factualityLabel, viewHolder.itemView.context))
            } else {
                timeText.visibility = View.GONE
            }


            // The "no data" text appears only when factuality, location and bias labels are all
            // empty; otherwise it is invisible and keeps its space, so the row height stays the
            // same.
            viewHolder.noDataText.visibility = if (
                sourceObject.factualityLabel.isEmpty() &&
                sourceObject.locationLabel.isEmpty() &&
                sourceObject.biasLabel.isEmpty()
            ) { View.VISIBLE } else { View.INVISIBLE }
            viewHolder.noDataText.setTextColor(ContextCompat.getColor(viewHolder.itemView.context, com.rennomex.event.R.color.textColor))
            // Enlarges the touch area of the small menu icon by 12dp.
            extendTapAreaByDP(
                mutableListOf(ViewCompat.requireViewById<View>(viewHolder.itemView, com.rennomex.event.R.id.eventMenuIcon)), 12
            )
            viewHolder.eventMenuIcon.setOnClickListener {
                // Records the "Recommended" open-more event before opening the source menu.
                environment.logger.trackEvRoomOpenMore("Recommended")
                eventActions.openSourceMenu(sourceObject, mapOf("Module" to "Recommended"))
            }
            viewHolder.eventMenuIcon.visible()
        }

        // A locked placeholder row: the header text moves into the source name, subHeader goes
        // into the indicator, and every source-specific view is hidden or made unclickable.
        if (item.source == null) {
            viewHolder.header.gone()
            viewHolder.eventMenuIcon.gone()
            viewHolder.indicatorText.visible()
            viewHolder.indicatorText.text = item.subHeader
            viewHolder.eventSourceName.text = item.header
            viewHolder.eventSourceName.setOnClickListener(null)
            viewHolder.eventSourceName.isClickable = false
            viewHolder.eventSourceIcon.setOnClickListener(null)
            viewHolder.eventSourceIcon.isClickable = false
            // A larger 800-weight font at 22sp marks the placeholder title row; bindSourceIcon
            // sets both back when the holder is reused for a source.
            viewHolder.eventSourceName.typeface = ResourcesCompat.getFont(holder.itemView.context, com.rennomex.event.R.font.universal_sans_800)
            viewHolder.eventSourceName.textSize = 22f
            viewHolder.title.text = item.description.trim()
            viewHolder.title.typeface = ResourcesCompat.getFont(holder.itemView.context, com.rennomex.event.R.font.universal_sans_480)
            viewHolder.title.textSize = 15f
            viewHolder.details.gone()
            viewHolder.eventMediaContainer.gone()
            viewHolder.paywall.gone()
            viewHolder.getSortImageView().gone()
            viewHolder.text.gone()
            // The icon grows to 30dp with a yellow circle and a lock image tinted universalBlack;
            // the source branch clears the tint and bindSourceIcon restores the size and
            // background.
            val layoutParams = viewHolder.eventSourceIcon.layoutParams
            layoutParams.width = dpToPx(30)
            layoutParams.height = dpToPx(30)
            viewHolder.eventSourceIcon.background = ContextCompat.getDrawable(holder.itemView.context, com.rennomex.event.R.drawable.brand_yellow_circle)
            viewHolder.eventSourceIcon.setImageDrawable(ContextCompat.getDrawable(holder.itemView.context, com.rennomex.event.R.drawable.ic_lock))
            viewHolder.eventSourceIcon.setColorFilter(ContextCompat.getColor(holder.itemView.context, com.rennomex.event.R.color.universalBlack), PorterDuff.Mode.SRC_ATOP)
            viewHolder.timeText.visibility = View.GONE
            viewHolder.locationText.visibility = View.GONE
            viewHolder.biasText.visibility = View.GONE
            viewHolder.noDataText.visibility = View.GONE
            // Tapping anywhere on the placeholder opens the subscription dialog for the item's
            // tier.
            viewHolder.itemView.setOnClickListener { eventActions.openSubscriptionDialogFromRecommendedItems(item.tier) }
        }
    }

    /**
     * Lets the delegate host route RecomendedSource items to this delegate.
     */
    override fun supportedItemType(): Class<RecomendedSource> {
        return RecomendedSource::class.java
    }

    /**
     * Bias labels are matched against these after uppercasing. Labels outside this set, including
     * center and empty labels, count as center.
     */
    private companion object{
        const val FAR_LEFT = "FAR LEFT"
        const val FAR_RIGHT = "FAR RIGHT"
        const val LEFT = "LEFT"
        const val RIGHT = "RIGHT"
        const val LEAN_LEFT = "LEAN LEFT"
        const val LEAN_RIGHT = "LEAN RIGHT"
    }
}
