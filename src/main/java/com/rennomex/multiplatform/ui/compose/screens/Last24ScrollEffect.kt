/*
 * Suspends while scrollToLast24Story moves listState to the pending story index. That call also
 * receives the state of the top app bar's scroll behavior.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.TopAppBarScrollBehavior

suspend fun Last24ScrollEffect(
    pendingScrollStoryIndex: Int,
    listState: LazyListState,
    scrollBehavior: TopAppBarScrollBehavior
) {
    scrollToLast24Story(
        storyIndex = pendingScrollStoryIndex,
        listState = listState,
        scrollState = scrollBehavior.state
    )
}
