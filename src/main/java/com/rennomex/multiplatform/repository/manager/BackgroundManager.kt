/*
 * Lets callers report a return from background and observe a nullable string.
 */
package com.rennomex.multiplatform.repository.manager

import kotlinx.coroutines.flow.StateFlow

interface BackgroundManager {
    val backgroundReturnFlow: StateFlow<String?>
    fun returnedFromBackground()
}
