/*
 * Builds a new VideoComponent on every inject call from the core component of the application
 * context, which must implement CoreInjector or the cast throws.
 */
package com.rennomex.ucicvideo.dagger

import com.rennomex.ucicvideo.GroundVideoActivity
import com.rennomex.ucicvideo.VideoListFragment
import vc.ucic.dagger.CoreInjector

object InjectorForVideo {
    @JvmStatic
    fun inject(activity: GroundVideoActivity) {
        DaggerVideoComponent.builder()
                .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
                .build()
                .inject(activity)
    }

    @JvmStatic
    fun inject(fragment: VideoListFragment) {
        // requireActivity throws if the fragment is not attached to an activity.
        DaggerVideoComponent.builder()
                .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
                .build()
                .inject(fragment)
    }
}
