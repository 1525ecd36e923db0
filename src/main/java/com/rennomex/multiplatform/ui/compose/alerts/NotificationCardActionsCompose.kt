/*
 * Draws the action controls of a notification card in Compose. Two top-level lambdas each render
 * one theme-tinted icon. ActionsRowCompose builds its own pair of icon buttons, holds no state and
 * only reports taps through the callbacks it is given.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_delete
import obdebex.ground_multiplatform.generated.resources.ic_m_share
import org.jetbrains.compose.resources.painterResource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.IconButton
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import obdebex.ground_multiplatform.generated.resources.ic_m_cancel

/**
 * The tint reads MaterialTheme.colorScheme.onBackground, so the icon takes its color from the
 * enclosing theme.
 */
val shareActionIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(Res.drawable.ic_m_share),
        contentDescription = "Share action",
        tint = MaterialTheme.colorScheme.onBackground
    )
}

val deleteActionIcon: @Composable () -> Unit = {
    Icon(
        painter = painterResource(Res.drawable.ic_m_delete),
        contentDescription = "Delete action",
        tint = MaterialTheme.colorScheme.onBackground
    )
}

/**
 * Row of two icon buttons (Share and Delete) aligned to the end.
 */
@Composable
internal fun ActionsRowCompose(
  rowHeight: Dp,
  buttonSize: Dp,
  onDeleteClick: () -> Unit,
  onShareClick: () -> Unit
) {
  // Padding comes after height, so the fixed rowHeight includes the 10dp top and bottom insets. A
  // 64dp row leaves 44dp for the buttons, and a larger buttonSize is held to that space.
  Row(
    modifier =
      Modifier.fillMaxWidth()
        .height(rowHeight)
        .padding(horizontal = 14.dp, vertical = 10.dp),
    horizontalArrangement = Arrangement.End,
    verticalAlignment = Alignment.CenterVertically
  ) {
    IconButton(
      onClick = onShareClick,
      modifier = Modifier.width(buttonSize).height(buttonSize)
    ) {
      // The glyph stays at 24dp whatever buttonSize is, so a 40dp button leaves 8dp of touch area
      // on each side.
      Icon(
        painter = painterResource(Res.drawable.ic_m_share),
        contentDescription = "Share alert",
        tint = MaterialTheme.colorScheme.onBackground,
        modifier = Modifier.size(24.dp)
      )
    }

    // With buttonSize 40dp the pair spans 40 + 12 + 40 = 92dp and ends 14dp from the end edge.
    Spacer(modifier = Modifier.width(12.dp))

    IconButton(
      onClick = onDeleteClick,
      modifier = Modifier.width(buttonSize).height(buttonSize)
    ) {
      Icon(
        painter = painterResource(Res.drawable.ic_m_cancel),
        contentDescription = "Delete alerts",
        tint = MaterialTheme.colorScheme.onBackground,
        modifier = Modifier.size(24.dp)
      )
    }
  }
}
