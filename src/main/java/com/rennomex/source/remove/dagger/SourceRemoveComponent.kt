/*
 * Declares the Dagger component for the source-removal screens, with one inject method per screen
 * type. It depends on CoreComponent, so bindings such as Config, OkHttpClient and the remote
 * repositories must be exposed there for SourceRemoveModule to resolve them.
 */
package com.rennomex.source.remove.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.source.remove.RemoveSourceActivity
import com.rennomex.source.remove.dialog.HideTopicsSubscriptionPrimerDialog
import com.rennomex.source.remove.dialog.InterestFromEventRemovalDialog
import com.rennomex.source.remove.dialog.InterestFromProfileRemovalDialog
import com.rennomex.source.remove.fragment.ChangedBiasFragment
import com.rennomex.source.remove.fragment.RemovableSourceFragment
import com.rennomex.source.remove.fragment.RemovableTopicsFragment

import dagger.Component

import vc.ucic.dagger.CoreComponent

/**
 * ModuleScope ties the scoped bindings to one component instance, which lives only as long as each
 * inject call in RemoveSourceInjector keeps it.
 */
@ModuleScope
@Component(modules = [SourceRemoveModule::class], dependencies = [CoreComponent::class])
internal interface SourceRemoveComponent {

    fun inject(activity: RemoveSourceActivity)

    fun inject(fragment: HideTopicsSubscriptionPrimerDialog)

    fun inject(fragment: InterestFromEventRemovalDialog)

    fun inject(fragment: InterestFromProfileRemovalDialog)

    fun inject(fragment: RemovableTopicsFragment)

    fun inject(fragment: RemovableSourceFragment)

    fun inject(fragment: ChangedBiasFragment)
}
