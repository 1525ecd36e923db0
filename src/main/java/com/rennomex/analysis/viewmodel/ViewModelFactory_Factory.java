/*
 * Builds ViewModelFactory objects from four providers: an Application, a SourceRepository, a
 * MultiplatformLogger and a MultiplatformCoroutines. create wraps the providers once. Each get
 * call then pulls one value from every provider and passes them, in that order, to newInstance,
 * which calls the ViewModelFactory constructor.
 */
package com.rennomex.analysis.viewmodel;

import android.app.Application;

import com.rennomex.multiplatform.repository.SourceRepository;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ViewModelFactory_Factory implements Factory<ViewModelFactory> {
  public final Provider<Application> applicationProvider;

  public final Provider<SourceRepository> repositoryProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<MultiplatformCoroutines> coroutinesProvider;

  public ViewModelFactory_Factory(Provider<Application> applicationProvider,
      Provider<SourceRepository> repositoryProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<MultiplatformCoroutines> coroutinesProvider) {
    this.applicationProvider = applicationProvider;
    this.repositoryProvider = repositoryProvider;
    this.loggerProvider = loggerProvider;
    this.coroutinesProvider = coroutinesProvider;
  }

  @Override
  public ViewModelFactory get() {
    // The providers are read on every get, not when this factory is built, so each call yields a
    // new ViewModelFactory. Whether its dependencies are shared between calls depends on how each
    // provider is scoped.
    return newInstance(applicationProvider.get(), repositoryProvider.get(), loggerProvider.get(), coroutinesProvider.get());
  }

  public static ViewModelFactory_Factory create(Provider<Application> applicationProvider,
      Provider<SourceRepository> repositoryProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<MultiplatformCoroutines> coroutinesProvider) {
    return new ViewModelFactory_Factory(applicationProvider, repositoryProvider, loggerProvider, coroutinesProvider);
  }

  /**
   * Lets a caller that already holds all four dependencies build a ViewModelFactory without going
   * through providers.
   */
  public static ViewModelFactory newInstance(Application application,
      SourceRepository repository, MultiplatformLogger logger, MultiplatformCoroutines coroutines) {
    return new ViewModelFactory(application, repository, logger, coroutines);
  }
}
