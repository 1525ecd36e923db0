/*
 * Binds one filter card in the sort-and-filter list: a title, a description, close and clear
 * actions, and one inflated row for each filter option. A filter that is not available is drawn
 * with locked rows, and a tap on the card starts a subscription for its tier. An available filter
 * builds a switch row for options whose field is "paywall" or "originalReporting", and a
 * check-image row for every other option. Each row is enabled only when presenceMap marks that
 * option's name true. Enabled rows toggle through selectionFilter and removalFilter, and disabled
 * rows report taps through notification.
 */
package com.rennomex.event.adapter.delegate

import androidx.core.view.ViewCompat

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.event.R
import com.rennomex.event.adapter.SortAndFiltersAdapter
import com.rennomex.event.adapter.viewholder.FilterViewHolder
import com.rennomex.event.extensions.getSubsriptionFromTier
import com.rennomex.event.model.StoryFilterItem
import com.rennomex.eventlist.utils.extendTapAreaByDP
import com.rennomex.multiplatform.ui.compose.utils.containsAny
import com.rennomex.multiplatform.ui.domain.story.FilteringOptions
import com.rennomex.recycler.delegate.AdapterDelegate
import java.util.Locale

/**
 * The callbacks are supplied by SortAndFiltersAdapter and are only called from listeners set
 * during binding, never during bind itself.
 */
