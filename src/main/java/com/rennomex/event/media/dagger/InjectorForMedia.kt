package com.rennomex.event.media.dagger

import com.rennomex.event.media.MediaActivity
import vc.ucic.dagger.CoreInjector

/**
 * Builds a fresh EventMediaComponent on each call and injects the activity with it.
 */
object InjectorForMedia {

    @JvmStatic
    fun inject(activity: MediaActivity) {
        DaggerEventMediaComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(activity)
    }

}
