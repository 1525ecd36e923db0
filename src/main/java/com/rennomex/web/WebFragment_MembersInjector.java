/*
 * Populates a WebFragment from eight Dagger providers held since construction. injectMembers
 * fetches one value per provider and passes seven of them to BaseFragment_MembersInjector's static
 * helpers. It then assigns the web view-model factory to the fragment's own field through
 * injectViewModelFactory. The logger value goes to the helper named injectMultiplatformLogger,
 * whereas the activity injectors use injectLogger.
 */
package com.rennomex.web;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.web.viewmodel.WebViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

public final class WebFragment_MembersInjector implements MembersInjector<WebFragment> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Holds a Dagger Provider of SecurityKeyProvider, not the key provider itself; the name lacks
   * the Provider suffix the other fields carry.
   */
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<WebViewModelFactory> viewModelFactoryProvider;

  /**
   * Stores the providers without null checks, so a null one fails only when injectMembers calls
   * get() on it.
   */
  public WebFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<WebViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Forwards to the constructor in the same order and returns the interface type.
   */
  public static MembersInjector<WebFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<WebViewModelFactory> viewModelFactoryProvider) {
    return new WebFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, loggerProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider);
  }

  /**
   * Calls get() once per provider on every call, so the fragment receives whatever each provider
   * yields at that moment, and re-injecting the same fragment replaces all eight values. The
   * base-fragment dependencies are set before the fragment's own factory.
   */
  @Override
  public void injectMembers(WebFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Plain assignment with no null check, usable on its own to set only the factory.
   */
  public static void injectViewModelFactory(WebFragment instance,
      WebViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
