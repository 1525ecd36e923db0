package com.rennomex.onboarding.dagger

import com.rennomex.multiplatform.ui.core.RemoteConfig
import dagger.Module
import dagger.Provides
import vc.ucic.config.AndroidRemoteConfig

/**
 * The onboarding screens' own bindings: the remote config that the profile step injects.
 */
@Module
class OnboardingModule {

    @Provides
    fun providesRemoteConfig(): RemoteConfig = AndroidRemoteConfig()
}
