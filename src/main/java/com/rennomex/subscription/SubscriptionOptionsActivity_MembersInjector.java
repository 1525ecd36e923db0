/*
 * Fills the dependency fields of a SubscriptionOptionsActivity for Dagger, both those declared on
 * its base activity and three declared by the activity itself. Ten providers are stored at
 * construction. injectMembers first delegates seven base fields to the static methods of
 * BaseActivity_MembersInjector, then sets the activity's own view model factory, logger and
 * coroutine helper through the static methods below. The static methods can also be called on
 * their own to set one field.
 */
package com.rennomex.subscription;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines;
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

public final class SubscriptionOptionsActivity_MembersInjector implements MembersInjector<SubscriptionOptionsActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  /**
   * Same type as multiplatformLoggerProvider, but this one feeds the base activity's logger via
   * injectLogger while the other fills this activity's multiplatformLogger field; swapping them
   * would still compile, so their constructor positions matter.
   */
  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<SubscriptionViewModelFactory> subscriptionViewModelFactoryProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider;

  /**
   * Only stores the ten providers; the fourth and ninth parameters share a type, so passing them
   * in the wrong order would not be caught at compile time.
   */
  public SubscriptionOptionsActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<SubscriptionViewModelFactory> subscriptionViewModelFactoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.subscriptionViewModelFactoryProvider = subscriptionViewModelFactoryProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.multiplatformCoroutinesProvider = multiplatformCoroutinesProvider;
  }

  public static MembersInjector<SubscriptionOptionsActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<SubscriptionViewModelFactory> subscriptionViewModelFactoryProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<MultiplatformCoroutines> multiplatformCoroutinesProvider) {
    return new SubscriptionOptionsActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, subscriptionViewModelFactoryProvider, multiplatformLoggerProvider, multiplatformCoroutinesProvider);
  }

  /**
   * Base-class fields are assigned first, then this activity's own fields; every call resolves all
   * ten providers again and overwrites any earlier values.
   */
  @Override
  public void injectMembers(SubscriptionOptionsActivity instance) {
    // The base preferences field takes the Preferences type, unlike the AppPreferences used by the
    // free-trial and paywall injectors.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectSubscriptionViewModelFactory(instance, subscriptionViewModelFactoryProvider.get());
    injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    injectMultiplatformCoroutines(instance, multiplatformCoroutinesProvider.get());
  }

  /**
   * Direct field assignment, so subscriptionViewModelFactory must be non-private and non-final on
   * the activity.
   */
  public static void injectSubscriptionViewModelFactory(
      SubscriptionOptionsActivity instance,
      SubscriptionViewModelFactory subscriptionViewModelFactory) {
    instance.subscriptionViewModelFactory = subscriptionViewModelFactory;
  }

  public static void injectMultiplatformLogger(SubscriptionOptionsActivity instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }

  /**
   * Sets the coroutine helper only this activity's injector supplies; the profile and win-back
   * injectors have no counterpart.
   */
  public static void injectMultiplatformCoroutines(SubscriptionOptionsActivity instance,
      MultiplatformCoroutines multiplatformCoroutines) {
    instance.multiplatformCoroutines = multiplatformCoroutines;
  }
}
