/*
 * Provides the main and io CoroutineScopes that callers launch coroutines in.
 */
package com.rennomex.multiplatform.ui.core

import kotlinx.coroutines.CoroutineScope

interface MultiplatformCoroutines {
    val main: CoroutineScope
    val io: CoroutineScope
}
