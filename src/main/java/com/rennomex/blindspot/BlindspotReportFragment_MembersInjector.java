/*
 * Fills a BlindspotReportFragment's logger, environment and view-model-factory fields from three
 * Dagger providers. injectMembers pulls one value from each provider in that order and hands it to
 * a static setter. The static setters can also be called on their own, which is how
 * DaggerBlindspotComponent fills the same fields without building this injector. The values are
 * written straight onto the fragment's fields, so those fields must be visible from this package.
 */
package com.rennomex.blindspot;

import com.rennomex.blindspot.viewmodel.BlindspotViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;

public final class BlindspotReportFragment_MembersInjector implements MembersInjector<BlindspotReportFragment> {
  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<BlindspotViewModelFactory> viewModelFactoryProvider;

  public BlindspotReportFragment_MembersInjector(Provider<MultiplatformLogger> loggerProvider,
      Provider<Environment> environmentProvider,
      Provider<BlindspotViewModelFactory> viewModelFactoryProvider) {
    this.loggerProvider = loggerProvider;
    this.environmentProvider = environmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BlindspotReportFragment> create(
      Provider<MultiplatformLogger> loggerProvider, Provider<Environment> environmentProvider,
      Provider<BlindspotViewModelFactory> viewModelFactoryProvider) {
    return new BlindspotReportFragment_MembersInjector(loggerProvider, environmentProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BlindspotReportFragment instance) {
    // Each get() returns whatever its provider yields, whether a new or a cached object; the value
    // is stored without a null check.
    injectLogger(instance, loggerProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectLogger(BlindspotReportFragment instance, MultiplatformLogger logger) {
    instance.logger = logger;
  }

  public static void injectEnvironment(BlindspotReportFragment instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectViewModelFactory(BlindspotReportFragment instance,
      BlindspotViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
