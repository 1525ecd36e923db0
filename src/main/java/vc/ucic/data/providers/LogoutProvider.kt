/*
 * Logs the user out. The logout call launches a coroutine on the io scope that signs out of
 * Google, empties the cache and local tables, and calls the server logout endpoint. Whether or not
 * those steps succeed, it then resets local state through signOutEverywhere and notifies the
 * listener. signOutEverywhere clears preferences but carries over night mode, the stored unique
 * id, compact cards and hide-read-stories, then reapplies night mode on the main context.
 */
package vc.ucic.data.providers

import android.content.Context
import android.text.TextUtils
import android.webkit.CookieManager
import androidx.appcompat.app.AppCompatDelegate
import com.example.core.coroutine.CoroutineScopeProvider
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.rennomex.core.preferences.getDefaultValueDependingOnApi
import com.rennomex.core.ui.getNightModeFromValue
import com.rennomex.multiplatform.repository.api.LoginApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.ui.core.Logger
import com.rennomex.multiplatform.ui.core.Preferences
import io.ktor.http.isSuccess
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import timber.log.Timber
import vc.ucic.config.UCICLocale
import vc.ucic.navigation.Logout
import vc.ucic.util.getDeviceLanguage
import vc.ucic.utils.LogoutListener

class LogoutProvider(
    private val preferences: Preferences,
    private val cacheManager: CacheManager,
    private val logger: Logger,
    private val securityKeyProvider: SecurityKeyProvider,
    private val daoProvider: DaoProvider,
    private val httpClientConfigurator: HttpClientConfigurator,
    private val coroutineScopeProvider: CoroutineScopeProvider
) : Logout {

    /**
     * Removes every WebView cookie and flushes the store so the removal persists; the null
     * callback means the result is not reported.
     */
    private fun clearCookies() {
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    /**
     * Turns auto-translate on and, only while no language is stored, saves the first supported
     * locale whose code equals the device language; e.g. a device in "fr" stores "fr" with
     * Locale("fr").displayLanguage, while any other device language leaves it unset.
     */
    private fun applyDeviceLanguage(preferences: Preferences) {
        preferences.setBooleanValue("auto_translate", true)
        val deviceLanguage = getDeviceLanguage()
        for (i in UCICLocale.supportedLocales.indices) {
            if (deviceLanguage == UCICLocale.supportedLocales[i].language
                && TextUtils.isEmpty(preferences.language)
            ) {
                preferences.setLanguage(
                    UCICLocale.supportedLocales[i].language,
                    UCICLocale.supportedLocales[i].displayLanguage
                )
                break
            }
        }
    }

    /**
     * Facebook logout and cookie clearing are each wrapped so a failure is only logged; Firebase
     * sign-out and the later steps are not, so an exception there escapes to the caller.
     */
    private suspend fun signOutEverywhere(
        preferences: Preferences,
        logger: Logger
    ) {
        try {
            LoginManager.getInstance().logOut()
        } catch (e: Throwable) {
            Timber.e(e, "Not able to logout from facebook")
        }

        try {
            clearCookies()
        } catch (e: Throwable) {
            Timber.e(e, "Not able to logout from twitter")
        }

        FirebaseAuth.getInstance().signOut()
        // Runs before clearAll, so the logger receives the preferences while the user's values are
        // still present.
        logger.updateUserInfo(preferences)

        //Keep a few values that should survive the reset
        val previousNightMode =
            preferences.getIntProperty("night_mode_value", getDefaultValueDependingOnApi())
        // Falls back to 99 when no id is stored, and that value is written back after the reset.
        val previousId = preferences.getIntProperty("lastUniqueIdKey", 99)
        val compactCards = preferences.isCompactCardsEnabled
        val hideReadStoriesEnabled = preferences.isHideReadStoriesEnabled

        // The four values above survive only because they were read before this wipe.
        preferences.clearAll()

        // Runs after clearAll, so the stored language is empty and a supported device language is
        // picked up.
        applyDeviceLanguage(preferences)

        //After removing we restore previously saved values
        restoreNightMode(preferences, previousNightMode)
        restoreUniqueId(preferences, previousId)
        restoreCompactCards(preferences, compactCards)
        restoreHideReadStories(preferences, hideReadStoriesEnabled)
        updateNightMode(previousNightMode)
    }

    private suspend fun updateNightMode(previousNightMode: Int) {
        // The theme change runs on the main scope's context; the caller resumes on its own context
        // afterwards.
        withContext(coroutineScopeProvider.main.coroutineContext) {
            AppCompatDelegate.setDefaultNightMode(getNightModeFromValue(previousNightMode))
        }
    }

    private fun restoreCompactCards(preferences: Preferences, compactCards: Boolean) {
        preferences.setBooleanValue("compact_cards", compactCards)
    }

    private fun restoreNightMode(preferences: Preferences, previousNightMode: Int) {
        preferences.setIntProperty("night_mode_value", previousNightMode)
    }

    private fun restoreHideReadStories(preferences: Preferences, hideReadStories: Boolean) {
        preferences.setBooleanValue("hide_read_stories", hideReadStories)
    }

    private fun restoreUniqueId(preferences: Preferences, previousId: Int) {
        preferences.setIntProperty("lastUniqueIdKey", previousId)
    }

    /**
     * Returns right away; all work runs in a coroutine on the io scope, and the listener is
     * invoked from that coroutine, not from the caller's thread.
     */
    override fun logout(context: Context, listener: LogoutListener) {
        logger.logFabricEvent(LOGOUT_EVENT_AUTHENTICATION)

        coroutineScopeProvider.io.launch {
            // Any exception from the Google sign-out, cache clean, table clearing or server call
            // skips the remaining steps here and selects the failure branch below.
            val result = runCatching {
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(securityKeyProvider.serverClientId)
                    .requestEmail()
                    .build()

                val googleSignInClient = GoogleSignIn.getClient(context, gso)
                googleSignInClient.signOut()

                cacheManager.clean()
                daoProvider.performLogoutActions()
                return@runCatching LoginApi.logout(httpClientConfigurator.httpClient)
            }

            if (result.isSuccess) {
                val response = result.getOrThrow()

                // A non-success HTTP status is only logged; local sign-out still proceeds as for a
                // success.
                if (!response.status.isSuccess()) {
                    val failException =
                        Throwable("Error calling logout ${response}")
                    Timber.e(failException)
                }

                signOutEverywhere(preferences, logger)
                // The listener is notified once the local session is cleared.
                listener.userIsLoggedOut()
            } else {
                //Clear the local session even when the server call failed
                signOutEverywhere(preferences, logger)

                logger.logFabricEvent("Error calling logout")
                listener.userIsLoggedOut()
            }
        }
    }

    companion object {
        private const val LOGOUT_EVENT_AUTHENTICATION = "User Logged out"
    }
}
