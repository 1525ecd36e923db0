package vc.ucic.dagger

import android.content.Context
import com.rennomex.injection.annotation.ForApplication
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.DaoProvider
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.ui.login.LogoutService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vc.ucic.data.providers.LogoutServiceProvider

@Module
class NetworkModule {

    /**
     * Singleton scope means every injection of LogoutService in this component shares one
     * LogoutServiceProvider, built once.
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
}
