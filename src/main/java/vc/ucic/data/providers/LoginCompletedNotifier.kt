/*
 * Reports a finished login to the provider's listener, if set; a missing user or flag means not
 * newly registered.
 */
package vc.ucic.data.providers

import com.rennomex.multiplatform.repository.dto.AuthorizationDTO

class LoginCompletedNotifier(private val provider: LoginProvider, private val authorization: AuthorizationDTO) {
    operator fun invoke() {
        provider.listener?.onLoginCompleted(authorization.user?.newlyRegistered == true)
    }
}
