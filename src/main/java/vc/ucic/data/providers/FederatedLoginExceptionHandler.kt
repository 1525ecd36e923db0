/*
 * Routes a login exception by type. A Firebase account collision goes to the provider's collision
 * handling, and any other exception goes unchanged to the listener.
 */
package vc.ucic.data.providers

import com.google.firebase.auth.FirebaseAuthUserCollisionException

class FederatedLoginExceptionHandler(
    private val exception: Exception,
    private val provider: LoginProvider,
) {
    fun run() {
        if (exception is FirebaseAuthUserCollisionException) {
            provider.handleUserCollision(exception)
        } else {
            provider.listener?.onLoginFailed(exception)
        }
    }
}
