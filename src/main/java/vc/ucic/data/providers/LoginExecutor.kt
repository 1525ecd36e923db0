/*
 * Logs in with a credential through the login API and, on success, spreads the new user and
 * session across preferences, crash reporting, logging, cache and HTTP client before telling the
 * listener. invoke wraps login in runCatching, so any thrown exception, including the require
 * checks, becomes a LoginFailureReporter call. A non-success HTTP status instead posts a
 * LoginFailureNotifier and returns normally. Each listener callback here is launched on the
 * provider's main coroutine scope rather than called inline.
 */
package vc.ucic.data.providers

import com.rennomex.multiplatform.repository.body.GroundFirebaseCredential
import com.rennomex.multiplatform.repository.api.LoginApi
import com.rennomex.multiplatform.repository.dto.AuthorizationDTO
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.extensions.toAuthUser
import io.ktor.client.call.body
import io.ktor.http.isSuccess
import kotlinx.collections.immutable.persistentMapOf
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import kotlinx.serialization.serializer
import timber.log.Timber
import kotlin.reflect.typeOf
import vc.ucic.helper.CrashlyticsHelper

class LoginExecutor(
    private val provider: LoginProvider,
    private val credential: GroundFirebaseCredential
) {
    /**
     * Returns the Result of login; failures are both held in it and reported to the listener.
     */
    suspend operator fun invoke() =
            runCatching { login() }
                    .onFailure {
                        provider.coroutineScopeProvider.main.launch {
                            LoginFailureReporter(provider, it).invoke()
                        }
                    }

    @Throws(Exception::class)
    private suspend fun login() {
        with(LoginApi.login(provider.configurator.httpClientWithoutAuth, credential)) {
            if (!status.isSuccess()) {
                provider.coroutineScopeProvider.main.launch {
                    LoginFailureNotifier(provider).invoke()
                }
                return
            }

            // A null body ends login quietly: it returns normally, so neither success nor failure
            // reaches the listener.
            val authorizationDTO = body<AuthorizationDTO?>() ?: return

            // These throw IllegalArgumentException before anything is stored, so a partial
            // response leaves earlier state untouched and goes to the failure path.
            requireNotNull(authorizationDTO.user) { "Login user is missing" }
            require(!authorizationDTO.sessionId.isNullOrEmpty()) { "Login session is missing" }

            Timber.v("Successfully logged in")

            // The session is kept twice: here with an AuthUser, and below as JSON in the local
            // preferences repository.
            provider.preferences.setUser(
                authorizationDTO.user?.toAuthUser(),
                authorizationDTO.sessionId
            )
            val user = authorizationDTO.user?.toAuthUser()
            // Serialized with a runtime serializer for nullable AuthUser; the same string feeds
            // the repository and the logger.
            val userJson =
                    provider.json.encodeToString(
                            provider.json.serializersModule.serializer(typeOf<AuthUser?>()),
                            user
                    )
            provider.localPreferencesRepository.setUserAndSession(
                            userJson,
                            authorizationDTO.sessionId.orEmpty()
                    )
            authorizationDTO.user?.id?.let { CrashlyticsHelper.setUserIdentifier(it) }

            provider.cacheManager.updateCache()

            provider.multiplatformLogger.updateUserInfo(
                userObject = userJson,
                localPreferencesRepository = provider.localPreferencesRepository
            )

            // Update Lifecycle Messaging identity with user info
            if (authorizationDTO.user != null && !authorizationDTO.sessionId.isNullOrEmpty()) {
                // shouldIdentify is true only when the response sets it; a missing
                // lifecycleMessaging block gives false.
                provider.multiplatformLogger.updateLifecycleMessagingIdentity(
                    userId = authorizationDTO.user?.id,
                    shouldIdentify = authorizationDTO.lifecycleMessaging?.shouldIdentify == true
                )
            }

            val params = persistentMapOf("Service" to provider.currentService)
            provider.multiplatformLogger.logAmplitudeEvent("Registration-Login", params.toImmutableMap())

            provider.configurator.recreateClient()

            provider.betaMembership.initialize()

            // Success is announced only after every step above completes; an exception in any of
            // them goes to the failure path instead.
            provider.coroutineScopeProvider.main.launch { LoginCompletedNotifier(provider, authorizationDTO).invoke() }
        }
    }
}
