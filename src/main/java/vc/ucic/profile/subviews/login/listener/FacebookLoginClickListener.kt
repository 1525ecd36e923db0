/*
 * Starts a Facebook login through a LoginManager, using the permissions and kind kept in a
 * LoginButtonProperties. performLogin picks publish or read login from the stored type, then hands
 * the permission list to the fragment and the activity it was given, either of which may be null.
 * Properties are read at call time, so they must be set before performLogin runs.
 */
package vc.ucic.profile.subviews.login.listener

import android.app.Activity
import android.view.View
import androidx.fragment.app.Fragment
import com.facebook.login.LoginManager
import vc.ucic.profile.subviews.login.auth.LoginAuthorizationType
import vc.ucic.profile.subviews.login.auth.LoginButtonProperties

class FacebookLoginClickListener(
    val loginManager: LoginManager,
    val properties: LoginButtonProperties,
    val fragment: Fragment?,
    val activity: Activity?
) : View.OnClickListener {

    override fun onClick(v: View?) {
        TODO("Not yet implemented")
    }

    // Logs in through the fragment and/or the activity, whichever are set
    fun performLogin() {
        // Enum entries are singletons, so identity comparison matches PUBLISH exactly.
        if (LoginAuthorizationType.PUBLISH === properties.authorizationType) {
            if (fragment != null) {
                loginManager.logInWithPublishPermissions(
                    fragment,
                    properties.permissions
                )
            }
            if (activity != null) {
                loginManager.logInWithPublishPermissions(
                    activity,
                    properties.permissions
                )
            }
        } else {
            // A null type, as before setReadPermissions is ever called, also lands here, with the
            // permission list empty by default.
            if (fragment != null) {
                loginManager.logInWithReadPermissions(
                    fragment,
                    properties.permissions
                )
            }
            if (activity != null) {
                loginManager.logInWithReadPermissions(
                    activity,
                    properties.permissions
                )
            }
        }
    }
}
