/*
 * Reports a generic login failure as an IllegalStateException carrying a localized message from
 * string resources.
 */
package vc.ucic.data.providers

import vc.ucic.uciccore.R

class LoginFailureNotifier(private val provider: LoginProvider) {
    operator fun invoke() {
        provider.listener?.onLoginFailed(IllegalStateException(provider.context.getString(R.string.login_with_email_failure)))
    }
}
