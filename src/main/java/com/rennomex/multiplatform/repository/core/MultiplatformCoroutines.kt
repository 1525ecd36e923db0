/*
 * Interface that exposes two coroutine contexts and two coroutine scopes, one pair named main and
 * one io.
 */
package com.rennomex.multiplatform.repository.core

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope

interface MultiplatformCoroutines {
    val mainContext: CoroutineContext

    val ioContext: CoroutineContext

    val main: CoroutineScope

    val io: CoroutineScope
}
