/*
 * Gives AdapterDelegate subclasses defaults: the constructor's class is reported as the supported
 * type, every item is accepted and maps to view type 0, and the plain bind does nothing.
 */
package com.rennomex.recycler.delegate

import androidx.recyclerview.widget.RecyclerView

abstract class AbstractAdapterDelegate<T>(clazz: Class<T>) : AdapterDelegate<T> {

    private var itemClass = clazz

    override fun supportedItemType(): Class<T> {
        return itemClass
    }

    override fun handlesItem(item: T): Boolean {
        return true
    }

    override fun getItemViewType(item: T): Int {
        return 0
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T, position: Int, count: Int) {
    }

    /**
     * Payload binds are not ignored here; they go to the interface's own implementation.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, item: T, position: Int, count: Int, payloads: List<*>) {
        super.onBindViewHolder(holder, item, position, count, payloads)
    }

}
