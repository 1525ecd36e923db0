/*
 * Counts consecutive unauthorized responses in local preferences and starts a relogin once five
 * occur in a row; any authorized response resets the count to 0.
 */
package vc.ucic.login

import com.rennomex.core.http.callback.NotAuthorizedCallback
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.client.login.GroundRelogin

class GroundAuthorization(
    private val preferences: LocalPreferencesRepository,
    private val relogin: GroundRelogin
) : NotAuthorizedCallback {
    override fun authorized() {
        preferences.setInt(UNAUTHORIZED_STREAK_KEY, 0)
    }

    /**
     * The streak is not written when relogin starts. With 4 stored, the fifth call relogins and
     * the stored value stays 4, so each further unauthorized call relogins again until
     * authorized() resets it.
     */
    override fun notAuthorized() {
        val newStreak = preferences.getInt(UNAUTHORIZED_STREAK_KEY, 0) + 1
        if (newStreak >= 5) {
            relogin.startRelogin()
        } else {
            preferences.setInt(UNAUTHORIZED_STREAK_KEY, newStreak)
        }
    }

    companion object {
        const val UNAUTHORIZED_STREAK_KEY = "401StreakKey"
    }
}
