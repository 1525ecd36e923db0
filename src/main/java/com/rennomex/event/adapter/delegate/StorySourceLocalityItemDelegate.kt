/*
 * Binds a Source into a news-story row of a RecyclerView. onCreateViewHolder inflates the locality
 * layout, and the four-argument onBindViewHolder runs a fixed series of bind helpers: header,
 * title, text, details, icon, media, paywall, bias, location and factuality. Bias and location
 * labels are uppercased and matched against the companion constants to pick colours, drawables and
 * header strings. Bias colours come from the environment's colour preferences, read once when the
 * delegate is built. Taps go to EventActions, mostly tagged with the "AcrossTheGlobe" module.
 */
package com.rennomex.event.adapter.delegate

import androidx.core.view.ViewCompat

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.core.ui.dpToPx
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.setTextViewDrawableColor
import com.rennomex.core.ui.visible
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithPadding
import com.rennomex.core.ui.graphics.drawable.getFactualityBackground
import com.rennomex.core.ui.graphics.drawable.getSourceDrawable
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.viewholder.StorySourceLocalityItemViewHolder
import com.rennomex.event.paywall.getSourcePaywallIcon
import com.rennomex.event.tracking.trackEvRoomOpenMore
import com.rennomex.eventlist.extensions.isGraphicsEnabled
import com.rennomex.eventlist.utils.extendTapAreaByDP
import com.rennomex.recycler.delegate.AdapterDelegate

import java.io.UnsupportedEncodingException
import java.util.Date
import java.util.Locale

import vc.ucic.adapters.environment.Environment
import vc.ucic.domain.Source
import vc.ucic.domain.friendlyTimeDiff
import vc.ucic.domain.getSimpleLabel
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.util.PicassoUtils
import vc.ucic.utils.StringUtils
import vc.ucic.utils.StyledText

class StorySourceLocalityItemDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventActions: EventActions,
    val screen: String,
    val section: String
) : AdapterDelegate<Source> {

    /**
     * The bias colours are fixed at construction, and the centre colour uses the night-mode
     * setting as it was then, so this instance does not see a later mode switch.
     */
    private val leftColor = environment.colorPreferences.getLeftColor()
    private val rightColor = environment.colorPreferences.getRightColor()
    private val centerColor = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)

    /**
     * Accepts every Source, so any Source handed to this delegate is bound.
     */
    override fun handlesItem(item: Source): Boolean = true

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(R.layout.source_story_locality_item, parent, false)
        return StorySourceLocalityItemViewHolder(view)
    }

    /**
     * Returns the view type given at construction, whatever the item.
     */
    override fun getItemViewType(item: Source): Int = this.viewType

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        source: Source,
        position: Int,
        count: Int,
        payloads: List<Any>?
    ) {
        // The payload-aware bind passes its arguments straight to the interface's default
        // implementation.
        super.onBindViewHolder(holder, source, position, count, payloads)
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: Source,
        position: Int,
        count: Int
    ) {
        // Unchecked cast: a holder created by another delegate would throw ClassCastException
        // here.
        val biasHolder = holder as StorySourceLocalityItemViewHolder
        bindHeader(biasHolder, item)
        bindTitle(biasHolder, item)
        bindText(biasHolder, item)
        bindDetails(biasHolder, item)
        bindSourceIcon(biasHolder, item)
        bindMedia(biasHolder, item, dpToPx(120))
        hideSortIcon(biasHolder, item)
        bindPaywall(biasHolder, item)
        // The bias label is uppercased before matching, so "Lean Left" becomes "LEAN LEFT" and
        // gets the left colour with white text. An empty label still gets the centre background,
        // but the chip is hidden.
        biasHolder.biasText.run {
            text = getSimpleLabel(item.biasLabel, "")
            background =
                biasBackground(item.biasLabel.uppercase(Locale.US), leftColor, rightColor, centerColor)
            setTextColor(biasTextColor(item.biasLabel.uppercase(Locale.US), holder.itemView.context))
            visibility = if (item.biasLabel.isEmpty()) View.GONE else View.VISIBLE
        }
        biasHolder.locationText.run {
            text = item.locationLabel
            visibility = if (item.locationLabel.isEmpty()) View.GONE else View.VISIBLE
        }
        bindFactuality(biasHolder, item)

        // The no-data note shows only when the factuality, location and bias labels are all empty.
        // Otherwise INVISIBLE hides it but keeps its space in the layout.
        biasHolder.noDataText.run {
            visibility =
                if (item.factualityLabel.isEmpty() && item.locationLabel.isEmpty() && item.biasLabel.isEmpty()) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
            setTextColor(ContextCompat.getColor(holder.itemView.context,
                R.color.textColor))
        }
        // Enlarges the menu icon's touch target by 12 dp. requireViewById throws if the inflated
        // layout has no eventMenuIcon.
        extendTapAreaByDP(
            mutableListOf(ViewCompat.requireViewById<View>(biasHolder.itemView, R.id.eventMenuIcon)),
            12
        )

        // Listeners are reassigned on every bind, so a recycled row opens the current item and not
        // the previous one.
        biasHolder.eventMenuIcon.setOnClickListener { openSourceMenu(item) }
        biasHolder.itemView.setOnClickListener { openSourceForGlobe(item) }
    }

    override fun supportedItemType(): Class<Source> {
        return Source::class.java
    }

    /**
     * Maps an uppercased bias label to a padded chip drawable. The three left labels use leftColor
     * and the three right labels use rightColor. Anything else, including an empty or unknown
     * label, uses centerColor.
     */
    private fun biasBackground(
        biasLabel: String,
        leftColor: String,
        rightColor: String,
        centerColor: String
    ): Drawable? = when (biasLabel) {
        LEFT, FAR_LEFT, LEAN_LEFT -> getBiasDrawableWithPadding(leftColor)
        RIGHT, FAR_RIGHT, LEAN_RIGHT -> getBiasDrawableWithPadding(rightColor)
        else -> getBiasDrawableWithPadding(centerColor)
    }

    /**
     * Matches the factuality label exactly as written, case-sensitive and not uppercased. Any
     * other value, including empty, yields null, which clears the background when assigned.
     */
    private fun factualityBackground(context: Context, factualityLabel: String): Drawable? =
        when (factualityLabel) {
            "High Factuality" -> getFactualityBackground(
                ContextCompat.getColor(
                    context,
                    R.color.factuality_high_background
                )
            )
            "Mixed Factuality" -> getFactualityBackground(
                ContextCompat.getColor(
                    context,
                    R.color.factuality_mixed_background
                )
            )
            "Low Factuality" -> getFactualityBackground(
                ContextCompat.getColor(
                    context,
                    R.color.factuality_low_background
                )
            )
            else -> null
        }


    /**
     * Uses the same exact-match rule as factualityBackground; an unknown label falls back to black
     * text.
     */
    private fun factualityTextColor(factualityLabel: String, context: Context) = when (factualityLabel) {
        "High Factuality" -> ContextCompat.getColor(context, R.color.high_text_color)
        "Mixed Factuality" -> ContextCompat.getColor(context, R.color.mixed_text_color)
        "Low Factuality" -> ContextCompat.getColor(context, R.color.low_text_color)
        else -> ContextCompat.getColor(context, R.color.universalBlack)
    }

    /**
     * Left and right labels both get white text, and every other label gets black.
     */
    private fun biasTextColor(biasLabel: String, context: Context): Int = when (biasLabel) {
        LEFT, FAR_LEFT, LEAN_LEFT -> ContextCompat.getColor(context, R.color.universalWhite)
        RIGHT, FAR_RIGHT, LEAN_RIGHT -> ContextCompat.getColor(context, R.color.universalWhite)
        else -> ContextCompat.getColor(context, R.color.universalBlack)
    }

    /**
     * The sort icon is hidden whatever the flag holds, because both branches call gone().
     */
    private fun hideSortIcon(holder: StorySourceLocalityItemViewHolder, source: Source) {
        val icon = holder.sortImageView
        when (source.flag.isNotEmpty()) {
            true -> icon.gone()
            false -> icon.gone()
        }
    }

    private fun bindSourceIcon(holder: StorySourceLocalityItemViewHolder, item: Source) {
        // Adds 1 dp of padding on every side, inside the white background with grey outline set on
        // the next line.
        val padding = dpToPx(1)
        holder.eventSourceIcon.setPadding(padding, padding, padding, padding)
        holder.eventSourceIcon.background = getSourceDrawable(Color.WHITE, 1, Color.GRAY)
        // Loads the source logo into the icon view, with the white-bordered placeholder resource
        // passed to the loader.
        environment.imageLoader.loadSourceImage(
            item.icon,
            R.drawable.white_border_user_placeholder,
            holder.eventSourceIcon
        )
        holder.eventSourceName.run {
            this.text = item.name
            setOnClickListener { openSourceInterest(item) }
        }
        // Both the icon and the name open the source's interest screen with the same module tag.
        holder.eventSourceIcon.setOnClickListener { openSourceInterest(item) }
    }


    private fun bindMedia(
        holder: StorySourceLocalityItemViewHolder,
        event: Source,
        imageWidth: Int
    ) {
        // With no media, both the image and its container are hidden and the method returns, so a
        // recycled row never shows a previous item's picture.
        if (event.media.isEmpty()) {
            holder.eventMediaView.gone()
            holder.eventMediaContainer.gone()
            return
        } else {
            holder.eventMediaContainer.visible()
            val mediaView = holder.eventMediaView
            val blurContainer = ViewCompat.requireViewById<View>(holder.itemView, com.rennomex.eventlist.R.id.blurContainer)
            val graphicsContentHelper = environment.graphicsContentHelper
            val isGraphicsEnabled = event.isGraphicsEnabled(graphicsContentHelper)
            // The blur overlay covers the image only when graphics are not enabled for this item.
            if (isGraphicsEnabled) blurContainer.invisible() else blurContainer.visible()
            mediaView.run {
                scaleType = ImageView.ScaleType.CENTER_CROP
                alpha = 1f
                visibility = View.VISIBLE
            }
            try {
                // toBlur is the inverse of the same check, so the overlay's visibility and the
                // blurred load agree.
                val toBlur = !event.isGraphicsEnabled(graphicsContentHelper)
                environment.imageLoader.loadEventImage(
                    event.media,
                    event.id,
                    toBlur,
                    imageWidth,
                    mediaView
                )

                if (toBlur) {
                    // Tapping the blur overlay reveals the image without blur
                    blurContainer.setOnClickListener {
                        // Stores the opt-in for this event id with the graphics helper, then hides
                        // the overlay and reloads the same media at the same width without blur.
                        graphicsContentHelper.setContentEnable(event.id)
                        blurContainer.invisible()
                        environment.imageLoader.loadEventImage(
                            event.media,
                            event.id,
                            false,
                            imageWidth,
                            mediaView
                        )
                    }
                }
            } catch (e: UnsupportedEncodingException) {
                // If the loader throws UnsupportedEncodingException, the media is loaded through
                // Picasso instead, with a placeholder generated from the event id and no blur.
                PicassoUtils.loadImage(
                    event.media,
                    PlaceholderGenerator.generateRandomPlaceholder(event.id),
                    mediaView
                )
            }
        }
    }

    private fun bindFactuality(
        holder: StorySourceLocalityItemViewHolder,
        event: Source,
    ) {
        // Factuality is shown in timeText. The feature flag and the locked state decide whether it
        // appears locked, labelled or hidden.
        val isFactualityEnabled =
            environment.featureStorage.getFeature("factualityData").enabled
        // If the data is locked and the feature is off, the view shows the locked string with a
        // small lock icon on the right and opens the subscription dialog on tap. The method then
        // returns early.
        if (event.factualityLocked && !isFactualityEnabled) {
            holder.timeText.run {
                text = holder.itemView.resources.getString(R.string.locked_factuality)
                val lockDrawable =
                    ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_lock_small)
                setCompoundDrawablesWithIntrinsicBounds(null, null, lockDrawable, null)
                setCompoundDrawablePadding(dpToPx(2))
                setTextViewDrawableColor(R.color.textColor)
                setOnClickListener { eventActions.openSubscriptionDialogFromFactuality() }
                visibility = View.VISIBLE
            }
            return
        } else if (event.factualityLabel.isNotEmpty() && isFactualityEnabled) {
            holder.timeText.run {
                // Clears the lock icon and click handler that a recycled row may still carry from
                // the locked branch.
                setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                setOnClickListener(null)
                isClickable = false
                visibility = View.VISIBLE
                text = event.factualityLabel
                background =
                    factualityBackground(holder.itemView.context, event.factualityLabel) ?: null
                setTextColor(factualityTextColor(event.factualityLabel, holder.itemView.context))
            }
        } else {
            // With no label, or with the feature off and the data not locked, the view is hidden.
            holder.timeText.visibility = View.GONE
        }
    }

    private fun openSourceInterest(source: Source) {
        eventActions.openSourceInterest(
            source,
            mapOf("Module" to "AcrossTheGlobe")
        )
    }

    private fun openSourceMenu(source: Source) {
        // Logs the open-more event before opening the menu; both are tagged AcrossTheGlobe.
        environment.logger.trackEvRoomOpenMore("AcrossTheGlobe")
        eventActions.openSourceMenu(source, mapOf("Module" to "AcrossTheGlobe"))
    }

    private fun openSourceForGlobe(source: Source) {
        eventActions.openSourceForGlobe(source)
    }

    private fun bindDetails(holder: StorySourceLocalityItemViewHolder, item: Source) {


        // Builds "location · relative time", or the time alone when location is null or empty. The
        // relative time is the current time minus createdAt, parsed as an ISO string.
        val details = StringBuilder()

        val location = item.location
        val date = StringUtils.localDateFromIsoString(item.createdAt)
        val eventTime = friendlyTimeDiff(Date().time - date.time)
        if (!TextUtils.isEmpty(location)) {
            details.append(location)
            details.append(" · ")
            details.append(eventTime)
        } else {
            details.append(eventTime)
        }
        val spannableString = SpannableStringBuilder(details.toString())

        holder.details.text = spannableString.toString()
    }

    private fun bindHeader(holder: StorySourceLocalityItemViewHolder, source: Source) {
        // The label is uppercased so that any casing of INTERNATIONAL or NATIONAL matches. Every
        // other value, including empty, gets the local header.
        holder.header.setText(globeHeaderRes(source.locationLabel.uppercase(Locale.US)))
        holder.header.visible()
    }

    private fun globeHeaderRes(locationLabel: String): Int {
        return when (locationLabel) {
            INTERNATIONAL -> R.string.international_globe_header
            NATIONAL -> R.string.national_globe_header
            else -> R.string.local_globe_header
        }
    }

    private fun bindPaywall(holder: StorySourceLocalityItemViewHolder, item: Source) {
        // A value of -1 from getSourcePaywallIcon means there is no icon, and the view is hidden.
        // Otherwise the returned drawable is shown.
        val drawableRes = getSourcePaywallIcon(item.payWall)
        holder.paywall.run {
            if (drawableRes == -1) gone()
            else {
                visible()
                setImageResource(drawableRes)
            }
        }
    }

    private fun bindText(holder: StorySourceLocalityItemViewHolder, item: Source) {
        holder.text.run {
            // Formats the description into the full_story string, then marks the phrase "Full
            // Article" bold and underlined.
            text = StyledText(holder.itemView.resources.getString(R.string.full_story, item.description))
                .setBold("Full Article").setUnderlined("Full Article")
            visible()
        }
    }


    private fun bindTitle(holder: StorySourceLocalityItemViewHolder, item: Source) {
        holder.title.run {
            text = item.title
            // The title size is set to 18 on every bind, and TextView treats this value as sp.
            textSize = 18F
        }
    }

    /**
     * These label constants are compared against Source labels after uppercasing.
     */
    private companion object {

        const val INTERNATIONAL = "INTERNATIONAL"
        const val NATIONAL = "NATIONAL"
        const val FAR_LEFT = "FAR LEFT"
        const val LEFT = "LEFT"
        const val LEAN_LEFT = "LEAN LEFT"
        const val FAR_RIGHT = "FAR RIGHT"
        const val RIGHT = "RIGHT"
        const val LEAN_RIGHT = "LEAN RIGHT"
    }

}
