/*
 * Fills an existing SettingsActivity instance from ten providers. injectMembers hands seven values
 * to BaseActivity_MembersInjector's static methods. It then writes the view model factory, the
 * beta membership and the growth book fields through three static setters, in that order. The
 * setters are public and static, so other code can set one field without a full injection pass.
 * The injector keeps only its providers, and those are fixed when create or the constructor runs.
 */
package vc.ucic.uciccore;

import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<ApiEndPoint> apiEndPointProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<SecurityKeyProvider> securityKeyProvider;

  public final Provider<MainViewModelFactory> mainViewModelFactoryProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public final Provider<MultiplatformGrowthBook> growthBookProvider;

  /**
   * Parameter order is the contract with create: the view model factory provider comes before the
   * beta membership and growth book providers. The assignments below use a different order, which
   * has no effect because each one only stores a reference.
   */
  public SettingsActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> growthBookProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProvider = securityKeyProvider;
    this.betaMembershipProvider = betaMembershipProvider;
    this.growthBookProvider = growthBookProvider;
    this.mainViewModelFactoryProvider = mainViewModelFactoryProvider;
  }

  public static MembersInjector<SettingsActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProvider,
      Provider<MainViewModelFactory> mainViewModelFactoryProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> growthBookProvider) {
    // Passes all ten providers in constructor order and calls none of them.
    return new SettingsActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProvider, mainViewModelFactoryProvider, betaMembershipProvider, growthBookProvider);
  }

  @Override
  public void injectMembers(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
    injectViewModelFactory(instance, mainViewModelFactoryProvider.get());
    // These two fields are filled only after the view model factory, so a failure there leaves
    // both unset.
    injectBetaMembership(instance, betaMembershipProvider.get());
    injectGrowthBook(instance, growthBookProvider.get());
  }

  /**
   * Stores the argument as given, null included, overwriting any earlier value.
   */
  public static void injectBetaMembership(SettingsActivity instance,
      BetaMembership betaMembership) {
    instance.betaMembership = betaMembership;
  }

  /**
   * The same plain assignment as the other setters, relying on the field being reachable from this
   * package.
   */
  public static void injectGrowthBook(SettingsActivity instance,
      MultiplatformGrowthBook growthBook) {
    instance.growthBook = growthBook;
  }

  /**
   * Called by injectMembers and usable alone to replace only this field.
   */
  public static void injectViewModelFactory(SettingsActivity instance,
      MainViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
