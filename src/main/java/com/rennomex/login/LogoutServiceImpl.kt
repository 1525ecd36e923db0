/*
 * Signs the user out of the app and each linked sign-in provider, then wipes local preferences
 * while keeping a few display and device settings. The composable Register binds the current
 * activity through a disposable effect, so Google sign-out can run only while a screen is bound.
 * logout launches on the io coroutine scope, clears caches and database state, and calls the
 * server logout. It then runs the same local teardown and notifies the listener whether that call
 * succeeded or threw. logoutAfterAccountDelete skips the server call and does only the local
 * teardown, in the caller's coroutine.
 */
package com.rennomex.login

import android.app.Activity
import android.webkit.CookieManager
import androidx.activity.ComponentActivity
import androidx.activity.compose.LocalActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import com.facebook.login.LoginManager
import com.google.firebase.auth.FirebaseAuth
import com.rennomex.core.ui.getNightModeFromValue
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.api.LoginApi
import com.rennomex.multiplatform.repository.client.HttpClientConfigurator
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.DaoProvider
import com.rennomex.multiplatform.repository.getLanguage
import com.rennomex.multiplatform.repository.locale.UCICLocale
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.manager.CacheManager
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.repository.manager.SecurityKeyProvider
import com.rennomex.multiplatform.ui.extensions.cleanPositions
import com.rennomex.multiplatform.ui.getDefaultValueDependingOnApi
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.login.LogoutListener
import com.rennomex.multiplatform.ui.login.LogoutService
import com.rennomex.multiplatform.ui.login.google.GoogleUserProvider
import io.ktor.http.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.lang.ref.WeakReference

