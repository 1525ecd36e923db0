/*
 * Pairs a content update with the padding to lay out its button.
 */
package com.rennomex.follow.viewmodel

import androidx.compose.ui.unit.Dp
import com.rennomex.multiplatform.ui.update.ContentUpdate

data class UIUpdateButton(val update: ContentUpdate, val padding: Dp)
