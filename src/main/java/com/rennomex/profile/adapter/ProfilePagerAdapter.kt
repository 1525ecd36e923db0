/*
 * Gives a ViewPager2 profile screen its pages: always one page, and a second when the user has
 * posts.
 */
package com.rennomex.profile.adapter

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.rennomex.profile.R
import com.rennomex.profile.UserPostAndRecentObject
import com.rennomex.profile.fragment.RecentFragment
import java.util.Locale

class ProfilePagerAdapter(
    val context: Context,
    fragmentActivity: FragmentActivity,
    val user: UserPostAndRecentObject
) : FragmentStateAdapter(fragmentActivity) {

    /**
     * Position is not used, so every page gets a RecentFragment built from the user's id and
     * own-profile flag.
     */
    override fun createFragment(position: Int): Fragment {
        return RecentFragment.createFragment(user.id, user.isOwnProfile)
    }

    override fun getItemCount(): Int {
        // Gives 1 page, or 2 when hasPosts is true.
        return 1 + if (user.hasPosts) 1 else 0
    }

    fun getPagerTitle(position: Int): String {
        // Every position gets the same localized title, uppercased with the device's default
        // locale.
        return context.getString(R.string.profile_recent).uppercase(Locale.getDefault())
    }

}
