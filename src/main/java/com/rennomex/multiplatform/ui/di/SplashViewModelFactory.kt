/*
 * Creates a SplashViewModel from five dependencies fetched by type from the given Koin scope. The
 * factory keeps no state, and each call builds a new instance.
 */
package com.rennomex.multiplatform.ui.di

import androidx.lifecycle.ViewModel
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.onboarding.LandingScreenContentProvider
import com.rennomex.multiplatform.ui.onboarding.MigrationOnboardingCoordinator
import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import com.rennomex.multiplatform.ui.viewmodel.SplashViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SplashViewModelFactory : (Scope, ParametersHolder) -> ViewModel {
  /**
   * Lookups run in argument order, so an unresolvable dependency aborts construction with a Koin
   * exception. Runtime parameters in holder are not passed through.
   */
  override fun invoke(scope: Scope, holder: ParametersHolder): ViewModel =
      SplashViewModel(
          scope.get<LocalPreferencesRepository>(),
          scope.get<BetaMembership>(),
          scope.get<LandingScreenContentProvider>(),
          scope.get<MultiplatformPostHog>(),
          scope.get<MigrationOnboardingCoordinator>(),
      )
}
