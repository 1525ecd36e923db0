/*
 * A Dagger component for the media screens. It depends on CoreComponent and adds the media and
 * event repository modules under ModuleScope. It injects MediaActivity, FullScreenMediaActivity
 * and EventFullScreenMediaFragment.
 */
package com.rennomex.event.media.dagger

import com.rennomex.event.media.FullScreenMediaActivity
import com.rennomex.event.media.MediaActivity
import com.rennomex.event.media.fragment.EventFullScreenMediaFragment
import com.rennomex.event.repository.dagger.EventRepositoryModule
import com.rennomex.injection.scope.ModuleScope
import dagger.Component
import vc.ucic.dagger.CoreComponent

@Component(dependencies = [CoreComponent::class], modules = [EventMediaModule::class, EventRepositoryModule::class])
@ModuleScope
interface EventMediaComponent {
    fun inject(activity: MediaActivity)
    fun inject(activity: FullScreenMediaActivity)
    fun inject(fragment: EventFullScreenMediaFragment)
}
