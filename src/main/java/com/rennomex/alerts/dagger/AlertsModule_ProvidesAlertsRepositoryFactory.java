/*
 * Supplies AlertsRepository instances for Dagger by pulling an HTTP client configurator, an alerts
 * DAO, a logger and a coroutines object from their providers and passing them to
 * AlertsModule.providesAlertsRepository. create only stores the module and the providers, and
 * nothing is resolved until get is called. The static providesAlertsRepository can also be called
 * directly with ready-made dependencies, and it turns a null result from the module into a
 * NullPointerException.
 */
package com.rennomex.alerts.dagger;

import com.rennomex.multiplatform.repository.AlertsRepository;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
import com.rennomex.multiplatform.repository.dao.AlertsDAO;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * The scope and qualifier annotations are metadata only, and nothing in this class reads them.
 */
@ScopeMetadata("com.rennomex.injection.scope.ModuleScope")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class AlertsModule_ProvidesAlertsRepositoryFactory implements Factory<AlertsRepository> {
  // Module instance whose providesAlertsRepository method does the real construction; every get
  // call uses this same instance.
  private final AlertsModule module;

  // The providers are kept unresolved, so each dependency is fetched only at get time, in the
  // order configurator, DAO, logger, coroutines.
  private final Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

  private final Provider<AlertsDAO> alertsDaoProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<MultiplatformCoroutines> coroutinesProvider;

  // Private, so the only way to get an instance is create.
  private AlertsModule_ProvidesAlertsRepositoryFactory(AlertsModule module,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<AlertsDAO> alertsDaoProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<MultiplatformCoroutines> coroutinesProvider) {
    this.module = module;
    this.httpClientConfiguratorProvider = httpClientConfiguratorProvider;
    this.alertsDaoProvider = alertsDaoProvider;
    this.loggerProvider = loggerProvider;
    this.coroutinesProvider = coroutinesProvider;
  }

  @Override
  public AlertsRepository get() {
    // Each call asks every provider afresh and builds a new repository; this factory itself
    // caches nothing, so any reuse depends on how the component wraps it.
    return providesAlertsRepository(module, httpClientConfiguratorProvider.get(), alertsDaoProvider.get(), loggerProvider.get(), coroutinesProvider.get());
  }

  public static AlertsModule_ProvidesAlertsRepositoryFactory create(AlertsModule module,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider,
      Provider<AlertsDAO> alertsDaoProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<MultiplatformCoroutines> coroutinesProvider) {
    return new AlertsModule_ProvidesAlertsRepositoryFactory(module, httpClientConfiguratorProvider, alertsDaoProvider, loggerProvider, coroutinesProvider);
  }

  // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
  // callers never receive a null repository.
  public static AlertsRepository providesAlertsRepository(AlertsModule instance,
      HttpClientConfigurator httpClientConfigurator, AlertsDAO alertsDao,
      MultiplatformLogger logger, MultiplatformCoroutines coroutines) {
    return Preconditions.checkNotNullFromProvides(instance.providesAlertsRepository(httpClientConfigurator, alertsDao, logger, coroutines));
  }
}
