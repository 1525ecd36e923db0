/*
 * Dagger module that supplies the login layer's singletons. The three login services are built
 * outside the graph and handed in through the constructor, then passed back out unchanged by their
 * provider methods. LoginProvider is assembled from collaborators the component already binds.
 * LoginApi is a Retrofit client built on the config endpoint and the @ForApi-qualified
 * OkHttpClient. @Singleton makes each binding resolve once per component.
 */
package vc.ucic.dagger

import android.content.Context

import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.api.Config
import com.rennomex.core.api.login.Token
import com.rennomex.injection.annotation.ForApi
import com.rennomex.injection.annotation.ForApplication
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.login.GuestLoginService
import com.rennomex.multiplatform.ui.login.SocialLoginService

import dagger.Provides

import javax.inject.Singleton

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import vc.ucic.data.endpoints.LoginApi
import vc.ucic.data.providers.LoginProvider

@dagger.Module
class LoginModule(
    val token: Token,
    val guestLoginService: GuestLoginService,
    val emailLoginService: EmailLoginService,
    val socialLoginService: SocialLoginService,
) {
    @Provides
    @Singleton
    fun provideLoginProvider(
        @ForApplication context: Context,
        preferences: Preferences,
        localPreferencesRepository: LocalPreferencesRepository,
        multiplatformLogger: MultiplatformLogger,
        cacheManager: CacheManager,
        coroutineScopeProvider: CoroutineScopeProvider,
        securityKeyProvider: SecurityKeyProvider,
        httpClientConfigurator: HttpClientConfigurator,
        betaMembership: BetaMembership,
    ): LoginProvider {
        // Arguments are positional and their order differs from the parameter list above, so any
        // reordering has to be checked against LoginProvider's constructor.
        return LoginProvider(
            context,
            preferences,
            localPreferencesRepository,
            httpClientConfigurator,
            multiplatformLogger,
            cacheManager,
            securityKeyProvider,
            coroutineScopeProvider,
            betaMembership,
        )
    }

    /**
     * The module does not create these services itself; it returns the instances it was
     * constructed with, so the caller that builds the module owns their setup.
     */
    @Provides
    @Singleton
    fun provideGuestLoginService(): GuestLoginService = guestLoginService

    @Provides
    @Singleton
    fun provideEmailLoginService(): EmailLoginService = emailLoginService

    @Provides
    @Singleton
    fun provideSocialLoginService(): SocialLoginService = socialLoginService

    /**
     * Retrofit throws IllegalArgumentException when the endpoint's path does not end in "/". Gson
     * converts request and response bodies.
     */
    @Provides
    @Singleton
    fun providesLoginApi(config: Config, @ForApi okHttpClient: OkHttpClient): LoginApi =
        Retrofit.Builder()
            .baseUrl(config.endpoint)
            .addConverterFactory(GsonConverterFactory.create())
            .client(okHttpClient)
            .build()
            .create(LoginApi::class.java)
}
