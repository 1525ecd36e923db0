/*
 * Bundles a ContentUpdate with the Dp padding to apply, as one immutable value.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.compose.ui.unit.Dp
import com.rennomex.multiplatform.ui.update.ContentUpdate

data class UIUpdateButton(
    val update: ContentUpdate,
    val padding: Dp
)
