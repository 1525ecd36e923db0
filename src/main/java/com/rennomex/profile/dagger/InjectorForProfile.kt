package com.rennomex.profile.dagger

import com.rennomex.profile.RecentActivity
import vc.ucic.dagger.CoreInjector

object InjectorForProfile {
    fun inject(activity: RecentActivity) {
        // The application context must implement CoreInjector, otherwise this cast throws
        // ClassCastException.
        DaggerProfileComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(activity)
    }
}
