package com.rennomex.follow.dagger

import android.content.Context
import com.rennomex.follow.SavedEventsActivity
import vc.ucic.dagger.CoreInjector

/**
 * Object with the dagger component initialization/injection methods.
 *
 * A new component is built from the application's core component on every injection.
 */
object InjectorForFollow {

    /**
     * Injects the dependencies into the given activity.
     *
     * @param activity The activity to inject the dependencies into.
     */
    fun inject(activity: SavedEventsActivity) {
        // Get the core component from the application and build the dagger component with it
        DaggerFollowComponent.builder()
            .coreComponent(
                (activity.applicationContext as CoreInjector)
                    .coreComponent
            )
            .build()
            .inject(activity)
    }
}
