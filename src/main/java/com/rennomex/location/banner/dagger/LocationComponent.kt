/*
 * A Dagger component in ModuleScope that draws on CoreComponent's exposed bindings to fill
 * LocationChangeActivity's injected fields.
 */
package com.rennomex.location.banner.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.location.banner.LocationChangeActivity
import dagger.Component
import vc.ucic.dagger.CoreComponent

@ModuleScope
@Component(dependencies = [CoreComponent::class])
interface LocationComponent {
	fun inject(activity: LocationChangeActivity)
}
