package com.rennomex.multiplatform.ui.di

import com.rennomex.multiplatform.ui.playback.DigestAudioCoordinator
import com.rennomex.multiplatform.ui.viewmodel.DigestAudioViewModel
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModelOf
import org.koin.dsl.module

/**
 * The digest audio definitions that platformModule includes: one coordinator for the whole app,
 * built on the DigestAudioPlayer that platformModule declares, and the view model that the briefing
 * player and the feeds resolve, so every screen shares the same playback state.
 */
fun digestAudioModule(): Module = module {
    single { DigestAudioCoordinator(get(), get(), get(), get(), get()) }
    viewModelOf(::DigestAudioViewModel)
}
