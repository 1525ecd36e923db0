/*
 * Holds one preset composable that shows BaseBottomDialogCompose with fixed placeholder strings
 * and two empty callbacks.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.runtime.Composable

object ComposableSingletons_BaseBottomDialogComposeKt {
    val baseBottomDialogLambda: @Composable () -> Unit = {
        BaseBottomDialogCompose(
            "Title",
            "Description",
            "Action",
            "Cancel",
            {},
            {},
        )
    }
}
