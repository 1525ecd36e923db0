/*
 * Fills the injected fields of a SearchActivity from nine Dagger providers. The providers are
 * fixed when the injector is built, and each injectMembers call draws one value from every
 * provider. The first seven values go to inherited fields through BaseActivity_MembersInjector,
 * and the last two go to SearchActivity's own fields through the static setters below. Unlike the
 * fragment injectors here, it takes no Environment provider.
 */
package com.rennomex.search;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.search.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  /**
   * Stores each provider as given, without a null check. The parameter order matches create and
   * follows the activity layout, with ApiEndPoint ahead of Navigation.
   */
  public SearchActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
  }

  /**
   * Factory that only forwards its nine arguments to the constructor in unchanged order.
   */
  public static MembersInjector<SearchActivity> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider) {
    return new SearchActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderProvider, viewModelFactoryProvider, multiplatformEnvironmentProvider);
  }

  /**
   * Each provider's get is called once per injection, in field order, so inherited fields are set
   * before viewModelFactory and multiplatformEnvironment are written. If a get throws, the fields
   * after it stay unset.
   */
  @Override
  public void injectMembers(SearchActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    // The MultiplatformLogger goes to the base setter injectLogger; this injector sets no other
    // logger field.
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectMultiplatformEnvironment(instance, multiplatformEnvironmentProvider.get());
  }

  /**
   * Public so the same assignment can be made without an injector instance. It writes the field
   * directly, so SearchActivity.viewModelFactory must be visible from this package.
   */
  public static void injectViewModelFactory(SearchActivity instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Sets the activity's multiplatformEnvironment. A null argument is not rejected here; it is
   * simply stored.
   */
  public static void injectMultiplatformEnvironment(SearchActivity instance,
      MultiplatformEnvironment multiplatformEnvironment) {
    instance.multiplatformEnvironment = multiplatformEnvironment;
  }
}
