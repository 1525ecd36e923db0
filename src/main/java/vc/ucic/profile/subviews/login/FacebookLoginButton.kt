/*
 * A LinearLayout that serves as a Facebook login trigger. It keeps audience, login behaviour and
 * read permissions in one LoginButtonProperties object. setupButton installs a click listener
 * built from those properties and registers the caller's callback with the given CallbackManager.
 */
package vc.ucic.profile.subviews.login

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

import androidx.fragment.app.Fragment

import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.login.DefaultAudience
import com.facebook.login.LoginBehavior
import com.facebook.login.LoginManager
import com.facebook.login.LoginResult

import vc.ucic.profile.subviews.login.auth.LoginButtonProperties
import vc.ucic.profile.subviews.login.listener.FacebookLoginClickListener

class FacebookLoginButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {

    private val loginButtonProperties = LoginButtonProperties()

    private val audience: DefaultAudience
        get() = loginButtonProperties.defaultAudience

    private val behavior: LoginBehavior
        get() = loginButtonProperties.loginBehavior

    // Exponer el loginManager como propiedad
    val loginManager: LoginManager
        get() = LoginManager.getInstance().apply {
            setDefaultAudience(audience)
            setLoginBehavior(behavior)
        }

    fun setReadPermissions(permissions: List<String>) {
        loginButtonProperties.setReadPermissions(permissions)
    }

    fun setupButton(
        fragment: Fragment?,
        activity: Activity?,
        callbackManager: CallbackManager,
        callback: FacebookCallback<LoginResult>
    ) {
        val loginManager = this.loginManager  // Usamos la propiedad loginManager
        // The listener gets the same properties object that setReadPermissions fills, along with
        // the fragment and activity the login can start from.
        super.setOnClickListener(FacebookLoginClickListener(loginManager, loginButtonProperties, fragment, activity))
        // The callback fires only after the host forwards onActivityResult to this
        // callbackManager.
        loginManager.registerCallback(callbackManager, callback)
    }


}
