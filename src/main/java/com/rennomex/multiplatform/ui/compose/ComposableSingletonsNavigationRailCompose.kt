/*
 * Exposes two stored BoxScope lambdas whose bodies emit nothing, so passing either one adds no
 * content to the box.
 */
package com.rennomex.multiplatform.ui.compose

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable

val emptyBoxContentLambda: @Composable BoxScope.() -> Unit = { emptyBoxContent() }

val secondEmptyBoxContentLambda: @Composable BoxScope.() -> Unit = { secondEmptyBoxContent() }

@Composable
private fun BoxScope.emptyBoxContent() {
}

@Composable
private fun BoxScope.secondEmptyBoxContent() {
}
