/*
 * Supplies the home screen's tab pages to a ViewPager2, turning each HomeTab in the list into one
 * fragment chosen by the tab's SectionType. Item ids and view types are both derived from that
 * type, so a page keeps its identity when tabs are reordered. containsItem uses the same mapping
 * to tell FragmentStateAdapter which saved fragments are still wanted. The tab list has to be
 * filled through setBuckets before the pager reads counts or creates pages.
 */
package com.rennomex.home.adapter

import androidx.compose.runtime.internal.StabilityInferred
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rennomex.home.BlindspotFragment
import com.rennomex.home.ExtraEventListFragment
import com.rennomex.home.LocalEventListFragment
import com.rennomex.home.MyEventListFragment
import com.rennomex.home.MyTopicsFragment
import com.rennomex.home.TopEventListFragment
import com.rennomex.home.domain.HomeTab
import vc.ucic.data.structures.SectionType

@StabilityInferred(parameters = 0)
class HomePagerAdapter(
    fm: Fragment
) : FragmentStateAdapter(fm) {

    private companion object HomePagerCompanion {
        const val MY = 1
        const val TOP = 2
        const val LOCAL = 3
        const val EXTRA = 4
        const val TOPICS = 5
        const val BLINDSPOT = 6

        /**
         * Ids are fixed per section, not per position: if LOCAL moves from position 2 to 1,
         * getItemId still returns 3, so the pager can match the page to its existing fragment.
         */
        const val MY_ID = 1L
        const val TOP_ID = 2L
        const val LOCAL_ID = 3L
        const val EXTRA_ID = 4L
        const val TOPICS_ID = 5L
        const val BLINDSPOT_ID = 6L
    }

    private val buckets = mutableListOf<HomeTab>()

    private fun typeToItemId(type: SectionType): Long =
        when (type) {
            SectionType.MY -> MY_ID
            SectionType.TOP -> TOP_ID
            SectionType.LOCAL -> LOCAL_ID
            SectionType.EXTRA -> EXTRA_ID
            SectionType.TOPICS -> TOPICS_ID
            SectionType.BLINDSPOT -> BLINDSPOT_ID
        }
    private fun typeToViewType(type: SectionType): Int =
        when (type) {
            SectionType.MY -> MY
            SectionType.TOP -> TOP
            SectionType.LOCAL -> LOCAL
            SectionType.EXTRA -> EXTRA
            SectionType.TOPICS -> TOPICS
            SectionType.BLINDSPOT -> BLINDSPOT
        }

    /**
     * Copies the given tabs into the adapter's own list, so later edits to the caller's list are
     * not seen here.
     */
    fun setBuckets(buckets: List<HomeTab>) {
        this.buckets.clear()
        this.buckets.addAll(buckets)
    }

    /**
     * Searches the current tabs with the same type-to-id mapping as getItemId, so an id whose type
     * is no longer present gives false. Two tabs of the same type would share one id.
     */
    override fun containsItem(itemId: Long): Boolean {
        return buckets.firstOrNull { typeToItemId(it.type) == itemId } != null
    }

    override fun createFragment(position: Int): Fragment {
        return when (buckets[position].type) {
            SectionType.MY -> MyEventListFragment.newInstance(buckets[position])
            SectionType.TOP -> TopEventListFragment.newInstance(buckets[position])
            SectionType.LOCAL -> LocalEventListFragment.newInstance(buckets[position])
            SectionType.EXTRA -> ExtraEventListFragment.newInstance(buckets[position])
            SectionType.TOPICS -> MyTopicsFragment.instance
            SectionType.BLINDSPOT -> BlindspotFragment.newInstance()
        }
    }

    override fun getItemCount(): Int = buckets.size
    override fun getItemId(position: Int): Long = typeToItemId(buckets[position].type)
    override fun getItemViewType(position: Int): Int = typeToViewType(buckets[position].type)
}
