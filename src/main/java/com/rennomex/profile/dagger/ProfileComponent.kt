package com.rennomex.profile.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.profile.RecentActivity
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(
    dependencies = [CoreComponent::class],
    modules = [ProfileModule::class]
)
/**
 * Everything not bound in ProfileModule comes from CoreComponent through its exposed provision
 * methods.
 */
interface ProfileComponent {
    fun inject(activity: RecentActivity)
}
