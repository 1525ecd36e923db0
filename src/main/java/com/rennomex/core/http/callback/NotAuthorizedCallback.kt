/*
 * Called by UnauthorisedInterceptor after each response: notAuthorized on 401, authorized
 * otherwise.
 */
package com.rennomex.core.http.callback

interface NotAuthorizedCallback {
    fun notAuthorized()
    fun authorized()
}
