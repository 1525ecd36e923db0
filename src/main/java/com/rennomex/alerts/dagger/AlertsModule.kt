package com.rennomex.alerts.dagger

import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.AlertsRepository
import com.rennomex.multiplatform.repository.AlertsRepositoryImpl
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.AlertsDAO
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import dagger.Module
import dagger.Provides

@Module
class AlertsModule {

    /**
     * Scoped, so each ModuleScope component keeps one repository.
     */
    @ModuleScope
    @Provides
    fun providesAlertsRepository(
        httpClientConfigurator: HttpClientConfigurator,
        dao: AlertsDAO,
        multiplatformLogger: MultiplatformLogger,
        coroutines: MultiplatformCoroutines
    ) : AlertsRepository {
        // Every injection within that scope shares this instance, including its logger and DAO.
        return AlertsRepositoryImpl(
            httpClientConfigurator,
            dao,
            multiplatformLogger,
            coroutines)
    }

}
