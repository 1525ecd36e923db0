/*
 * RecyclerView adapter for search section rows: it holds a list of displayable items, maps each
 * item's type to one of three layouts, and binds every row through one view holder class that
 * shares the navigation, logging, storage, location and interest dependencies. setItems replaces
 * the whole list and redraws it.
 */
package com.rennomex.search.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.search.R
import com.rennomex.search.adapter.viewholder.BaseSectionItemViewHolder
import unnamed.Failures
import vc.ucic.adapters.action.LocationsInterface
import vc.ucic.adapters.environment.Environment
import vc.ucic.data.structures.SearchDisplayableItem
import vc.ucic.navigation.Navigation
import vc.ucic.storage.EventCategoryStorage

class AddSearchSectionAdapter(
    private val navigation: Navigation,
    private val logger: MultiplatformLogger,
    private val environment: Environment,
    private val categoryStorage: EventCategoryStorage,
    private val locationsInterface: LocationsInterface,
    private val interestActions: InterestActions
) : RecyclerView.Adapter<BaseSectionItemViewHolder>() {

    private val items = mutableListOf<SearchDisplayableItem>()

    /**
     * viewType comes from getItemViewType, so only items whose getType returns EVENT_VIEW_TYPE,
     * LOCATION_VIEW_TYPE or SOURCE_VIEW_TYPE get a holder; the three cases differ only in the
     * inflated layout, and any other value goes to Failures.fail.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseSectionItemViewHolder {
        return when (viewType) {
            EVENT_VIEW_TYPE -> return BaseSectionItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.search_event_item, parent, false),
                    navigation, logger, environment, categoryStorage, locationsInterface, interestActions)
            LOCATION_VIEW_TYPE -> return BaseSectionItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.search_location_item, parent, false),
                    navigation, logger, environment, categoryStorage, locationsInterface, interestActions)
            SOURCE_VIEW_TYPE -> return BaseSectionItemViewHolder(
                    LayoutInflater.from(parent.context)
                        .inflate(R.layout.search_old_user_item, parent, false),
                    navigation, logger, environment, categoryStorage, locationsInterface, interestActions)
            else -> Failures.fail("Unsupported viewtype")
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * The item's own type is the view type; for example, a type of 2 inflates
     * search_location_item.
     */
    override fun getItemViewType(position: Int): Int {
        return items[position].getType()
    }

    override fun onBindViewHolder(holder: BaseSectionItemViewHolder, position: Int) {
        holder.bindView(items[position])
    }

    /**
     * Callers must pass a non-null list; the old items are dropped before the new ones are added,
     * and the full refresh redraws every row.
     */
    fun setItems(searchEventItemList: List<SearchDisplayableItem>?) {
        this.items.clear()
        this.items.addAll(searchEventItemList!!)
        notifyDataSetChanged()
    }

    companion object {
        const val EVENT_VIEW_TYPE = 1
        const val LOCATION_VIEW_TYPE = 2
        const val SOURCE_VIEW_TYPE = 3
        const val USER_VIEW_TYPE = 4
    }

}
