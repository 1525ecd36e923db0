/*
 * Populates a RemovableTopicsFragment with eight dependencies, each from its own Provider. Seven
 * fields inherited from the base fragment are set through BaseFragment_MembersInjector; the view
 * model factory is set by this class's own setter. Providers are only held until injectMembers
 * runs, which fetches each one and writes the results in a fixed order.
 */
package com.rennomex.source.remove.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.source.remove.viewmodel.ViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class RemovableTopicsFragment_MembersInjector implements MembersInjector<RemovableTopicsFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Provider of the SecurityKeyProvider dependency. The Supplier in its name does not change how
   * it is used; it is read with get like the others.
   */
  public final Provider<SecurityKeyProvider> securityKeyProviderSupplier;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Keeps the eight providers without querying any. Their values are resolved later, one per
   * injectMembers call.
   */
  public RemovableTopicsFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSupplier,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderSupplier = securityKeyProviderSupplier;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Builds the injector exactly as the constructor would, with the same eight providers in the
   * same order.
   */
  public static MembersInjector<RemovableTopicsFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSupplier,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RemovableTopicsFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProviderSupplier, viewModelFactoryProvider);
  }

  /**
   * Reads each provider once per call and writes its value immediately, base-class fields before
   * the fragment's own. A null from a provider is stored as null. If one get throws, the fields
   * before it are already set and those after it are not.
   */
  @Override
  public void injectMembers(RemovableTopicsFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderSupplier.get());
    // Set last because it is the only field declared on RemovableTopicsFragment rather than its
    // base class.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Direct field write from outside the fragment class, so the field must not be private. A null
   * instance throws NullPointerException here.
   */
  public static void injectViewModelFactory(RemovableTopicsFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
