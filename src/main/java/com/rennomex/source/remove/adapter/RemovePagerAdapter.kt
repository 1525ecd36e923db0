/*
 * Supplies ViewPager2 with one fragment per RemovableType in the bucket list. The order set
 * through setBuckets is the page order, and getItemCount follows the list's size.
 */
package com.rennomex.source.remove.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rennomex.source.remove.domain.RemovableType
import com.rennomex.source.remove.fragment.ChangedBiasFragment
import com.rennomex.source.remove.fragment.RemovableSourceFragment
import com.rennomex.source.remove.fragment.RemovableTopicsFragment

class RemovePagerAdapter(
    fm: FragmentActivity
) : FragmentStateAdapter(fm) {

    private val buckets = arrayListOf<RemovableType>()

    override fun createFragment(position: Int): Fragment {
        // The when has no else branch, so any new RemovableType value needs its own branch here; a
        // position past the list's end throws.
        return when (buckets[position]) {
            RemovableType.SOURCE -> RemovableSourceFragment.newInstance()
            RemovableType.TOPIC -> RemovableTopicsFragment.newInstance()
            RemovableType.CHANGED_BIAS -> ChangedBiasFragment.newInstance()
        }
    }

    override fun getItemCount(): Int = buckets.size

    fun setBuckets(buckets: List<RemovableType>) {
        // Clearing first means the new list fully replaces the old one, with no leftover pages.
        this.buckets.clear()
        this.buckets.addAll(buckets)
    }
}
