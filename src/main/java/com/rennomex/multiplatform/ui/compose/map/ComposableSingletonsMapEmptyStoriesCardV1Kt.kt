/*
 * Holds reusable composable lambdas as fields of a Kotlin object, so each is built once when the
 * object is first used and then shared. Two of them show MapEmptyStoriesCardV1 with the same
 * modifier chain, and the third stacks the card's title above its description in a padded column.
 */
package com.rennomex.multiplatform.ui.compose.map

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.map_empty_stories_description
import obdebex.ground_multiplatform.generated.resources.map_empty_stories_title

import org.jetbrains.compose.resources.stringResource

internal object ComposableSingletonsMapEmptyStoriesCardV1Kt {

  /**
   * The 16.dp padding comes before fillMaxWidth, so the card fills the width that is left after a
   * 16.dp inset on every side.
   */
  internal val lambda559627031: @Composable () -> Unit =
    { MapEmptyStoriesCardV1(modifier = Modifier.padding(all = 16.dp).fillMaxWidth()) }

  // Title and description of the empty stories card
  internal val lambda230272230: @Composable () -> Unit =
    {
      Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 14.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        horizontalAlignment = Alignment.Start,
      ) {
        // Both texts are looked up with stringResource during composition, so they follow the
        // active locale; the title pairs sectionTitleLg with the max text color, against the
        // medium one below.
        Text(text = stringResource(Res.string.map_empty_stories_title), style = withoutFontPadding(MaterialTheme.groundTypography.sectionTitleLg), color = MaterialTheme.groundColors.typography_normal_text_normal_max)
        Text(text = stringResource(Res.string.map_empty_stories_description), style = withoutFontPadding(MaterialTheme.groundTypography.bodySubtext), color = MaterialTheme.groundColors.typography_normal_text_normal_medium)
      }
    }

  /**
   * Renders the same card with the same modifier as lambda559627031.
   */
  internal val lambdaNeg1173396237: @Composable () -> Unit =
    { MapEmptyStoriesCardV1(modifier = Modifier.padding(all = 16.dp).fillMaxWidth()) }
}