class LogoutServiceImpl(
    private val preferences: LocalPreferencesRepository,
    private val cacheManager: CacheManager,
    private val logger: MultiplatformLogger,
    private val daoProvider: DaoProvider,
    private val paidFeatureStorage: PaidFeatureStorage,
    private val securityKeyProvider: SecurityKeyProvider,
    private val httpClientConfigurator: HttpClientConfigurator,
    private val multiplatformCoroutines: MultiplatformCoroutines,
    private val betaMembership: BetaMembership,
) : LogoutService {

    /**
     * Written from composition and read from the io coroutine in performLogout, so it is volatile;
     * the weak reference lets a destroyed activity be collected even before dispose clears it.
     */
    @Volatile
    private var activityRef: WeakReference<Activity?> = WeakReference(null)

    @Composable
    override fun Register() {
        // The cast throws if the composition is not hosted in a ComponentActivity or no activity
        // is provided.
        val activity = LocalActivity.current as ComponentActivity
        // Keyed on the activity, so a new activity instance disposes the old binding, which clears
        // the reference, before this stores the new one.
        DisposableEffect(activity) { bindActivityEffect(activity, this) }
    }

    private fun bindActivityEffect(
        activity: ComponentActivity,
        scope: DisposableEffectScope
    ) = scope.run {
        activityRef = WeakReference(activity)
        object : DisposableEffectResult {
            override fun dispose() {
                activityRef = WeakReference(null)
            }
        }
    }

    private fun clearWebCookies() {
        // A null callback means removal completes asynchronously with no result reported; flush
        // then writes the cookie store to persistent storage.
        CookieManager.getInstance().removeAllCookies(null)
        CookieManager.getInstance().flush()
    }

    private fun initDefaultLanguage(preferences: LocalPreferencesRepository) {
        logger.logEvent("Init default language after logout")
        // Auto-translate is always re-enabled, but the language keys are written only when the
        // device language matches a supported locale. Otherwise they stay absent after clearAll.
        preferences.setBoolean("auto_translate", true)
        val systemLanguage = getLanguage()
        logger.logEvent("Init default language with device language $systemLanguage")
        val availableLanguage =
            UCICLocale.supportedLocales.firstOrNull { it.language == systemLanguage }
        availableLanguage?.let {
            preferences.setString("language", it.language)
            preferences.setString("languageFullName", it.displayLanguage)
            logger.logEvent("Init default language ${it.language} and ${it.displayLanguage}")
        }
    }

    /**
     * Each provider sign-out has its own try, so one failure neither stops the others nor prevents
     * the preference wipe below.
     */
    private suspend fun performLogout(preferences: LocalPreferencesRepository, logger: MultiplatformLogger) {
        betaMembership.reset()
        cleanPositions()
        try {
            // With no bound activity, for example when no screen is showing, Google sign-out is
            // skipped without logging anything.
            activityRef.get()?.also {
                val googleUserLogin = GoogleUserProvider(it, securityKeyProvider, logger)
                googleUserLogin.signOut()
            }
        } catch (throwable: Throwable) {
            logger.logError(throwable, "Not able to logout from Google")
        }
        try {
            LoginManager.getInstance().logOut()
        } catch (throwable: Throwable) {
            logger.logError(throwable, "Not able to logout from Facebook")
        }
        try {
            // Web-based sessions are ended by dropping every WebView cookie.
            clearWebCookies()
        } catch (throwable: Throwable) {
            logger.logError(throwable, "Not able to logout from Twitter")
        }
        try {
            FirebaseAuth.getInstance().signOut()
        } catch (throwable: Throwable) {
            logger.logError(throwable, "Not able to logout from Firebase")
        }
        try {
            logger.logOut()
        } catch (throwable: Throwable) {
            logger.logError(throwable, "Not able to logout from analytics")
        }

        // These settings survive the preference wipe below
        val previousNightMode =
            preferences.getInt("night_mode_value", getDefaultValueDependingOnApi())
        // These reads must happen before clearAll; afterwards every key would return its default,
        // 99 here.
        val previousUniqueId = preferences.getInt("lastUniqueIdKey", 99)
        val previousCompactCards = preferences.getBoolean("compact_cards", false)
        // The "**" default marks a missing code, so saveStoreCountryCode writes nothing in that
        // case. A null result is written back as an empty string.
        val appStoreCode = preferences.getString("store_country_code", "**")

        preferences.clearAll()
        paidFeatureStorage.clean()
        // Runs after clearAll so these writes are not wiped along with everything else.
        initDefaultLanguage(preferences)
        saveNightMode(preferences, previousNightMode)
        saveLastUniqueId(preferences, previousUniqueId)
        saveCompactCards(preferences, previousCompactCards)
        saveStoreCountryCode(preferences, appStoreCode)

        // Switched to the main dispatcher because applying night mode can recreate running
        // activities. The saved mode is reapplied so the theme does not fall back to the default.
        withContext(Dispatchers.Main) {
            AppCompatDelegate.setDefaultNightMode(getNightModeFromValue(previousNightMode))
        }
    }

    private fun saveStoreCountryCode(preferences: LocalPreferencesRepository, appStoreCode: String?) {
        if (appStoreCode != "**") {
            preferences.setString("store_country_code", appStoreCode.orEmpty())
        }
    }

    private fun saveCompactCards(preferences: LocalPreferencesRepository, compactCards: Boolean) = preferences.setBoolean("compact_cards", compactCards)

    private fun saveNightMode(preferences: LocalPreferencesRepository, previousNightMode: Int) = preferences.setInt("night_mode_value", previousNightMode)

    private fun saveLastUniqueId(preferences: LocalPreferencesRepository, previousId: Int) = preferences.setInt("lastUniqueIdKey", previousId)

    override fun logout(listener: LogoutListener) {
        // Fire-and-forget: logout returns before any step runs, and the listener is invoked later
        // from inside this coroutine.
        multiplatformCoroutines.io.launch {
            // If any step throws, the rest of the block is skipped. If cacheManager.clean fails,
            // for example, the database and server logout never run, but onFailure still does the
            // local teardown.
            runCatching {
                logger.logFabricEvent("User Logged out")
                cacheManager.clean()
                daoProvider.performLogoutActions()
                LoginApi.logout(httpClientConfigurator.httpClient)
            }.onSuccess {
                // A non-success status is only logged; the user is still treated as logged out.
                if (!it.status.isSuccess()) {
                    logger.logError(Throwable("Error calling logout $it"), "Error calling logout")
                }
                performLogout(preferences, logger)
                listener.userIsLoggedOut()
            }.onFailure {
                // The failure path also finishes logout locally, so the listener is called on both
                // paths.
                performLogout(preferences, logger)
                listener.userIsLoggedOut()
                logger.logFabricEvent("Error calling logout")
            }
        }
    }

    override suspend fun logoutAfterAccountDelete() {
        // Failures are discarded here; the local teardown below runs regardless.
        runCatching {
            cacheManager.clean()
            daoProvider.performLogoutActions()
        }
        performLogout(preferences, logger)
    }
}
