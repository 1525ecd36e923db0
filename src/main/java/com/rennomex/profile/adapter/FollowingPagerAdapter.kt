/*
 * Supplies a pager with two fixed pages, building a fresh following or discovery fragment from the
 * section of the tab at the requested position.
 */
package com.rennomex.profile.adapter

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rennomex.profile.domain.FollowSection
import com.rennomex.profile.domain.FollowTab
import com.rennomex.profile.fragment.DiscoveryFragment
import com.rennomex.profile.fragment.UserFollowingFragment
import vc.ucic.navigation.SearchType

class FollowingPagerAdapter(fm: Fragment) : FragmentStateAdapter(fm) {

    /**
     * List order sets page positions, so position 0 is following and position 1 is discovery.
     */
    private val tabs = listOf<FollowTab>(FollowTab(FollowSection.FOLLOWING), FollowTab(FollowSection.DISCOVER))

    override fun getItemCount() = tabs.size

    override fun createFragment(position: Int): Fragment {
        return when (tabs[position].type) {
            FollowSection.DISCOVER -> DiscoveryFragment.createDiscoveryFragment(SearchType.ALL)
            FollowSection.FOLLOWING -> UserFollowingFragment.newInstance()
        }
    }

    fun getBuckets() = tabs
}
