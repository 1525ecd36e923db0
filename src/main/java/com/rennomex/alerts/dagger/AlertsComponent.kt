/*
 * Dagger component in module scope that takes all its bindings from CoreComponent, declaring no
 * modules, and injects the alerts fragment and the delete-alerts dialog.
 */
package com.rennomex.alerts.dagger

import com.rennomex.alerts.AlertsFragment
import com.rennomex.alerts.dialog.DeleteAlertsDialog
import com.rennomex.injection.scope.ModuleScope
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(
    dependencies = [CoreComponent::class],
    modules = [],
)
interface AlertsComponent {
    fun inject(fragment: AlertsFragment)
    fun inject(dialog: DeleteAlertsDialog)
}
