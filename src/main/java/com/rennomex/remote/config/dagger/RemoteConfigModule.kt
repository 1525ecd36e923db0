/*
 * Dagger module that exposes the RemoteConfig instance given to its constructor.
 */
package com.rennomex.remote.config.dagger

import com.rennomex.remote.config.RemoteConfig
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * Provides the remote configuration dependency.
 */
@Module
class RemoteConfigModule(private val remoteConfig: RemoteConfig) {

    /**
     * Returns the constructor's object, so every injection in the singleton scope shares that one
     * instance.
     */
    @Provides
    @Singleton
    fun providesRemoteConfig(): RemoteConfig = remoteConfig
}
