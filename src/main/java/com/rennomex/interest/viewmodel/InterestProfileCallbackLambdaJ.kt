/*
 * Wraps a no-argument callback so it can be invoked as a suspend operator.
 */
package com.rennomex.interest.viewmodel

class InterestProfileCallbackLambdaJ(private val callback: () -> Unit) {
    suspend operator fun invoke() {
        callback.invoke()
    }
}
