/*
 * Shows one search section as a nested vertical list. Each holder builds its own
 * AddSearchSectionAdapter from the constructor dependencies and attaches it once in init.
 * setSearchSectionItems then replaces that adapter's items and sets whether the show-all control
 * is visible.
 */
package com.rennomex.search.adapter.viewholder

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.divider.SpacingItemDecoration
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.search.R
import com.rennomex.search.adapter.AddSearchSectionAdapter
import java.util.Objects
import vc.ucic.adapters.action.LocationsInterface
import vc.ucic.adapters.environment.Environment
import vc.ucic.data.structures.SearchEventItem
import vc.ucic.data.structures.SearchType
import vc.ucic.navigation.Navigation
import vc.ucic.storage.EventCategoryStorage

class SectionViewHolder(
    itemView: View,
    navigation: Navigation,
    logger: MultiplatformLogger,
    environment: Environment,
    categoryStorage: EventCategoryStorage,
    locationsInterface: LocationsInterface,
    interestSimpleActions: InterestActions
) :
    RecyclerView.ViewHolder(itemView) {
    private val recyclerView: RecyclerView = itemView.findViewById<RecyclerView>(R.id.search_item_recycler_view)!!
    private val showAllView: View = itemView.findViewById<View>(R.id.discovery_item_show_all)!!
    /**
     * Created per holder, so rebinding a recycled section reuses this adapter and only its items
     * change.
     */
    private val adapter: AddSearchSectionAdapter =
        AddSearchSectionAdapter(navigation, logger, environment, categoryStorage, locationsInterface, interestSimpleActions)

    fun setSearchSectionItems(searchEventItemList: SearchEventItem) {
        adapter.setItems(searchEventItemList.displayableItems)
        // A full notifyDataSetChanged redraws every nested row, since no diff is computed here.
        adapter.notifyDataSetChanged()

        showAllView.setOnClickListener { view -> onShowAllClick(view) }

        // Show-all appears only when the section reports more results and is not a location
        // section. For example, a location section with more results keeps it hidden.
        showAllView.visibility =
            if (searchEventItemList.isHasMore && searchEventItemList.type != SearchType.LOCATION) View.VISIBLE else View.GONE
    }

    companion object {
        fun onShowAllClick(view: View?) {}
    }

    /**
     * The decoration, layout manager and adapter are set once here rather than per bind, so
     * repeated binds do not stack decorations.
     */
    init {
        // Add spacing around the items
        recyclerView.addItemDecoration(
            SpacingItemDecoration(
                Objects.requireNonNull(
                    itemView.context
                ), 2, 2, 4, 4
            )
        )

        recyclerView.setLayoutManager(
            LinearLayoutManager(
                itemView.context,
                LinearLayoutManager.VERTICAL,
                false
            )
        )
        recyclerView.setAdapter(adapter)
    }
}
