/*
 * Each call builds a fresh WebComponent from the application's core component and injects the
 * given fragment or activity. The cast throws unless the application context implements
 * CoreInjector, and the fragment must already be attached.
 */
package com.rennomex.web.dagger

import com.rennomex.web.WebActivity
import com.rennomex.web.WebFragment
import vc.ucic.dagger.CoreInjector

object InjectorForWeb {

    @JvmStatic
    fun inject(fragment: WebFragment) {
        DaggerWebComponent.builder()
                .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
                .build()
                .inject(fragment)
    }

    @JvmStatic
    fun inject(activity: WebActivity) {
        DaggerWebComponent.builder()
                .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
                .build()
                .inject(activity)
    }
}
