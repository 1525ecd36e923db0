/*
 * Keeps the carousel's cards in a plain list and hands every RecyclerView callback to a delegate
 * registry. The bias delegate is registered under view type 2 and the location delegate under view
 * type 3. setItems replaces the whole list and redraws every row. getItem maps NO_POSITION to null
 * instead of indexing. getPositionFor scans the list for a bias bucket whose lowercased label
 * equals the given text.
 */
package com.rennomex.eventlist.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.carousel.delegate.LeanBiasCarouselDelegate
import com.rennomex.eventlist.carousel.delegate.LeanLocationCarouselDelegate
import com.rennomex.eventlist.domain.bucket.BiasBucket
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.PositionGetter
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import java.util.Locale
import vc.ucic.adapters.environment.Environment

class CardCarouselAdapter(
  environment: Environment,
  carouselActions: CarouselActions,
  positionGetter: PositionGetter,
) : AbstractRecyclerAdapter<Any?>() {

  private val items = ArrayList<Any>()
  private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl()

  /**
   * Each delegate gets its own view type, so creation and binding can be routed back to the
   * delegate that matches the item.
   */
  init {
    delegatesRegistry.registerDelegate(
      LeanBiasCarouselDelegate(
        2,
        environment,
        carouselActions,
        positionGetter
      )
    )
    delegatesRegistry.registerDelegate(
      LeanLocationCarouselDelegate(
        3,
        environment,
        carouselActions,
        positionGetter
      )
    )
  }

  /**
   * The backing list is refilled in place rather than replaced, and every row is redrawn because
   * no diff is computed.
   */
  fun setItems(items: List<Any>) {
    this.items.clear()
    this.items.addAll(items)
    notifyDataSetChanged()
  }

  override fun getItemViewType(position: Int): Int {
    return delegatesRegistry.getItemViewType(items[position])
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return delegatesRegistry.onCreateViewHolder(parent, viewType)
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The total size is passed along so a delegate can draw a one-based "position/count" counter.
    delegatesRegistry.onBindViewHolder(holder, getItem(position), position, items.size)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    super.onViewRecycled(holder)
    delegatesRegistry.onViewRecycled(holder)
  }

  override fun getItemCount(): Int {
    return items.size
  }

  override fun getItem(position: Int): Any? =
    if (position == RecyclerView.NO_POSITION) {
      null
    } else {
      items[position]
    }

  fun isEmpty(): Boolean {
    return items.isEmpty()
  }

  /**
   * The input is compared to the bucket label after lowercasing, so it must already be lowercase.
   * For example, "left" matches a bucket labelled "LEFT", but "Left" never matches. Items of other
   * types are skipped, and NO_POSITION is returned when nothing matches.
   */
  fun getPositionFor(label: String): Int {
    var index = 0
    for (bucket in items) {
      val labelMatches = when (bucket) {
        is BiasBucket -> bucket.label.lowercase(Locale.US) == label
        is LeanBiasBucket -> bucket.label.lowercase(Locale.US) == label
        else -> false
      }
      if (labelMatches) {
        return index
      }
      index++
    }

    return RecyclerView.NO_POSITION
  }

  companion object
}
