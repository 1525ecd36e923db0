/*
 * Reports a Facebook login failure to the provider's listener as a plain Exception with a
 * localized message, or does nothing if no listener is set.
 */
package vc.ucic.data.providers

import vc.ucic.uciccore.R

class FacebookLoginExceptionNotifier(
    private val provider: LoginProvider,
) {
    fun run() {
        provider.listener?.onLoginFailed(
            java.lang.Exception(
                provider.context.getString(
                    R.string.social_login_with_facebook_failure,
                ),
            ),
        )
    }
}
