/*
 * Fills the injectable members of an existing OrderActivity instance from nine providers kept in
 * final fields. Callers build the injector through create or the constructor, then call
 * injectMembers once per instance. That method takes one value from each provider and passes seven
 * of them to the static methods of BaseActivity_MembersInjector before writing the two
 * OrderActivity fields through this class's own static setters. Those setters can also be called
 * on their own to set a single field.
 */
package vc.ucic.uciccore;

import com.rennomex.core.api.Config;
import com.rennomex.more.viewmodel.MoreModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.AppPreferences;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

/**
 * The providers are its only state, so one injector can fill any number of instances. Each fill
 * asks every provider again, and the binding behind each provider decides whether the same object
 * comes back.
 */
public final class OrderActivity_MembersInjector implements MembersInjector<OrderActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<AppPreferences> appPreferencesProvider;

  public final Provider<MoreModelFactory> moreModelFactoryProvider;

  /**
   * Callers and create depend on this parameter order, with the model factory provider before the
   * app preferences provider. No argument is checked, so a null provider only fails with a
   * NullPointerException when injectMembers calls get on it.
   */
  public OrderActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<MoreModelFactory> moreModelFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.appPreferencesProvider = appPreferencesProvider;
    this.moreModelFactoryProvider = moreModelFactoryProvider;
  }

  public static MembersInjector<OrderActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<MoreModelFactory> moreModelFactoryProvider,
      Provider<AppPreferences> appPreferencesProvider) {
    // Arguments go straight through in constructor order. No provider is asked for anything until
    // injectMembers runs.
    return new OrderActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, moreModelFactoryProvider, appPreferencesProvider);
  }

  @Override
  public void injectMembers(OrderActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // The two OrderActivity fields are filled only after all seven values have been handed to the
    // base injector.
    injectViewModelFactory(instance, moreModelFactoryProvider.get());
    injectAppPreferences(instance, appPreferencesProvider.get());
  }

  /**
   * Overwrites the field without a check, so null is stored as given. The direct field access only
   * compiles while the field stays visible from this package.
   */
  public static void injectAppPreferences(OrderActivity instance, AppPreferences appPreferences) {
    instance.appPreferences = appPreferences;
  }

  public static void injectViewModelFactory(OrderActivity instance,
      MoreModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
