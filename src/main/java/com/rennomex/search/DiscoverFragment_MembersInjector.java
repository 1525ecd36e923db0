/*
 * Fills the injected fields of a DiscoverFragment from ten Dagger providers, one provider per
 * field. The constructor or create captures the providers once, and the injector keeps them for
 * its whole life. Each injectMembers call asks every provider for a value and writes it into the
 * fragment. The first seven values go through BaseFragment_MembersInjector, which sets the fields
 * the fragment inherits. The last three are written straight into DiscoverFragment's own fields by
 * the static helpers below.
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

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  /**
   * Only injectMembers reads the provider fields. None is null-checked when stored, so a null
   * provider shows up as a NullPointerException at the get call for its field, after the earlier
   * fields have already been written.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider;

  /**
   * Parameter order matters because create passes its arguments through in the same order. This
   * fragment order puts Navigation before ApiEndPoint, unlike the activity injectors in this
   * package.
   */
  public DiscoverFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
    this.multiplatformEnvironmentProvider = multiplatformEnvironmentProvider;
  }

  /**
   * Static factory with the same parameter list as the constructor; it only returns a new
   * injector, so callers may use either.
   */
  public static MembersInjector<DiscoverFragment> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<MultiplatformEnvironment> multiplatformEnvironmentProvider) {
    return new DiscoverFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, securityKeyProviderProvider, viewModelFactoryProvider, environmentProvider, multiplatformEnvironmentProvider);
  }

  /**
   * Inherited fields are set before the fragment's own three, and each provider is asked exactly
   * once per call. A provider that builds new objects therefore yields fresh ones on every
   * injection.
   */
  @Override
  public void injectMembers(DiscoverFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectMEnvironment(instance, multiplatformEnvironmentProvider.get());
  }

  /**
   * The static setters are public so code that already holds a value can inject a single field
   * without building this injector. They write DiscoverFragment's fields directly, so those fields
   * must stay accessible from this package for the assignment to compile.
   */
  public static void injectViewModelFactory(DiscoverFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEnvironment(DiscoverFragment instance, Environment environment) {
    instance.environment = environment;
  }

  /**
   * Writes the fragment's mEnvironment field, which receives the MultiplatformEnvironment value,
   * not the Environment set by injectEnvironment.
   */
  public static void injectMEnvironment(DiscoverFragment instance,
      MultiplatformEnvironment mEnvironment) {
    instance.mEnvironment = mEnvironment;
  }
}
