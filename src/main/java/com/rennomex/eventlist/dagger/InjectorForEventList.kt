/*
 * Builds a new EventListComponent on each call from the application's CoreComponent and injects
 * the sheet. The fragment must be attached, and its application context must implement
 * CoreInjector.
 */
package com.rennomex.eventlist.dagger

import com.rennomex.eventlist.menu.EventBottomSheetFragment
import vc.ucic.dagger.CoreInjector

object InjectorForEventList {
    @JvmStatic
    fun inject(sheet: EventBottomSheetFragment) {
        DaggerEventListComponent
            .builder()
            .coreComponent(
                (sheet.requireActivity()
                    .applicationContext as CoreInjector).coreComponent
            )
            .build()
            .inject(sheet)
    }
}
