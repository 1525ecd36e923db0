/*
 * Fills the injectable fields of EventCommentsActivity from nine Provider instances held since
 * construction. A call to injectMembers resolves every provider once and assigns the results in a
 * fixed order. The first seven values reach base activity fields through
 * BaseActivity_MembersInjector, and the last two set this activity's viewModelFactory and
 * environment through static helpers. The field list and order match the reply-activity injector
 * in the same package, so both activities receive the same kinds of dependencies.
 */
package com.rennomex.event.comments;

import com.rennomex.core.api.Config;
import com.rennomex.event.comments.model.EventCommentsViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.adapters.environment.Environment;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

@QualifierMetadata
@DaggerGenerated
public final class EventCommentsActivity_MembersInjector implements MembersInjector<EventCommentsActivity> {
  /**
   * preferencesProvider through securityKeyProvider serve the base activity, while
   * viewModelFactoryProvider and environmentProvider serve fields declared on this activity.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProvider;

  private final Provider<EventCommentsViewModelFactory> viewModelFactoryProvider;

  private final Provider<Environment> environmentProvider;

  public EventCommentsActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider, Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<EventCommentsViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider) {
    // The constructor only keeps references. No provider is asked for a value here, so a provider
    // that fails to resolve shows up only when injectMembers is called.
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.environmentProvider = environmentProvider;
  }

  public static MembersInjector<EventCommentsActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<EventCommentsViewModelFactory> viewModelFactoryProvider,
      Provider<Environment> environmentProvider) {
    // Static entry point that forwards all nine providers, in order, to the constructor.
    return new EventCommentsActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, viewModelFactoryProvider, environmentProvider);
  }

  @InjectedFieldSignature("com.rennomex.event.comments.EventCommentsActivity.environment")
  public static void injectEnvironment(EventCommentsActivity instance, Environment environment) {
    instance.environment = environment;
  }

  @InjectedFieldSignature("com.rennomex.event.comments.EventCommentsActivity.viewModelFactory")
  public static void injectViewModelFactory(EventCommentsActivity instance,
      EventCommentsViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @Override
  public void injectMembers(EventCommentsActivity instance) {
    // Order matters only in that base class fields come before this activity's own. Each
    // provider's get() is invoked on every call, so repeated injection may or may not return the
    // same instances, depending on the binding behind each provider.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectEnvironment(instance, environmentProvider.get());
  }
}
