/*
 * A single callback for a log-out action.
 */
package com.rennomex.more.listener

interface LogoutListener {
    fun logOutAction()
}
