/*
 * Fills a ShareActivity's injected fields from eight providers. create wraps the providers without
 * calling them, and injectMembers calls get() on each one only at the moment of injection, so each
 * value comes from the provider's binding at that time. Seven values go through
 * BaseActivity_MembersInjector's static helpers into fields the activity inherits. This class sets
 * only the environment field itself.
 */
package com.rennomex.share;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  private final Provider<Environment> environmentProvider;

  private ShareActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<Environment> environmentProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.environmentProvider = environmentProvider;
  }

  // This static factory is the only way to build the injector, because the constructor is private.
  // It only stores the providers, so nothing is resolved until injectMembers runs.
  public static MembersInjector<ShareActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<Environment> environmentProvider) {
    return new ShareActivity_MembersInjector(preferencesProvider, configProvider, apiProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderProvider, environmentProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    // Base-class fields are filled first and the ShareActivity-specific environment last, the same
    // order the component's direct injection path uses. A provider that throws stops injection
    // part way and leaves the later fields unset.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }

  // This is static so a component can set the field without building an injector. It writes the
  // field directly, so ShareActivity.environment must stay non-private and visible from this
  // package.
  @InjectedFieldSignature("com.rennomex.share.ShareActivity.environment")
  public static void injectEnvironment(ShareActivity instance, Environment environment) {
    instance.environment = environment;
  }
}
