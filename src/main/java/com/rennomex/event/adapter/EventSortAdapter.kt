package com.rennomex.event.adapter

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.event.domain.SortingFilter

class EventSortAdapter : RecyclerView.Adapter<MyComposeViewHolder>() {

    private val items: MutableList<SortingFilter> = mutableListOf()
    override fun getItemCount(): Int = items.size

    /**
     * The selected sort always sits at position 0, followed by the remaining filters. The filter
     * list is not checked against the selected sort, so a duplicate is shown twice.
     */
    fun setItems(sort: SortingFilter, sortingFilter: List<SortingFilter>) {
        this.items.clear()
        this.items.add(sort)
        this.items.addAll(sortingFilter)
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyComposeViewHolder, position: Int) {
        holder.bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyComposeViewHolder {
        // Each holder gets its own ComposeView, and viewType is ignored because every row uses the
        // same holder type.
        val composeView = ComposeView(parent.context)
        return MyComposeViewHolder(composeView)
    }
}
