/*
 * Populates three fields of an existing BlindspotReportPreviewFragment: logger, environment and
 * viewModelFactory. injectMembers calls each provider once per injection, in that order, and
 * passes the result to the matching static setter. Each setter is a plain field assignment, so the
 * setters can also be called on their own to set a single field.
 */
package com.rennomex.home;

import com.rennomex.home.viewmodel.HomeViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;

public final class BlindspotReportPreviewFragment_MembersInjector implements MembersInjector<BlindspotReportPreviewFragment> {
  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<HomeViewModelFactory> viewModelFactoryProvider;

  /**
   * Stores the providers without resolving them, so no logger, environment or factory exists until
   * injectMembers runs.
   */
  public BlindspotReportPreviewFragment_MembersInjector(Provider<MultiplatformLogger> loggerProvider,
      Provider<Environment> environmentProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider) {
    this.loggerProvider = loggerProvider;
    this.environmentProvider = environmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<BlindspotReportPreviewFragment> create(
      Provider<MultiplatformLogger> loggerProvider, Provider<Environment> environmentProvider,
      Provider<HomeViewModelFactory> viewModelFactoryProvider) {
    return new BlindspotReportPreviewFragment_MembersInjector(loggerProvider, environmentProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(BlindspotReportPreviewFragment instance) {
    // The order matters only on failure: if a later provider throws, the fields assigned before it
    // keep their new values.
    injectLogger(instance, loggerProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Writes the field directly, so the fragment's logger must not be private and is overwritten on
   * every injection.
   */
  public static void injectLogger(BlindspotReportPreviewFragment instance,
      MultiplatformLogger logger) {
    instance.logger = logger;
  }

  public static void injectEnvironment(BlindspotReportPreviewFragment instance,
      Environment environment) {
    instance.environment = environment;
  }

  public static void injectViewModelFactory(BlindspotReportPreviewFragment instance,
      HomeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
