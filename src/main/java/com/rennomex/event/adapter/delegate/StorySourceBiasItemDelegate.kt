/*
 * Fills one spectrum row of a RecyclerView from a Source. onCreateViewHolder inflates the row and
 * wraps it in StorySourceBiasItemViewHolder. onBindViewHolder then runs a fixed series of bind
 * helpers, and each one sets one part of the row from the Source's fields. The bias, factuality
 * and location labels decide which chips are shown, what colour they get and which header string
 * appears. Clicks on the row, the menu icon, the source name or icon, and the locked chip are
 * passed to EventActions. Media goes through the environment's image loader, and a blur overlay
 * stays on gated graphics until the user taps it.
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
import com.rennomex.event.adapter.viewholder.StorySourceBiasItemViewHolder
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

/**
 * handlesItem accepts every Source, and getItemViewType returns the constructor's viewType for
 * each of them.
 */
class StorySourceBiasItemDelegate(
        val viewType: Int,
        val environment: Environment,
        val eventActions: EventActions,
        val screen: String,
        val section: String
) : AdapterDelegate<Source> {
    /**
     * The three side colours are read from colorPreferences once, when the delegate is built, and
     * are reused for every bind.
     */
    private val leftColor = environment.colorPreferences.getLeftColor()
    private val rightColor = environment.colorPreferences.getRightColor()
    /**
     * The centre colour depends on whether night mode was on at construction time, so binds that
     * happen later keep that choice.
     */
    private val centerColor = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)

    override fun supportedItemType(): Class<Source> = Source::class.java

    override fun handlesItem(item: Source): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context)
                .inflate(
                        R.layout.source_story_bias_item, parent, false
                )
        return StorySourceBiasItemViewHolder(view)
    }

    override fun getItemViewType(item: Source): Int {
        return viewType
    }

    /**
     * The holder must be the one made by onCreateViewHolder, or the cast below throws. Views are
     * recycled, so each bind sets visibility, text and listeners again instead of relying on the
     * holder's previous state.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: Source, position: Int, count: Int) {
        val holder = holder as StorySourceBiasItemViewHolder

        bindHeader(holder, item)
        bindTitle(holder, item)
        bindText(holder, item)
        bindDetails(holder, item)
        bindSourceIcon(holder, item)
        // The 120 dp converted to pixels is passed to the image loader as the target width of the
        // media image.
        bindMedia(holder, item, dpToPx(120))
        updateSortImage(holder, item)
        bindPaywall(holder, item)

        // The bias chip always gets a text, background and colour, even when it is then hidden
        // because the label is empty.
        holder.biasText.text = getSimpleLabel(item.biasLabel, "")
        // Labels are upper-cased with Locale.US so they match the constants whatever the device
        // locale is. For example, "Lean Right" becomes "LEAN RIGHT", which takes rightColor.
        holder.biasText.background = getBiasBackground(item.biasLabel.uppercase(Locale.US), leftColor, rightColor, centerColor)
        holder.biasText.setTextColor(getBiasTextColor(item.biasLabel.uppercase(Locale.US), holder.itemView.context))
        holder.biasText.visibility = if (item.biasLabel.isEmpty()) View.GONE else View.VISIBLE

        holder.locationText.text = item.locationLabel
        holder.locationText.visibility = if (item.locationLabel.isEmpty()) View.GONE else View.VISIBLE

        // The factualityData feature flag is read again on every bind.
        val isFactualityEnabled = environment.featureStorage.getFeature("factualityData").enabled
        // The branches are checked in order. A locked source without the feature shows the lock
        // chip. A non-empty label with the feature on shows the factuality chip. Every other case
        // hides the chip, including a locked source when the feature is on but the label is empty.
        when {
            item.factualityLocked && !isFactualityEnabled -> {
                holder.timeText.text = holder.itemView.resources.getString(R.string.locked_factuality)
                val drawable = ContextCompat.getDrawable(holder.itemView.context, R.drawable.ic_lock_small)
                holder.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null)
                holder.timeText.compoundDrawablePadding = dpToPx(2)
                holder.timeText.setTextViewDrawableColor(R.color.textColor)

                holder.timeText.setOnClickListener {
                    eventActions.openSubscriptionDialogFromFactuality()
                }

                holder.timeText.visibility = View.VISIBLE
            }

            item.factualityLabel.isNotEmpty() && isFactualityEnabled -> {
                // The lock icon and the subscription click listener are cleared here, because a
                // recycled holder may have shown a locked source before.
                holder.timeText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                holder.timeText.setOnClickListener(null)
                holder.timeText.isClickable = false
                holder.timeText.visibility = View.VISIBLE
                holder.timeText.text = item.factualityLabel
                holder.timeText.background = getFactualityBackground(holder.itemView.context, item.factualityLabel)
                holder.timeText.setTextColor(getFactualityTextColor(item.factualityLabel, holder.itemView.context))
            }

            else -> {
                holder.timeText.visibility = View.GONE
            }
        }

        // The no-data text appears only when all three labels are empty. INVISIBLE, unlike GONE,
        // keeps its space in the layout.
        holder.noDataText.visibility = if (item.factualityLabel.isEmpty() && item.locationLabel.isEmpty() && item.biasLabel.isEmpty()) View.VISIBLE else View.INVISIBLE

        holder.noDataText.setTextColor(ContextCompat.getColor(holder.itemView.context, R.color.textColor))

        // The !! throws if the layout has no eventMenuIcon. The touch area of the icon is extended
        // by 12 dp on each bind.
        extendTapAreaByDP(mutableListOf<View>(holder.itemView.findViewById<View>(R.id.eventMenuIcon)!!), 12)
        holder.eventMenuIcon.setOnClickListener {
            environment.logger.trackEvRoomOpenMore("AcrossTheSpectrum")
            eventActions.openSourceMenu(item, mapOf("Module" to "AcrossTheSpectrum"))
        }

        // The source name and icon have their own listeners, which open the source interest. A tap
        // elsewhere on the row opens the source from the spectrum.
        holder.itemView.setOnClickListener {
            eventActions.openSourceFromSpectrum(item)
        }
    }

    private fun updateSortImage(holder: StorySourceBiasItemViewHolder, source: Source) {
        val imageView = holder.sortImageView

        when {
            source.flag.isNotEmpty() -> imageView.gone()
            else -> imageView.gone()
        }
    }

    /**
     * A 1 dp padding on every side keeps the background drawable visible around the loaded icon.
     */
    private fun bindSourceIcon(holder: StorySourceBiasItemViewHolder, source: Source) {
        holder.eventSourceIcon.setPadding(
                dpToPx(1),
                dpToPx(1),
                dpToPx(1),
                dpToPx(1)
        )

        holder.eventSourceIcon.background = getSourceDrawable(
                Color.WHITE,
                1,
                Color.GRAY
        )

        // The placeholder drawable is shown until the source icon loads.
        environment.imageLoader.loadSourceImage(source.icon, R.drawable.white_border_user_placeholder, holder.eventSourceIcon)

        val name: String = source.name

        holder.eventSourceName.text = name

        holder.eventSourceName.setOnClickListener { openSourceInterest(source) }
        holder.eventSourceIcon.setOnClickListener { openSourceInterest(source) }
    }

    private fun openSourceInterest(source: Source) {
        eventActions.openSourceInterest(source, mapOf("Module" to "AcrossTheSpectrum"))
    }

    /**
     * Builds "location · relative time", or only the relative time when the location is null or
     * empty. The elapsed milliseconds are the current time minus the parsed createdAt.
     */
    private fun bindDetails(holder: StorySourceBiasItemViewHolder, source: Source) {
        val detailsText = StringBuilder()

        val location = source.location
        val eventDate = StringUtils.localDateFromIsoString(source.createdAt)
        val eventModifiedAgo = friendlyTimeDiff(Date().time - eventDate.time)

        if (!TextUtils.isEmpty(location)) {
            detailsText.append(location).append(" · ").append(eventModifiedAgo)
        } else {
            detailsText.append(eventModifiedAgo)
        }

        val message = SpannableStringBuilder(detailsText.toString())
        holder.details.text = message.toString()
    }

    private fun bindHeader(holder: StorySourceBiasItemViewHolder, source: Source) {
        // The header string comes from the upper-cased bias label. An empty or unmatched label
        // falls back to the centre header.
        holder.header.setText(getSpectrumHeaderRes(source.biasLabel.uppercase(Locale.US)))
        holder.header.visible()
    }

    /**
     * When media is empty, both views are hidden, which also clears whatever a recycled holder
     * showed. Otherwise the container is made visible and the image is loaded.
     */
    private fun bindMedia(holder: StorySourceBiasItemViewHolder, source: Source, thumborWidth: Int) {
        if (source.media.isEmpty()) {
            holder.eventMediaView.gone()
            holder.eventMediaContainer.gone()
        } else {
            holder.eventMediaContainer.visible()

            val eventMediaView = holder.eventMediaView
            val blurView = ViewCompat.requireViewById<View>(holder.itemView, com.rennomex.eventlist.R.id.blurContainer)
            val graphicsContent = environment.graphicsContentHelper
            // When graphics are enabled for this source, the blur overlay is made invisible.
            // Otherwise the overlay stays on top of the image.
            val gatedImageIsActive: Boolean = source.isGraphicsEnabled(graphicsContent)

            if (gatedImageIsActive) {
                blurView.invisible()
            } else {
                blurView.visible()
            }

            eventMediaView.apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                alpha = 1.0f
                visibility = View.VISIBLE
            }
            try {
                // The inverse value is passed to loadEventImage as its blur flag, so the image is
                // requested blurred exactly when the overlay is showing.
                val gatedImageIsInactive: Boolean = !source.isGraphicsEnabled(graphicsContent)

                environment.imageLoader.loadEventImage(
                        source.media, source.id, gatedImageIsInactive, thumborWidth, eventMediaView)

                if (gatedImageIsInactive) {
                    // Tapping the blur overlay enables the content and reloads the image unblurred
                    blurView.setOnClickListener {
                        // The source id is marked as enabled in graphicsContent before the overlay
                        // is hidden and the image is reloaded.
                        graphicsContent.setContentEnable(source.id)
                        blurView.invisible()
                        environment.imageLoader.loadEventImage(
                                source.media, source.id, false, thumborWidth, eventMediaView)
                    }
                }
            } catch (e: UnsupportedEncodingException) {
                // If loadEventImage throws UnsupportedEncodingException, the image is loaded
                // through Picasso with a placeholder generated from source.id.
                PicassoUtils.loadImage(source.media, PlaceholderGenerator.generateRandomPlaceholder(source.id), eventMediaView)
            }
        }
    }

    private fun bindPaywall(holder: StorySourceBiasItemViewHolder, source: Source) {
        // A return value of -1 means there is no paywall icon, so the view is hidden. Any other
        // value is used as a drawable resource.
        val icon = getSourcePaywallIcon(source.payWall)
        val paywallImageView = holder.paywall
        when(icon) {
            -1 -> {
                paywallImageView.gone()
            }
            else -> {
                paywallImageView.visible()
                paywallImageView.setImageResource(icon)
            }
        }
    }

    private fun bindText(holder: StorySourceBiasItemViewHolder, source: Source) {
        // The description is inserted into the full_story string. Then the literal text "Full
        // Article" in the result is made bold and underlined.
        holder.text.text = StyledText(
                holder.itemView.resources.getString(
                        R.string.full_story,
                        source.description
                )
        )
                .setBold("Full Article")
                .setUnderlined("Full Article")
        holder.text.visible()
    }

    private fun bindTitle(holder: StorySourceBiasItemViewHolder, source: Source) {
        holder.title.text = source.title

        holder.title.textSize = if (source.media.isEmpty()) 18f else 18f
    }

    /**
     * Only the three exact, case-sensitive labels get a colour. Any other label returns null,
     * which leaves the chip without a background. Bias labels, by contrast, are upper-cased before
     * they are matched.
     */
    private fun getFactualityBackground(context: Context, factualityLabel: String): Drawable? {
        val color = when (factualityLabel) {
            "High Factuality" -> {
                ContextCompat.getColor(context, R.color.factuality_high_background)
            }

            "Mixed Factuality" -> {
                ContextCompat.getColor(context, R.color.factuality_mixed_background)
            }

            "Low Factuality" -> {
                ContextCompat.getColor(context, R.color.factuality_low_background)
            }

            else -> {
                null
            }
        }
        // A resolved colour is passed on to the core getFactualityBackground helper.
        return color?.let { com.rennomex.core.ui.graphics.drawable.getFactualityBackground(it) }
    }

    /**
     * Receives the factuality label and matches the same three strings. Any other label falls back
     * to universalBlack.
     */
    private fun getFactualityTextColor(biasLabel: String, context: Context) =
            when (biasLabel) {
                "High Factuality" -> {
                    ContextCompat.getColor(context, R.color.high_text_color)
                }

                "Mixed Factuality" -> {
                    ContextCompat.getColor(context, R.color.mixed_text_color)
                }

                "Low Factuality" -> {
                    ContextCompat.getColor(context, R.color.low_text_color)
                }

                else -> {
                    ContextCompat.getColor(context, R.color.universalBlack)
                }
            }

    /**
     * Expects a label that is already upper-cased. For example, "FAR LEFT" maps to leftColor and
     * "LEAN RIGHT" to rightColor, while "CENTER" or an empty string falls back to centerColor.
     */
    private fun getBiasBackground(biasLabel: String, leftColor: String, rightColor: String, centerColor: String): Drawable? {
        val backgroundColor = when (biasLabel) {
            FAR_LEFT,
            LEFT,
            LEAN_LEFT -> leftColor

            FAR_RIGHT,
            RIGHT,
            LEAN_RIGHT -> rightColor
            else -> centerColor
        }
        return getBiasDrawableWithPadding(backgroundColor)
    }

    private fun getSpectrumHeaderRes(biasLabel: String) =
        when (biasLabel) {
            FAR_LEFT,
            LEFT,
            LEAN_LEFT -> R.string.left_spectrum_header
            FAR_RIGHT,
            RIGHT,
            LEAN_RIGHT -> R.string.right_spectrum_header
            else -> R.string.center_spectrum_header
        }

    /**
     * Left and right labels both get white text. Every other label, including an empty one, gets
     * black text.
     */
    private fun getBiasTextColor(biasLabel: String, context: Context) =
        when (biasLabel) {
            FAR_LEFT,
            LEFT,
            LEAN_LEFT -> ContextCompat.getColor(context, R.color.universalWhite)
            FAR_RIGHT,
            RIGHT,
            LEAN_RIGHT -> ContextCompat.getColor(context, R.color.universalWhite)
            else -> ContextCompat.getColor(context, R.color.universalBlack)
        }

    // Upper-cased bias labels as compared against Source.biasLabel
    private companion object {
        const val FAR_LEFT = "FAR LEFT"
        const val FAR_RIGHT = "FAR RIGHT"
        const val LEAN_LEFT = "LEAN LEFT"
        const val LEAN_RIGHT = "LEAN RIGHT"
        const val LEFT = "LEFT"
        const val RIGHT = "RIGHT"
    }
}
