/*
 * Feeds a RecyclerView from a flat list of mixed event and story objects and hands every per-item
 * operation to a registry of delegates. Each delegate is registered once at construction with its
 * own view type. The registry maps an item to a view type, and a view type to the delegate that
 * creates, binds and tracks its holders. Content changes go through setEvents, clear, updateEvent
 * and removeEvent. Each edits the backing list first and then sends the matching notify call, so
 * adapter positions stay in step with the list.
 */
package com.rennomex.eventlist

import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.rennomex.eventlist.domain.lean.LeanBiasCarouselEvent
import com.rennomex.eventlist.domain.lean.LeanEvent
import com.rennomex.eventlist.domain.lean.LeanLocationCarouselEvent
import com.rennomex.eventlist.storydelegate.CompactStoryBlindspotDelegate
import com.rennomex.eventlist.storydelegate.CompactStoryDelegate
import com.rennomex.eventlist.storydelegate.CompactStoryWithMediaDelegate
import com.rennomex.eventlist.storydelegate.PostHogStoryActions
import com.rennomex.eventlist.storydelegate.StoryDelegate
import com.rennomex.eventlist.storydelegate.StoryWithBiasCarouselDelegate
import com.rennomex.eventlist.storydelegate.StoryWithBlindspotCarouselDelegate
import com.rennomex.eventlist.storydelegate.StoryWithLocationCarouselDelegate
import com.rennomex.multiplatform.ui.actions.StoryActions
import com.rennomex.multiplatform.ui.actions.StoryLogger
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.domain.storylist.Story
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl

import vc.ucic.adapters.environment.Environment

class EventListAdapter(
  private val environment: Environment,
  private val multiplatformEnvironment: MultiplatformEnvironment,
  private val storyActions: StoryActions,
  private val storyLogger: StoryLogger,
  private val screen: String,
  private val section: String,
  postHogParameters: Map<String, Any?> = emptyMap(),
) : AbstractRecyclerAdapter<Any>() {
  /**
   * Backing list for every adapter position. It holds objects of several types, so lookups by id
   * test each type pair explicitly.
   */
  private val events = mutableListOf<Any>()
  /**
   * Every delegate receives this wrapper instead of storyActions directly, so their actions go
   * through it together with postHogParameters.
   */
  private val postHogActions = PostHogStoryActions(storyActions, postHogParameters)

  // The first argument of each delegate is its view type
  private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl().run {
    registerDelegate(
      StoryDelegate(
        10,
        multiplatformEnvironment,
        postHogActions,
        screen,
        section
      )
    )

    registerDelegate(StoryWithBiasCarouselDelegate(
      17,
      multiplatformEnvironment,
      postHogActions,
      storyLogger,
      screen,
      section
    ))

    registerDelegate(StoryWithLocationCarouselDelegate(
      16,
      multiplatformEnvironment,
      postHogActions,
      storyLogger,
      screen,
      section
    ))

    registerDelegate(
      CompactStoryDelegate(
        12,
        multiplatformEnvironment,
        postHogActions,
        screen,
        section
      )
    )

    registerDelegate(
      CompactStoryWithMediaDelegate(
        21,
        multiplatformEnvironment,
        postHogActions,
        screen,
        section
      )
    )

    registerDelegate(
      CompactStoryBlindspotDelegate(
        13,
        multiplatformEnvironment,
        postHogActions,
        screen,
        section
      )
    )

    registerDelegate(StoryWithBlindspotCarouselDelegate(
      18,
      multiplatformEnvironment,
      storyLogger,
      postHogActions,
      screen,
      section
    ))

    this
  }

  fun clear() {
    events.clear()
    notifyDataSetChanged()
  }

  override fun getItem(position: Int) = events[position]

  override fun getItemCount() = events.size

  fun isEmpty() = events.isEmpty()

  override fun getItemViewType(position: Int) = delegatesRegistry.getItemViewType(events[position])

  // The getter takes another JVM name: isEmpty() above holds the plain one.
  val isEmpty: Boolean @JvmName("isEmptyList") get() = events.isEmpty()

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // The list size is passed along with the position so a delegate can relate an item's position
    // to the length of the list.
    delegatesRegistry.onBindViewHolder(holder, getItem(position), position, events.size)
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return delegatesRegistry.onCreateViewHolder(parent, viewType)
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    super.onViewAttachedToWindow(holder)
    delegatesRegistry.onViewAttachedToWindow(holder)
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    super.onViewDetachedFromWindow(holder)
    delegatesRegistry.onViewDetachedFromWindow(holder)
  }

  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    super.onViewRecycled(holder)
    delegatesRegistry.onViewRecycled(holder)
  }

  /**
   * Matches by id only when both items are the same kind: LeanEvent, LeanBiasCarouselEvent or
   * LeanLocationCarouselEvent. A Story never matches here. Example: removing a LeanEvent with id x
   * at index 2 of 5 drops that entry, shifts the later three up and reports only position 2.
   */
  fun removeEvent(eventItem: Any) {
    val position = events.indexOfFirst {
      (it is LeanEvent && eventItem is LeanEvent && it.id == eventItem.id) ||
        (it is LeanBiasCarouselEvent && eventItem is LeanBiasCarouselEvent && it.id == eventItem.id) ||
        (it is LeanLocationCarouselEvent && eventItem is LeanLocationCarouselEvent && it.id == eventItem.id)
    }
    // indexOfFirst gives -1 when nothing matches, so an unknown item leaves both the list and the
    // view untouched.
    if (position != -1) {
      events.removeAt(position)
      notifyItemRemoved(position)
    }
  }

  /**
   * Copies the given elements into the backing list, so later changes to the caller's list do not
   * reach the adapter. The whole view is then redrawn.
   */
  fun setEvents(events: List<Any>) {
    this.events.clear()
    this.events.addAll(events)
    notifyDataSetChanged()
  }

  /**
   * Replaces the first entry whose kind and id match, with Story included here, so the new object
   * takes over that position without moving it.
   */
  fun updateEvent(eventItem: Any) {
    val position = events.indexOfFirst {
      (it is LeanEvent && eventItem is LeanEvent && it.id == eventItem.id) ||
        (it is LeanBiasCarouselEvent && eventItem is LeanBiasCarouselEvent && it.id == eventItem.id) ||
        (it is LeanLocationCarouselEvent && eventItem is LeanLocationCarouselEvent && it.id == eventItem.id) ||
        (it is Story && eventItem is Story && it.id == eventItem.id)
    }
    if (position != -1) {
      events[position] = eventItem
      // A fresh non-null payload marks the change as partial, which lets the default item animator
      // reuse the existing holder rather than animate a swap.
      notifyItemChanged(position, Any())
    }
  }

  companion object
}
