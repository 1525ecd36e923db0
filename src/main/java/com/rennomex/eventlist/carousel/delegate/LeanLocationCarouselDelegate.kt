/*
 * Binds a LeanLocationBucket into a carousel card built from carousel_location_item. The card
 * shows the source, the title, a bias label, the country flag and name, and a position counter.
 * onCreateViewHolder builds a LocationCarouselViewHolder and onBindViewHolder casts the holder
 * back to that type, so the two must stay paired. The bias label is uppercased and matched against
 * the companion constants to choose both its background and its text color; any label that does
 * not match is drawn with the center color. Clicks on the source name or icon call
 * CarouselActions.openInterest, while the article view and the touch listener get the item chosen
 * at the one-based position.
 */
package com.rennomex.eventlist.carousel.delegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.strings.capitalize
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithPadding
import com.rennomex.core.ui.invisible
import com.rennomex.eventlist.R
import com.rennomex.eventlist.carousel.viewholder.LocationCarouselViewHolder
import com.rennomex.eventlist.domain.lean.bucket.LeanLocationBucket
import com.rennomex.eventlist.extensions.getSelectedItem
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.PositionGetter
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.utils.StyledText
import java.util.Locale

/**
 * Every LeanLocationBucket is claimed by this delegate and reported under the viewType given at
 * construction.
 */
