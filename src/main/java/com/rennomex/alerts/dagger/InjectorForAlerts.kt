/*
 * Builds a new alerts component for every injection, taking CoreComponent from the application
 * context, which must implement CoreInjector or the cast throws; requireActivity needs the
 * fragment or dialog to be attached.
 */
package com.rennomex.alerts.dagger

import com.rennomex.alerts.AlertsFragment
import com.rennomex.alerts.dialog.DeleteAlertsDialog
import vc.ucic.dagger.CoreInjector

object InjectorForAlerts {
    fun inject(fragment: AlertsFragment) {
        DaggerAlertsComponent
            .builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(fragment)
    }

    fun inject(dialog: DeleteAlertsDialog) {
        DaggerAlertsComponent
            .builder()
            .coreComponent((dialog.requireActivity().applicationContext as CoreInjector).getCoreComponent())
            .build()
            .inject(dialog)
    }
}
