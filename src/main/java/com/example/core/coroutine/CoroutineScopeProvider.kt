package com.example.core.coroutine

import kotlinx.coroutines.CoroutineScope

/**
 * Application-wide scopes for main-thread and background (io) work. They live as long as the
 * process; work launched in them is not tied to a screen.
 */
interface CoroutineScopeProvider {
    val main: CoroutineScope
    val io: CoroutineScope
}
