/*
 * Injects each media screen by building an EventMediaComponent from the application's
 * CoreComponent and calling the matching inject method. Every call builds a new component, so
 * objects scoped to ModuleScope are not shared between injected screens.
 */
package com.rennomex.event.media.dagger

import com.rennomex.event.media.FullScreenMediaActivity
import com.rennomex.event.media.MediaActivity
import com.rennomex.event.media.fragment.EventFullScreenMediaFragment
import vc.ucic.dagger.CoreInjector

object InjectorForMedia {

    @JvmStatic
    fun inject(activity: MediaActivity) {
        // The application context must implement CoreInjector; otherwise this cast throws
        // ClassCastException.
        DaggerEventMediaComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(activity: FullScreenMediaActivity) {
        DaggerEventMediaComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(fragment: EventFullScreenMediaFragment) {
        // requireActivity throws if the fragment is not attached, so inject the fragment only
        // after it is attached.
        DaggerEventMediaComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }
}
