/*
 * Declares the Dagger component that injects the video activity and list fragment, combining
 * CoreComponent's bindings with the event, following and config repository modules.
 */
package com.rennomex.ucicvideo.dagger

import com.rennomex.config.repository.dagger.ConfigModule
import com.rennomex.event.repository.dagger.EventRepositoryModule
import com.rennomex.following.repository.dagger.FollowingRepositoryModule
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.ucicvideo.GroundVideoActivity
import com.rennomex.ucicvideo.VideoListFragment
import dagger.Component
import vc.ucic.dagger.CoreComponent

/**
 * ModuleScope objects live as long as one component, and InjectorForVideo builds a new one per
 * call, so the activity and fragment do not share them.
 */
@ModuleScope
@Component(
    dependencies = [CoreComponent::class],
    modules = [EventRepositoryModule::class, FollowingRepositoryModule::class, ConfigModule::class]
)
interface VideoComponent {
    fun inject(activity: GroundVideoActivity)
    fun inject(fragment: VideoListFragment)
}
