/*
 * Supplies a divider row with no data for DIVIDER items in the event list. The view is inflated
 * from event_divider_item, and the full bind leaves it unchanged.
 */
package com.rennomex.event.adapter.delegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.R
import com.rennomex.event.adapter.viewholder.EventItemDividerViewHolder
import com.rennomex.event.model.EventRoomDividerItem
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate

class EventDividerDelegate(
  val viewType: Int,
) : AdapterDelegate<EventRoomDividerItem> {

  /**
   * The match is made on the item's type alone. Every divider item returns the viewType given at
   * construction.
   */
  override fun handlesItem(item: EventRoomDividerItem) = item.type == ItemType.DIVIDER

  override fun getItemViewType(item: EventRoomDividerItem): Int = viewType

  override fun supportedItemType(): Class<EventRoomDividerItem> = EventRoomDividerItem::class.java

  /**
   * attachToRoot is false because RecyclerView attaches the item view itself. The parent is still
   * passed so the view gets layout params from it.
   */
  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = EventItemDividerViewHolder(
    LayoutInflater.from(parent.context).inflate(R.layout.event_divider_item,parent,false))

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: EventRoomDividerItem,
    position: Int,
    count: Int,
    payloads: List<Any>?
  ) {
    // Binds that carry payloads go to the AdapterDelegate default.
    super.onBindViewHolder(holder, item, position, count, payloads)
  }

  override fun onBindViewHolder(
    holder: RecyclerView.ViewHolder,
    item: EventRoomDividerItem,
    position: Int,
    count: Int
  ) {
    // A divider has no data to bind.
  }
}
