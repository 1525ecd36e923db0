/*
 * Reports and requests a location-type permission on Android. getPermissionState checks each
 * platform permission that the shared Permission maps to. When any of them is not granted, it
 * turns a stored rejection count into UNDETERMINED, DENIED or DENIED_ALWAYS. Requests go through
 * the shared AndroidPermissionRequester, and openSettingPage opens the app's system details
 * screen. This class only reads the rejection counts and never writes them.
 */
package com.rennomex.multiplatform.ui.permissions.delegate

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.Settings
import androidx.core.content.ContextCompat
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.ui.permissions.AndroidPermissionRequester
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionState
import com.rennomex.multiplatform.ui.permissions.toPlatformPermission

class LocationPermissionDelegate(
    private val appContext: Context,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val permissionRequester: AndroidPermissionRequester,
    val permission: Permission,
) : PermissionDelegate {
    override suspend fun getPermissionState(): PermissionState {
        val permissionStateByPlatformPermission =
            permission.toPlatformPermission().map { platformPermission ->
                platformPermission to
                    ContextCompat.checkSelfPermission(appContext, platformPermission)
            }

        // GRANTED is returned only when every mapped platform permission is granted, so a single
        // missing grant is enough to enter this branch.
        if (permissionStateByPlatformPermission.any { it.second != PackageManager.PERMISSION_GRANTED }) {
            val deniedTimes =
                permissionStateByPlatformPermission.map { platformPermissionState ->
                    val totalDeniedTimesKey = "${platformPermissionState.first}_rejected_times"
                    // Counts are read for each platform permission under a
                    // "<permission>_rejected_times" key, with 0 used when nothing is stored.
                    platformPermissionState.first to localPreferencesRepository.getInt(totalDeniedTimesKey, 0)
                }

            // Only the first mapped permission's count decides the result. first() cannot throw
            // here because any() above proved the list is non-empty. Example: a stored count of 2
            // gives DENIED_ALWAYS, and a count of 1 gives DENIED.
            return when (deniedTimes.first().second) {
                0 -> PermissionState.UNDETERMINED
                1 -> PermissionState.DENIED
                else -> PermissionState.DENIED_ALWAYS
            }
        }

        return PermissionState.GRANTED
    }

    override fun openSettingPage() {
        val intent =
            Intent().apply {
                action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                data =
                    Uri.fromParts(
                        "package",
                        appContext.packageName,
                        null,
                    )
                // The new-task flag is required because the activity is started from an
                // application context rather than an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
        appContext.startActivity(intent)
    }

    override suspend fun providePermission() {
        // Passes the whole Permission to the requester, not its platform permission names.
        permissionRequester.requestAndroidPermission(permission)
    }
}
