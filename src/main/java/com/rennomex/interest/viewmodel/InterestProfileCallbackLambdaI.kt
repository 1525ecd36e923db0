/*
 * Wraps a no-argument callback so callers can run it as a suspend function call.
 */
package com.rennomex.interest.viewmodel

class InterestProfileCallbackLambdaI(private val callback: () -> Unit) {
    suspend operator fun invoke() {
        callback.invoke()
    }
}
