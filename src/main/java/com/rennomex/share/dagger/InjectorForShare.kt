/*
 * Builds a share Dagger component on top of the application's core component and injects a
 * ShareActivity with it.
 */
package com.rennomex.share.dagger

import com.rennomex.share.ShareActivity
import vc.ucic.dagger.CoreInjector

object InjectorForShare {
    fun inject(activity: ShareActivity) {
        // The cast requires the application context to implement CoreInjector; otherwise it throws
        // ClassCastException.
        val shareComponent: ShareComponent = DaggerShareComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).getCoreComponent())
            .build()
        shareComponent.inject(activity)
    }
}
