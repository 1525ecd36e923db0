/*
 * Declares the Dagger component for the source screens. It combines SourceModule and
 * EventRepositoryModule, and any object those modules need but don't provide must be exposed by
 * CoreComponent. It also lists each screen type it can inject.
 */
package com.rennomex.source.dagger

import com.rennomex.event.repository.dagger.EventRepositoryModule
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.source.EventFactualitySourceActivity
import com.rennomex.source.EventGlobeSourceActivity
import com.rennomex.source.EventRecommendedSourceActivity
import com.rennomex.source.EventSourceActivity
import com.rennomex.source.EventSpectrumSourceActivity
import com.rennomex.source.FreeEventSourceActivity
import com.rennomex.source.PrimarySourceActivity
import com.rennomex.source.WebBrowserNotAvailableActivity
import com.rennomex.source.fragment.EventSourceFragment
import com.rennomex.source.fragment.PrimarySourceFragment
import com.rennomex.source.fragment.WebSourceFragment

import dagger.Component

import vc.ucic.dagger.CoreComponent

/**
 * ModuleScope keeps one instance of each scoped binding per component instance, and
 * InjectorForSource builds a new instance on every call.
 */
@ModuleScope
@Component(
    dependencies = [CoreComponent::class],
    modules = [
        SourceModule::class,
        EventRepositoryModule::class,
    ],
)
interface SourceComponent {
    fun inject(fragment: PrimarySourceFragment)

    fun inject(activity: PrimarySourceActivity)

    fun inject(activity: EventSourceActivity)

    fun inject(activity: EventRecommendedSourceActivity)

    fun inject(activity: EventSpectrumSourceActivity)

    fun inject(activity: EventGlobeSourceActivity)

    fun inject(activity: EventFactualitySourceActivity)

    fun inject(activity: FreeEventSourceActivity)

    fun inject(activity: WebBrowserNotAvailableActivity)

    fun inject(fragment: WebSourceFragment)

    fun inject(fragment: EventSourceFragment)
}
