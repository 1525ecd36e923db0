/*
 * Holds an event-screen interest carousel: a title, collapse controls and a horizontal grid of
 * interests, driven by its own InterestCarouselAdapter. The grid starts at three rows. changeSpan
 * can change the row count later and keeps the grid span and the spacing decoration in step. The
 * collapse views are only exposed here; this class never shows or hides them.
 */
package com.rennomex.discovery.carousel.viewholder

import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.rennomex.core.ui.divider.HorizontalGridItemDecoration
import com.rennomex.discovery.carousel.InterestCarouselAdapter
import com.rennomex.discovery.carousel.R
import com.rennomex.multiplatform.ui.actions.InterestActions

import vc.ucic.adapters.environment.Environment

class EventInterestCarouselViewHolder(
  val view: View,
  val followEnabled: () -> Boolean,
  listener: InterestActions,
  environment: Environment,
  screen: String
) : RecyclerView.ViewHolder(view) {

  val recycler: RecyclerView = view.findViewById<RecyclerView>(R.id.carouselRecycler)!!
  val text: TextView = view.findViewById<TextView>(R.id.interestsTitle)!!
  val collapseIcon: View = itemView.findViewById<View>(R.id.collapseIcon)!!
  val carouselContainer: View = itemView.findViewById<View>(R.id.interestCarouselContainer)!!
  val collapseText: View = itemView.findViewById<View>(R.id.collapsedText)!!

  val carouselAdapter =
    InterestCarouselAdapter(listener, environment, screen, followEnabled, false)
  /**
   * In HORIZONTAL orientation the 3 spans are rows, so items 0, 1 and 2 fill the first column and
   * item 3 starts the second.
   */
  private val layoutManager = GridLayoutManager(itemView.context, 3, RecyclerView.HORIZONTAL, false)
  /**
   * Declared as a var so changeSpan can swap it. It must always point to the decoration that is
   * currently attached; otherwise removal misses it and spacing stacks up.
   */
  private var itemDecoration =
    HorizontalGridItemDecoration(
      3, itemView.context.resources.getDimensionPixelOffset(R.dimen.ui_margin_4dp))

  init {
    recycler.layoutManager = layoutManager
    recycler.adapter = carouselAdapter
    recycler.addItemDecoration(itemDecoration)
    recycler.isNestedScrollingEnabled = true
    PagerSnapHelper().attachToRecyclerView(recycler)
  }

  /**
   * The old decoration is removed so spacing matches the new row count; the replacement
   * decoration is tracked so that later calls remove it in turn.
   */
  fun changeSpan(span: Int) {
    (recycler.layoutManager as? GridLayoutManager)?.spanCount = span
    recycler.removeItemDecoration(itemDecoration)
    itemDecoration =
      HorizontalGridItemDecoration(
        span, itemView.context.resources.getDimensionPixelOffset(R.dimen.ui_margin_4dp))
    recycler.addItemDecoration(itemDecoration)
  }
}
