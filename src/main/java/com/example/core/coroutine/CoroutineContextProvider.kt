package com.example.core.coroutine

import kotlin.coroutines.CoroutineContext

/**
 * The dispatchers for main-thread and background (io) work, handed in so that callers do not name
 * Dispatchers directly.
 */
interface CoroutineContextProvider {
    val main: CoroutineContext
    val io: CoroutineContext
}
