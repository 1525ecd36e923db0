/*
 * Feeds interest items to a RecyclerView carousel. A registry holding one card delegate picks the
 * view type, creates holders and binds them. With infiniteScroll on and more than three items, the
 * adapter reports Integer.MAX_VALUE positions and wraps each one back into the list with a modulo,
 * so the carousel seems endless. setInterests replaces the whole list and redraws it.
 */
package com.rennomex.discovery.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.discovery.carousel.delegate.InterestDiscoveryCarouselCardDelegate
import com.rennomex.discovery.carousel.listener.DiscoveryInterestActions
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import vc.ucic.adapters.environment.Environment

class DiscoveryInterestCarouselAdapter(
    private val actions: DiscoveryInterestActions,
    private val environment: Environment,
    private val screen: String,
    private val followEnabled: () -> Boolean,
    private val infiniteScroll: Boolean
) : AbstractRecyclerAdapter<Any>() {

    /**
     * Backing list. setInterests is the only code that replaces its contents.
     */
    private val interests = mutableListOf<Any>()

    /**
     * followEnabled is passed as a lambda, so the delegate can read its current value each time it
     * binds instead of a value fixed at construction.
     */
    private val delegates: AdapterDelegatesRegistry =
        AdapterDelegatesRegistryImpl()
            .apply {
                registerDelegate(
                    InterestDiscoveryCarouselCardDelegate(
                        VIEW_TYPE_INTEREST,
                        followEnabled,
                        screen,
                        environment,
                        actions
                    )
                )
            }

    companion object {
        private const val VIEW_TYPE_INTEREST = 0
    }

    /**
     * With 5 interests and infiniteScroll, position 12 maps to 12 % 5 = 2. An empty list gives a
     * count of 0, so no position is requested.
     */
    override fun getItem(position: Int): Any = interests[if (infiniteScroll) position % interests.size else position]

    override fun getItemCount(): Int {
        return if (infiniteScroll) {
            when {
                // With three or fewer items the list is not repeated, because the count equals the
                // size.
                interests.size <= 3 -> {
                    interests.size
                }
                else -> {
                    Integer.MAX_VALUE
                }
            }
        } else {
            interests.size
        }
    }

    override fun getItemViewType(position: Int): Int = delegates.getItemViewType((getItem(position)))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The delegate gets the raw position with the real list size, for example position 12 with
        // count 5, not the wrapped index.
        delegates.onBindViewHolder(holder, getItem(position), position, interests.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates.onCreateViewHolder(parent, viewType)
    }

    fun setInterests(interests: List<Any>) {
        this.interests.clear()
        this.interests.addAll(interests)
        // Every visible holder is rebound. No per-item change is reported.
        notifyDataSetChanged()
    }
}
