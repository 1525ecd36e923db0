package com.rennomex.event.media.dagger

import com.rennomex.event.media.MediaActivity
import com.rennomex.injection.scope.ModuleScope
import dagger.Component
import vc.ucic.dagger.CoreComponent

/**
 * Builds on CoreComponent, so MediaActivity can receive bindings exposed by the core graph.
 */
@Component(dependencies = [CoreComponent::class])
@ModuleScope
interface EventMediaComponent {
    fun inject(activity: MediaActivity)
}
