/*
 * Builds a Koin module from five caller-supplied factories: HTTP client config, logger,
 * interceptors, local preferences and security key provider. Each factory is registered as a
 * single, so Koin creates it once and reuses that instance.
 */
package com.rennomex.multiplatform.repository.di

import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.HttpClientConfig
import com.rennomex.multiplatform.repository.client.MultiplatformInterceptors
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import org.koin.core.module.Module
import org.koin.core.scope.Scope
import org.koin.dsl.module

fun makeNativeModule(httpClientConfig: Scope.() -> HttpClientConfig,
                     logger: Scope.() -> MultiplatformLogger,
                     interceptors: Scope.() -> MultiplatformInterceptors,
                     preferences: Scope.() -> LocalPreferencesRepository,
                     security: Scope.() -> SecurityKeyProvider
                     ): Module {
  return module {
    // Each factory runs with the Koin Scope as its receiver, so it can resolve other registered
    // dependencies through get().
    single { httpClientConfig() }
    single { logger() }
    single { interceptors() }
    single { preferences() }
    single { security() }
  }
}
