/*
 * Dagger component in ModuleScope that injects EventBottomSheetFragment using the bindings exposed
 * by its CoreComponent dependency.
 */
package com.rennomex.eventlist.dagger

import com.rennomex.eventlist.menu.EventBottomSheetFragment
import com.rennomex.injection.scope.ModuleScope
import dagger.Component
import vc.ucic.dagger.CoreComponent

@Component(dependencies = [CoreComponent::class])
@ModuleScope
interface EventListComponent {
    fun inject(fragment: EventBottomSheetFragment)
}
