/*
 * Implements Platform on Android: name reports the SDK level, version reads the app's package
 * info, and the location check looks only at the coarse permission.
 */
package com.rennomex.multiplatform.ui

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

class AndroidPlatform(val application: Context) : Platform {
    override val name: String = "Android ${android.os.Build.VERSION.SDK_INT}"
    override val version: String
        get() {
            // Read again on every get; a null versionName yields the fixed "4.xx.0" text.
            return application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: "4.xx.0"
        }

    override fun isLocationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            application,
            Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }
}
