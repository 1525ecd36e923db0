package vc.ucic.util

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import com.rennomex.multiplatform.ui.core.Preferences
import kotlin.jvm.JvmStatic
import vc.ucic.subviews.permissions.LocationPermissionDialog
import vc.ucic.subviews.permissions.PermissionInterface

/** Location permission checks shared by screens that show local content. */
object LocationUtils {
    private const val PERMISSION = Manifest.permission.ACCESS_COARSE_LOCATION
    private const val REQUEST_CODE = 404

    /** True when either coarse or fine location has been granted. */
    @JvmStatic
    fun isLocationPermissionGranted(context: Context): Boolean =
        listOf(PERMISSION, Manifest.permission.ACCESS_FINE_LOCATION).any {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        }

    /**
     * Shows the location primer with [title] while the permission is missing (linking to the app
     * settings once the user chose never to be asked again); when it is already granted the
     * caller's request runs at once, so its result path sees the grant.
     */
    @JvmStatic
    fun checkLocationPermission(permissionInterface: PermissionInterface, preferences: Preferences, title: String?) {
        PermissionUtil.checkPermission(permissionInterface.getAct(), preferences, PERMISSION,
            object : PermissionUtil.PermissionAskListener {
                override fun onPermissionAsk() = showPrimer(permissionInterface, title, false)
                override fun onPermissionPreviouslyDenied() = showPrimer(permissionInterface, title, false)
                override fun onPermissionDisabled() = showPrimer(permissionInterface, title, true)
                override fun onPermissionGranted() = permissionInterface.requestUserPermission(PERMISSION, REQUEST_CODE)
            })
    }

    private fun showPrimer(permissionInterface: PermissionInterface, title: String?, alwaysDenied: Boolean) {
        val dialog = LocationPermissionDialog()
        dialog.setPermissionDeniedInterface(permissionInterface)
        dialog.setParentFragment(permissionInterface.getPrt())
        dialog.setRequestCode(REQUEST_CODE)
        dialog.setTitle(title)
        dialog.arguments = Bundle().apply {
            putString(LocationPermissionDialog.PERMISSION_NAME_KEY, PERMISSION)
            putBoolean(LocationPermissionDialog.ALWAYS_DENY_KEY, alwaysDenied)
        }
        dialog.show(permissionInterface.getManager(), "location_permission")
    }
}
