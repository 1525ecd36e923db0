/*
 * Invokes the given callback immediately and synchronously, then returns to the caller.
 */
package com.rennomex.onboarding.model

internal fun DeferredCallbackAction(callback: () -> Unit) {
    callback()
}
