/*
 * Shows a spectrum-type story item as a header over the holder's stories list that the user can
 * collapse and expand. Analytics are logged under the AcrossTheSpectrum section. The open or
 * closed state is kept only in the arrow icon's view tag. The title header and collapse text come
 * from getter methods on StorySpectrumViewHolder, and the sources go to its spectrumAdapter. Each
 * bind restores the icon rotation from the tag and reattaches both click listeners, while collapse
 * and expand switch every visual property together.
 */
package com.rennomex.event.adapter.delegate

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.viewholder.StorySpectrumViewHolder
import com.rennomex.event.model.StoryAcrossSpectrumUiItem
import com.rennomex.event.tracking.trackModuleAction
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment

class AcrossSpectrumDelegate(
  val viewType: Int,
  val environment: Environment,
  val eventId: String,
  val eventActions: EventActions
) : AdapterDelegate<StoryAcrossSpectrumUiItem> {

  /**
   * Only items whose type is SPECTRUM are claimed by this delegate.
   */
  override fun handlesItem(item: StoryAcrossSpectrumUiItem) = item.type == ItemType.SPECTRUM

  override fun getItemViewType(item: StoryAcrossSpectrumUiItem): Int = viewType

  override fun supportedItemType(): Class<StoryAcrossSpectrumUiItem> = StoryAcrossSpectrumUiItem::class.java

  /**
   * The viewType argument is not used. Every holder is built with this delegate's environment,
   * event id and actions.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = StorySpectrumViewHolder.from(parent, environment, eventId, eventActions)

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: StoryAcrossSpectrumUiItem,
    position: Int,
    count: Int,
    payloads: List<Any>?
  ) {
    // Binds that carry payloads are passed to the AdapterDelegate default.
    super.onBindViewHolder(holder, item, position, count, payloads)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: StoryAcrossSpectrumUiItem,
    position: Int,
    count: Int
  ) {
    // This cast throws ClassCastException for any holder that is not a StorySpectrumViewHolder.
    holder as StorySpectrumViewHolder
    // Only a holder that has never been bound has a null tag. It opens expanded, and track=false
    // keeps that first state change out of analytics.
    if(holder.collapseIcon.tag == null)
      expand(holder, track = false)
    // Rotation is restored here to match the tag; 180 degrees marks the
    // collapsed state.
    holder.collapseIcon.rotation = if(holder.collapseIcon.tag == VIEW_GONE) 180f else 0f
    // The arrow reads its own tag through the view argument. The header reads the same icon's tag,
    // so the two stay in agreement.
    holder.collapseIcon.setOnClickListener { view ->
      if (view.tag == VIEW_GONE) {
        expand(holder)
      } else {
        collapse(holder)
      }
    }
    holder.getTitleHeader().setOnClickListener {
      if (holder.collapseIcon.tag == VIEW_GONE) {
        expand(holder)
      } else {
        collapse(holder)
      }
    }
    // The sources are rebound on every call, but the tag is left alone. A recycled holder keeps
    // the open or closed state of the item it showed before.
    holder.spectrumAdapter.setEvents(item.sources)
  }

  /**
   * Collapsing marks the tag GONE, hides the stories list, shows the collapse text and paints a
   * solid background. The header gets a larger, heavier font than expand sets.
   */
  private fun collapse(holder: StorySpectrumViewHolder, track: Boolean = true) {
    holder.collapseIcon.tag = VIEW_GONE
    holder.collapseIcon.rotation = 180f
    holder.getTitleHeader().textSize = 20f
    holder.getTitleHeader().typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.universal_sans_800)
    holder.spectrumStoriesRecycler.gone()
    holder.getCollapseText().visible()
    holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.interfaceBackground))
    // Only clicks from the user reach this call with track=true.
    if(track)
      environment.logger.trackModuleAction(action = "Close", section = "AcrossTheSpectrum")

  }

  /**
   * Expanding reverses collapse(), including the icon rotation.
   */
  private fun expand(holder: StorySpectrumViewHolder, track: Boolean = true) {
      holder.collapseIcon.tag = VIEW_VISIBLE
      holder.collapseIcon.rotation = 0f
      holder.getTitleHeader().textSize = 18f
      holder.getTitleHeader().typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.universal_sans_680)
      holder.spectrumStoriesRecycler.visible()
      holder.getCollapseText().gone()
      holder.itemView.background = null
      if(track)
        environment.logger.trackModuleAction(action = "Open", section = "AcrossTheSpectrum")
  }

  companion object {
    /**
     * These values exist only to be compared against the icon's tag.
     */
    private const val VIEW_GONE = "gone"
    private const val VIEW_VISIBLE = "visible"
  }
}
