/*
 * Reports a Facebook login failure to the provider's listener as an IllegalStateException with the
 * localized message, or does nothing if no listener is set.
 */
package vc.ucic.data.providers

import vc.ucic.uciccore.R

class FacebookLoginFailedNotifier(
    private val provider: LoginProvider,
) {
    fun run() {
        provider.listener?.onLoginFailed(
            IllegalStateException(
                provider.context.getString(
                    R.string.social_login_with_facebook_failure,
                ),
            ),
        )
    }
}
