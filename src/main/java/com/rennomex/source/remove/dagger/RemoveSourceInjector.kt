/*
 * Injects the activity and dialog or fragment screens of the source-removal feature by building a
 * SourceRemoveComponent from the application's core component plus a fresh SourceRemoveModule.
 * Each call builds a new component, so ModuleScope bindings such as the removal repository are
 * shared only within one injected object, not between screens.
 */
package com.rennomex.source.remove.dagger

import com.rennomex.source.remove.RemoveSourceActivity
import com.rennomex.source.remove.dialog.HideTopicsSubscriptionPrimerDialog
import com.rennomex.source.remove.dialog.InterestFromEventRemovalDialog
import com.rennomex.source.remove.dialog.InterestFromProfileRemovalDialog
import com.rennomex.source.remove.fragment.ChangedBiasFragment
import com.rennomex.source.remove.fragment.RemovableSourceFragment
import com.rennomex.source.remove.fragment.RemovableTopicsFragment

import vc.ucic.dagger.CoreInjector

object RemoveSourceInjector {

    /**
     * The application context must implement CoreInjector; otherwise the cast throws
     * ClassCastException.
     */
    fun inject(activity: RemoveSourceActivity) {
        DaggerSourceRemoveComponent.builder()
            .coreComponent((activity.applicationContext as CoreInjector).coreComponent)
            .sourceRemoveModule(SourceRemoveModule())
            .build()
            .inject(activity)
    }

    /**
     * requireActivity throws IllegalStateException if the dialog is not yet attached, so this must
     * be called once the fragment has an activity.
     */
    fun inject(fragment: InterestFromEventRemovalDialog) {
        DaggerSourceRemoveComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
            .sourceRemoveModule(SourceRemoveModule())
            .build()
            .inject(fragment)
    }

    fun inject(fragment: InterestFromProfileRemovalDialog) {
        DaggerSourceRemoveComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
            .sourceRemoveModule(SourceRemoveModule())
            .build()
            .inject(fragment)
    }

    fun inject(fragment: HideTopicsSubscriptionPrimerDialog) {
        DaggerSourceRemoveComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
            .sourceRemoveModule(SourceRemoveModule())
            .build()
            .inject(fragment)
    }

    /**
     * Same steps as the other fragment overloads: core component from the hosting activity's
     * application, then a new component per call.
     */
    fun inject(fragment: RemovableTopicsFragment) {
        DaggerSourceRemoveComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
            .sourceRemoveModule(SourceRemoveModule())
            .build()
            .inject(fragment)

    }

    fun inject(fragment: RemovableSourceFragment) {
        DaggerSourceRemoveComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
            .sourceRemoveModule(SourceRemoveModule())
            .build()
            .inject(fragment)
    }

    fun inject(fragment: ChangedBiasFragment) {
        DaggerSourceRemoveComponent.builder()
            .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).coreComponent)
            .sourceRemoveModule(SourceRemoveModule())
            .build()
            .inject(fragment)
    }
}
