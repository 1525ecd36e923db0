/*
 * Holds ready-made composable lambdas for the hide-topics dialog: a header, a "hidden" label, an
 * add-following icon, save and not-now button texts, and two previews. Because they are properties
 * of a singleton object, each lambda is created once and the same instance is handed out on every
 * access. The strings, icons and theme styles are still looked up each time a lambda runs. The two
 * previews render HideTopicsDialogV1Content with sampleInterests and empty callbacks, one with
 * editing off and one with editing on.
 */
package com.rennomex.multiplatform.ui.compose.interest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_add_following_v1
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_hide_v1
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.save
import obdebex.ground_multiplatform.generated.resources.topics_settings_hidden

import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * Properties are initialized together the first time the object is touched, so callers that pass
 * these lambdas as slots get a stable reference across recompositions.
 */
internal object ComposableSingletons {
  /**
   * Delegates to HideTopicsDialogHeader with no arguments, so the header cannot vary per caller.
   */
  internal val hideTopicsDialogHeader: @Composable () -> Unit = {
    HideTopicsDialogHeader()
  }

  // "Hidden" label followed by a small hide icon
  internal val hiddenTopicsLabel: @Composable () -> Unit = {
    Row(
        modifier = Modifier.padding(horizontal = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
      // The label uses the theme's small utility text style, so it follows any typography change
      // made in the theme.
      Text(
          stringResource(Res.string.topics_settings_hidden),
          style = MaterialTheme.groundTypography.utilitySm,
      )
      // A null content description leaves the icon out of accessibility output, so screen readers
      // only announce the text beside it.
      Icon(
          painterResource(Res.drawable.ic_m_utility_hide_v1),
          null,
          Modifier.size(12.dp),
      )
    }
  }

  /**
   * Box centers the 16dp icon, which matters when the caller gives the slot more space than that.
   */
  internal val addFollowingIcon: @Composable () -> Unit = {
    Box(contentAlignment = Alignment.Center) {
      // The tint replaces the drawable's own colors with the theme's inverted primary label color.
      Icon(
          painterResource(Res.drawable.ic_m_utility_add_following_v1),
          null,
          Modifier.size(16.dp),
          tint = MaterialTheme.groundColors.typography_labels_label_primary_invert,
      )
    }
  }

  /**
   * The RowScope receiver matches the content slot of Material3 buttons, so this can be passed
   * straight as button content.
   */
  internal val saveButtonText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(Res.string.save),
        style = MaterialTheme.groundTypography.labelMd,
    )
  }

  /**
   * Same shape and style as saveButtonText, and only the string resource differs.
   */
  internal val notNowButtonText: @Composable RowScope.() -> Unit = {
    Text(
        stringResource(Res.string.not_now),
        style = MaterialTheme.groundTypography.labelMd,
    )
  }

  // Preview content with the sample interests and no-op callbacks
  internal val previewHideTopicsDialogDefault: @Composable () -> Unit = {
    HideTopicsDialogV1Content(
        InterestRemovalDialogState(sampleInterests),
        {},
        {},
        {},
        {},
        {},
        isEditing = false,
    )
  }

  // Preview content with the sample interests listed twice
  internal val previewHideTopicsDialogChecked: @Composable () -> Unit = {
    HideTopicsDialogV1Content(
        InterestRemovalDialogState(sampleInterests + sampleInterests),
        {},
        {},
        {},
        {},
        {},
        isEditing = true,
    )
  }
}
