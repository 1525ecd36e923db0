/*
 * Fills the injectable fields of ProfileEditAvatarFragment from Dagger providers. create stores
 * nine providers, and injectMembers then calls get on each and writes the results. The first seven
 * go through BaseFragment_MembersInjector's static setters for base-class fields, and the last two
 * go through this class's own setters. Every injectMembers call asks each provider again, so
 * whether instances are shared depends on how the providers are scoped, not on this class. The
 * static setters can also be called on their own to set one field.
 */
package vc.ucic.profile.subviews;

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

import vc.ucic.data.endpoints.ApiEndPoint;
import vc.ucic.navigation.JobLauncher;
import vc.ucic.navigation.Navigation;
import vc.ucic.subviews.BaseFragment_MembersInjector;

/**
 * QualifierMetadata with no arguments records that none of the injected fields carries a qualifier
 * annotation.
 */
@DaggerGenerated
@QualifierMetadata
public final class ProfileEditAvatarFragment_MembersInjector implements MembersInjector<ProfileEditAvatarFragment> {
    private final Provider<Preferences> preferencesProvider;

    private final Provider<Config> configProvider;

    private final Provider<Navigation> navigationProvider;

    private final Provider<ApiEndPoint> apiEndPointProvider;

    private final Provider<MultiplatformLogger> multiplatformLoggerProvider;

    private final Provider<JobLauncher> jobLauncherProvider;

    /**
     * Holds a Dagger provider of SecurityKeyProvider, not the key provider itself; injectMembers
     * calls get on it to obtain the value.
     */
    private final Provider<SecurityKeyProvider> securityKeyProvider;

    private final Provider<CoroutineScopeProvider> coroutineScopeProviderSource;

    private final Provider<UserRemoteRepository> userRemoteRepositoryProvider;

    private ProfileEditAvatarFragment_MembersInjector(final Provider<Preferences> preferencesProvider,
                                                     final Provider<Config> configProvider, final Provider<Navigation> navigationProvider,
                                                     final Provider<ApiEndPoint> apiEndPointProvider, final Provider<MultiplatformLogger> multiplatformLoggerProvider,
                                                     final Provider<JobLauncher> jobLauncherProvider, final Provider<SecurityKeyProvider> securityKeyProvider,
                                                     final Provider<CoroutineScopeProvider> coroutineScopeProviderSource,
                                                     final Provider<UserRemoteRepository> userRemoteRepositoryProvider) {
        this.preferencesProvider = preferencesProvider;
        this.configProvider = configProvider;
        this.navigationProvider = navigationProvider;
        this.apiEndPointProvider = apiEndPointProvider;
        this.multiplatformLoggerProvider = multiplatformLoggerProvider;
        this.jobLauncherProvider = jobLauncherProvider;
        this.securityKeyProvider = securityKeyProvider;
        this.coroutineScopeProviderSource = coroutineScopeProviderSource;
        this.userRemoteRepositoryProvider = userRemoteRepositoryProvider;
    }

    /**
     * The only way to build the injector, since the constructor is private. It stores the
     * providers without calling them, so no dependency is created until injectMembers runs.
     */
    public static MembersInjector<ProfileEditAvatarFragment> create(
            final Provider<Preferences> preferencesProvider,
            final Provider<Config> configProvider, final Provider<Navigation> navigationProvider,
            final Provider<ApiEndPoint> apiEndPointProvider, final Provider<MultiplatformLogger> multiplatformLoggerProvider,
            final Provider<JobLauncher> jobLauncherProvider, final Provider<SecurityKeyProvider> securityKeyProvider,
            final Provider<CoroutineScopeProvider> coroutineScopeProviderSource,
            final Provider<UserRemoteRepository> userRemoteRepositoryProvider) {
        return new ProfileEditAvatarFragment_MembersInjector(preferencesProvider, configProvider, navigationProvider,
                apiEndPointProvider, multiplatformLoggerProvider, jobLauncherProvider, securityKeyProvider,
                coroutineScopeProviderSource, userRemoteRepositoryProvider);
    }

    @Override
    public void injectMembers(final ProfileEditAvatarFragment instance) {
        // Base-class fields are set first through the base injector's setters, before the
        // fragment's own two fields.
        BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
        BaseFragment_MembersInjector.injectConfig(instance, configProvider.get());
        BaseFragment_MembersInjector.injectNavigation(instance, navigationProvider.get());
        BaseFragment_MembersInjector.injectApi(instance, apiEndPointProvider.get());
        BaseFragment_MembersInjector.injectMultiplatformLogger(instance, multiplatformLoggerProvider.get());
        BaseFragment_MembersInjector.injectJobLauncher(instance, jobLauncherProvider.get());
        BaseFragment_MembersInjector.injectSecurityKeyProvider(instance, securityKeyProvider.get());
        // These two fields belong to ProfileEditAvatarFragment itself, as the
        // InjectedFieldSignature annotations below record.
        injectCoroutineScopeProvider(instance, coroutineScopeProviderSource.get());
        injectUserRemoteRepository(instance, userRemoteRepositoryProvider.get());
    }

    /**
     * Writes the field directly, so the field cannot be private in the fragment. A null argument
     * is stored as given.
     */
    @InjectedFieldSignature("vc.ucic.profile.subviews.ProfileEditAvatarFragment.coroutineScopeProvider")
    public static void injectCoroutineScopeProvider(final ProfileEditAvatarFragment instance,
                                                    final CoroutineScopeProvider coroutineScopeProvider) {
        instance.coroutineScopeProvider = coroutineScopeProvider;
    }

    /**
     * Writes the userRemoteRepository field directly, in the same way as the setter above; it can
     * be called alone without running injectMembers.
     */
    @InjectedFieldSignature("vc.ucic.profile.subviews.ProfileEditAvatarFragment.userRemoteRepository")
    public static void injectUserRemoteRepository(final ProfileEditAvatarFragment instance,
                                                  final UserRemoteRepository userRemoteRepository) {
        instance.userRemoteRepository = userRemoteRepository;
    }
}
