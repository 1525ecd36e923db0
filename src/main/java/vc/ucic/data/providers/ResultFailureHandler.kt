/*
 * Turns a failed login Result into a callback. Account collisions go to the provider's collision
 * handling, the four known login error types reach the listener unchanged, and anything else
 * becomes a generic error. A successful Result triggers nothing.
 */
package vc.ucic.data.providers

import com.google.firebase.auth.FirebaseAuthUserCollisionException
import com.rennomex.multiplatform.ui.login.CancellationError
import com.rennomex.multiplatform.ui.login.FirebaseLoginError
import com.rennomex.multiplatform.ui.login.GetCredentialsError
import com.rennomex.multiplatform.ui.login.GroundNewsLoginError

class ResultFailureHandler(
    private val result: Result<Any?>,
    private val provider: LoginProvider,
) {
    fun run() {
        if (result.isFailure) {
            // Because isFailure already holds, the exception here is non-null, so the else branch
            // sees only unlisted exception types.
            when (val ex = result.exceptionOrNull()) {
                is FirebaseAuthUserCollisionException -> {
                    provider.handleUserCollision(ex)
                }

                is FirebaseLoginError -> {
                    provider.listener?.onLoginFailed(ex)
                }

                is GroundNewsLoginError -> {
                    provider.listener?.onLoginFailed(ex)
                }

                is CancellationError -> {
                    provider.listener?.onLoginFailed(ex)
                }

                is GetCredentialsError -> {
                    provider.listener?.onLoginFailed(ex)
                }

                else -> {
                    // The original exception is dropped here, so its type and message never reach
                    // the listener.
                    provider.listener?.onLoginFailed(IllegalStateException("Login failed."))
                }
            }
        }
    }
}
