/*
 * Dagger component in ModuleScope that combines CoreComponent's bindings with MapModule's
 * providers and injects fields into either GMSComposeWorldFragment or GMSWorldFragment.
 */
package com.rennomex.explore.dagger

import com.rennomex.explore.GMSComposeWorldFragment
import com.rennomex.explore.GMSWorldFragment
import com.rennomex.injection.scope.ModuleScope
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(
    dependencies = [CoreComponent::class],
    modules = [MapModule::class]
)
interface GMSMapComponent {
    fun inject(fragment: GMSComposeWorldFragment)
    fun inject(fragment: GMSWorldFragment)
}
