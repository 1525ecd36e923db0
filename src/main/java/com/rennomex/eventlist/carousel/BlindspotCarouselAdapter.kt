/*
 * Backs a RecyclerView carousel of bias buckets. Every view-type, creation, binding and recycling
 * call is routed to a registry holding one bucket delegate. New data arrives through setItems,
 * which diffs the old list against the new one so that only changed rows are redrawn.
 * getPositionFor finds a bucket's row by its label.
 */
package com.rennomex.eventlist.carousel

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.eventlist.carousel.delegate.BlindspotCarouselDelegate
import com.rennomex.eventlist.carousel.diff.CarouselDiffCallback
import com.rennomex.eventlist.domain.lean.bucket.LeanBiasBucket
import com.rennomex.eventlist.listener.CarouselActions
import com.rennomex.eventlist.listener.PositionGetter
import com.rennomex.recycler.AbstractRecyclerAdapter
import com.rennomex.recycler.registry.AdapterDelegatesRegistry
import com.rennomex.recycler.registry.AdapterDelegatesRegistryImpl
import java.util.Locale
import vc.ucic.adapters.environment.Environment

class BlindspotCarouselAdapter(environment: Environment,
                               carouselActions: CarouselActions,
                               positionGetter: PositionGetter): AbstractRecyclerAdapter<Any>() {

    private val delegatesRegistry: AdapterDelegatesRegistry = AdapterDelegatesRegistryImpl()
    private val buckets: ArrayList<Any> = arrayListOf()

    init {
        delegatesRegistry.registerDelegate(BlindspotCarouselDelegate(BUCKET_VIEW_TYPE,
                environment, carouselActions, positionGetter))
    }

    override fun getItem(position: Int): Any {
        return buckets[position]
    }

    override fun getItemCount(): Int = buckets.size

    override fun getItemViewType(position: Int): Int {
        return delegatesRegistry.getItemViewType(buckets[position])
    }

    fun getPositionFor(label: String) : Int {
        for (i in 0 until buckets.size) {
            // Bucket labels are lowercased with Locale.US but the argument is not, so the argument
            // must already be lowercase. For example, "left" finds a bucket labelled "Left", while
            // "Left" finds nothing. Items that are not LeanBiasBucket are skipped, and no match
            // returns -1.
            if ((buckets[i] as? LeanBiasBucket)?.label?.lowercase(Locale.US) == label) {
                return i
            }
        }
        return -1
    }
    fun isEmpty(): Boolean {
        return buckets.isEmpty()
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesRegistry.onBindViewHolder(holder, getItem(position), position, buckets.size)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesRegistry.onCreateViewHolder(parent, viewType)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        delegatesRegistry.onViewRecycled(holder)
    }

    fun setItems(buckets: List<Any>) {
        // The diff is calculated while this.buckets still holds the old items, so it has to run
        // before the clear.
        val diffCallback = CarouselDiffCallback(this.buckets, buckets)
        val diffResult = DiffUtil.calculateDiff(diffCallback)
        this.buckets.clear()
        // The list is swapped before dispatch so that getItemCount already reports the new size
        // when RecyclerView handles the updates.
        this.buckets.addAll(buckets)
        // This sends separate insert, remove, move and change notifications instead of a full
        // data-set refresh.
        diffResult.dispatchUpdatesTo(this)
    }

    companion object {
        private const val BUCKET_VIEW_TYPE = 1
    }
}
