/*
 * Adds a semantics flag that exposes Compose test tags as Android resource ids for UI tests.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId

fun Modifier.enableTestTagsAsResourceId(): Modifier = this.semantics { testTagsAsResourceId = true }
