/*
 * Signs the user out on Android by clearing credential and social sign-in state, wiping caches and
 * local data, calling the server logout endpoint, and then resetting preferences. Night mode, the
 * last unique id and the compact-card choice are kept across the reset. logout runs this sequence
 * on the io scope, and both its success and failure branches end with clearSessionData and a
 * listener callback. logoutAfterAccountDelete does the local clean-up without the server call or
 * the listener. clearSessionData must read the kept values before preferences.clearAll and write
 * them back afterwards, so the order of its steps matters.
 */
package vc.ucic.data.providers

import android.content.Context
import android.webkit.CookieManager
import androidx.compose.runtime.Composable
import androidx.appcompat.app.AppCompatDelegate
import androidx.credentials.ClearCredentialStateRequest
import androidx.credentials.CredentialManager
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.rennomex.core.preferences.getDefaultValueDependingOnApi
import com.rennomex.core.ui.getNightModeFromValue
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.getLanguage
import com.rennomex.multiplatform.repository.api.LoginApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.DaoProvider
import com.rennomex.multiplatform.repository.locale.UCICLocale
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.ui.extensions.cleanPositions
import com.rennomex.multiplatform.ui.login.LogoutListener
import com.rennomex.multiplatform.ui.login.LogoutService
import io.ktor.http.isSuccess
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber

