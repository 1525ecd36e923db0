package com.rennomex.more.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.more.BiasColorDialog
import com.rennomex.more.ExtendedEditionDialog
import com.rennomex.more.NightModeDialog
import com.rennomex.more.OrderDialog
import com.rennomex.more.ProfileFragment

import dagger.Component

import vc.ucic.dagger.CoreComponent

/**
 * Each fragment type needs its own inject overload here, because Dagger fills members based on the
 * declared parameter type.
 */
@ModuleScope
@Component(dependencies = [CoreComponent::class])
interface MoreComponent {

    fun inject(fragment: ExtendedEditionDialog)
    fun inject(fragment: ProfileFragment)
    fun inject(fragment: OrderDialog)
    fun inject(fragment: NightModeDialog)
    fun inject(fragment: BiasColorDialog)

}
