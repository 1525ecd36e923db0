/*
 * Fills the dependency fields of a SubscriptionWinBackActivity for Dagger. The constructor or
 * create stores eight providers: seven for base-activity fields and one for the activity's
 * SubscriptionViewModelFactory. injectMembers resolves each provider once, sends the base values
 * through the static methods of BaseActivity_MembersInjector, and then sets the factory field
 * through the local static method.
 */
package com.rennomex.subscription;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.subscription.viewmodel.SubscriptionViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class SubscriptionWinBackActivity_MembersInjector implements MembersInjector<SubscriptionWinBackActivity> {
  /**
   * Only subscriptionViewModelFactoryProvider is specific to this activity; the other seven
   * providers target base-class fields.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<SubscriptionViewModelFactory> subscriptionViewModelFactoryProvider;

  /**
   * Keeps the providers unresolved, so building the injector creates no dependencies.
   */
  public SubscriptionWinBackActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<SubscriptionViewModelFactory> subscriptionViewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.subscriptionViewModelFactoryProvider = subscriptionViewModelFactoryProvider;
  }

  public static MembersInjector<SubscriptionWinBackActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<SubscriptionViewModelFactory> subscriptionViewModelFactoryProvider) {
    return new SubscriptionWinBackActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, subscriptionViewModelFactoryProvider);
  }

  /**
   * Writes base fields first and the activity's own field last; a repeated call resolves the
   * providers again and replaces all eight values.
   */
  @Override
  public void injectMembers(SubscriptionWinBackActivity instance) {
    // Delegating to BaseActivity_MembersInjector's static methods lets each activity injector
    // reuse the same base-field assignments without duplicating them.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectSubscriptionViewModelFactory(instance, subscriptionViewModelFactoryProvider.get());
  }

  /**
   * Assigns the field directly, which needs it to be non-private and non-final; callable alone to
   * swap in a different factory.
   */
  public static void injectSubscriptionViewModelFactory(
      SubscriptionWinBackActivity instance,
      SubscriptionViewModelFactory subscriptionViewModelFactory) {
    instance.subscriptionViewModelFactory = subscriptionViewModelFactory;
  }
}
