/*
 * Shows a mixed list of search and discovery items in a RecyclerView by handing each item to a
 * registry of delegates. The registry picks a view type from each item, creates holders for that
 * type, and binds and recycles them, so the adapter itself only owns the item list. Four delegates
 * are registered, for users, articles, interest carousels and text, and each is keyed by one of
 * the companion view-type constants. Callers replace the whole list with setSearchObjects or empty
 * it with clear, and both redraw every row.
 */
package com.rennomex.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.discovery.carousel.delegate.DiscoveryInterestCarouselDelegate
import com.rennomex.discovery.carousel.listener.DiscoveryInterestActions
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import com.rennomex.search.actions.StorySearchActions
import com.rennomex.search.adapter.delegate.DiscoveryArticleDelegate
import com.rennomex.search.adapter.delegate.DiscoveryTextDelegate
import com.rennomex.search.adapter.delegate.DiscoveryUserDelegate
import com.rennomex.search.listener.DiscoverListener
import vc.ucic.adapters.environment.Environment
import vc.ucic.navigation.Navigation

class DiscoverAdapter(
    private val navigation: Navigation,
    private val logger: MultiplatformLogger,
    private val environment: Environment,
    private val interestListener: InterestActions,
    private val storyListener: StorySearchActions,
    private val listener: DiscoveryInterestActions,
    private val discoverListener: DiscoverListener,
    private val screen: String,
    private val isTablet: Boolean,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Starts true, and reaches the carousel delegate only through a lambda.
     */
    private var isEnabled: Boolean = true
    /**
     * Holds items of any type, and the registry's delegates decide how each one is shown.
     */
    private val items: MutableList<Any> = mutableListOf()

    private val delegatesRegistry: AdapterDelegatesRegistry =
        AdapterDelegatesRegistryImpl().apply {
            registerDelegate(
                DiscoveryUserDelegate(
                    VIEW_TYPE_USER,
                    navigation,
                    logger,
                    interestListener,
                    isTablet
                )
            )
            registerDelegate(
                DiscoveryArticleDelegate(
                    VIEW_TYPE_ARTICLE,
                    environment,
                    storyListener
                )
            )
            // Passing { isEnabled } instead of the Boolean lets the delegate read the field's
            // current value each time, not a copy fixed when the registry is built.
            registerDelegate(
                DiscoveryInterestCarouselDelegate(
                    VIEW_TYPE_CAROUSEL,
                    environment,
                    listener,
                    { isEnabled },
                    screen
                )
            )
            registerDelegate(
                DiscoveryTextDelegate(
                    VIEW_TYPE_TEXT,
                    discoverListener
                )
            )
        }

    override fun getItemCount() = items.size

    /**
     * The registry inspects the item at this position, and the type it returns comes back to
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) =
        delegatesRegistry.getItemViewType(items[position])

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Passes the item, its position and the list size to the registry.
        delegatesRegistry.onBindViewHolder(holder, items[position], position, items.size)
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        // Hands the holder to the registry after the base class has handled it.
        delegatesRegistry.onViewRecycled(holder)
    }

    fun clear() {
        items.clear()
        // Sends no per-item change events, so every visible row is rebound.
        notifyDataSetChanged()
    }

    fun isEmpty() = items.isEmpty()

    fun setSearchObjects(searchObjects: List<Any>) {
        // Replaces the list instead of appending to it: the old items are cleared before the new
        // ones are copied in, so later changes to the caller's list do not reach this adapter.
        items.clear()
        items.addAll(searchObjects)
        notifyDataSetChanged()
    }

    companion object {
        /**
         * Each constant is given to exactly one delegate above.
         */
        const val VIEW_TYPE_ARTICLE = 1
        const val VIEW_TYPE_USER = 2
        const val VIEW_TYPE_CAROUSEL = 3
        const val VIEW_TYPE_TEXT = 4
    }
}
