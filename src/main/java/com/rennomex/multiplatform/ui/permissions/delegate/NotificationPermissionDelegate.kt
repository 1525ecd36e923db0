/*
 * Reports and requests notification permission on Android. The state combines the app's
 * notification switch in system settings with the POST_NOTIFICATIONS runtime permission on API 33
 * and later. Below API 33 only the settings switch counts, so a disabled switch is reported as
 * DENIED_ALWAYS. openSettingPage opens the app's notification settings screen, and
 * providePermission always asks the requester for NOTIFICATIONS.
 */
package com.rennomex.multiplatform.ui.permissions.delegate

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.rennomex.multiplatform.ui.permissions.AndroidPermissionRequester
import com.rennomex.multiplatform.ui.permissions.Permission
import com.rennomex.multiplatform.ui.permissions.PermissionState

class NotificationPermissionDelegate(
    private val appContext: Context,
    private val permissionRequester: AndroidPermissionRequester,
) : PermissionDelegate {
    override suspend fun getPermissionState(): PermissionState {
        val isNotificationEnabledInSettings =
            NotificationManagerCompat.from(appContext).areNotificationsEnabled()

        // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU), so older devices
        // have nothing to request at runtime.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            if (isNotificationEnabledInSettings) {
                PermissionState.GRANTED
            } else {
                // denied always, the user must enter the setting page to enable it.
                PermissionState.DENIED_ALWAYS
            }
        } else {
            val postNotificationState =
                ContextCompat.checkSelfPermission(appContext, Manifest.permission.POST_NOTIFICATIONS)
            // Even with the runtime permission granted, the result is DENIED_ALWAYS when the
            // settings switch is off, which leaves the setting page as the way to turn
            // notifications back on.
            if (postNotificationState == PackageManager.PERMISSION_GRANTED) {
                if (isNotificationEnabledInSettings) {
                    PermissionState.GRANTED
                } else {
                    PermissionState.DENIED_ALWAYS
                }
            } else {
                // Any runtime state other than granted maps to UNDETERMINED without checking a
                // rejection count, so this delegate never returns DENIED.
                PermissionState.UNDETERMINED
            }
        }
    }

    override fun openSettingPage() {
        val intent =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                Intent().apply {
                    action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                    putExtra(Settings.EXTRA_APP_PACKAGE, appContext.packageName)
                }
            } else {
                Intent().apply {
                    action = "android.settings.APP_NOTIFICATION_SETTINGS"
                }
            }
        // Both branches receive the app_package and app_uid extras and the new-task flag, which is
        // needed to start an activity from an application context.
        intent.apply {
            putExtra("app_package", appContext.packageName)
            putExtra("app_uid", appContext.applicationInfo.uid)
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }

        appContext.startActivity(intent)
    }

    override suspend fun providePermission() {
        permissionRequester.requestAndroidPermission(Permission.NOTIFICATIONS)
    }
}
