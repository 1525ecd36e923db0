/*
 * Holds composable lambdas as fields of a singleton object, so each is built once and reused.
 * There are two row-scoped text labels for delete and cancel, a rendering of
 * ConfirmDeleteAlertsDialogCompose with no-op callbacks, and an empty composable. The two labels
 * share one style and differ only in text and color.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.cancel
import obdebex.ground_multiplatform.generated.resources.delete
import obdebex.ground_multiplatform.generated.resources.sohne
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

object `ComposableSingletons_ConfirmDeleteAlertsDialogComposeKt` {

  /**
   * The delete string is resolved at composition, and inverseOnSurface is read from the current
   * MaterialTheme, so the label follows theme changes; weight 500 sits between normal (400) and
   * bold (700).
   */
  internal val `lambda$282120927`: @Composable() (RowScope.() -> Unit) = @Composable { androidx.compose.material3.Text(
      text = stringResource(Res.string.delete),
      style = TextStyle(
          color = MaterialTheme.colorScheme.inverseOnSurface,
          fontSize = 16.sp,
          fontWeight = FontWeight(weight = 500),
          fontFamily = FontFamily(Font(
              resource = Res.font.sohne
          ))
      )
  )
  }

  /**
   * Same size, weight and font as the delete label; only the string and the onBackground color
   * differ.
   */
  internal val `lambda$-1313462968`: @Composable() (RowScope.() -> Unit) = @Composable { androidx.compose.material3.Text(
      text = stringResource(Res.string.cancel),
      style = TextStyle(
          color = MaterialTheme.colorScheme.onBackground,
          fontSize = 16.sp,
          fontWeight = FontWeight(weight = 500),
          fontFamily = FontFamily(Font(
              resource = Res.font.sohne
          ))
      )
  )
  }

  internal val `lambda$1995623366`: @Composable() () -> Unit =
      @Composable {
    // Both callbacks do nothing, so the dialog shows without reacting to either action.
    ConfirmDeleteAlertsDialogCompose(
      onConfirm = { },
      onDismiss = { },
    )
  }

  /**
   * Emits no UI at all.
   */
  internal val `lambda$-1904053742`: @Composable() () -> Unit = @Composable { }
}
