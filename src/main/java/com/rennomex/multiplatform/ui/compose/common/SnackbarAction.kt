/*
 * Holds a label together with the suspending block tied to it.
 */
package com.rennomex.multiplatform.ui.compose.common

data class SnackbarAction(
    val name: String,
    val action: suspend () -> Unit,
)
