/*
 * Dagger component for this feature: it takes bindings exported by CoreComponent and adds those
 * from SpecialModule and ConfigModule, with ModuleScope bindings shared within one component
 * instance.
 */
package com.rennomex.special.dagger

import com.rennomex.config.repository.dagger.ConfigModule
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.special.fragment.SpecialFeedBottomSheetFragment
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(
        dependencies = [CoreComponent::class],
        modules = [SpecialModule::class, ConfigModule::class]
)
interface SpecialComponent {
    fun inject(fragment: SpecialFeedBottomSheetFragment)
}
