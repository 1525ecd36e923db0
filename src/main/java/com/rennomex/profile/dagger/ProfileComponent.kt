/*
 * Declares the Dagger component behind the generated DaggerProfileComponent that
 * InjectorForProfile builds. It takes shared bindings from CoreComponent and profile bindings from
 * ProfileModule, and keeps one instance of each ModuleScope binding per component.
 */
package com.rennomex.profile.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.profile.PostsActivity
import com.rennomex.profile.RecentActivity
import com.rennomex.profile.UserProfileActivity
import com.rennomex.profile.fragment.DiscoveryFragment
import com.rennomex.profile.fragment.FollowingBottomSheetFragment
import com.rennomex.profile.fragment.FollowingFragment
import com.rennomex.profile.fragment.PostFragment
import com.rennomex.profile.fragment.RecentFragment
import com.rennomex.profile.fragment.UserFollowingFragment
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(
    dependencies = [CoreComponent::class],
    modules = [ProfileModule::class]
)
interface ProfileComponent {
    /**
     * Dagger injects the members of the parameter's declared type, so each screen class needs its
     * own overload here and in InjectorForProfile.
     */
    fun inject(activity: RecentActivity)
    fun inject(activity: PostsActivity)
    fun inject(activity: UserProfileActivity)
    fun inject(fragment: PostFragment)
    fun inject(fragment: RecentFragment)
    fun inject(fragment: FollowingFragment)
    fun inject(fragment: UserFollowingFragment)
    fun inject(fragment: DiscoveryFragment)
    fun inject(fragment: FollowingBottomSheetFragment)
}
