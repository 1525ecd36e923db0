/*
 * Lets a permission dialog pass the system permission request, or the user's denial, back to its
 * host together with the request code.
 */
package vc.ucic.subviews.permissions

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

interface PermissionInterface {
    fun requestUserPermission(permission: String?, requestCode: Int)
    fun permissionByUserDenied(deniedPermission: String?, requestCode: Int)
    fun getPrt(): Fragment?
    fun getManager(): FragmentManager
    fun getAct(): Activity
}
