/*
 * Shows subscription options in a RecyclerView and hands view creation, binding and recycling to a
 * registry holding three delegates, registered in init with view types 0, 1 and 2. The adapter
 * owns the item list; setItems and selectPage both end with a full refresh. Every delegate
 * receives the same SubscriptionActions, so their clicks report back through it.
 */
package com.rennomex.subscription.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import com.rennomex.subscription.actions.SubscriptionActions
import com.rennomex.subscription.adapter.delegate.SubscriptionPremiumDelegate
import com.rennomex.subscription.adapter.delegate.SubscriptionProDelegate
import com.rennomex.subscription.adapter.delegate.SubscriptionVantageDelegate
import com.rennomex.subscription.domain.SubscriptionOption

class SubscriptionAdapter(
    val subscriptionActions: SubscriptionActions
) : AbstractRecyclerAdapter<Any>() {

    private val items: MutableList<Any> = mutableListOf()
    private val delegatesRegistry: AdapterDelegatesRegistry

    /**
     * Registration order pairs each delegate with a fixed view type: pro 0, premium 1, vantage 2.
     */
    init {
        delegatesRegistry = AdapterDelegatesRegistryImpl().apply {
            registerDelegate(SubscriptionProDelegate(0, subscriptionActions))
            registerDelegate(SubscriptionPremiumDelegate(1, subscriptionActions))
            registerDelegate(SubscriptionVantageDelegate(2, subscriptionActions))
        }
    }


    override fun getItem(position: Int): Any {
        return this.items[position]
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    /**
     * The registry gets the item, not the position, so the view type follows whatever option sits
     * at that position.
     */
    override fun getItemViewType(position: Int): Int {
        return this.delegatesRegistry.getItemViewType(this.items[position])
    }

    val isEmpty: Boolean
        get() = this.items.isEmpty()

    /**
     * The item count is passed along, but the three delegates here do not use it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        this.delegatesRegistry.onBindViewHolder(
            holder,
            getItem(position),
            position,
            this.items.size
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return this.delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        this.delegatesRegistry.onViewRecycled(holder)
    }

    /**
     * Every item is cast to SubscriptionOption, so a list holding any other type throws
     * ClassCastException. Clearing all flags first leaves only one selected; for example,
     * selectPage(1) on three options marks only the second. A position outside 0 until size throws
     * IndexOutOfBoundsException after the flags are already cleared.
     */
    fun selectPage(position: Int) {
        this.items.forEach {
            (it as SubscriptionOption).selected = false
        }
        (items[position] as SubscriptionOption).selected = true
        this.notifyDataSetChanged()
    }

    /**
     * Copies the elements into the owned list, so later structural changes to the caller's list do
     * not reach the adapter.
     */
    fun setItems(buckets: List<Any>) {
        this.items.clear()
        this.items.addAll(buckets)
        this.notifyDataSetChanged()
    }

    companion object
}
