/*
 * Supplies thirteen dependencies to a UCICApplication. It holds one provider per dependency. When
 * injectMembers runs, it takes one value from each provider in declaration order and stores it
 * through a static setter that writes a single field on the application. Unlike the activity
 * injectors, it sets no api field: UpdateApi goes to a field named updateApi, and the
 * GroundLifeCycle value goes to a field named lifecycleListener. The constructor and create only
 * keep references, so no provider is called until injection.
 */
package vc.ucic;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;
import com.rennomex.multiplatform.ui.login.LogoutService;
import com.rennomex.multiplatform.ui.purchases.MultiplatformPurchases;

import dagger.MembersInjector;
import dagger.internal.Provider;

import vc.ucic.data.endpoints.UpdateApi;
import vc.ucic.lifecycle.GroundLifeCycle;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

public final class UCICApplication_MembersInjector implements MembersInjector<UCICApplication> {
  public final Provider<Preferences> preferencesProvider;

  public final Provider<Config> configProvider;

  public final Provider<MultiplatformLogger> loggerProvider;

  public final Provider<Navigation> navigationProvider;

  public final Provider<JobLauncher> jobLauncherProvider;

  public final Provider<PaidFeatureStorage> paidFeatureStorageProvider;

  /**
   * Provides a GroundLifeCycle, which injectLifecycleListener stores in the application's
   * lifecycleListener field.
   */
  public final Provider<GroundLifeCycle> lifecycleListenerProvider;

  public final Provider<UpdateApi> updateApiProvider;

  /**
   * Fills the application's coroutineScopeProvider field, the same pairing of names as in
   * FCMService_MembersInjector.
   */
  public final Provider<CoroutineScopeProvider> coroutineScopeProviderSource;

  public final Provider<LogoutService> logoutServiceProvider;

  public final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  public final Provider<MultiplatformPurchases> multiplatformPurchasesProvider;

  public final Provider<DeepLinkLauncher> deepLinkLauncherProvider;

  /**
   * Takes thirteen providers, no two with the same type argument, so reordering the arguments is a
   * compile error rather than a silent mix-up. None of them is checked for null.
   */
  public UCICApplication_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<GroundLifeCycle> lifecycleListenerProvider, Provider<UpdateApi> updateApiProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderSource,
      Provider<LogoutService> logoutServiceProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<MultiplatformPurchases> multiplatformPurchasesProvider,
      Provider<DeepLinkLauncher> deepLinkLauncherProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.paidFeatureStorageProvider = paidFeatureStorageProvider;
    this.lifecycleListenerProvider = lifecycleListenerProvider;
    this.updateApiProvider = updateApiProvider;
    this.coroutineScopeProviderSource = coroutineScopeProviderSource;
    this.logoutServiceProvider = logoutServiceProvider;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    this.multiplatformPurchasesProvider = multiplatformPurchasesProvider;
    this.deepLinkLauncherProvider = deepLinkLauncherProvider;
  }

  /**
   * A static factory, the same as calling the constructor with the same arguments.
   */
  public static MembersInjector<UCICApplication> create(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<PaidFeatureStorage> paidFeatureStorageProvider,
      Provider<GroundLifeCycle> lifecycleListenerProvider, Provider<UpdateApi> updateApiProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderSource,
      Provider<LogoutService> logoutServiceProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider,
      Provider<MultiplatformPurchases> multiplatformPurchasesProvider,
      Provider<DeepLinkLauncher> deepLinkLauncherProvider) {
    return new UCICApplication_MembersInjector(preferencesProvider, configProvider, loggerProvider, navigationProvider, jobLauncherProvider, paidFeatureStorageProvider, lifecycleListenerProvider, updateApiProvider, coroutineScopeProviderSource, logoutServiceProvider, userRemoteRepositoryProvider, multiplatformPurchasesProvider, deepLinkLauncherProvider);
  }

  /**
   * Runs the thirteen get() calls at injection time in this fixed order. For example, if the sixth
   * (paidFeatureStorage) throws, preferences through jobLauncher are already set, while
   * paidFeatureStorage and the seven fields after it keep their previous values.
   */
  @Override
  public void injectMembers(UCICApplication instance) {
    injectPreferences(instance, preferencesProvider.get());
    injectConfig(instance, configProvider.get());
    injectLogger(instance, loggerProvider.get());
    injectNavigation(instance, navigationProvider.get());
    injectJobLauncher(instance, jobLauncherProvider.get());
    injectPaidFeatureStorage(instance, paidFeatureStorageProvider.get());
    injectLifecycleListener(instance, lifecycleListenerProvider.get());
    // UpdateApi is injected here into updateApi, whereas FCMService receives its UpdateApi in a
    // field called api.
    injectUpdateApi(instance, updateApiProvider.get());
    injectCoroutineScopeProvider(instance, coroutineScopeProviderSource.get());
    injectLogoutService(instance, logoutServiceProvider.get());
    injectUserRemoteRepository(instance, userRemoteRepositoryProvider.get());
    injectMultiplatformPurchases(instance, multiplatformPurchasesProvider.get());
    injectDeepLinkLauncher(instance, deepLinkLauncherProvider.get());
  }

  public static void injectPreferences(UCICApplication instance, Preferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectConfig(UCICApplication instance, Config config) {
    instance.config = config;
  }

  public static void injectLogger(UCICApplication instance, MultiplatformLogger logger) {
    instance.logger = logger;
  }

  public static void injectNavigation(UCICApplication instance, Navigation navigation) {
    instance.navigation = navigation;
  }

  public static void injectJobLauncher(UCICApplication instance, JobLauncher jobLauncher) {
    instance.jobLauncher = jobLauncher;
  }

  /**
   * A direct field write, so paidFeatureStorage must be reachable from vc.ucic, as must every
   * field set in this class.
   */
  public static void injectPaidFeatureStorage(UCICApplication instance,
      PaidFeatureStorage paidFeatureStorage) {
    instance.paidFeatureStorage = paidFeatureStorage;
  }

  public static void injectLifecycleListener(UCICApplication instance,
      GroundLifeCycle lifecycleListener) {
    instance.lifecycleListener = lifecycleListener;
  }

  public static void injectUpdateApi(UCICApplication instance, UpdateApi updateApi) {
    instance.updateApi = updateApi;
  }

  public static void injectCoroutineScopeProvider(UCICApplication instance,
      CoroutineScopeProvider coroutineScopeProvider) {
    instance.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * This application and FCMService each get a LogoutService from their own provider. Whether they
   * share one instance depends on those providers, not on this code.
   */
  public static void injectLogoutService(UCICApplication instance, LogoutService logoutService) {
    instance.logoutService = logoutService;
  }

  public static void injectUserRemoteRepository(UCICApplication instance,
      UserRemoteRepository userRemoteRepository) {
    instance.userRemoteRepository = userRemoteRepository;
  }

  public static void injectMultiplatformPurchases(UCICApplication instance,
      MultiplatformPurchases multiplatformPurchases) {
    instance.multiplatformPurchases = multiplatformPurchases;
  }

  /**
   * The last setter. DeepLinkLauncher has no import, so it resolves to a type in this package.
   */
  public static void injectDeepLinkLauncher(UCICApplication instance,
      DeepLinkLauncher deepLinkLauncher) {
    instance.deepLinkLauncher = deepLinkLauncher;
  }
}
