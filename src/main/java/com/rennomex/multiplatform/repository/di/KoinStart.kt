/*
 * Starts Koin with the caller's native, platform and extra modules, followed by the shared HTTP
 * configuration and repository modules.
 */
package com.rennomex.multiplatform.repository.di

import org.koin.core.context.startKoin
import org.koin.core.module.Module
import org.koin.dsl.KoinAppDeclaration

fun startDI(nativeModule: Module, platformModule: Module, additionalModules: List<Module>, appDeclaration: KoinAppDeclaration = {}) {
  startKoin {
    // The caller's declaration is applied before any modules are registered.
    appDeclaration(this)
    modules(nativeModule, platformModule,
      *additionalModules.toTypedArray(), httConfigModule, repositoryModule)
  }
}
