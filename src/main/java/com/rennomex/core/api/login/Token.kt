/*
 * Supplies a token string through a suspend call, so callers must be in a coroutine.
 */
package com.rennomex.core.api.login

interface Token {
    suspend fun getToken(): String
}
