/*
 * Fills the dependency fields of a MainComposeNavigationActivity from Dagger providers. Unlike the
 * other activity injectors, it does not delegate to the shared base-class helpers. All ten values
 * are assigned by this class's own static inject methods. Construction, directly or through
 * create, only stores the providers. injectMembers then calls get() on each one once, in a fixed
 * order, and passes the result to the matching helper. The activity needs injecting before it
 * reads these fields, since they remain unset until then.
 */
package vc.ucic.uciccore;

import com.facebook.CallbackManager;
import com.rennomex.multiplatform.repository.ConfigRepository;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.growthbook.BetaMembership;
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook;
import com.rennomex.multiplatform.ui.permissions.PermissionService;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.DeepLinkLauncher;
import vc.ucic.navigation.Navigation;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainComposeNavigationActivity_MembersInjector implements MembersInjector<MainComposeNavigationActivity> {
  // Holds the provider and not the value, so the callback manager is looked up only when
  // injectMembers runs. The same is true for every provider field below.
  public final Provider<CallbackManager> callbackManagerProvider;

  public final Provider<PermissionService> permissionServiceProvider;

  public final Provider<ConfigRepository> configRepositoryProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<Preferences> preferencesProvider;

  public final Provider<BetaMembership> betaMembershipProvider;

  public final Provider<MultiplatformGrowthBook> growthBookProvider;

  public final Provider<DeepLinkLauncher> deepLinkLauncherProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  // Last provider in every parameter list. Its value is assigned last as well.
  public final Provider<MainViewModelFactory> viewModelFactoryProvider;

  public MainComposeNavigationActivity_MembersInjector(
      Provider<CallbackManager> callbackManagerProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<Navigation> navigationProvider, Provider<Preferences> preferencesProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> growthBookProvider,
      Provider<DeepLinkLauncher> deepLinkLauncherProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<MainViewModelFactory> viewModelFactoryProvider) {
    this.callbackManagerProvider = callbackManagerProvider;
    this.permissionServiceProvider = permissionServiceProvider;
    this.configRepositoryProvider = configRepositoryProvider;
    this.navigationProvider = navigationProvider;
    this.preferencesProvider = preferencesProvider;
    this.betaMembershipProvider = betaMembershipProvider;
    this.growthBookProvider = growthBookProvider;
    this.deepLinkLauncherProvider = deepLinkLauncherProvider;
    this.loggerProvider = loggerProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Static factory that forwards to the constructor. Keeping the ten parameters in the same order
  // matters most for the three providers typed Preferences, Navigation and ConfigRepository, which
  // sit close together.
  public static MembersInjector<MainComposeNavigationActivity> create(
      Provider<CallbackManager> callbackManagerProvider,
      Provider<PermissionService> permissionServiceProvider,
      Provider<ConfigRepository> configRepositoryProvider,
      Provider<Navigation> navigationProvider, Provider<Preferences> preferencesProvider,
      Provider<BetaMembership> betaMembershipProvider,
      Provider<MultiplatformGrowthBook> growthBookProvider,
      Provider<DeepLinkLauncher> deepLinkLauncherProvider,
      Provider<MultiplatformLogger> loggerProvider,
      Provider<MainViewModelFactory> viewModelFactoryProvider) {
    return new MainComposeNavigationActivity_MembersInjector(callbackManagerProvider, permissionServiceProvider, configRepositoryProvider, navigationProvider, preferencesProvider, betaMembershipProvider, growthBookProvider, deepLinkLauncherProvider, loggerProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(MainComposeNavigationActivity instance) {
    // Each get() is called here one after another. If a provider throws, the assignments already
    // made stay in place and the rest stay unset.
    injectFacebookCallbackManager(instance, callbackManagerProvider.get());
    injectPermissionService(instance, permissionServiceProvider.get());
    injectConfigRepository(instance, configRepositoryProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectBetaMembership(instance, betaMembershipProvider.get());
    injectMultiplatformGrowthBook(instance, growthBookProvider.get());
    injectDeepLinkLauncher(instance, deepLinkLauncherProvider.get());
    injectLogger(instance, loggerProvider.get());
    // The view-model factory is set last, after every other field it might be built alongside.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // The helper name follows the field facebookCallbackManager, not the provider field name
  // callbackManagerProvider.
  public static void injectFacebookCallbackManager(
      MainComposeNavigationActivity instance, CallbackManager facebookCallbackManager) {
    instance.facebookCallbackManager = facebookCallbackManager;
  }

  // Each helper from here on does a single unchecked field write. They are public and static so
  // callers can set one field without building the whole injector.
  public static void injectPermissionService(MainComposeNavigationActivity instance,
      PermissionService permissionService) {
    instance.permissionService = permissionService;
  }

  public static void injectConfigRepository(MainComposeNavigationActivity instance,
      ConfigRepository configRepository) {
    instance.configRepository = configRepository;
  }

  public static void injectNavigation(MainComposeNavigationActivity instance,
      Navigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectPreferences(MainComposeNavigationActivity instance,
      Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectBetaMembership(MainComposeNavigationActivity instance,
      BetaMembership betaMembership) {
    instance.betaMembership = betaMembership;
  }

  // The provider is named growthBookProvider, while the field it fills is multiplatformGrowthBook.
  public static void injectMultiplatformGrowthBook(MainComposeNavigationActivity instance,
      MultiplatformGrowthBook multiplatformGrowthBook) {
    instance.multiplatformGrowthBook = multiplatformGrowthBook;
  }

  public static void injectDeepLinkLauncher(MainComposeNavigationActivity instance,
      DeepLinkLauncher deepLinkLauncher) {
    instance.deepLinkLauncher = deepLinkLauncher;
  }

  // Assigns the logger as given, null included. Other injectors reach their logger through a
  // base-class helper, but this one writes the field itself.
  public static void injectLogger(MainComposeNavigationActivity instance,
      MultiplatformLogger logger) {
    instance.logger = logger;
  }

  // Stores the factory in the activity's viewModelFactory field. The same type goes to
  // DisplaySettingsActivity through its own injector.
  public static void injectViewModelFactory(MainComposeNavigationActivity instance,
      MainViewModelFactory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
