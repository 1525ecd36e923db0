/*
 * Supplies a token through a suspending call and reports synchronously whether notifications are
 * enabled.
 */
package com.rennomex.multiplatform.ui.login

interface TokenProvider {
    suspend fun getToken(): String
    fun areNotificationsEnabled(): Boolean
}
