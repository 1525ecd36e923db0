/*
 * Sorts a runtime permission check into one of four listener callbacks. The choice depends on the
 * granted state, the system rationale flag and a first-time flag stored in Preferences.
 */
package vc.ucic.util

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

import com.rennomex.multiplatform.ui.core.Preferences

import kotlin.jvm.JvmStatic

object PermissionUtil {
    @JvmStatic
    fun checkPermission(
        context: Activity,
        preferences: Preferences,
        permission: String,
        listener: PermissionAskListener
    ) {
        if (!needsPermissionRequest(context, permission)) {
            listener.onPermissionGranted()
        } else if (ActivityCompat.shouldShowRequestPermissionRationale(context, permission)) {
            // The rationale flag is true after an earlier denial that was not made permanent.
            listener.onPermissionPreviouslyDenied()
        } else {
            // Here the permission is not granted and no rationale is due. The stored flag defaults
            // to true when unset, and checkPermission never writes it. Callers must call
            // firstTimeAskingPermission(..., false) after asking, or onPermissionAsk keeps firing.
            if (isFirstTimeAskingPermission(preferences, permission)) {
                listener.onPermissionAsk()
            } else {
                listener.onPermissionDisabled()
            }
        }
    }

    /**
     * shouldAskPermission always returns true, so the result depends only on checkSelfPermission.
     */
    fun needsPermissionRequest(context: Context, permission: String): Boolean = shouldAskPermission() && ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED

    @Suppress("FunctionOnlyReturningConstant")
    fun shouldAskPermission(): Boolean = true
    interface PermissionAskListener {

        /*
         * Callback to ask permission
         */
        fun onPermissionAsk()

        fun onPermissionPreviouslyDenied()

        fun onPermissionDisabled()

        fun onPermissionGranted()
    }
}
