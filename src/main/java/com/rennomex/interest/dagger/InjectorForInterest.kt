/*
 * Builds a new DaggerInterestComponent on each call and runs member injection on the given screen,
 * so its @Inject fields are set when the call returns. The CoreComponent dependency comes from the
 * application context, which must implement CoreInjector, or the cast throws ClassCastException.
 * Nothing is cached, so ModuleScope bindings are not shared between screens or between repeated
 * calls.
 */
package com.rennomex.interest.dagger

import com.rennomex.interest.InterestActivity
import com.rennomex.interest.InterestFragment
import com.rennomex.interest.InterestIssuesFragment
import com.rennomex.interest.InterestProfileBottomSheetFragment
import com.rennomex.interest.InterestProfileActvity
import com.rennomex.interest.InterestProfileFragment
import com.rennomex.interest.LocalInterestProfileActivity
import vc.ucic.dagger.CoreInjector

object InjectorForInterest {

    @JvmStatic
    fun inject(fragment: InterestProfileBottomSheetFragment) {
        // requireActivity throws IllegalStateException if the fragment is not attached, so this
        // works only while it is attached to an activity.
        DaggerInterestComponent
            .builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: InterestFragment) {
        DaggerInterestComponent
            .builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    fun inject(activity: InterestActivity) {
        DaggerInterestComponent
            .builder()
            .coreComponent((activity.applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(activity: LocalInterestProfileActivity) {
        DaggerInterestComponent
            .builder()
            .coreComponent((activity.applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(fragment: InterestIssuesFragment) {
        DaggerInterestComponent
            .builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    @JvmStatic
    fun inject(activity: InterestProfileActvity) {
        DaggerInterestComponent
            .builder()
            .coreComponent((activity.applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(activity)
    }

    @JvmStatic
    fun inject(fragment: InterestProfileFragment) {
        DaggerInterestComponent
            .builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }
}
