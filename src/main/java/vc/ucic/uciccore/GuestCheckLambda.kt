/*
 * Reports whether the stored user is a guest, treating any failure as a guest.
 */
package vc.ucic.uciccore

import com.rennomex.multiplatform.ui.core.isGuest

class GuestCheckLambda(
    private val model: MainViewModel,
) {
    operator fun invoke(): Boolean {
        return runCatching { isGuest(model.loadStoredUser()) }.getOrDefault(true)
    }
}
