/*
 * Builds the single NotificationTracker for a Dagger component from a notification API, the local
 * preferences repository and a coroutine scope provider, all resolved from the graph.
 */
package vc.ucic.dagger

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import dagger.Module
import dagger.Provides
import javax.inject.Singleton
import vc.ucic.data.endpoints.NotificationApi
import vc.ucic.helper.NotificationTracker

/**
 * The constructor takes no arguments, so Dagger can create this module itself and it need not be
 * passed to the component builder.
 */
@Module
class NotificationModule() {

    @Provides
    @Singleton
    @JvmName("providesNotificationTracker\$UCICCore")
    internal fun providesNotificationTracker(
        api: NotificationApi,
        localPreferencesRepository: LocalPreferencesRepository,
        coroutineScopeProvider: CoroutineScopeProvider
    ): NotificationTracker = NotificationTracker(
        api = api,
        preferences = localPreferencesRepository,
        scopeProvider = coroutineScopeProvider
    )
}
