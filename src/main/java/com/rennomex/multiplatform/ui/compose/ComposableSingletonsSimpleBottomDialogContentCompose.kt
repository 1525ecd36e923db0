/*
 * Wraps one SimpleBottomDialogContentCompose call into a stored composable lambda. The call passes
 * fixed English message text, a Close button label and an empty trailing lambda.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

val bottomDialogContentLambda: @Composable () -> Unit = { renderBottomDialogContent() }

@Composable
private fun renderBottomDialogContent() {
    SimpleBottomDialogContentCompose(
        modifier = Modifier,
        text = "Account already exists with another login provider. Please try another login method",
        buttonText = "Close"
    ) {
    }
}
