/*
 * Supplies Dagger bindings for two logout abstractions, a multiplatform LogoutService and an
 * app-level Logout, each built by passing injected collaborators straight to a provider class
 * constructor. Dagger fills every parameter from other bindings in the graph, and @Singleton keeps
 * one shared instance per component. The two methods take different DaoProvider and logger types
 * and share only CacheManager, SecurityKeyProvider and HttpClientConfigurator.
 */
package vc.ucic.dagger

import android.content.Context
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.injection.annotation.ForApplication
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.DaoProvider
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.ui.core.Logger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.login.LogoutService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vc.ucic.data.providers.LogoutProvider
import vc.ucic.data.providers.LogoutServiceProvider
import vc.ucic.navigation.Logout

@Module
class NetworkModule {

    /**
     * Arguments are passed by position, and cacheManager goes ahead of logger here, unlike the
     * parameter list, so any reordering must match LogoutServiceProvider's constructor.
     */
    @Provides
    @Singleton
    @JvmName("providesLogout\$UCICCore")
    internal fun providesLogout(
        @ForApplication context: Context,
        localPreferencesRepository: LocalPreferencesRepository,
        logger: MultiplatformLogger,
        cacheManager: CacheManager,
        securityKeyProvider: SecurityKeyProvider,
        daoProvider: DaoProvider,
        paidFeatureStorage: PaidFeatureStorage,
        httpClientConfigurator: HttpClientConfigurator,
        multiplatformCoroutines: MultiplatformCoroutines
    ): LogoutService =
        LogoutServiceProvider(context, localPreferencesRepository, cacheManager,
            logger, securityKeyProvider, daoProvider, paidFeatureStorage, httpClientConfigurator,
            multiplatformCoroutines
        )

    /**
     * The binding is keyed by the Logout return type, whatever the method is called, and
     * cacheManager is again passed ahead of logger, so keep that order matched to LogoutProvider's
     * constructor.
     */
    @Provides
    @Singleton
    @JvmName("providesLogin\$UCICCore_release")
    internal fun providesLogin(
        preferences: Preferences,
        logger: Logger,
        cacheManager: CacheManager,
        securityKeyProvider: SecurityKeyProvider,
        daoProvider: vc.ucic.data.providers.DaoProvider,
        httpClientConfigurator: HttpClientConfigurator,
        coroutineScopeProvider: CoroutineScopeProvider
    ): Logout =
        LogoutProvider(preferences, cacheManager, logger, securityKeyProvider, daoProvider,
            httpClientConfigurator, coroutineScopeProvider
        )
}
