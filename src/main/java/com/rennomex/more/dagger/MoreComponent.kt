/*
 * Declares the Dagger component that fills the injected members of this module's screens, drawing
 * its bindings from CoreComponent. Each target type gets its own inject method because Dagger
 * members injection works on the declared parameter type, so a subclass passed to a supertype's
 * method would not get its own fields filled.
 */
package com.rennomex.more.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.more.BiasColorDialog
import com.rennomex.more.EditionDialog
import com.rennomex.more.ExtendedEditionDialog
import com.rennomex.more.LanguageSelectionFragment
import com.rennomex.more.LeftSideNavigationFragment
import com.rennomex.more.NightModeDialog
import com.rennomex.more.OrderDialog
import com.rennomex.more.ProfileFragment
import com.rennomex.more.SettingsActivity
import com.rennomex.more.SettingsFragment
import com.rennomex.more.VideoPlayDialog

import dagger.Component

import vc.ucic.dagger.CoreComponent

/**
 * ModuleScope bindings live as long as one component instance, which InjectorForMore builds anew
 * per injection.
 */
@ModuleScope
@Component(dependencies = [CoreComponent::class])
interface MoreComponent {

    fun inject(fragment: ExtendedEditionDialog)
    fun inject(fragment: ProfileFragment)
    fun inject(fragment: OrderDialog)
    fun inject(fragment: NightModeDialog)
    fun inject(fragment: BiasColorDialog)
    fun inject(activity: SettingsActivity)
    fun inject(fragment: SettingsFragment)
    fun inject(fragment: LeftSideNavigationFragment)
    fun inject(fragment: EditionDialog)
    fun inject(fragment: VideoPlayDialog)
    fun inject(fragment: LanguageSelectionFragment)

}
