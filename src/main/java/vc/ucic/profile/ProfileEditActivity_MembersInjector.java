/*
 * Dagger-generated injector for the profile-edit activity, holding nine providers. injectMembers
 * first fills the seven fields declared by BaseActivity through BaseActivity_MembersInjector's
 * static setters, then the activity's own coroutine scope provider and user repository fields
 * through the two setters below. The constructor is private, so create is the only way to build an
 * instance, and each argument is stored in the field of the same name.
 */
package vc.ucic.profile;

import com.example.core.coroutine.CoroutineScopeProvider;
import com.rennomex.core.api.Config;
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger;
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider;
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository;
import com.rennomex.multiplatform.ui.core.Preferences;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;
import dagger.internal.QualifierMetadata;

import vc.ucic.BaseActivity_MembersInjector;
import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;

@DaggerGenerated
@QualifierMetadata
public final class ProfileEditActivity_MembersInjector implements MembersInjector<ProfileEditActivity> {
  /**
   * There is one provider per injected field; all of them are final and set once in the
   * constructor.
   */
  private final Provider<Preferences> preferencesProvider;

  private final Provider<Config> configProvider;

  private final Provider<ApiEndPoint> apiEndPointProvider;

  private final Provider<MultiplatformLogger> loggerProvider;

  private final Provider<Navigation> navigationProvider;

  private final Provider<JobLauncher> jobLauncherProvider;

  private final Provider<SecurityKeyProvider> securityKeyProviderProvider;

  private final Provider<CoroutineScopeProvider> coroutineScopeProviderProvider;

  private final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

  /**
   * Only stores the providers; no value is requested until injectMembers runs.
   */
  private ProfileEditActivity_MembersInjector(Provider<Preferences> preferencesProvider,
      Provider<Config> configProvider, Provider<ApiEndPoint> apiEndPointProvider,
      Provider<MultiplatformLogger> loggerProvider, Provider<Navigation> navigationProvider,
      Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider) {
    this.preferencesProvider = preferencesProvider;
    this.configProvider = configProvider;
    this.apiEndPointProvider = apiEndPointProvider;
    this.loggerProvider = loggerProvider;
    this.navigationProvider = navigationProvider;
    this.jobLauncherProvider = jobLauncherProvider;
    this.securityKeyProviderProvider = securityKeyProviderProvider;
    this.coroutineScopeProviderProvider = coroutineScopeProviderProvider;
    this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
  }

  public static MembersInjector<ProfileEditActivity> create(
      Provider<Preferences> preferencesProvider, Provider<Config> configProvider,
      Provider<ApiEndPoint> apiEndPointProvider, Provider<MultiplatformLogger> loggerProvider,
      Provider<Navigation> navigationProvider, Provider<JobLauncher> jobLauncherProvider,
      Provider<SecurityKeyProvider> securityKeyProviderProvider,
      Provider<CoroutineScopeProvider> coroutineScopeProviderProvider,
      Provider<UserRemoteRepository> userRemoteRepositoryProvider) {
    // Every parameter has a distinct type, so passing them in the wrong position fails to compile
    // rather than injecting the wrong object.
    return new ProfileEditActivity_MembersInjector(preferencesProvider, configProvider, apiEndPointProvider, loggerProvider, navigationProvider, jobLauncherProvider, securityKeyProviderProvider, coroutineScopeProviderProvider, userRemoteRepositoryProvider);
  }

  @Override
  public void injectMembers(ProfileEditActivity instance) {
    // The seven base-class fields go through BaseActivity_MembersInjector's setters, so this class
    // writes none of them itself; each provider's get() runs once per injectMembers call.
    BaseActivity_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    BaseActivity_MembersInjector.injectConfig(instance, configProvider.get());
    BaseActivity_MembersInjector.injectApi(instance, apiEndPointProvider.get());
    BaseActivity_MembersInjector.injectLogger(instance, loggerProvider.get());
    BaseActivity_MembersInjector.injectNavigation(instance, navigationProvider.get());
    BaseActivity_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
    BaseActivity_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProviderProvider.get());
    // Only these two fields are declared by the activity itself, so they use the setters defined
    // in this class.
    injectCoroutineScopeProvider(instance, coroutineScopeProviderProvider.get());
    injectUserRemoteRepository(instance, userRemoteRepositoryProvider.get());
  }

  /**
   * Static so a value obtained elsewhere can be assigned without a provider; the annotation names
   * the field it writes.
   */
  @InjectedFieldSignature("vc.ucic.profile.ProfileEditActivity.coroutineScopeProvider")
  public static void injectCoroutineScopeProvider(ProfileEditActivity instance,
      CoroutineScopeProvider coroutineScopeProvider) {
    instance.coroutineScopeProvider = coroutineScopeProvider;
  }

  /**
   * Assigns the user repository field directly; injecting again replaces the previous reference.
   */
  @InjectedFieldSignature("vc.ucic.profile.ProfileEditActivity.userRemoteRepository")
  public static void injectUserRemoteRepository(ProfileEditActivity instance,
      UserRemoteRepository userRemoteRepository) {
    instance.userRemoteRepository = userRemoteRepository;
  }
}
