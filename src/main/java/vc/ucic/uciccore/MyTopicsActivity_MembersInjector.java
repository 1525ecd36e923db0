/*
 * Fills the dependency fields of an existing MyTopicsActivity from eight Dagger providers. The
 * providers are only stored at construction and are resolved when injectMembers runs. Seven values
 * go through BaseActivity_MembersInjector's shared setters, and the eighth, a
 * HomeViewModelFactory, is assigned by this class's own injectViewModelFactory.
 */
package vc.ucic.uciccore;

import com.rennomex.core.api.Config;
import com.rennomex.home.viewmodel.HomeViewModelFactory;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

/**
 * Implements Dagger's MembersInjector contract, filling fields on an activity that already exists
 * rather than creating it.
 */
public final class MyTopicsActivity_MembersInjector implements MembersInjector<MyTopicsActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  /**
   * Despite the name this is a Provider<SecurityKeyProvider>; get() returns the
   * SecurityKeyProvider.
   */
  public final Provider<SecurityKeyProvider> securityKeyProvider;

  /**
   * The field is named for HomeViewModelFactory, but its value is stored in the activity field
   * called viewModelFactory.
   */
  public final Provider<HomeViewModelFactory> homeViewModelFactoryProvider;

  /**
   * Only stores the providers; none is called until injectMembers. Every parameter type is
   * distinct, so a misordered argument fails to compile.
   */
  public MyTopicsActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<HomeViewModelFactory> homeViewModelFactoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.homeViewModelFactoryProvider = homeViewModelFactoryProvider;
  }

  public static MembersInjector<MyTopicsActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<HomeViewModelFactory> homeViewModelFactoryProvider) {
    return new MyTopicsActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, homeViewModelFactoryProvider);
  }

  /**
   * Calls get() on each provider once per injection, shared fields first. A provider that throws
   * leaves the earlier fields set and the later ones unchanged.
   */
  @Override
  public void injectMembers(MyTopicsActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, homeViewModelFactoryProvider.get());
  }

  /**
   * A direct assignment with no null check. Because it is public and static, the field can be set
   * on its own without a full injection pass.
   */
  public static void injectViewModelFactory(MyTopicsActivity instance,
      HomeViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
