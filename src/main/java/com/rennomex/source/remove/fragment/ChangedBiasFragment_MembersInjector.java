/*
 * Populates a ChangedBiasFragment with ten dependencies, each pulled from its own Provider. The
 * first seven are base-class fields written through BaseFragment_MembersInjector's static setters.
 * The last three, view model factory, environment and paid feature storage, are written by setters
 * in this class. Providers are stored at construction and only queried inside injectMembers, so
 * building the injector triggers no lookups.
 */
package com.rennomex.source.remove.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.source.remove.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class ChangedBiasFragment_MembersInjector implements MembersInjector<ChangedBiasFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Holds the Provider for the SecurityKeyProvider dependency. Its name ends in Supplier, but it
   * is read with get like every other field here.
   */
  public final Provider<SecurityKeyProvider> securityKeyProviderSupplier;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * Only stores the ten providers without calling any of them. A provider passed here therefore
   * only has to be able to deliver its value by the time injectMembers runs.
   */
  public ChangedBiasFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSupplier,
      Provider<ViewModelFactory> viewModelFactoryProvider, Provider<Environment> environmentProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderSupplier = securityKeyProviderSupplier;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
  }

  /**
   * Gives the same result as calling the constructor with the same arguments in the same order,
   * typed as MembersInjector.
   */
  public static MembersInjector<ChangedBiasFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSupplier,
      Provider<ViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider) {
    return new ChangedBiasFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProviderSupplier, viewModelFactoryProvider, environmentProvider, paidFeatureStorageProvider);
  }

  /**
   * Calls get on each provider exactly once per call, writing base-class fields first and this
   * class's own fields last. No value is checked, so a null from a provider becomes a null field.
   * If a get throws, fields written earlier stay set and the rest keep their prior values.
   */
  @Override
  public void injectMembers(ChangedBiasFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderSupplier.get());
    // From here on the fields belong to ChangedBiasFragment itself rather than its base class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
  }

  /**
   * Writes straight to the fragment's field from another class, so that field cannot be private. A
   * null instance raises NullPointerException only after the caller has already evaluated the
   * argument.
   */
  public static void injectViewModelFactory(ChangedBiasFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEnvironment(ChangedBiasFragment instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectPaidFeatureStorage(ChangedBiasFragment instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }
}
