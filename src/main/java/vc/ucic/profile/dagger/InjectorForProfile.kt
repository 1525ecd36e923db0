package vc.ucic.profile.dagger

import vc.ucic.dagger.CoreInjector
import vc.ucic.profile.ProfileNotificationsActivity

object InjectorForProfile {

    @JvmStatic
    fun inject(activity: ProfileNotificationsActivity) {
        // Requires the application object to implement CoreInjector; otherwise the cast throws
        // ClassCastException.
        DaggerProfileComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(activity)
    }
}
