/*
 * Builds a new GMSMapComponent on every inject call, taking CoreComponent from the application
 * context, and injects the given fragment; the two overloads differ only in fragment type. Because
 * each call makes its own component, ModuleScope objects are not shared between fragments.
 */
package com.rennomex.explore.dagger

import com.rennomex.explore.GMSComposeWorldFragment
import com.rennomex.explore.GMSWorldFragment
import vc.ucic.dagger.CoreInjector

object InjectorForGMSMap {

    @JvmStatic
    fun inject(fragment: GMSComposeWorldFragment) {
        // requireActivity throws if the fragment is not attached, and the cast fails unless the
        // application implements CoreInjector.
        DaggerGMSMapComponent.builder()
            .coreComponent(
                (fragment.requireActivity().applicationContext as
                        CoreInjector).getCoreComponent()
            ).build().inject(fragment)
    }

    @JvmStatic
    fun inject(fragment: GMSWorldFragment) {
        DaggerGMSMapComponent.builder()
            .coreComponent(
                (fragment.requireActivity().applicationContext as
                        CoreInjector).getCoreComponent()
            ).build().inject(fragment)
    }
}
