/*
 * Logout entry points: a composable Register step, a listener-based logout, and a suspending
 * logout after account deletion.
 */
package com.rennomex.multiplatform.ui.login

import androidx.compose.runtime.Composable

interface LogoutService {
    @Composable
    fun Register()
    fun logout(listener: LogoutListener)
    suspend fun logoutAfterAccountDelete()
}
