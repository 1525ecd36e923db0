/*
 * Forwards the stored exception unchanged to the provider's listener, if one is set.
 */
package vc.ucic.data.providers

class LoginFailureNotifier2(
    private val provider: LoginProvider,
    private val exception: Exception,
) {
    fun run() {
        provider.listener?.onLoginFailed(exception)
    }
}
