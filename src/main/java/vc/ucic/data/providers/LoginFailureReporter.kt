package vc.ucic.data.providers

import timber.log.Timber
import vc.ucic.uciccore.R

/**
 * Tells the listener login failed with the same localized message as LoginFailureNotifier, then
 * logs the caught throwable's message; the throwable itself is not passed to the listener.
 */
class LoginFailureReporter(private val provider: LoginProvider, private val e: Throwable) {
    operator fun invoke() {
        provider.listener?.onLoginFailed(IllegalStateException(provider.context.getString(R.string.login_with_email_failure)))
        Timber.v("Login failure: ${e.localizedMessage}")
    }
}
