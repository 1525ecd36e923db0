/*
 * Wraps a composable lambda so it can be passed as a list item.
 */
package com.rennomex.multiplatform.ui.compose.common

import androidx.compose.runtime.Composable

class ComposableItem(
    val content: @Composable () -> Unit,
)
