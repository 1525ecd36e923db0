/*
 * Adapts a lambda into a LiveData Observer, forwarding every emitted value unchanged.
 */
package com.rennomex.onboarding

import androidx.lifecycle.Observer

internal class OnboardingProfileObserver<T>(private val function: (T) -> Unit) : Observer<T> {
    override fun onChanged(t: T) {
        function(t)
    }
}
