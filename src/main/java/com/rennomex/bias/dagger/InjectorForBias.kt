/*
 * Injects the bias dialogs, building a new DaggerBiasComponent from the application's
 * CoreComponent on each call.
 */
package com.rennomex.bias.dagger

import android.content.Context
import com.rennomex.bias.BiasEditDialog
import com.rennomex.bias.SourceEditBiasDisabledDialog
import vc.ucic.dagger.CoreInjector

public object InjectorForBias {

    @JvmStatic
    fun inject(source: BiasEditDialog) {
        // The application object must implement CoreInjector and the dialog must be attached to an
        // activity, or the cast or requireActivity throws.
        DaggerBiasComponent
            .builder()
            .coreComponent((source.requireActivity().applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(source)
    }

    @JvmStatic
    fun inject(source: SourceEditBiasDisabledDialog) {
        DaggerBiasComponent
            .builder()
            .coreComponent((source.requireActivity().applicationContext as CoreInjector).coreComponent)
            .build()
            .inject(source)
    }

}
