/*
 * Supplies the home component's own bindings: a Retrofit-backed BlindspotApi and a
 * GroundLocationManager taken from Koin. Both are @ModuleScope, so one instance serves every
 * injection made from the same component instance. Other dependencies, such as Config and the
 * @ForApi OkHttpClient, must come from CoreComponent or the sibling modules.
 */
package com.rennomex.home.dagger

import android.app.Application
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.api.Config
import com.rennomex.home.api.BlindspotApi
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.scope.ModuleScope
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.manager.GroundLocationManager
import com.rennomex.multiplatform.repository.remote.UserPlacesRemoteRepository
import com.rennomex.multiplatform.repository.remote.UserRemoteRepository
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient
import org.koin.java.KoinJavaComponent
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

@Module
class HomeModule {

    @ModuleScope
    @Provides
    fun providesBlindspotApi(
        config: Config,
        @ForApi okHttpClient: OkHttpClient,
    ): BlindspotApi {
        // Builds Retrofit on the configured endpoint with Gson conversion and the @ForApi client.
        // Retrofit's baseUrl() throws if the endpoint does not end with '/'.
        return Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(BlindspotApi::class.java)
    }

    /**
     * The instance comes from Koin's global container rather than from these parameters, so Koin
     * must be started before Dagger calls this provider, or the lookup throws.
     */
    @ModuleScope
    @Provides
    fun providesGroundLocationManager(
        application: Application,
        localPreferencesRepository: LocalPreferencesRepository,
        userPlacesRemoteRepository: UserPlacesRemoteRepository,
        userRemoteRepository: UserRemoteRepository,
        coroutineScopeProvider: CoroutineScopeProvider
    ): GroundLocationManager =
        // Hands on Koin's AndroidGroundLocationManager, as ApplicationModule does.
        KoinJavaComponent.get(GroundLocationManager::class.java)
}
