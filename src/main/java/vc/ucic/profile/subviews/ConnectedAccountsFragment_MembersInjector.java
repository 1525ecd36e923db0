/*
 * Sets the injectable fields of a ConnectedAccountsFragment from Dagger providers. The
 * constructor, or the static create factory, stores the providers. injectMembers then calls get on
 * each provider it uses, passes the fields shared with the base fragment to
 * BaseFragment_MembersInjector, and assigns the two fields declared on the fragment through the
 * static inject methods here. Each call to injectMembers fetches values from the providers again,
 * so whether instances are shared depends on how each provider is scoped.
 */
package vc.ucic.profile.subviews;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Logger;
import com.rennomex.multiplatform.ui.core.Preferences;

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
public final class ConnectedAccountsFragment_MembersInjector implements MembersInjector<ConnectedAccountsFragment> {
  /**
   * Providers are held instead of values, so nothing is resolved until injectMembers runs.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<ApiEndPoint> apiProvider;

  private final Provider<Logger> loggerProvider;

  private final Provider<MultiplatformLogger> multiplatformLoggerProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProvider;

  private final Provider<CoroutineScopeProvider> coroutineScopeProvider;

  private final Provider<HttpClientConfigurator> httpClientConfiguratorProvider;

  public ConnectedAccountsFragment_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<Navigation> navigationProvider,
      Provider<ApiEndPoint> apiProvider, Provider<Logger> loggerProvider,
      Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.navigationProvider = navigationProvider;
    this.apiProvider = apiProvider;
    this.loggerProvider = loggerProvider;
    this.multiplatformLoggerProvider = multiplatformLoggerProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.httpClientConfiguratorProvider = httpClientConfiguratorProvider;
  }

  /**
   * Returns the injector typed as MembersInjector. It takes the same ten providers in the same
   * order as the constructor.
   */
  public static MembersInjector<ConnectedAccountsFragment> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<Navigation> navigationProvider, Provider<ApiEndPoint> apiProvider,
      Provider<Logger> loggerProvider, Provider<MultiplatformLogger> multiplatformLoggerProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProvider,
      Provider<HttpClientConfigurator> httpClientConfiguratorProvider) {
    return new ConnectedAccountsFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider, apiProvider, loggerProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider, coroutineScopeProvider, httpClientConfiguratorProvider);
  }

  @Override
  public void injectMembers(ConnectedAccountsFragment instance) {
    // The first seven assignments target base-fragment fields. They go through the base injector's
    // static setters, which write them on this same instance.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
    BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseFragment_MembersInjector.injectApi(instance, apiProvider.get());
    BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
    BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    // The last two fields are declared on ConnectedAccountsFragment itself and are set by the
    // static helpers below.
    injectCoroutineScopeProvider(instance, coroutineScopeProvider.get());
    injectHttpClientConfigurator(instance, httpClientConfiguratorProvider.get());
  }

  /**
   * The annotation records the fully qualified field that this method writes. The field must be
   * reachable from this package for the direct assignment to compile.
   */
  @InjectedFieldSignature("vc.ucic.profile.subviews.ConnectedAccountsFragment.coroutineScopeProvider")
  public static void injectCoroutineScopeProvider(ConnectedAccountsFragment instance,
      CoroutineScopeProvider coroutineScopeProvider) {
    instance.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Same pattern for the HTTP client configurator. The value is assigned as given, with no null
   * check.
   */
  @InjectedFieldSignature("vc.ucic.profile.subviews.ConnectedAccountsFragment.httpClientConfigurator")
  public static void injectHttpClientConfigurator(ConnectedAccountsFragment instance,
      HttpClientConfigurator httpClientConfigurator) {
    instance.httpClientConfigurator = httpClientConfigurator;
  }
}
