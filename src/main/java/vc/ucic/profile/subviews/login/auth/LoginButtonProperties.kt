/*
 * Holds the settings a login click needs: the permission list and its kind, plus a fixed audience
 * and login behavior. setReadPermissions stores the list and marks it READ, refusing once the kind
 * is PUBLISH.
 */
package vc.ucic.profile.subviews.login.auth

import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior

class LoginButtonProperties {
    var authorizationType: LoginAuthorizationType? = null
    val defaultAudience = DefaultAudience.FRIENDS
    var permissions = emptyList<String>()
    val loginBehavior = LoginBehavior.NATIVE_WITH_FALLBACK

    fun setReadPermissions(permissions: List<String>) {
        // Cannot mix read and publish permissions
        if (LoginAuthorizationType.PUBLISH == authorizationType) {
            throw UnsupportedOperationException("Cannot call setReadPermissions after setPublishPermissions has been called.")
        }
        this.permissions = permissions
        // Set after the list, so a throw above leaves both fields as they were.
        authorizationType = LoginAuthorizationType.READ
    }
}