class LeanLocationCarouselDelegate(
        private val viewType: Int,
        private val environment: Environment,
        private val carouselActions: CarouselActions,
        private val positionGetter: PositionGetter
) : AdapterDelegate<LeanLocationBucket> {

    /**
     * Bias labels in uppercase. A bound label is uppercased with Locale.ROOT before it is matched,
     * so "Lean left" matches LEAN_LEFT.
     */
    companion object {
        private const val LEFT = "LEFT"

        private const val RIGHT = "RIGHT"

        private const val LEAN_LEFT = "LEAN LEFT"

        private const val LEAN_RIGHT = "LEAN RIGHT"

        private const val FAR_LEFT = "FAR LEFT"

        private const val FAR_RIGHT = "FAR RIGHT"
    }

    private val spanCount = environment.preferences.spanCount
    private val isTablet = environment.preferences.isTablet
    /**
     * Card width for phones, computed once at construction: the screen width split across
     * spanCount columns, minus 28 dp. With a 1080 px screen, spanCount 2 and dpToPx(28) giving 84,
     * each card is 540 - 84 = 456 px.
     */
    private val itemWidth = ScreenHelper.getScreenWidthNoContext() / spanCount - ScreenHelper.dpToPx(28)

    override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            item: LeanLocationBucket,
            position: Int,
            itemCount: Int
    ) {
        with(environment.colorPreferences) {
            val leftColor = getLeftColor()
            val rightColor = getRightColor()
            val centerColor = getCenterColor(environment.preferences.isNightModeEnabled)

            // Unchecked cast; it holds because onCreateViewHolder always builds a
            // LocationCarouselViewHolder.
            val locationCarouselViewHolder = holder as LocationCarouselViewHolder

            locationCarouselViewHolder.titleText.text = item.title
            locationCarouselViewHolder.sourceText.text = item.sourceName
            // An empty label hides the bias pill, and eventBiasNotAvailable below takes the
            // opposite choice and becomes visible; the pill background then falls through to the
            // center color.
            locationCarouselViewHolder.indicatorBiasText.visibility = if (item.label.isNotEmpty()) View.VISIBLE else View.GONE
            locationCarouselViewHolder.indicatorBiasText.text = item.label.lowercase(Locale.US).capitalize()
            locationCarouselViewHolder.indicatorBiasText.background = getLabelBackground(item.label.uppercase(Locale.ROOT), leftColor, rightColor, centerColor)
            locationCarouselViewHolder.indicatorBiasText.setTextColor(getLabelTextColor(item.label.uppercase(Locale.ROOT), locationCarouselViewHolder.itemView.context))
            locationCarouselViewHolder.indicatorLocationText.text = item.tier
            locationCarouselViewHolder.indicatorLocationText.visibility = View.GONE
            locationCarouselViewHolder.eventBiasNotAvailable.visibility = if (item.label.isNotEmpty()) View.INVISIBLE else View.VISIBLE
            // getSelectedItem gets the one-based position, so position 2 becomes 3;
            // setTouchListener below receives the same value.
            locationCarouselViewHolder.openArticleView.setOnClickListener { carouselActions.openCarouselItem(item.getSelectedItem(position.plus(1))) }
            environment.imageLoader.loadSourceImage(item.sourceIcon, R.drawable.white_border_user_placeholder, locationCarouselViewHolder.icon)
            locationCarouselViewHolder.sourceText.setOnClickListener { openSource(item) }
            locationCarouselViewHolder.icon.setOnClickListener { openSource(item) }
            locationCarouselViewHolder.setTouchListener(carouselActions, positionGetter, item.getSelectedItem(position.plus(1)))

            // Tablets keep the width from the layout. Phones get itemWidth on every bind, so a
            // recycled view's layout params always carry the phone width.
            if (!isTablet) {
                val lp = locationCarouselViewHolder.itemView.layoutParams
                lp.width = itemWidth
                locationCarouselViewHolder.itemView.layoutParams = lp
            }

            // With an empty icon nothing is loaded and the view is cleared, so a recycled view does
            // not show the previous item's flag.
            if (item.countryIcon.isNotEmpty()) {
                environment.imageLoader.loadCountryImage(item.countryIcon, R.drawable.white_border_user_placeholder, locationCarouselViewHolder.eventCountryIcon)
            } else {
                locationCarouselViewHolder.eventCountryIcon.setImageDrawable(null)
            }
            locationCarouselViewHolder.eventCountryName.text = item.country
            updateCarouselCount(locationCarouselViewHolder.carouselCount, position, itemCount)
        }
    }

    /**
     * Chooses the pill drawable. The three left labels use leftColor and the three right labels
     * use rightColor. Every other string, including an empty one, uses centerColor.
     */
    private fun getLabelBackground(label: String, leftColor: String, rightColor: String, centerColor: String) =
            when (label) {
                LEFT, FAR_LEFT, LEAN_LEFT -> getBiasDrawableWithPadding(leftColor)
                RIGHT, FAR_RIGHT, LEAN_RIGHT -> getBiasDrawableWithPadding(rightColor)
                else -> getBiasDrawableWithPadding(centerColor)
            }

    /**
     * Left and right labels get white text and all others get black. The label must already be
     * uppercased, as the caller does.
     */
    private fun getLabelTextColor(label: String, context: Context) =
            when (label) {
                LEFT, FAR_LEFT, LEAN_LEFT -> ContextCompat.getColor(context, R.color.universalWhite)
                RIGHT, FAR_RIGHT, LEAN_RIGHT -> ContextCompat.getColor(context, R.color.universalWhite)
                else -> ContextCompat.getColor(context, R.color.universalBlack)
            }

    /**
     * Used by both the source name click and the icon click.
     */
    private fun openSource(leanLocationBucket: LeanLocationBucket) {
        carouselActions.openInterest(leanLocationBucket.interestId, leanLocationBucket.sourceName)
    }

    /**
     * Builds the one-based position over the total: position 2 of 5 gives "3/5", and "3" is passed
     * to setFont with the universal_sans_800 font.
     */
    private fun updateCarouselCount(counter: TextView, position: Int, itemCount: Int) {
        // With a single item, no text is built and the counter is only hidden.
        if (itemCount == 1) {
            counter.invisible()
            return
        }

        val carouselCount = (position + 1).toString() + "/" + itemCount
        counter.text = StyledText(carouselCount).setFont((position + 1).toString(), counter.context, R.font.universal_sans_800)
        counter.invisible()
    }

    override fun getItemViewType(item: LeanLocationBucket) = viewType

    /**
     * The viewType argument is not used because this delegate has a single layout. attachToRoot is
     * false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            LocationCarouselViewHolder(LayoutInflater.from(parent.context)
                    .inflate(R.layout.carousel_location_item, parent, false))

    override fun supportedItemType(): Class<LeanLocationBucket> = LeanLocationBucket::class.java

    /**
     * Accepts any LeanLocationBucket without checking its fields.
     */
    override fun handlesItem(item: LeanLocationBucket): Boolean = true
}
