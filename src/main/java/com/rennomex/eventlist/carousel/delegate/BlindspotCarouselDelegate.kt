/*
 * Binds each LeanBiasBucket into a carousel card for one adapter view type. onCreateViewHolder
 * inflates carousel_blindspot_item into a BlindspotCarouselViewHolder, and onBindViewHolder fills
 * that holder from the bucket. Bias colours come from environment.colorPreferences and are picked
 * through resolveBackground and resolveTextColor. Taps leave through CarouselActions, either from
 * plain click listeners or from the holder's touch listener, which also uses PositionGetter. On
 * phones every card gets a fixed width worked out once from the screen width and the span count.
 */
package com.rennomex.eventlist.carousel.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithPadding
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.strings.capitalize
import com.rennomex.eventlist.R as AppResources
import com.rennomex.eventlist.carousel.viewholder.BlindspotCarouselViewHolder
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.extensions.getSelectedItem
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.PositionGetter
import com.rennomex.recycler.delegate.AdapterDelegate
import java.util.Locale
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.utils.StyledText

class BlindspotCarouselDelegate(
    val viewType: Int,
    private val environment: Environment,
    private val carouselActions: CarouselActions,
    private val positionGetter: PositionGetter,
) : AdapterDelegate<LeanBiasBucket> {

    private val spanCount = environment.preferences.spanCount
    private val isTablet = environment.preferences.isTablet
    /**
     * Card width in pixels, computed once when the delegate is created: the screen width is split
     * over spanCount columns, less 28dp. For example, a 1080px screen with spanCount 2 gives 540
     * minus dpToPx(28). spanCount must be non-zero, since integer division by zero throws here.
     */
    private val itemWidth: Int =
        ScreenHelper.getScreenWidthNoContext() / spanCount - ScreenHelper.dpToPx(28)

    /**
     * Every LeanBiasBucket is accepted, with no check on its content.
     */
    override fun handlesItem(item: LeanBiasBucket): Boolean {
        return true
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view =
            LayoutInflater.from(parent.context)
                .inflate(AppResources.layout.carousel_blindspot_item, parent, false)
        return BlindspotCarouselViewHolder(view)
    }

    override fun getItemViewType(item: LeanBiasBucket): Int {
        return viewType
    }

    override fun supportedItemType(): Class<LeanBiasBucket> {
        return LeanBiasBucket::class.java
    }

    /**
     * The colours are read again on every bind, so a change in preferences or night mode shows the
     * next time a card is bound. The holder must come from onCreateViewHolder, or the cast throws.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: LeanBiasBucket,
        position: Int,
        positionCount: Int,
    ) {
        val leftColor: String = environment.colorPreferences.getLeftColor()
        val rightColor: String = environment.colorPreferences.getRightColor()
        val centerColor: String = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)
        val viewHolder: BlindspotCarouselViewHolder = holder as BlindspotCarouselViewHolder

        // Set the Color and text for the bias for the blindspot item
        viewHolder.indicatorBiasText.text = item.label.lowercase(Locale.US).capitalize()
        viewHolder.indicatorBiasText.setTextColor(
            resolveTextColor(item.label, viewHolder.itemView.context)
        )

        viewHolder.indicatorBiasText.background =
            resolveBackground(item.label, leftColor, rightColor, centerColor)

        // Set location text
        viewHolder.indicatorLocationText.text = item.tier
        // The tier is written into the location view, but the view is hidden with GONE and takes
        // no space.
        viewHolder.indicatorLocationText.visibility = View.GONE

        // Title Text
        viewHolder.titleText.text = item.title

        viewHolder.openArticleView.setOnClickListener {
            carouselActions.openCarouselItem(item.getSelectedItem())
        }

        // Source Text
        viewHolder.sourceText.text = item.sourceName

        // Source Icon
        environment.imageLoader.loadSourceImage(
            item.sourceIcon,
            AppResources.drawable.white_border_user_placeholder,
            viewHolder.icon,
        )

        viewHolder.sourceText.setOnClickListener { openInterest(item.interestId, item.sourceName) }
        viewHolder.icon.setOnClickListener { openInterest(item.interestId, item.sourceName) }

        // A new touch listener replaces the old one on each bind, so a recycled holder reports the
        // item it now shows.
        viewHolder.setTouchListener(carouselActions, positionGetter, item)

        // On tablets the width from the inflated layout is kept. The params are assigned back so
        // that the new width takes effect.
        if (!isTablet) {
            val layoutParams = viewHolder.itemView.layoutParams
            layoutParams.width = itemWidth
            viewHolder.itemView.layoutParams = layoutParams
        }
        // An empty countryIcon skips loading and clears the icon view, so a recycled holder does
        // not keep the previous item's country image.
        if (item.countryIcon.isNotEmpty()) {
            environment.imageLoader.loadCountryImage(
                item.countryIcon,
                AppResources.drawable.white_border_user_placeholder,
                viewHolder.eventCountryIcon,
            )
        } else {
            viewHolder.eventCountryIcon.setImageDrawable(null)
        }
        viewHolder.eventCountryName.text = item.country

        // Event count
        bindCarouselCount(viewHolder.carouselCount, position, positionCount)
    }

    private fun openInterest(sourceId: String, sourceName: String) {
        carouselActions.openInterest(sourceId, sourceName)
    }

    /**
     * The counter text is the one-based position over the total, with only the position part set
     * in universal_sans_800. For position 2 of 5, this gives "3/5" with "3" in that font. A count
     * of 1 builds no text.
     */
    private fun bindCarouselCount(counter: TextView, position: Int, count: Int) {
        if (count == 1) {
            counter.invisible()
        } else {
            val text = StyledText("${position + 1}/$count")
            counter.text =
                text.setFont(
                    "${(position + 1)}",
                    counter.context,
                    AppResources.font.universal_sans_800,
                )
            counter.invisible()
        }
    }

    /**
     * Matching is exact and case-sensitive: the three left labels use leftColor and the three
     * right labels use rightColor. Any other label, whether centre or unknown, falls back to
     * centerColor.
     */
    private fun resolveBackground(
        label: String,
        leftColor: String,
        rightColor: String,
        centerColor: String,
    ) =
        when (label) {
            LEAN_LEFT -> getBiasDrawableWithPadding(leftColor)

            LEFT -> getBiasDrawableWithPadding(leftColor)

            FAR_LEFT -> getBiasDrawableWithPadding(leftColor)

            RIGHT -> getBiasDrawableWithPadding(rightColor)

            FAR_RIGHT -> getBiasDrawableWithPadding(rightColor)

            LEAN_RIGHT -> getBiasDrawableWithPadding(rightColor)

            else -> getBiasDrawableWithPadding(centerColor)
        }

    /**
     * This pairs with resolveBackground: the text is white on the six left or right labels and
     * black on the centre-colour fallback.
     */
    private fun resolveTextColor(
        label: String,
        context: Context,
    ) =
        when (label) {
            LEAN_LEFT -> ContextCompat.getColor(context, AppResources.color.universalWhite)

            LEFT -> ContextCompat.getColor(context, AppResources.color.universalWhite)

            FAR_LEFT -> ContextCompat.getColor(context, AppResources.color.universalWhite)

            RIGHT -> ContextCompat.getColor(context, AppResources.color.universalWhite)

            FAR_RIGHT -> ContextCompat.getColor(context, AppResources.color.universalWhite)

            LEAN_RIGHT -> ContextCompat.getColor(context, AppResources.color.universalWhite)

            else -> ContextCompat.getColor(context, AppResources.color.universalBlack)
        }

    /**
     * Labels are compared in this exact upper-case form, so any other spelling is treated as
     * centre.
     */
    private companion object {
        const val LEAN_LEFT = "LEAN LEFT"
        const val LEFT = "LEFT"
        const val FAR_LEFT = "FAR LEFT"

        const val RIGHT = "RIGHT"
        const val FAR_RIGHT = "FAR RIGHT"
        const val LEAN_RIGHT = "LEAN RIGHT"
    }
}
