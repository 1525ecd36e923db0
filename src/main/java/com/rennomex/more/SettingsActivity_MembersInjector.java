/*
 * Fills a SettingsActivity's injected fields from eleven Dagger providers. The providers are
 * captured once, through create or the constructor, and each injectMembers call pulls one value
 * from every provider and writes it into the given activity. The first seven values are handed to
 * BaseActivity_MembersInjector's static helpers. The last four go into SettingsActivity's own
 * fields through the static setters at the end, which a caller can also use to set a single field
 * without the rest.
 */
package com.rennomex.more;

import com.rennomex.core.api.Config;
import com.rennomex.more.viewmodel.MoreModelFactory;
import com.rennomex.multiplatform.repository.LocalPreferencesRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.login.LogoutService;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  /**
   * Providers are stored, not their values: nothing is fetched until injectMembers runs, so one
   * injector can serve many activity instances.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Despite its name, this field is the Dagger Provider wrapping a SecurityKeyProvider, not the
   * key provider itself; call get() to reach it.
   */
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<LogoutService> logoutServiceProvider;

  public final Provider<MoreModelFactory> viewModelFactoryProvider;

  public final Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider;

  public final Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider;

  /**
   * Stores each provider as given, with no null check, so a null provider fails with a
   * NullPointerException only when injectMembers calls get() on it.
   */
  public SettingsActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<LogoutService> logoutServiceProvider,
      Provider<MoreModelFactory> viewModelFactoryProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.logoutServiceProvider = logoutServiceProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.localPreferencesRepositoryProvider = localPreferencesRepositoryProvider;
    this.multiplatformGrowthBookProvider = multiplatformGrowthBookProvider;
  }

  /**
   * Forwards to the constructor in the same argument order and returns the MembersInjector
   * interface type, so callers depend only on injectMembers.
   */
  public static MembersInjector<SettingsActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<LogoutService> logoutServiceProvider,
      Provider<MoreModelFactory> viewModelFactoryProvider,
      Provider<LocalPreferencesRepository> localPreferencesRepositoryProvider,
      Provider<MultiplatformGrowthBook> multiplatformGrowthBookProvider) {
    return new SettingsActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, logoutServiceProvider, viewModelFactoryProvider, localPreferencesRepositoryProvider, multiplatformGrowthBookProvider);
  }

  /**
   * Calls get() once per provider on every call, so each activity receives whatever that provider
   * yields at that moment; whether two activities share an object is decided by the provider, not
   * here. The seven dependencies passed to the base-activity helpers are set before the four that
   * belong to SettingsActivity itself. Calling this twice on one activity overwrites the fields
   * with new get() results.
   */
  @Override
  public void injectMembers(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // From here on, values land in SettingsActivity's own fields through the setters below, each a
    // plain assignment.
    injectLogoutService(instance, logoutServiceProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectLocalPreferencesRepository(instance, localPreferencesRepositoryProvider.get());
    injectMultiplatformGrowthBook(instance, multiplatformGrowthBookProvider.get());
  }

  /**
   * Plain field assignment with no null check: passing null leaves the field null, and any earlier
   * value is overwritten.
   */
  public static void injectLogoutService(SettingsActivity instance, LogoutService logoutService) {
    instance.logoutService = logoutService;
  }

  public static void injectViewModelFactory(SettingsActivity instance,
      MoreModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectLocalPreferencesRepository(SettingsActivity instance,
      LocalPreferencesRepository localPreferencesRepository) {
    instance.localPreferencesRepository = localPreferencesRepository;
  }

  public static void injectMultiplatformGrowthBook(SettingsActivity instance,
      MultiplatformGrowthBook multiplatformGrowthBook) {
    instance.multiplatformGrowthBook = multiplatformGrowthBook;
  }
}
