/*
 * Search results adapter that holds a mixed list of objects and hands view creation, view type
 * lookup, binding and recycling to a registry of delegates, one for each kind of item: event
 * search objects, interest carousels, plain text and trending text. Each delegate is registered
 * with a view type constant from the companion, and the carousel also reads the adapter's active
 * flag. Lists are always replaced whole, followed by a full refresh.
 */
package com.rennomex.search.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.rennomex.discovery.carousel.delegate.DiscoveryInterestCarouselDelegate
import com.rennomex.discovery.carousel.listener.DiscoveryInterestActions
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import com.rennomex.search.actions.StorySearchActions
import com.rennomex.search.adapter.delegate.DiscoveryArticleDelegate
import com.rennomex.search.adapter.delegate.SearchTextDelegate
import com.rennomex.search.adapter.delegate.SearchTrendingTextDelegate
import vc.ucic.adapters.environment.Environment
import vc.ucic.navigation.Navigation

class SearchAdapter(
    private val navigation: Navigation,
    private val logger: MultiplatformLogger,
    val environment: Environment,
    val interestListener: InterestActions,
    val storyListener: StorySearchActions,
    val listener: DiscoveryInterestActions,
    val screen: String,
    val isTablet: Boolean,
) : RecyclerView.Adapter<ViewHolder>() {

    private val items = mutableListOf<Any>()
    /**
     * Built during construction, so the delegates capture the constructor's listeners; the
     * carousel gets a lambda that reads active only when it is called, so later changes to active
     * take effect without rebuilding the registry.
     */
    private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl().apply {
        registerDelegate(DiscoveryArticleDelegate(VIEW_TYPE_ARTICLE, environment, storyListener))
        registerDelegate(DiscoveryInterestCarouselDelegate(VIEW_TYPE_CAROUSEL, environment, listener, { active }, screen))
        registerDelegate(SearchTextDelegate(VIEW_TYPE_TEXT))
        registerDelegate(SearchTrendingTextDelegate(VIEW_TYPE_TRENDING_TEXT))
    }

    var active = true

    override fun getItemCount() = items.size

    /**
     * The registry derives the view type from the item itself rather than from its position.
     */
    override fun getItemViewType(position: Int): Int = delegatesRegistry.getItemViewType(items[position])

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        delegatesRegistry.onBindViewHolder(holder, items[position], position, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    /**
     * Lets the registry handle the recycled holder after the default handling has run.
     */
    override fun onViewRecycled(holder: ViewHolder) {
        super.onViewRecycled(holder)
        delegatesRegistry.onViewRecycled(holder)
    }

    /**
     * Each element is copied into the adapter's own list, so later changes to the caller's list do
     * not change the rows until this is called again.
     */
    fun setSearchObjects(searchObjects: List<Any>) {
        items.clear()
        searchObjects.forEach {
            items.add(it)
        }
        this.notifyDataSetChanged()
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    companion object {
        const val VIEW_TYPE_UNKNOWN = 0
        const val VIEW_TYPE_ARTICLE = 1
        const val VIEW_TYPE_USER = 2
        const val VIEW_TYPE_CAROUSEL = 3
        const val VIEW_TYPE_TEXT = 4
        const val VIEW_TYPE_TRENDING_TEXT = 5

        const val EVENT = "event"
        const val LOCAL = "localInterest"
        const val SOURCE = "source"
        const val TOPIC = "topic"
        const val PERSON = "person"
        const val PLACE = "place"
        const val INTEREST = "interest"
    }

}
