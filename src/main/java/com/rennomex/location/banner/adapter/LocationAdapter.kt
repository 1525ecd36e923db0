/*
 * Feeds a RecyclerView a list of search results headed by one fixed info row. setSearchObjects
 * replaces the stored list with copies and triggers a full rebind. getItemViewType maps position 0
 * to the info layout and every later position to a result row, which onBindViewHolder fills from
 * items shifted by one. Tapping a result row passes that item's id to the LocationActions given in
 * the constructor.
 */
package com.rennomex.location.banner.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.location.banner.R
import com.rennomex.location.banner.action.LocationActions
import com.rennomex.location.banner.adapter.viewholder.InfoViewHolder
import com.rennomex.location.banner.adapter.viewholder.LocationViewHolder
import com.rennomex.multiplatform.repository.dao.objects.SearchObject
import vc.ucic.helper.PlaceholderGenerator
import vc.ucic.util.PicassoUtils

class LocationAdapter(private val actions: LocationActions): RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val items: MutableList<SearchObject> = mutableListOf()

    private fun onItemClicked(item: SearchObject, unused: View) {
        actions.selectLocation(item.id)
    }

    /**
     * Adds one slot for the info header, but only when results exist, so an empty list shows
     * nothing at all; three results give a count of four.
     */
    override fun getItemCount(): Int {
        if (items.isNotEmpty()) {
            return items.size + 1
        }
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (getItemViewType(position)) {
            VIEW_TYPE_INFO -> {
                // Nothing
            }
            VIEW_TYPE_INTEREST -> {
                // The header shifts every result by one, so position 1 reads items[0].
                val item = items[position - 1]
                val viewHolder: LocationViewHolder = holder as LocationViewHolder
                viewHolder.title.text = item.locationName1
                viewHolder.details.text = item.locationName2
                PicassoUtils.loadAvatarWithCirclePrimaryTransformation(
                    item.icon,
                    PlaceholderGenerator.generatePrimaryPlaceholder(),
                    viewHolder.image
                )
                // The listener is set on every bind, so a recycled view always reports the item it
                // currently shows.
                holder.itemView.setOnClickListener { view: View ->
                    this.onItemClicked(item, view)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Only the two constants returned by getItemViewType reach here; any other type throws.
        return when (viewType) {
            VIEW_TYPE_INFO -> InfoViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.location_info_item, parent, false)
            )
            VIEW_TYPE_INTEREST -> LocationViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.location_item, parent, false)
            )
            else -> throw Exception("Type not supported")
        }

    }

    fun setSearchObjects(searchObjects: List<SearchObject>) {
        items.clear()
        // Store copies so later changes to the caller's objects don't affect the list
        for (item in searchObjects) {
            items.add(item.copy())
        }
        notifyDataSetChanged()
    }

    /**
     * Position alone decides the type, so the header is always first whatever the items hold.
     */
    override fun getItemViewType(position: Int): Int {
        return if (position == 0) {
            VIEW_TYPE_INFO
        } else {
            VIEW_TYPE_INTEREST
        }
    }

    /**
     * The values only need to differ from each other; they are used as view type keys, never as
     * indexes.
     */
    companion object {
        const val VIEW_TYPE_INTEREST = 0
        const val VIEW_TYPE_INFO = 1
    }
}
