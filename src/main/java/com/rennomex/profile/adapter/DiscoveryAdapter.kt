/*
 * Shows a list of interest carousels in a RecyclerView. View-type lookup, view-holder creation and
 * binding are all handed to a registry that holds two delegates, registered in the init block. The
 * list is replaced only through setCarouselInterests. That method diffs the old list against the
 * new one before swapping contents, so the RecyclerView receives fine-grained change notifications
 * instead of a full refresh.
 */
package com.rennomex.profile.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.discovery.carousel.delegate.DiscoveryFollowingInterestCarouselDelegate
import com.rennomex.discovery.carousel.delegate.DiscoveryInterestCarouselDelegate
import com.rennomex.discovery.carousel.listener.DiscoveryInterestActions
import com.rennomex.multiplatform.ui.domain.InterestCarousel
import com.rennomex.profile.adapter.diff.CarouselDiffCallback
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import vc.ucic.adapters.environment.Environment

class DiscoveryAdapter(
    private val environment: Environment,
    private val interestActions: DiscoveryInterestActions,
    private val screen: String,
) : AbstractRecyclerAdapter<Any>() {

    /**
     * Backing list for every position lookup; only setCarouselInterests changes its contents.
     */
    private val carousels = mutableListOf<InterestCarousel>()

    private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl()

    private var isActive = true

    init {
        delegatesRegistry.registerDelegate(
            DiscoveryFollowingInterestCarouselDelegate(
                VIEW_TYPE_FOLLOWING_CAROUSEL,
                environment,
                interestActions,
                screen
            )
        )
        // Passing ::isActive as a property reference, not as a value, lets this delegate read the
        // flag's current value whenever it uses it.
        delegatesRegistry.registerDelegate(
            DiscoveryInterestCarouselDelegate(
                VIEW_TYPE_CAROUSEL,
                environment,
                interestActions,
                ::isActive,
                screen
            )
        )
    }

    override fun getItem(position: Int): Any {
        return carousels[position]
    }

    override fun getItemCount(): Int {
        return carousels.size
    }

    override fun getItemViewType(position: Int): Int {
        // The registry picks the view type from the item itself, not from its position.
        return delegatesRegistry.getItemViewType(carousels[position])
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, carousels.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    fun setCarouselInterests(interests: List<InterestCarousel>) {
        val callback = CarouselDiffCallback(this.carousels, interests)
        // calculateDiff runs synchronously and must finish before clear(), because the callback
        // was given this same list instance as the old list.
        val diffResult = DiffUtil.calculateDiff(callback)
        this.carousels.clear()
        this.carousels.addAll(interests)
        // Updates are dispatched after the swap, so any rebind they trigger makes getItem return
        // the new items.
        diffResult.dispatchUpdatesTo(this)
    }

    companion object {
        const val VIEW_TYPE_FOLLOWING_CAROUSEL = 0
        const val VIEW_TYPE_CAROUSEL = 1
    }

    /**
     * This overload forwards payloads, so delegates can apply partial updates to an already bound
     * holder.
     */
    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        delegatesRegistry.onBindViewHolder(
            holder,
            getItem(position),
            position,
            carousels.size,
            payloads
        )
    }
}
