package vc.ucic.jobs

import android.content.Context
import android.content.Intent

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.installations.FirebaseInstallations
import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.login.LogoutService

import kotlinx.coroutines.launch

import timber.log.Timber

import vc.ucic.data.endpoints.UpdateApi
import vc.ucic.data.structures.AppVersionData
import vc.ucic.util.VersionUtils

/**
 * We check the installation identifier here, ensuring that we have one,
 * We also update the user's push token, to ensure their data is up to date in the backend
 * And we download version info for the app, so an update can be required when the
 * current version is below the minimum supported one
 */
class VersionCheckJob(
    val context: Context,
    val logger: MultiplatformLogger,
    val api: UpdateApi,
    val config: Config,
    val preferences: Preferences,
    val logoutService: LogoutService,
    val coroutineScopeProvider: CoroutineScopeProvider,
    private val pushTokenSync: PushTokenSync
) {
    /**
     * Work runs on the io scope and the method returns before it finishes, so a true result only
     * means the check was started, never that it succeeded.
     */
    fun onStartJob(): Boolean {
        coroutineScopeProvider.io.launch {
            if (preferences.sessionId.isNullOrBlank()) {
                // Without a session id there is nothing to check against the backend
                return@launch
            }
            // If the user doesn't yet have an installation ID, we try to create and set one on their profile
            if (preferences.installationId.isNullOrEmpty()) {
                // The id request is asynchronous; if it fails nothing is stored and the next run
                // tries again, since the empty check still holds.
                val firebaseInstanceID = FirebaseInstallations.getInstance().id
                firebaseInstanceID.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        preferences.setStringValue("installationId", task.result)
                    }
                }
            }

            // Update the push token on the server
            launch { pushTokenSync.sync() }

            // Network or parsing exceptions are caught here so a failed version check never
            // cancels the sibling push token sync launched above.
            runCatching {
                // Require minimum version for the app
                val appVersionDataResponse = api.getAppVersionData()
                // A successful response with an empty body is skipped silently, leaving any
                // previously cached minimum version in place.
                if (appVersionDataResponse.isSuccessful) {
                    appVersionDataResponse.body()?.processAppVersionData()
                } else {
                    // Log the failed server response
                    Timber.d(Throwable("Failed to fetch app info from server ${appVersionDataResponse.code()}"))
                }
            }.onFailure { e ->
                Timber.e(e, "Version check job failed to check app version")
            }
        }

        return true
    }

    /**
     * The minimum version is cached before comparing, so it is stored even when no update is
     * required.
     */
    private fun AppVersionData.processAppVersionData() {
        // Cache the minimum supported app version
        preferences.setStringValue("minimumSupportedAppVersionKey", minVersion)

        // Notify if the current version is below the minimum version
        if (!VersionUtils.versionIsAtLeastVersion(config.versionName, minVersion)) {
            // Only local receivers in this process get the broadcast; if none is registered the
            // update prompt is simply not shown.
            LocalBroadcastManager.getInstance(context)
                .sendBroadcast(Intent("updateRequiredAction"))
        }
    }
}
