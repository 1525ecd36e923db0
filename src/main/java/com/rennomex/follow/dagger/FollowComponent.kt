package com.rennomex.follow.dagger

import com.rennomex.follow.SavedEventsActivity
import com.rennomex.injection.scope.ModuleScope
import dagger.Component
import vc.ucic.dagger.CoreComponent

/**
 * Scoped to ModuleScope and built on top of CoreComponent, so it can only provide what
 * CoreComponent exposes.
 */
@ModuleScope
@Component(dependencies = [CoreComponent::class], modules = [])
interface FollowComponent {

    /**
     * Injects variables (which are annotated with @Inject) in activities.
     *
     * @param activity The activity to inject into.
     */
    fun inject(activity: SavedEventsActivity)
}
