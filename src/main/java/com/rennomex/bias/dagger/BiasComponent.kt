/*
 * Dagger component in ModuleScope that uses CoreComponent's bindings to inject the two bias
 * dialogs.
 */
package com.rennomex.bias.dagger

import com.rennomex.bias.BiasEditDialog
import com.rennomex.bias.SourceEditBiasDisabledDialog
import com.rennomex.injection.scope.ModuleScope
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(
    dependencies = [
        CoreComponent::class
    ]
)
interface BiasComponent {

    fun inject(dialog: BiasEditDialog)
    fun inject(dialog: SourceEditBiasDisabledDialog)
}
