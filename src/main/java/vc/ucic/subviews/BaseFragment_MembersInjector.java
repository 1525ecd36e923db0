/*
 * Dagger member injector for BaseFragment. It holds seven providers, and on injectMembers it
 * resolves each one and writes the result into the matching field of the fragment. Each static
 * inject method performs one plain field assignment, so it can also be called on its own with a
 * value resolved elsewhere. create only wraps the constructor, taking the same seven providers in
 * the same order.
 */
package vc.ucic.subviews;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class BaseFragment_MembersInjector implements MembersInjector<BaseFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  /**
   * Only stores the providers. Nothing is resolved until injectMembers runs, so a failing provider
   * surfaces at injection time, not here.
   */
  public BaseFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
  }

  /**
   * Takes the same seven providers as the constructor, in the same order. Each has a distinct
   * type, so a misordered call fails to compile.
   */
  public static MembersInjector<BaseFragment> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider) {
    return new BaseFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProviderProvider);
  }

  /**
   * Resolves and assigns in a fixed order, preferences first and security key provider last. If a
   * provider throws partway, the fields already assigned keep their new values and the later ones
   * stay as they were.
   */
  @Override
  public void injectMembers(BaseFragment instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectConfig(instance, configProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectApi(instance, apiProvider.get());
    injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    injectJobLauncher(instance, jobLauncherProvider.get());
    injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
  }

  /**
   * Writes the field directly, so it needs package-level access to BaseFragment's field, and a
   * null value is stored as is.
   */
  public static void injectPreferences(BaseFragment instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectConfig(BaseFragment instance, Config config) {
    instance.config = config;
  }

  public static void injectNavigation(BaseFragment instance, Navigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectApi(BaseFragment instance, ApiEndPoint api) {
    instance.api = api;
  }

  public static void injectMultiplatformLogger(BaseFragment instance,
      MultiplatformLogger multiplatformLogger) {
    instance.multiplatformLogger = multiplatformLogger;
  }

  public static void injectJobLauncher(BaseFragment instance, JobLauncher jobLauncher) {
    instance.jobLauncher = jobLauncher;
  }

  public static void injectSecurityKeyProvider(BaseFragment instance,
      SecurityKeyProvider securityKeyProvider) {
    instance.securityKeyProvider = securityKeyProvider;
  }
}
