/*
 * A Dagger component that builds blindspot objects on top of the core component and injects them
 * into the report fragment and the limit dialog.
 */
package com.rennomex.blindspot.dagger

import com.rennomex.blindspot.BlindspotReportFragment
import com.rennomex.blindspot.dialog.BlindspotLimitDialog
import com.rennomex.injection.scope.ModuleScope
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(
    dependencies = [CoreComponent::class],
    modules = [BlindspotModule::class]
)
interface BlindspotComponent {
    fun inject(fragment: BlindspotReportFragment)
    fun inject(fragment: BlindspotLimitDialog)
}