class LogoutServiceProvider(
    val context: Context,
    val localPreferences: LocalPreferencesRepository,
    val cacheManager: CacheManager,
    val logger: MultiplatformLogger,
    val securityKeyProvider: SecurityKeyProvider,
    val daoProvider: DaoProvider,
    val paidFeatureStorage: PaidFeatureStorage,
    val httpClientConfigurator: HttpClientConfigurator,
    val coroutineScopeProvider: MultiplatformCoroutines,
) : LogoutService {

    /**
     * Created once from the context and shared by logout and logoutAfterAccountDelete.
     */
    private val credentialManager = CredentialManager.create(context)

    private fun clearWebCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    /**
     * Turns auto_translate on, then stores the language code and display name of the first
     * supported locale whose language equals the device language. The return stops at that first
     * match. If no locale matches, no language keys are written, so they stay cleared.
     */
    private fun initDefaultLanguage(preferences: LocalPreferencesRepository) {
        logger.logEvent("Init default language after logout")
        preferences.setBoolean("auto_translate", true)
        val deviceLanguage = getLanguage()
        logger.logEvent("Init default language with device language $deviceLanguage")
        UCICLocale.supportedLocales.forEach {
            if (deviceLanguage == it.language) {
                preferences.setString("language", it.language)
                preferences.setString("languageFullName", it.displayLanguage)
                logger.logEvent("Init default language ${it.language} and ${it.displayLanguage}")
                return
            }
        }
    }

    /**
     * Each third-party sign-out runs in its own runCatching, so a failure in one still lets the
     * others and the preference reset run. The method is suspend because its last step switches to
     * the main context.
     */
    suspend fun clearSessionData(
        preferences: LocalPreferencesRepository,
        logger: MultiplatformLogger,
    ) {
        cleanPositions()

        kotlin.runCatching {
            LoginManager.getInstance().logOut()
        }.onFailure {
            Timber.e(it, "Not able to logout from facebook")
        }

        kotlin.runCatching {
            clearWebCookies()
        }.onFailure {
            Timber.e(it, "Not able to logout from twitter")
        }

        kotlin.runCatching {
            FirebaseAuth.getInstance().signOut()
            logger.logOut()
        }.onFailure {
            Timber.e(it, "Not able to logout from firebase")
        }

        // Settings that survive the preferences reset
        val nightMode = preferences.getInt("night_mode_value", getDefaultValueDependingOnApi())
        // If the key was never stored, 99 is read here and then written back by
        // restoreLastUniqueId, so the key exists after logout.
        val lastUniqueId = preferences.getInt("lastUniqueIdKey", 99)
        val cardLayoutMode = preferences.getBoolean("compact_cards",false)

        // This must come after the three reads above and before the restore calls. Reading
        // afterwards would get only defaults, and restoring first would have the values wiped.
        preferences.clearAll()
        paidFeatureStorage.clean()

        // The language defaults are written after the clear so they survive it.
        initDefaultLanguage(preferences)
        restoreNightMode(preferences, nightMode)
        restoreLastUniqueId(preferences, lastUniqueId)
        restoreCompactCards(preferences,cardLayoutMode)

        // The saved night-mode value is also applied to AppCompatDelegate on the main context, so
        // the theme matches the restored preference.
        withContext(coroutineScopeProvider.main.coroutineContext) {
            AppCompatDelegate.setDefaultNightMode(getNightModeFromValue(nightMode))
        }

    }

    private fun restoreCompactCards(preferences: LocalPreferencesRepository, cardLayoutMode: Boolean) {
        preferences.setBoolean("compact_cards", cardLayoutMode)
    }

    private fun restoreNightMode(
        preferences: LocalPreferencesRepository,
        previousNightMode: Int,
    ) {
        preferences.setInt("night_mode_value", previousNightMode)
    }

    private fun restoreLastUniqueId(preferences: LocalPreferencesRepository, previousId: Int) {
        preferences.setInt("lastUniqueIdKey", previousId)
    }

    /**
     * Logout runs on the application context, so there is no activity to bind.
     */
    @Composable
    override fun Register() = Unit

    /**
     * Returns at once. The work runs in a coroutine on the io scope, and the listener is called
     * from that coroutine when it finishes.
     */
    override fun logout(listener: LogoutListener) {
        coroutineScopeProvider.io.launch {
            runCatching {

                // The result is kept to decide two things: whether to fall back to the Google
                // Sign-In client, and whether to log "User Logged out" through logEvent.
                val credentialClear = kotlin.runCatching {
                    credentialManager.clearCredentialState(ClearCredentialStateRequest())
                }

                // Fall back to the Google Sign-In client when the credential state could not be cleared
                if (credentialClear.isFailure) {
                    val googleSignInClient = GoogleSignIn.getClient(
                        context,
                        GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(securityKeyProvider.serverClientId)
                            .requestEmail()
                            .build()
                    )

                    googleSignInClient.signOut()
                }

                if (credentialClear.isSuccess) {
                    logger.logEvent("User Logged out")
                }
                // Unlike logEvent above, this runs whenever execution gets this far, whether or
                // not the credential clear succeeded.
                logger.logFabricEvent("User Logged out")
                cacheManager.clean()
                daoProvider.performLogoutActions()

                val response = LoginApi.logout(
                    httpClient = httpClientConfigurator.getHttpClient()
                )
                // The response becomes the runCatching result. A non-success status is only logged
                // in onSuccess and otherwise handled like a completed logout.
                response
            }
                .onSuccess { response ->
                    if (!response.status.isSuccess()) {
                        Timber.e(Throwable("Error calling logout $response"))
                    }
                    clearSessionData(localPreferences, logger)

                    listener.userIsLoggedOut()
                }
                .onFailure {
                    // Reached when any step above throws. The session is still cleared and the
                    // listener notified, then the error event is logged.
                    clearSessionData(localPreferences, logger)

                    listener.userIsLoggedOut()
                    logger.logFabricEvent("Error calling logout")
                }
        }
    }

    /**
     * Failures of the credential clear and of the cache and DAO clean-up are discarded, so
     * clearSessionData still runs. There is no server call and no Google fallback.
     */
    override suspend fun logoutAfterAccountDelete() {
        runCatching {
            credentialManager.clearCredentialState(ClearCredentialStateRequest())
        }
        runCatching {
            cacheManager.clean()
            daoProvider.performLogoutActions()
        }

        clearSessionData(localPreferences, logger)
    }

}
