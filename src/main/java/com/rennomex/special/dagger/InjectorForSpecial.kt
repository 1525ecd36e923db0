/*
 * Builds a new feature component from the application's core component and injects the fragment;
 * the fragment must be attached and the application context must implement CoreInjector.
 */
package com.rennomex.special.dagger

import com.rennomex.special.fragment.SpecialFeedBottomSheetFragment
import vc.ucic.dagger.CoreInjector

object InjectorForSpecial {

    fun inject(fragment: SpecialFeedBottomSheetFragment) {
        DaggerSpecialComponent
                .builder()
                .coreComponent((fragment.requireActivity().applicationContext as CoreInjector).getCoreComponent())
                .build()
                .inject(fragment)
    }
}
