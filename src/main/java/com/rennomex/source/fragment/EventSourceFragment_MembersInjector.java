/*
 * Fills the injectable fields of an EventSourceFragment from ten Dagger providers held since
 * construction. The seven dependencies shared by fragments (preferences, config, navigation, API
 * endpoint, logger, job launcher, security key provider) go through BaseFragment_MembersInjector's
 * static setters. The three specific to this fragment (environment, view model factory, beta
 * membership) are written by the static inject methods declared here. No provider is read until
 * injectMembers runs, so every value is resolved at injection time, not when the injector is
 * built.
 */
package com.rennomex.source.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.source.viewmodel.SourceViewModelFactory;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * The injector for event source fragment.
 */
public final class EventSourceFragment_MembersInjector implements MembersInjector<EventSourceFragment> {
  /**
   * Each provider stays unresolved in its field; get() is called on it only inside injectMembers,
   * once per fragment that gets injected.
   */
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  public final Provider<Environment> environmentProvider;

  public final Provider<SourceViewModelFactory> viewModelFactoryProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  /**
   * Only stores the ten providers and calls none of them, so building the injector cannot fail on
   * a missing dependency. Every parameter has a distinct type, so the compiler rejects a call that
   * passes them in the wrong order.
   */
  public EventSourceFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<Environment> environmentProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.environmentProvider = environmentProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.betaMembershipProvider = betaMembershipProvider;
  }

  /**
   * Static factory that forwards its arguments unchanged to the constructor, in the same order,
   * and returns the injector typed as MembersInjector<EventSourceFragment>.
   */
  public static MembersInjector<EventSourceFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<Environment> environmentProvider,
      Provider<SourceViewModelFactory> viewModelFactoryProvider,
      Provider<BetaMembership> betaMembershipProvider) {
    return new EventSourceFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiEndPointProvider, 
        multiplatformLoggerProvider, jobLauncherProvider, securityKeyProviderProvider,
        environmentProvider, viewModelFactoryProvider, betaMembershipProvider);
  }

  /**
   * The static setters assign the fragment's fields directly and take ready values rather than
   * providers. A component can therefore call them with dependencies it resolves itself. The
   * target fields must be visible from this package.
   */
  public static void injectViewModelFactory(EventSourceFragment instance,
      SourceViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectEnvironment(EventSourceFragment instance, Environment environment) {
    instance.environment = environment;
  }

  public static void injectBetaMembership(
      EventSourceFragment instance, BetaMembership betaMembership) {
    instance.betaMembership = betaMembership;
  }

  /**
   * Sets the superclass fields first, then this fragment's three own fields, with one get() call
   * per provider. If any get() throws, injection stops at that point: fields already set stay set
   * and the later ones stay null.
   */
  @Override
  public void injectMembers(EventSourceFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance,
        multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance,
        securityKeyProviderProvider.get());
    injectEnvironment(instance, environmentProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectBetaMembership(instance, betaMembershipProvider.get());
  }
}
