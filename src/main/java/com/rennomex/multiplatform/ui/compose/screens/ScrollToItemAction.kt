/*
 * Turns a list state and index into a suspending action that calls scrollToSection; the
 * CoroutineScope argument it receives is not used.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

private class ScrollToItemAction(
    private val state: LazyListState,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope): Unit = scrollToSection(
        state = this.state,
        index = this.index
    )
}
