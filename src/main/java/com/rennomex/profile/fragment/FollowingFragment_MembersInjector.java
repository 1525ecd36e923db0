/*
 * Injects a FollowingFragment from eight providers. Seven values go into inherited BaseFragment
 * fields via that class's static injector methods, and the eighth, a ViewModelFactory, goes into
 * the fragment's own field. There is no environment provider, so this injector never sets an
 * Environment on the fragment. Values are pulled from the providers on every injectMembers call,
 * in a fixed order.
 */
package com.rennomex.profile.fragment;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.profile.viewmodel.ViewModelFactory;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

@QualifierMetadata
@DaggerGenerated
public final class FollowingFragment_MembersInjector implements MembersInjector<FollowingFragment> {
  /**
   * Each provider is kept until injection and read once per injectMembers call.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Holds a Provider of SecurityKeyProvider, not the key provider itself; get supplies the
   * instance for BaseFragment.
   */
  private final Provider<SecurityKeyProvider> securityKeyProvider;

  private final Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * Only stores the providers; building the injector fetches no dependency.
   */
  public FollowingFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<FollowingFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<ViewModelFactory> viewModelFactoryProvider) {
    return new FollowingFragment_MembersInjector(preferencesProvider, configProvider,
        navigationProvider, apiProvider, loggerProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider);
  }

  /**
   * Writes FollowingFragment.viewModelFactory directly, which requires that field to be
   * non-private; the annotation names the target field.
   */
  @InjectedFieldSignature("com.rennomex.profile.fragment.FollowingFragment.viewModelFactory")
  public static void injectViewModelFactory(FollowingFragment instance,
      ViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(FollowingFragment instance) {
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, loggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
