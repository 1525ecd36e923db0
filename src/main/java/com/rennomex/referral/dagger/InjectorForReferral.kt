/*
 * Builds a new referral component from the core component that the application object exposes,
 * then injects one activity's fields; each call creates its own component, so nothing scoped to it
 * is shared between activities.
 */
package com.rennomex.referral.dagger

import com.rennomex.referral.RecommendSettingsActivity
import com.rennomex.referral.ReferralActivity
import com.rennomex.referral.ReferralSettingsActivity
import vc.ucic.dagger.CoreInjector

object InjectorForReferral {

    fun inject(activity: ReferralSettingsActivity) {
        // Requires the application context to implement CoreInjector; otherwise the cast throws
        // ClassCastException before any injection happens.
        DaggerReferralComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(activity)
    }

    fun inject(activity: RecommendSettingsActivity) {
        DaggerReferralComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(activity)
    }

    fun inject(activity: ReferralActivity) {
        DaggerReferralComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(activity)
    }
}
