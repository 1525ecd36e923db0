/*
 * Each inject call builds a new ProfileComponent on top of the application's CoreComponent and
 * uses it to fill one profile screen's injected members. Activities pass themselves and fragments
 * pass their host activity, and only that activity's application context is used to reach the core
 * component. Because every call builds its own component, ModuleScope bindings such as the DAO
 * caches are single instances within one injection, not shared between screens.
 */
package com.rennomex.profile.dagger

import android.app.Activity
import com.rennomex.profile.PostsActivity
import com.rennomex.profile.RecentActivity
import com.rennomex.profile.UserProfileActivity
import com.rennomex.profile.fragment.DiscoveryFragment
import com.rennomex.profile.fragment.FollowingBottomSheetFragment
import com.rennomex.profile.fragment.FollowingFragment
import com.rennomex.profile.fragment.PostFragment
import com.rennomex.profile.fragment.RecentFragment
import com.rennomex.profile.fragment.UserFollowingFragment
import vc.ucic.dagger.CoreInjector

object InjectorForProfile {
    fun inject(activity: RecentActivity) = component(activity).inject(activity)

    fun inject(activity: PostsActivity) = component(activity).inject(activity)

    fun inject(activity: UserProfileActivity) = component(activity).inject(activity)

    // Fragments are injected once attached: requireActivity throws before that.
    fun inject(fragment: PostFragment) = component(fragment.requireActivity()).inject(fragment)

    fun inject(fragment: RecentFragment) = component(fragment.requireActivity()).inject(fragment)

    fun inject(fragment: FollowingFragment) = component(fragment.requireActivity()).inject(fragment)

    fun inject(fragment: UserFollowingFragment) = component(fragment.requireActivity()).inject(fragment)

    fun inject(fragment: DiscoveryFragment) = component(fragment.requireActivity()).inject(fragment)

    fun inject(fragment: FollowingBottomSheetFragment) = component(fragment.requireActivity()).inject(fragment)

    /**
     * The application object must implement CoreInjector, or the cast throws ClassCastException
     * before anything is injected.
     */
    private fun component(activity: Activity): ProfileComponent {
        return DaggerProfileComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
    }
}
