/*
 * Backs a RecyclerView of event rows with a plain item list and passes every view-type lookup,
 * holder creation, bind and attach, detach or recycle callback to a delegates registry built at
 * construction. Each delegate gets its own view-type number and the same environment, save
 * actions, screen and section, so the registry picks the row type for each item. setEvents
 * replaces the list but keeps a leading carousel or banner, and updateEvent swaps one event in
 * place by id.
 */
package com.rennomex.ucicvideo.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.domain.Event
import com.rennomex.eventlist.leandelegate.LeanBiasCarouselEventDelegate
import com.rennomex.eventlist.leandelegate.LeanCarouselEventCompactDelegate
import com.rennomex.eventlist.leandelegate.LeanEventCompactDelegate
import com.rennomex.eventlist.leandelegate.LeanEventDelegate
import com.rennomex.eventlist.leandelegate.LeanEventSmallDelegate
import com.rennomex.eventlist.leandelegate.LeanEventVideoDelegate
import com.rennomex.eventlist.leandelegate.LeanLocationCarouselEventDelegate
import com.rennomex.eventlist.leandelegate.LeanVideoBiasCarouselEventDelegate
import com.rennomex.eventlist.leandelegate.LeanVideoLocationCarouselEventDelegate
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.interest.repository.domain.InterestCarousel
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import com.rennomex.topbanner.domain.TopNewsBanner
import vc.ucic.adapters.environment.Environment

class VideoEventsAdapter(
    private val environment: Environment,
    private val saveAction: EventCollectionActions,
    private val screen: String,
    private val section: String
) :
    AbstractRecyclerAdapter<Any>() {
    /**
     * Mutable backing list read by every count, lookup and bind; only clear, setEvents and
     * updateEvent change it, and each of them notifies the adapter afterwards.
     */
    private val items = mutableListOf<Any>()

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any = items[position]
    override fun getItemCount(): Int = items.size
    override fun getItemViewType(position: Int): Int =
        delegatesRegistry.getItemViewType(items[position])

    fun isEmpty(): Boolean = items.isEmpty()

    /**
     * The position and the current list size are both passed to the registry, the same as in the
     * payload overload below.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) =
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, items.size)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesRegistry.onCreateViewHolder(parent, viewType)

    /**
     * This callback and the two below run the base adapter behavior first, then hand the holder to
     * the registry.
     */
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
     * Only the first element is checked, so a carousel or banner kept there survives a reload and
     * anything else is replaced. Example: items [carousel, e1, e2] and events [e3] give [carousel,
     * e3]; items [e1, carousel] and events [e3] give just [e3].
     */
    fun setEvents(events: List<Any>) {
        val interestCarousel = if (items.isNotEmpty() && items[0] is InterestCarousel) {
            items[0]
        } else {
            null
        }
        val topBanner = if (items.isNotEmpty() && items[0] is TopNewsBanner) {
            items[0]
        } else {
            null
        }
        // The header is read before clearing, because after clear the list no longer holds it.
        items.clear()
        interestCarousel?.let { items.add(it) }
        topBanner?.let { items.add(it) }
        items.addAll(events)
        notifyDataSetChanged()
    }

    /**
     * A match needs both the stored item and the argument to be Event with equal ids, so a
     * non-Event argument never matches and nothing changes. Only the first match is replaced.
     */
    fun updateEvent(eventItem: Any) {
        val position =
            items.indexOfFirst { it is Event && eventItem is Event && it.id == eventItem.id }
        if (position != -1) {
            items[position] = eventItem
            // A non-null payload makes RecyclerView deliver the change to the payload overload of
            // onBindViewHolder as a partial update of the existing holder.
            notifyItemChanged(position, Any())
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // The payload contents are not inspected; the row is bound through the registry with the
        // current item.
        super.onBindViewHolder(holder, position, payloads)
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, items.size)
    }

    /**
     * Built while the adapter is constructed, from the constructor arguments. Each number is the
     * view type for that delegate's rows.
     */
    private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl().apply {
        registerDelegate(LeanEventDelegate(10, environment, saveAction, screen, section))
        registerDelegate(LeanEventSmallDelegate(11, environment, saveAction, screen, section))
        registerDelegate(LeanEventCompactDelegate(12, environment, saveAction, screen, section))
        registerDelegate(LeanEventVideoDelegate(13, environment, saveAction, screen, section))
        registerDelegate(LeanLocationCarouselEventDelegate(16, environment, saveAction, screen, section))
        registerDelegate(LeanVideoLocationCarouselEventDelegate(18, environment, saveAction, screen, section))
        registerDelegate(LeanBiasCarouselEventDelegate(17, environment, saveAction, screen, section))
        registerDelegate(LeanVideoBiasCarouselEventDelegate(19, environment, saveAction, screen, section))
        registerDelegate(LeanCarouselEventCompactDelegate(20, environment, saveAction, screen, section))
    }
}
