/*
 * Supplies a retry label that is private to this file and reads the same retry string as the
 * coverage screen's row labels.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.coverage_v1_retry

import org.jetbrains.compose.resources.stringResource

@Composable private fun RowScope.renderRetryLabel() {
  Text(text = stringResource(Res.string.coverage_v1_retry))
}
