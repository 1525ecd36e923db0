/*
 * Draws the row of bias, location and time sort buttons for an event list item whose type is
 * SORT_BUTTONS, as one delegate of a RecyclerView adapter. The adapter uses supportedItemType and
 * handlesItem to route an item here, getItemViewType and onCreateViewHolder to build the holder,
 * and onBindViewHolder to fill it. Each bind first restyles the three buttons from the item's
 * sortOder and then attaches click listeners. A click only passes a fixed SortOder to sortActions,
 * and the buttons' look changes only on a later bind with an item that carries the new order.
 */
package com.rennomex.event.adapter.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.R
import com.rennomex.event.adapter.listener.EventActions
import com.rennomex.event.adapter.listener.SortActions
import com.rennomex.event.adapter.viewholder.EventItemPremiumSortButtonsViewHolder
import com.rennomex.event.model.EventRoomPremiumSortButtonsItem
import com.rennomex.multiplatform.ui.views.ItemType
import com.rennomex.recycler.delegate.AdapterDelegate
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import com.rennomex.multiplatform.repository.type.SortOder
import vc.ucic.storage.PaidFeatureStorage

/**
 * viewType is supplied from outside and returned unchanged for every item this delegate accepts.
 */
class EventPremiumSortButtonsDelegate(
    val viewType: Int,
    val environment: Environment,
    val eventActions: EventActions,
    val sortActions: SortActions,
    val paidFeatureStorage: PaidFeatureStorage,
) : AdapterDelegate<EventRoomPremiumSortButtonsItem> {

    override fun supportedItemType(): Class<EventRoomPremiumSortButtonsItem> =
        EventRoomPremiumSortButtonsItem::class.java

    /**
     * An EventRoomPremiumSortButtonsItem whose type is not ItemType.SORT_BUTTONS is rejected here,
     * even though its class matches supportedItemType.
     */
    override fun handlesItem(item: EventRoomPremiumSortButtonsItem): Boolean =
        item.type == ItemType.SORT_BUTTONS

    override fun getItemViewType(item: EventRoomPremiumSortButtonsItem): Int = viewType

    /**
     * The viewType argument is not read, so every holder built here comes from the same layout.
     * Inflating with attachToRoot false lets RecyclerView attach the row itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        EventItemPremiumSortButtonsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.event_premium_sort_buttons_item, parent, false)
        )

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: EventRoomPremiumSortButtonsItem,
        position: Int,
        count: Int,
    ) {
        // The cast assumes the holder came from onCreateViewHolder above. A holder of any other
        // class throws ClassCastException here.
        val premiumHolder = holder as EventItemPremiumSortButtonsViewHolder

        // Styling runs on every bind because holders are recycled. For example, a holder last
        // bound with BIAS keeps the selected background on its bias button until
        // applySortButtonStyles resets it for a TIME_ASC item.
        applySortButtonStyles(premiumHolder, item.sortOder)

        premiumHolder.sortBiasButton.run {
            setButtonProperties(R.string.bias_button)
            // setOnClickListener replaces any earlier listener, so rebinding the same holder does
            // not stack handlers. The function reference is bound to this delegate instance.
            setOnClickListener(::onBiasButtonClick)
        }

        premiumHolder.sortLocationButton.run {
            setButtonProperties(R.string.location_button)
            setOnClickListener(::onLocationButtonClick)
        }

        premiumHolder.sortTimeButton.run {
            setButtonProperties(R.string.time_button)
            setOnClickListener(::onTimeButtonClick)
        }
    }

    /**
     * None of the three handlers reads the clicked view. Each sends a fixed order, and the time
     * button always sends TIME_ASC.
     */
    private fun onBiasButtonClick(view: View) {
        sortActions.changeSourcesSort(SortOder.BIAS)
    }

    private fun onLocationButtonClick(view: View) {
        sortActions.changeSourcesSort(SortOder.LOCATION)
    }

    private fun onTimeButtonClick(view: View) {
        sortActions.changeSourcesSort(SortOder.TIME_ASC)
    }

    /**
     * Works in two passes. First all three buttons get sort_button_background and textColor, then
     * at most one gets sort_button_selected_background and universalBlack. For LOCATION, bias and
     * time keep the defaults and only location is highlighted. For any value other than the three
     * handled orders, all buttons stay at the defaults and an error is logged through Timber.
     */
    private fun applySortButtonStyles(
        holder: EventItemPremiumSortButtonsViewHolder,
        sortOrder: SortOder,
    ) {
        // Reset default state for all
        holder.sortBiasButton.background = ResourcesCompat.getDrawable(
            holder.itemView.resources,
            R.drawable.sort_button_background,
            null
        )
        holder.sortLocationButton.background = ResourcesCompat.getDrawable(
            holder.itemView.resources,
            R.drawable.sort_button_background,
            null
        )
        holder.sortTimeButton.background = ResourcesCompat.getDrawable(
            holder.itemView.resources,
            R.drawable.sort_button_background,
            null
        )

        holder.sortBiasButton.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColor,
                null
            )
        )
        holder.sortLocationButton.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColor,
                null
            )
        )
        holder.sortTimeButton.setTextColor(
            ResourcesCompat.getColor(
                holder.itemView.resources,
                R.color.textColor,
                null
            )
        )

        // Highlight active button
        when(sortOrder){
            SortOder.BIAS -> {
                holder.sortBiasButton.setTextColor(
                    ResourcesCompat.getColor(
                        holder.itemView.resources,
                        R.color.universalBlack,
                        null
                    )
                )
                holder.sortBiasButton.background = ResourcesCompat.getDrawable(
                    holder.itemView.resources,
                    R.drawable.sort_button_selected_background,
                    null
                )
            }
            SortOder.LOCATION -> {
                holder.sortLocationButton.setTextColor(
                    ResourcesCompat.getColor(
                        holder.itemView.resources,
                        R.color.universalBlack,
                        null
                    )
                )
                holder.sortLocationButton.background = ResourcesCompat.getDrawable(
                    holder.itemView.resources,
                    R.drawable.sort_button_selected_background,
                    null
                )
            }
            SortOder.TIME_ASC-> {
                holder.sortTimeButton.setTextColor(
                    ResourcesCompat.getColor(
                        holder.itemView.resources,
                        R.color.universalBlack,
                        null
                    )
                )
                holder.sortTimeButton.background = ResourcesCompat.getDrawable(
                    holder.itemView.resources,
                    R.drawable.sort_button_selected_background,
                    null
                )
            }
            else -> Timber.e("Unknown sort")
        }
    }
}
