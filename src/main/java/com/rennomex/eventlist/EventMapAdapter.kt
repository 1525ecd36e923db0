/*
 * Feeds a single-type RecyclerView of stories shown with a map, with every row drawn by one
 * delegate under view type 0. The backing list is replaced wholesale by setEvents or clear, or
 * edited in place by updateEvent. Each of these is followed by the matching notify call. Position
 * helpers let callers translate between items and adapter positions in both directions.
 */
package com.rennomex.eventlist

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.eventlist.domain.lean.LeanEvent
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.storydelegate.StoryOnMapDelegate
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl

class EventMapAdapter(
  val eventId: String,
  val environment: MultiplatformEnvironment,
  val eventActions: EventCollectionActions,
  val storyActions: StoryActions,
  val screen: String,
  var section: String
) : AbstractRecyclerAdapter<Any>() {
  private val events = mutableListOf<Any>()

  // The first argument of the delegate is its view type
  private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl().run {
    // The delegate receives section as it is when the adapter is built.
    registerDelegate(StoryOnMapDelegate(0, environment, storyActions, screen, section))

    this
  }

  fun clear() {
    events.clear()
    notifyDataSetChanged()
  }

  /**
   * Gives null for a position outside 0 until the list size. Inside that range, the item is cast
   * to LeanEvent, so it must be one.
   */
  fun getEventItem(position: Int): LeanEvent? {
    return if (position in 0 until events.size) {
      events[position] as LeanEvent?
    } else {
      null
    }
  }

  override fun getItem(position: Int) = events[position]

  override fun getItemCount() = events.size

  override fun getItemViewType(position: Int) = delegatesRegistry.getItemViewType(events[position])

  /**
   * indexOf compares by equals, not by id, and gives -1 when the story is absent.
   */
  fun getPosition(event: Story): Int {
    return events.indexOf(event)
  }

  /**
   * Same bounds check as getEventItem, but the item is cast to Story.
   */
  fun getStoryItem(position: Int): Story? {
    return if (position in 0 until events.size) {
      events[position] as Story?
    } else {
      null
    }
  }

  val isEmpty: Boolean get() = events.isEmpty()

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    delegatesRegistry.onBindViewHolder(holder, getItem(position), position, events.size)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return delegatesRegistry.onCreateViewHolder(parent, viewType)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    super.onViewRecycled(holder)
    delegatesRegistry.onViewRecycled(holder)
  }

  fun setEvents(events: List<Any>) {
    this.events.clear()
    this.events.addAll(events)
    notifyDataSetChanged()
  }

  /**
   * Only LeanEvent and Story items are matched by id here. The replaced entry keeps its position
   * and is rebound with a non-null payload.
   */
  fun updateEvent(eventItem: Any) {
    val position = events.indexOfFirst {
      (it is LeanEvent && eventItem is LeanEvent && it.id == eventItem.id) ||
        (it is Story && eventItem is Story && it.id == eventItem.id)
    }
    if (position != -1) {
      events[position] = eventItem
      notifyItemChanged(position, Any())
    }
  }

  fun getPosition(event: LeanEvent): Int {
    return events.indexOf(event)
  }

  companion object
}
