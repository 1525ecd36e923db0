/*
 * Pairs a content update with the padding used for its button.
 */
package com.rennomex.home.viewmodel

import androidx.compose.ui.unit.Dp
import com.rennomex.core.ui.update.ContentUpdate

data class UIUpdateButton(val update: ContentUpdate, val padding: Dp)
