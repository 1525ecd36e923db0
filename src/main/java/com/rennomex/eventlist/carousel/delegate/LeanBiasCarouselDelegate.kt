/*
 * Turns LeanBiasBucket items into carousel cards, registered under whatever view type the caller
 * passes in. On each bind it reads the current left, right and center colors and fills the title,
 * source, bias badge, country flag and country name. It wires clicks on the card, the source name
 * and the icon to the carousel actions. On phones it also forces each card to a width derived from
 * the screen. The span count, tablet flag and card width are computed once, when the delegate is
 * constructed.
 */
package com.rennomex.eventlist.carousel.delegate

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.graphics.drawable.getBiasDrawableWithPadding
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.strings.capitalize
import com.rennomex.eventlist.R
import com.rennomex.eventlist.carousel.viewholder.BiasCarouselViewHolder
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.extensions.getSelectedItem
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.PositionGetter
import com.rennomex.recycler.delegate.AdapterDelegate
import java.util.Locale
import java.util.Objects
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper
import vc.ucic.utils.StyledText

class LeanBiasCarouselDelegate(
  val viewType: Int,
  private val environment: Environment,
  private val carouselActions: CarouselActions,
  private val positionGetter: PositionGetter
) : AdapterDelegate<LeanBiasBucket> {

  /**
   * Span count and tablet flag are read only at construction, so later preference changes reach
   * only delegates created afterwards.
   */
  private val spanCount: Int = environment.preferences.spanCount
  private val isTablet: Boolean = environment.preferences.isTablet
  /**
   * On phones the card width is the screen width divided by spanCount, minus 28dp. For example, a
   * 1080px screen with span 1 at 3x density gives 1080 - 84 = 996px.
   */
  private val cardWidth: Int = (ScreenHelper.getScreenWidthNoContext() / spanCount) - ScreenHelper.dpToPx(28)

  override fun supportedItemType(): Class<LeanBiasBucket> {
    return LeanBiasBucket::class.java
  }

  override fun getItemViewType(item: LeanBiasBucket): Int {
    return viewType
  }

  /**
   * Every LeanBiasBucket is accepted, so the item's class alone selects this delegate.
   */
  override fun handlesItem(item: LeanBiasBucket): Boolean {
    return true
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    val inflater = LayoutInflater.from(parent.context)
    return BiasCarouselViewHolder(
      Objects.requireNonNull(
        inflater.inflate(
          R.layout.carousel_bias_item,
          parent,
          false
        )
      )
    )
  }

  /**
   * Labels are matched exactly against the upper-case constants, so a null label or any other
   * spelling falls through to the center color.
   */
  private fun getBiasBackground(
    label: String?,
    leftColor: String,
    rightColor: String,
    centerColor: String
  ): Drawable? {
    return when (label) {
      RIGHT, FAR_RIGHT, LEAN_RIGHT -> getBiasDrawableWithPadding(rightColor)
      LEFT, FAR_LEFT, LEAN_LEFT -> getBiasDrawableWithPadding(leftColor)
      else -> getBiasDrawableWithPadding(centerColor)
    }
  }

  /**
   * Left and right labels get white text over their colored badge; every other label, including
   * null or empty, gets black text.
   */
  private fun getBiasTextColor(label: String?, context: Context): Int {
    return when (label) {
      RIGHT, FAR_RIGHT, LEAN_RIGHT, LEFT, FAR_LEFT, LEAN_LEFT -> ContextCompat.getColor(
        context,
        R.color.universalWhite
      )
      else -> ContextCompat.getColor(
        context,
        R.color.universalBlack
      )
    }
  }

  /**
   * A null id or name is passed on as an empty string.
   */
  private fun openInterest(sourceId: String?, sourceName: String?) {
    carouselActions.openInterest(sourceId.orEmpty(), sourceName.orEmpty())
  }

  /**
   * With a single card the counter is hidden. Otherwise the text is one-based with the current
   * number styled, so position 0 of 4 gives "1/4" with "1" in the 800-weight font.
   */
  private fun bindCarouselCount(counter: TextView, position: Int, count: Int) {
    if (count == 1) {
      counter.invisible()
    } else {
      counter.text = StyledText(
        "${(position + 1)}/$count"
      ).setFont(
        (position + 1).toString(),
        counter.context,
        R.font.universal_sans_800
      )
      counter.invisible()
    }
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: LeanBiasBucket,
    position: Int,
    count: Int
  ) {

    //Check if bias Color is latest on preference
    val leftColor = environment.colorPreferences.getLeftColor()
    val rightColor = environment.colorPreferences.getRightColor()
    val centerColor = environment.colorPreferences.getCenterColor(environment.preferences.isNightModeEnabled)

    // This cast relies on the holder having been built by this delegate's onCreateViewHolder for
    // the same view type.
    val biasCarouselViewHolder = holder as BiasCarouselViewHolder

    biasCarouselViewHolder.titleText.text = item.title
    biasCarouselViewHolder.sourceText.text = item.sourceName
    // An empty label only hides the badge; its text, background and color are still assigned
    // below.
    val isLabelEmpty = item.label.isEmpty()
    biasCarouselViewHolder.indicatorBiasText.isVisible = !isLabelEmpty
    // The label is lowercased before capitalize runs, so "FAR LEFT" is passed through as "far
    // left".
    biasCarouselViewHolder.indicatorBiasText.text = item.label.lowercase(Locale.US).capitalize()
    biasCarouselViewHolder.indicatorBiasText.background = getBiasBackground(
      item.label,
      leftColor,
      rightColor,
      centerColor
    )
    biasCarouselViewHolder.indicatorBiasText.setTextColor(
      getBiasTextColor(
        item.label,
        biasCarouselViewHolder.itemView.context
      )
    )
    biasCarouselViewHolder.indicatorLocationText.text = item.tier
    // The tier text is set, but the location indicator stays hidden on this card type.
    biasCarouselViewHolder.indicatorLocationText.isVisible = false

    // Listeners are reassigned on every bind, so a recycled holder always acts on its current
    // item.
    biasCarouselViewHolder.openArticleView.setOnClickListener {
      carouselActions.openCarouselItem(item.getSelectedItem())
    }
    environment.imageLoader.loadSourceImage(item.sourceIcon, R.drawable.white_border_user_placeholder, biasCarouselViewHolder.icon)

    biasCarouselViewHolder.sourceText.setOnClickListener {
      openInterest(item.interestId, item.sourceName)
    }
    biasCarouselViewHolder.icon.setOnClickListener {
      openInterest(item.interestId, item.sourceName)
    }

    biasCarouselViewHolder.setTouchListener(carouselActions, positionGetter, item.getSelectedItem())

    // Tablets keep the width from the layout; only phones get the precomputed cardWidth.
    if (!isTablet) {
      val layoutParams = biasCarouselViewHolder.itemView.layoutParams
      layoutParams.width = cardWidth
      biasCarouselViewHolder.itemView.layoutParams = layoutParams
    }

    // With an empty country icon, nothing is loaded and the icon view is cleared, so a recycled
    // holder does not keep the previous card's flag.
    if (item.countryIcon.isNotEmpty()) {
      holder.eventCountryIcon.let {
        environment.imageLoader.loadCountryImage(
          item.countryIcon,
          R.drawable.white_border_user_placeholder,
          it
        )
      }
    } else {
      holder.eventCountryIcon.setImageDrawable(null)
    }

    holder.eventCountryName.text = item.country

    // The counter uses the adapter position and item count passed in by the adapter.
    bindCarouselCount(biasCarouselViewHolder.carouselCount, position, count)
  }

  /**
   * Upper-case, space-separated labels shared by the background and text color lookups.
   */
  private companion object {
    const val LEAN_LEFT = "LEAN LEFT"
    const val LEAN_RIGHT = "LEAN RIGHT"
    const val LEFT = "LEFT"
    const val RIGHT = "RIGHT"
    const val FAR_LEFT = "FAR LEFT"
    const val FAR_RIGHT = "FAR RIGHT"
  }
}
