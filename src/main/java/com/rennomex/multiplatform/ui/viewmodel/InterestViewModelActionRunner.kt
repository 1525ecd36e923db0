/*
 * Runs an optional stored action through a suspend call, and does nothing when no action was
 * given.
 */
package com.rennomex.multiplatform.ui.viewmodel

import kotlinx.coroutines.CoroutineScope

internal class InterestViewModelActionRunner(private val action: (() -> Unit)?) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) { action?.invoke() } 
}