class FilterDelegate(
    private val selectionFilter: (FilteringOptions) -> Unit,
    private val removalFilter: (FilteringOptions) -> Unit,
    private val notification: (FilteringOptions) -> Unit,
    private val subscribeFunction: (String) -> Unit,
    private val closeFunction: () -> Unit,
    private val clearFunction: () -> Unit
) : AdapterDelegate<StoryFilterItem> {

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        item: StoryFilterItem,
        position: Int,
        count: Int
    ) {
        // The cast holds because onCreateViewHolder below always creates a FilterViewHolder for
        // this delegate's view type.
        holder as FilterViewHolder

        // The name green is kept as written, but it holds the interfaceUnselectedText colour,
        // which is used for the text of locked and absent options.
        val green = ContextCompat.getColor(holder.itemView.context, R.color.interfaceUnselectedText)
        val defaultTextColor = ContextCompat.getColor(holder.itemView.context, R.color.textColor)
        // inactive and active are only used by the check-image rows, as the background of the
        // check box.
        val inactive = ContextCompat.getDrawable(
            holder.itemView.context,
            R.drawable.sort_inactive_round_background
        )
        val active =
            ContextCompat.getDrawable(holder.itemView.context, R.drawable.sort_round_background)


        // The title is matched in lower case under the default locale. For example, "Paywall" or
        // "Original Reporting" is shown as it is, while any other title is wrapped in the
        // filter_by_name string. This test reads the filter title, not the option fields that pick
        // the row layouts below.
        if (item.filter.title.lowercase(Locale.getDefault()).contains("paywall")) {
            holder.filterName.text = item.filter.title
        } else if (item.filter.title.lowercase(Locale.getDefault()).contains("original")) {
            holder.filterName.text = item.filter.title
        } else {
            holder.filterName.text =
                holder.itemView.context.getString(R.string.filter_by_name, item.filter.title)
        }

        holder.filterDescription.text = item.filter.description
        // Close and clear are wired on every bind, whatever the filter's availability.
        holder.closeIcon.setOnClickListener {
            closeFunction()
        }

        holder.clearText.setOnClickListener {
            clearFunction()
        }


        // For an unavailable filter, clearText is hidden and subscribeText is shown, so the card
        // offers a subscription instead of clearing.
        if (!item.filter.available) {
            holder.clearText.gone()
            holder.subscribeText.visible()

            // The subscribe label and the tap action both come from the same tier value.
            holder.subscribeText.text = holder.itemView.context.getSubsriptionFromTier(item.filter.tier)
            // The listener goes on the whole item view, so a tap anywhere on the card passes the
            // tier to subscribeFunction.
            holder.itemView.setOnClickListener {
                subscribeFunction(item.filter.tier)
            }

            // Holders are recycled, so the rows from a previous bind must be removed first;
            // otherwise option rows would pile up on each rebind.
            holder.optionsContainer.removeAllViews()
            // Locked rows get no click listener, so their options can't be selected or reported.
            item.filter.filterOptions.forEach { options ->
                val filterItem = View.inflate(
                    holder.itemView.context,
                    R.layout.event_filter_unavailable_item,
                    null
                )
                val optionText = ViewCompat.requireViewById<TextView>(filterItem, R.id.optionName)
                optionText.text = options.name
                optionText.setTextColor(green)
                // The lock icon replaces the check: the background is cleared and the image is
                // tinted in the unselected colour.
                ViewCompat.requireViewById<ImageView>(filterItem, R.id.optionCheck).background = null
                ViewCompat.requireViewById<ImageView>(filterItem, R.id.optionCheck)
                    .setImageResource(R.drawable.ic_lock)
                ViewCompat.requireViewById<ImageView>(filterItem, R.id.optionCheck)
                    .setColorFilter(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            R.color.interfaceUnselectedText
                        )
                    )
                holder.optionsContainer.addView(filterItem)
            }
        } else {
            // Clears the container's click listener in the available case.
            holder.container.setOnClickListener(null)
            holder.subscribeText.gone()

            // Clear is offered only when at least one currently selected filter is among this
            // filter's options.
            holder.clearText.isVisible = item.selectedFilters.containsAny(item.filter.filterOptions)

            // The rows are rebuilt from scratch on every bind, for the same recycling reason as in
            // the unavailable branch.
            holder.optionsContainer.removeAllViews()
            // Options are dispatched on their field: "paywall" and "originalReporting" get a
            // MaterialSwitch row, and anything else gets a check-image row.
            item.filter.filterOptions.forEach { options ->
                if (options.field == "paywall") {
                    val filterItem = View.inflate(
                        holder.itemView.context,
                        R.layout.event_filter_button,
                        null
                    )
                    val optionText = ViewCompat.requireViewById<TextView>(filterItem, R.id.optionName)
                    optionText.text = options.name
                    optionText.setTextColor(defaultTextColor)


                    // Only an explicit true counts as present; an option missing from presenceMap,
                    // or mapped to false, falls to the disabled branch.
                    if (item.presenceMap[options.name] == true) {
                        ViewCompat.requireViewById<TextView>(filterItem, R.id.optionName)
                            .setTextColor(defaultTextColor)
                        ViewCompat.requireViewById<View>(filterItem, R.id.optionDisabledCheck).gone()

                        // The state is set before the listener is attached, so setting isChecked
                        // here does not fire selectionFilter or removalFilter.
                        ViewCompat.requireViewById<MaterialSwitch>(filterItem, R.id.optionCheck).apply {
                            isChecked = item.selectedFilters.indexOf(options) != -1
                            isEnabled = true
                            // The thumb shows the check icon only while the option is selected,
                            // and the listener below keeps it in step when the user toggles the
                            // switch.
                            thumbIconDrawable = if (item.selectedFilters.indexOf(options) != -1) {
                                ContextCompat.getDrawable(
                                    holder.itemView.context,
                                    R.drawable.ic_switch_check_icon
                                )
                            } else {
                                null
                            }
                            setOnCheckedChangeListener { _, isChecked ->
                                thumbIconDrawable = if (isChecked) {
                                    ContextCompat.getDrawable(
                                        holder.itemView.context,
                                        R.drawable.ic_switch_check_icon
                                    )
                                } else {
                                    null
                                }
                                // The callback is chosen from selectedFilters as captured at bind
                                // time, not from the new isChecked value. For example, an option
                                // that was selected when bound calls removalFilter when it is
                                // toggled.
                                if (item.selectedFilters.contains(options)) {
                                    removalFilter(options)
                                } else {
                                    selectionFilter(options)
                                }
                            }
                        }

                    } else {
                        // A disabled switch ignores taps, so the optionDisabledCheck view is shown
                        // in its place to catch them.
                        ViewCompat.requireViewById<MaterialSwitch>(filterItem, R.id.optionCheck).apply {
                            isChecked = false
                            isEnabled = false
                            thumbIconDrawable = null
                        }
                        // Tapping the disabled overlay calls notification with the option, instead
                        // of changing the selection.
                        ViewCompat.requireViewById<View>(filterItem, R.id.optionDisabledCheck).apply {
                            visibility = View.VISIBLE
                            setOnClickListener {
                                notification(options)
                            }
                        }

                        ViewCompat.requireViewById<TextView>(filterItem, R.id.optionName).apply {
                            setTextColor(green)
                        }
                    }
                    holder.optionsContainer.addView(filterItem)
                } else if (options.field == "originalReporting") {
                    val filterItem = View.inflate(
                        holder.itemView.context,
                        R.layout.event_filter_button,
                        null
                    )
                    val optionText = ViewCompat.requireViewById<TextView>(filterItem, R.id.optionName)
                    optionText.text = options.name
                    optionText.setTextColor(defaultTextColor)


                    // Again, only an explicit true in presenceMap enables the switch.
                    if (item.presenceMap[options.name] == true) {
                        ViewCompat.requireViewById<TextView>(filterItem, R.id.optionName)
                            .setTextColor(defaultTextColor)

                        ViewCompat.requireViewById<View>(filterItem, R.id.optionDisabledCheck).gone()

                        ViewCompat.requireViewById<MaterialSwitch>(filterItem, R.id.optionCheck).apply {
                            isChecked = item.selectedFilters.indexOf(options) != -1
                            isEnabled = true
                            thumbIconDrawable = if (item.selectedFilters.indexOf(options) != -1) {
                                ContextCompat.getDrawable(
                                    holder.itemView.context,
                                    R.drawable.ic_switch_check_icon
                                )
                            } else {
                                null
                            }
                            setOnCheckedChangeListener { _, isChecked ->
                                thumbIconDrawable = if (isChecked) {
                                    ContextCompat.getDrawable(
                                        holder.itemView.context,
                                        R.drawable.ic_switch_check_icon
                                    )
                                } else {
                                    null
                                }
                                // As for paywall, the bind-time selectedFilters decides between
                                // removal and selection.
                                if (item.selectedFilters.contains(options)) {
                                    removalFilter(options)
                                } else {
                                    selectionFilter(options)
                                }
                            }
                        }
                    } else {
                        // An absent originalReporting option gets a disabled, unchecked switch
                        // with no thumb icon.
                        ViewCompat.requireViewById<MaterialSwitch>(filterItem, R.id.optionCheck).apply {
                            isChecked = false
                            isEnabled = false
                            thumbIconDrawable = null

                        }
                        // The overlay turns taps on the absent option into a notification call.
                        ViewCompat.requireViewById<View>(filterItem, R.id.optionDisabledCheck).apply {
                            visibility = View.VISIBLE
                            setOnClickListener {
                                notification(options)
                            }
                        }

                        ViewCompat.requireViewById<TextView>(filterItem, R.id.optionName).apply {
                            setTextColor(green)

                        }
                    }
                    holder.optionsContainer.addView(filterItem)
                } else {
                    // Every other field uses the check-image layout, where the selection is shown
                    // by a check drawable instead of a switch.
                    val filterItem = View.inflate(
                        holder.itemView.context,
                        R.layout.event_filter_item,
                        null
                    )
                    val optionText = ViewCompat.requireViewById<TextView>(filterItem, R.id.optionName)
                    optionText.text = options.name
                    optionText.setTextColor(defaultTextColor)

                    // The check image is handed to extendTapAreaByDP with a value of 12, before
                    // its present or absent state is set.
                    val views = mutableListOf(
                        ViewCompat.requireViewById<ImageView>(filterItem, R.id.optionCheck)
                    )
                    extendTapAreaByDP(views, 12)
                    if (item.presenceMap[options.name] == true) {
                        ViewCompat.requireViewById<TextView>(filterItem, R.id.optionName)
                            .setTextColor(defaultTextColor)
                        // A present option gets the active background, and shows the check
                        // drawable only while it is in selectedFilters; otherwise the image is
                        // cleared.
                        ViewCompat.requireViewById<ImageView>(filterItem, R.id.optionCheck).apply {
                            setImageDrawable(
                                if (item.selectedFilters.indexOf(options) != -1) {
                                    ContextCompat.getDrawable(
                                        holder.itemView.context,
                                        R.drawable.ic_check_black_36dp
                                    )
                                } else {
                                    null
                                }
                            )
                            background = active
                            // A tap toggles the option through removalFilter or selectionFilter,
                            // based on the bind-time selectedFilters.
                            setOnClickListener {
                                if (item.selectedFilters.contains(options)) {
                                    removalFilter(options)
                                } else {
                                    selectionFilter(options)
                                }
                            }
                        }
                    } else {
                        // An absent option keeps the layout's default image, gets the inactive
                        // background, and reports taps through notification instead of selecting.
                        ViewCompat.requireViewById<ImageView>(filterItem, R.id.optionCheck).apply {
                            background = inactive
                            setOnClickListener {
                                notification(options)
                            }
                        }

                        ViewCompat.requireViewById<TextView>(filterItem, R.id.optionName).apply {
                            setTextColor(green)
                        }
                    }
                    holder.optionsContainer.addView(filterItem)
                }
            }
        }
    }


    /**
     * A fresh holder is created for every filter card; all the content is filled in during
     * binding.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return FilterViewHolder.from(parent)
    }

    /**
     * The registry matches items to this delegate by the StoryFilterItem class.
     */
    override fun supportedItemType(): Class<StoryFilterItem> {
        return StoryFilterItem::class.java
    }

    /**
     * Must differ from FilterSortDelegate's SORT_TYPE so that the two row kinds get their own
     * holders.
     */
    override fun getItemViewType(item: StoryFilterItem): Int {
        return SortAndFiltersAdapter.FILTER_TYPE
    }


    /**
     * Every StoryFilterItem is accepted; no further per-item check is made.
     */
    override fun handlesItem(item: StoryFilterItem): Boolean {
        return true
    }
}
