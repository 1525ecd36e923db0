/*
 * Passes the given exception unchanged to the provider's listener, if one is set.
 */
package vc.ucic.data.providers

class LoginErrorNotifier(private val provider: LoginProvider, private val e: Exception) {
    operator fun invoke() {
        provider.listener?.onLoginFailed(e)
    }
}
