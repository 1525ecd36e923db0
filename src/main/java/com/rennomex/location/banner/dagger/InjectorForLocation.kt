/*
 * Builds the location Dagger component on top of the application's core component, then injects
 * the activity's fields.
 */
package com.rennomex.location.banner.dagger

import com.rennomex.location.banner.LocationChangeActivity
import vc.ucic.dagger.CoreInjector

object InjectorForLocation {
	fun inject(mainActivity: LocationChangeActivity) {
		DaggerLocationComponent.builder()
			.coreComponent((mainActivity.applicationContext as CoreInjector).coreComponent)
			.build()
			.inject(mainActivity)
	}
}
