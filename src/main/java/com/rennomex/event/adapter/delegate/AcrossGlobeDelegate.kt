/*
 * Shows a globe-type story item as a section in a delegate-based RecyclerView adapter that the
 * user can collapse and expand. The full bind sets up the header and arrow click handlers and
 * gives the item's sources to the holder's inner adapter. Whether the section is open or closed is
 * stored only in the arrow icon's view tag. collapse and expand set that tag together with the
 * fonts, sizes, visibility and background, so the state belongs to the reused view holder and not
 * to the item.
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
import com.rennomex.event.adapter.viewholder.StoryGlobeViewHolder
import com.rennomex.event.model.StoryAcrossGlobeUiItem
import com.rennomex.event.tracking.trackModuleAction
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import vc.ucic.adapters.environment.Environment

class AcrossGlobeDelegate(
  val viewType: Int,
  val environment: Environment,
  val eventId: String,
  val eventActions: EventActions
) : AdapterDelegate<StoryAcrossGlobeUiItem> {

  /**
   * Only items whose type is GLOBE are claimed by this delegate.
   */
  override fun handlesItem(item: StoryAcrossGlobeUiItem) = item.type == ItemType.GLOBE

  override fun getItemViewType(item: StoryAcrossGlobeUiItem): Int = viewType

  override fun supportedItemType(): Class<StoryAcrossGlobeUiItem> = StoryAcrossGlobeUiItem::class.java

  /**
   * The viewType argument is ignored. Each holder gets the environment, event id and actions given
   * to this delegate.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = StoryGlobeViewHolder.from(parent, environment, eventId, eventActions)

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: StoryAcrossGlobeUiItem,
    position: Int,
    count: Int,
    payloads: List<Any>?
  ) {
    // Binds that carry payloads are passed to the AdapterDelegate default.
    super.onBindViewHolder(holder, item, position, count, payloads)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: StoryAcrossGlobeUiItem,
    position: Int,
    count: Int
  ) {
    // This cast throws ClassCastException if the holder is of any other type.
    holder as StoryGlobeViewHolder
    // A null tag marks a holder that has never been bound. It starts expanded and logs no Open
    // action.
    if(holder.collapseIcon.tag == null)
      expand(holder, track = false)
    // Re-applies the arrow rotation from the stored tag, so a reused holder never keeps a stale
    // angle.
    holder.collapseIcon.rotation = if(holder.collapseIcon.tag == VIEW_GONE) 180f else 0f
    // Both listeners are replaced on every bind, so they always act on the current holder. Both
    // read the same tag, so the header and the arrow toggle one shared state.
    holder.collapseIcon.setOnClickListener { view ->
      if (view.tag == VIEW_GONE) {
        expand(holder)
      } else {
        collapse(holder)
      }
    }
    holder.titleHeader.setOnClickListener {
      if (holder.collapseIcon.tag == VIEW_GONE) {
        expand(holder)
      } else {
        collapse(holder)
      }
    }
    // Only the sources change per item. The tag is not reset, so a recycled holder keeps the open
    // or closed state of the item it showed before.
    holder.acrossGlobeAdapter.setEvents(item.sources)
  }

  /**
   * expand undoes each change made here (18 versus 20 size, 680 versus 800 font, null versus solid
   * background). Change the two together. track=false skips the analytics call.
   */
  private fun collapse(holder: StoryGlobeViewHolder, track: Boolean = true) {
    holder.collapseIcon.tag = VIEW_GONE
    holder.collapseIcon.rotation = 180f
    holder.titleHeader.textSize = 20f
    holder.titleHeader.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.universal_sans_800)
    holder.spectrumStoriesRecycler.gone()
    holder.collapseText.visible()
    holder.itemView.setBackgroundColor(ContextCompat.getColor(holder.itemView.context, R.color.interfaceBackground))
    if(track)
      environment.logger.trackModuleAction(action = "Close", section = "AcrossTheGlobe")
  }

  private fun expand(holder: StoryGlobeViewHolder, track: Boolean = true) {
      holder.collapseIcon.tag = VIEW_VISIBLE
      holder.collapseIcon.rotation = 0f
      holder.titleHeader.textSize = 18f
      holder.titleHeader.typeface = ResourcesCompat.getFont(holder.itemView.context, R.font.universal_sans_680)
      holder.spectrumStoriesRecycler.visible()
      holder.collapseText.gone()
      holder.itemView.background = null
      if(track)
        environment.logger.trackModuleAction(action = "Open", section = "AcrossTheGlobe")
  }

  companion object {
    /**
     * These strings are compared only by equality as tag markers. Neither is displayed.
     */
    private const val VIEW_GONE = "gone"
    private const val VIEW_VISIBLE = "visible"
  }
}
