/*
 * Shows interest items in a RecyclerView carousel through a registry holding one
 * InterestCarouselCardDelegate. The registry chooses view types, creates holders and binds them,
 * and InterestActions goes to that delegate. With infiniteScroll on and more than three items, the
 * count becomes Integer.MAX_VALUE and each position is wrapped into the list with a modulo.
 * setInterests swaps in a new list and redraws all rows.
 */
package com.rennomex.discovery.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.discovery.carousel.delegate.InterestCarouselCardDelegate
import com.rennomex.multiplatform.ui.actions.InterestActions
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import vc.ucic.adapters.environment.Environment

class InterestCarouselAdapter(
    private val actions: InterestActions,
    private val environment: Environment,
    private val screen: String,
    private val followEnabled: () -> Boolean,
    private val infiniteScroll: Boolean
) : AbstractRecyclerAdapter<Any>() {

    private val interests = mutableListOf<Any>()

    /**
     * Only VIEW_TYPE_INTEREST is registered, so every item resolves to that view type.
     */
    private val delegates: AdapterDelegatesRegistry =
        AdapterDelegatesRegistryImpl()
            .apply {
                registerDelegate(
                    InterestCarouselCardDelegate(
                        VIEW_TYPE_INTEREST,
                        followEnabled,
                        screen,
                        environment,
                        actions
                    )
                )
            }

    companion object {
        private const val VIEW_TYPE_INTEREST = 0
    }

    /**
     * Example: 4 interests, position 9 gives 9 % 4 = 1. Without infiniteScroll a position past the
     * end would throw.
     */
    override fun getItem(position: Int): Any = interests[if (infiniteScroll) position % interests.size else position]

    override fun getItemCount(): Int {
        return if (infiniteScroll) {
            when {
                // Small lists of up to three items keep their real size even in infinite mode, so
                // they do not repeat.
                interests.size <= 3 -> {
                    interests.size
                }
                else -> {
                    Integer.MAX_VALUE
                }
            }
        } else {
            interests.size
        }
    }

    override fun getItemViewType(position: Int): Int = delegates.getItemViewType((getItem(position)))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The unwrapped position goes to the delegate together with the true size.
        delegates.onBindViewHolder(holder, getItem(position), position, interests.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegates.onCreateViewHolder(parent, viewType)
    }

    fun setInterests(interests: List<Any>) {
        this.interests.clear()
        this.interests.addAll(interests)
        // The list is copied into the adapter's own storage, so later changes to the caller's list
        // do not show until setInterests is called again.
        notifyDataSetChanged()
    }
}
