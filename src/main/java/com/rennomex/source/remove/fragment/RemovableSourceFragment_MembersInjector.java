/*
 * Populates a RemovableSourceFragment with eight dependencies from eight Providers. Seven are
 * base-class fields written through BaseFragment_MembersInjector; the eighth, a view model
 * factory, is written by this class's own setter. Construction only keeps the providers, and every
 * lookup happens inside injectMembers, once per provider per call.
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

public final class RemovableSourceFragment_MembersInjector implements MembersInjector<RemovableSourceFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Provider for the SecurityKeyProvider dependency. Despite the Supplier suffix, it is queried
   * with get exactly like the other providers.
   */
  public final Provider<SecurityKeyProvider> securityKeyProviderSupplier;

  public final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Stores the eight providers and calls none of them. Each must be able to deliver its value when
   * injectMembers runs, not when the injector is built.
   */
  public RemovableSourceFragment_MembersInjector(Provider<Preferences> preferencesProvider,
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
   * Equivalent to the constructor with identical arguments, returned as a MembersInjector of
   * RemovableSourceFragment.
   */
  public static MembersInjector<RemovableSourceFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderSupplier,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new RemovableSourceFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProviderSupplier, viewModelFactoryProvider);
  }

  /**
   * Fetches one value from each provider and assigns it at once, in declaration order with
   * base-class fields first. Nothing is null-checked, so a provider returning null leaves that
   * field null. An exception from any get stops the sequence, leaving earlier fields assigned and
   * later ones untouched.
   */
  @Override
  public void injectMembers(RemovableSourceFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderSupplier.get());
    // The only field specific to RemovableSourceFragment, set after all seven base-class fields.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Assigns the fragment's field directly, so it must be visible outside the fragment class. Any
   * value, including null, is stored as given.
   */
  public static void injectViewModelFactory(RemovableSourceFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
