/*
 * Composable helpers that run a block only when every argument is non-null, passing them on as
 * non-null types.
 */
package com.rennomex.multiplatform.ui.domain.utils

import androidx.compose.runtime.Composable

@Composable
fun <T1, T2> safeLetComposable(
    item1: T1?,
    item2: T2?,
    block: @Composable (T1, T2) -> Unit,
) {
    if (item1 != null && item2 != null) block(item1, item2)
}

@Composable
fun <T1> safeLetComposable(
    item1: T1?,
    block: @Composable (T1) -> Unit
) {
    if (item1 != null) block(item1)
}
