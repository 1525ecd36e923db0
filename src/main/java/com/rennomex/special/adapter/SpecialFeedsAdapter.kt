/*
 * Backs a RecyclerView of special-feed rows by keeping a plain item list and passing view-type
 * lookup, view creation, binding and recycling to a delegate registry. A single delegate is
 * registered, with view type 0, and it carries the actions callback so row taps reach the caller.
 * setOptions and clear replace the whole list and redraw every row with notifyDataSetChanged.
 */
package com.rennomex.special.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import com.rennomex.special.adapter.action.SpecialFeedActions
import com.rennomex.special.adapter.delegate.SpecialFeedDelegate

class SpecialFeedsAdapter(
    private val actions: SpecialFeedActions
) : AbstractRecyclerAdapter<Any>() {

    private val registry: AdapterDelegatesRegistry
    private val items = ArrayList<Any>()

    init {
        val registryImpl = AdapterDelegatesRegistryImpl()
        // The delegate is given the same actions object, so its row clicks go to this adapter's
        // caller.
        registryImpl.registerDelegate(SpecialFeedDelegate(0, actions))
        registry = registryImpl
    }

    fun clear() {
        items.clear()
        notifyDataSetChanged()
    }

    override fun getItem(position: Int): Any =
        items[position]

    override fun getItemCount(): Int =
        items.size

    override fun getItemViewType(position: Int): Int =
        registry.getItemViewType(items[position])

    fun isEmpty(): Boolean =
        items.isEmpty()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The item count is passed for delegates that care about a row's place in the list; the
        // special-feed delegate ignores both position and count.
        registry.onBindViewHolder(holder, getItem(position), position, items.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return registry.onCreateViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        registry.onViewRecycled(holder)
    }

    /**
     * addAll copies the given elements into items, so later changes to the caller's list do not
     * show until setOptions is called again.
     */
    fun setOptions(events: List<Any>) {
        items.clear()
        items.addAll(events)
        notifyDataSetChanged()
    }

    companion object
}
