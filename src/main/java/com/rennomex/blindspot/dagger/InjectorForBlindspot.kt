/*
 * Injects the blindspot screens, building a fresh component from the application's core component
 * on every call.
 */
package com.rennomex.blindspot.dagger

import com.rennomex.blindspot.BlindspotReportFragment
import com.rennomex.blindspot.dialog.BlindspotLimitDialog
import vc.ucic.dagger.CoreInjector

object InjectorForBlindspot {

    fun inject(fragment: BlindspotReportFragment) {
        // If the application context does not implement CoreInjector, the cast throws
        // ClassCastException; a new component per call means scoped objects are not shared between
        // screens.
        DaggerBlindspotComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(fragment)
    }

    fun inject(fragment: BlindspotLimitDialog) {
        DaggerBlindspotComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(fragment)
    }
}
