/*
 * Holds a cancel label for a button's RowScope content and a preview of the bias input dialog. The
 * label reads the localized cancel string and styles it with the primary label color and labelLg
 * type.
 */
package com.rennomex.multiplatform.ui.compose.profilefeed

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import com.rennomex.multiplatform.ui.domain.profilefeed.PublisherBiasInputDialogState
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.cancel

import org.jetbrains.compose.resources.stringResource

/**
 * One shared lambda for any button row that needs the standard cancel text.
 */
internal val cancelButtonContent:
    @Composable
    RowScope.() -> Unit =
    { buildCancelButtonContent() }

@Composable
private fun RowScope.buildCancelButtonContent() {
  val text = stringResource(Res.string.cancel)
  val color = MaterialTheme.groundColors.typography_labels_label_primary_normal
  val style = MaterialTheme.groundTypography.labelLg
  Text(text, color = color, style = style)
}

internal val biasInputDialogPreview:
    @Composable
    () -> Unit =
    { buildBiasInputDialogPreview() }

@Composable
private fun buildBiasInputDialogPreview() {
  // currentRating is null while selectedRating differs from both initialRating and originalRating,
  // so the preview shows a changed selection with no current rating set.
  val state = PublisherBiasInputDialogState(interestId = "interest", sourceName = "BBC News", originalRating = "center", currentRating = null, initialRating = "center", selectedRating = "leanLeft")
  PublisherBiasInputDialogContent(state = state, onBiasInputValueChange = {}, onBiasInputDismiss = {}, onBiasInputConfirm = {})
}
