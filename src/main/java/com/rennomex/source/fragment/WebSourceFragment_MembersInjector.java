/*
 * Fills the injectable fields of a WebSourceFragment from nine Dagger providers. The seven shared
 * fragment dependencies go through BaseFragment_MembersInjector. The view model factory and the
 * AdBlocker are assigned by the static setters declared here. The providers are only read when
 * injectMembers runs.
 */
package com.rennomex.source.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.source.viewmodel.SourceViewModelFactory;
import com.rennomex.source.web.AdBlocker;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * The injector for web source fragment.
 */
public final class WebSourceFragment_MembersInjector implements MembersInjector<WebSourceFragment> {

  /**
   * The first seven providers match the shared fragment fields, and the last two feed fields found
   * only on WebSourceFragment. None is resolved until injectMembers.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  public final Provider<SourceViewModelFactory> viewModelFactoryProvider;

  public final Provider<AdBlocker> adBlockerProvider;

  /**
   * Stores the providers without calling get() on any of them, so construction has no side effects
   * on the dependency graph.
   */
  public WebSourceFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider,
      Provider<AdBlocker> adBlockerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.adBlockerProvider = adBlockerProvider;
  }

  /**
   * Static factory that passes its nine providers unchanged, in the same order, to the
   * constructor.
   */
  public static MembersInjector<WebSourceFragment> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider,
      Provider<AdBlocker> adBlockerProvider) {
    return new WebSourceFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, 
        multiplatformLoggerProvider, jobLauncherProvider, securityKeyProviderProvider,
        viewModelFactoryProvider, adBlockerProvider);
  }

  /**
   * Assigns the field directly from a ready value. A component that resolves the factory by other
   * means can call this without building an injector.
   */
  public static void injectViewModelFactory(WebSourceFragment instance,
      SourceViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  /**
   * Like the view model setter, this takes a resolved AdBlocker rather than a provider and simply
   * overwrites whatever the field held before.
   */
  public static void injectAdBlocker(WebSourceFragment instance, AdBlocker adBlocker) {
    instance.adBlocker = adBlocker;
  }

  /**
   * Injects the superclass fields before the two fragment-specific ones, calling get() once per
   * provider. An exception from any provider leaves the fragment partly injected.
   */
  @Override
  public void injectMembers(WebSourceFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance,
        multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance,
        securityKeyProviderProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAdBlocker(instance, adBlockerProvider.get());
  }
}
