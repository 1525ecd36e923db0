/*
 * Holds one discovery carousel row: a title, see-all controls and a horizontal two-row grid of
 * interests fed by its own adapter. The adapter is built here from the listener, environment,
 * screen and follow flag. Callers then bind data through discoveryInterestCarouselAdapter and set
 * text through the exposed views. Grid layout, spacing, snapping and the entry animation are all
 * wired once in init.
 */
package com.rennomex.discovery.carousel.viewholder

import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.core.ui.divider.HorizontalGridItemDecoration
import com.rennomex.discovery.carousel.DiscoveryInterestCarouselAdapter
import com.rennomex.discovery.carousel.R
import com.rennomex.discovery.carousel.listener.DiscoveryInterestActions

import vc.ucic.adapters.environment.Environment

class DiscoveryInterestCarouselViewHolder(
  val view: View,
  followEnabled: () -> Boolean,
  listener: DiscoveryInterestActions,
  environment: Environment,
  screen: String
) : RecyclerView.ViewHolder(view) {

  val recycler: RecyclerView = view.findViewById<RecyclerView>(R.id.carouselRecycler)!!
  val text: TextView = view.findViewById<TextView>(R.id.carouselTitle)!!
  val seeAll: TextView = view.findViewById<TextView>(R.id.seeAll)!!
  val seeAllArrow: ImageView = view.findViewById<ImageView>(R.id.seeAllArrow)!!
  val container: LinearLayout = view.findViewById<LinearLayout>(R.id.carouselContainer)!!
  val discoveryInterestCarouselAdapter =
    DiscoveryInterestCarouselAdapter(listener, environment, screen, followEnabled, false)
  /**
   * In HORIZONTAL orientation the 2 spans are rows, so items 0 and 1 fill the first column and
   * item 2 starts the second.
   */
  private val layoutManager = GridLayoutManager(itemView.context, 2, RecyclerView.HORIZONTAL, false)

  init {
    recycler.layoutManager = layoutManager
    recycler.adapter = discoveryInterestCarouselAdapter
    recycler.addItemDecoration(
      HorizontalGridItemDecoration(
        2,
        itemView.context.resources.getDimensionPixelOffset(R.dimen.ui_margin_4dp)))
    // Snaps the nearest item into place after each fling or drag, so scrolling stops on an item
    // boundary.
    PagerSnapHelper().attachToRecyclerView(recycler)
    container.animation = AnimationUtils.loadAnimation(view.context, R.anim.discovery_carousel_anim)
  }

  /**
   * Jumps to the first item without animation. The layout manager belongs to the holder, so a
   * recycled holder otherwise keeps its previous scroll offset.
   */
  fun resetCarousel(){
    layoutManager.scrollToPosition(0)
  }
}
