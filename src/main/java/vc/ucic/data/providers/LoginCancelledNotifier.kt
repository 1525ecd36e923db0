/*
 * Tells the provider's listener that login failed, passing no exception, if a listener is set.
 */
package vc.ucic.data.providers

class LoginCancelledNotifier(
    private val provider: LoginProvider,
) {
    fun run() {
        provider.listener?.onLoginFailed(null)
    }
}
