/*
 * Fills the injectable fields of an InterestFragment from eleven Dagger providers. The
 * constructor, or create, stores the providers, and injectMembers pulls one value from each. It
 * sends the first seven to BaseFragment_MembersInjector for the fields the fragment inherits, then
 * assigns the remaining four through this class's static setters, ending with the paid feature
 * storage. The providers are the only state, so one injector can serve any number of fragment
 * instances.
 */
package com.rennomex.interest;

import com.rennomex.core.api.Config;
import com.rennomex.interest.viewmodel.InterestViewModelFactory;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class InterestFragment_MembersInjector implements MembersInjector<InterestFragment> {
  /**
   * Provider fields are assigned once and only read in injectMembers. Whether successive get()
   * calls share an instance depends on the binding's scope, not on this class.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<InterestViewModelFactory> viewModelFactoryProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * No null checks here; a null provider surfaces as a NullPointerException at its get() call
   * during injection. Navigation comes before apiEndPoint here, the reverse of the activity
   * injector. Because each type is distinct, a mismatched argument order is a compile error, not a
   * silent swap.
   */
  public InterestFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<Environment> environmentProvider,
      Provider<InterestViewModelFactory> viewModelFactoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.environmentProvider = environmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
  }

  /**
   * Static factory taking the constructor's exact parameter order and exposing only the
   * MembersInjector interface.
   */
  public static MembersInjector<InterestFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider, Provider<Environment> environmentProvider,
      Provider<InterestViewModelFactory> viewModelFactoryProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    return new InterestFragment_MembersInjector(preferencesProvider, configProvider,
        navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider,
        securityKeyProvider, environmentProvider, viewModelFactoryProvider, configRepositoryProvider, paidFeatureStorageProvider);
  }

  /**
   * Inherited fields are set first, then the fragment's own. The logger goes through
   * injectMultiplatformLogger, the fragment base helper's name for that field. A throwing get()
   * stops injection there: earlier fields remain assigned and later ones are left as they were.
   * Repeating the call overwrites all eleven fields.
   */
  @Override
  public void injectMembers(InterestFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
  }

  /**
   * Writes straight into the field, which must therefore be non-private and reachable from this
   * package. These setters can also inject a single field on their own.
   */
  public static void injectEnvironment(InterestFragment instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectViewModelFactory(InterestFragment instance,
      InterestViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectConfigRepository(InterestFragment instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  /**
   * Among the fields injected here, the paid feature storage is the one the activity injector has
   * no counterpart for.
   */
  public static void injectPaidFeatureStorage(InterestFragment instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }
}
