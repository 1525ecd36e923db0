/*
 * Shows a full-width bottom sheet that asks the user to confirm removing alerts, with a confirm
 * button and a cancel button. The confirm button calls onConfirm at once, then both buttons start
 * the same coroutine that animates the sheet closed and calls onDismiss only after the sheet has
 * actually finished hiding. A swipe down or a tap outside goes through onDismissRequest, which
 * calls onDismiss directly with no onConfirm. The sheet keeps no shown or hidden flag of its own,
 * so it stays on screen for as long as the caller keeps composing it.
 */
package com.rennomex.multiplatform.ui.compose.alerts

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.dp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

import obdebex.ground_multiplatform.generated.resources.AlertSuccessActionConfirm
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.action_cancel
import obdebex.ground_multiplatform.generated.resources.dialog_remove_alerts
import obdebex.ground_multiplatform.generated.resources.sohne

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * The opt-in is needed because ModalBottomSheet and rememberModalBottomSheetState are marked
 * experimental in Material3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ConfirmDeleteAlertsDialogCompose(
  onDismiss: () -> Unit,
  onConfirm: () -> Unit,
) {
  // This scope is tied to this composition, so a running hide animation is cancelled if the sheet
  // leaves composition first.
  val scope = rememberCoroutineScope()
  // With partial expansion skipped, the sheet opens straight to fully expanded and hide() goes
  // straight to hidden, with no half-open stop.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)

  // The empty dragHandle draws no handle. The insets cover only the keyboard, so the system
  // navigation bar is handled by the Column padding below instead.
  ModalBottomSheet(
    onDismissRequest = {
      onDismiss()
    },
    dragHandle = {},
    sheetState = sheetState,
    contentWindowInsets = { WindowInsets.ime },
    containerColor = MaterialTheme.colorScheme.background,
    shape = RectangleShape,
  ) {
    // This padding keeps the buttons above the navigation bar, because contentWindowInsets only
    // covers the IME.
    Column(Modifier.navigationBarsPadding()) {
      Spacer(modifier = Modifier.size(24.dp))
      Text(
        text = stringResource(Res.string.dialog_remove_alerts),
        modifier = Modifier.padding(horizontal = 16.dp),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 26.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(Res.font.sohne)),
            lineHeight = 40.sp,
          ),
      )
      Spacer(modifier = Modifier.size(16.dp))

      Button(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).height(44.dp).fillMaxWidth(),
        onClick = {
          onConfirm()
          scope.launch { sheetState.hide() }.invokeOnCompletion {
            // invokeOnCompletion also runs when the hide is cancelled, so checking isVisible means
            // onDismiss fires only when the sheet really ended up hidden.
            if (!sheetState.isVisible) {
              onDismiss()
            }
          }
        },
        shape = RoundedCornerShape(CornerSize(40.dp)),
        colors =
          ButtonDefaults.buttonColors(
            containerColor = MaterialTheme.colorScheme.inverseSurface,
          ),
        elevation =
          ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp,
          ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
      ) {
        Text(
          text = stringResource(Res.string.AlertSuccessActionConfirm),
          style =
            TextStyle(
              color = MaterialTheme.colorScheme.inverseOnSurface,
              textAlign = TextAlign.Center,
              fontSize = 16.sp,
              fontWeight = FontWeight(500),
              letterSpacing = 0.1.sp,
            ),
        )
      }

      // The cancel button follows the same hide-then-dismiss path as confirm but never calls
      // onConfirm.
      Button(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).height(44.dp).fillMaxWidth(),
        onClick = {
          scope.launch { sheetState.hide() }.invokeOnCompletion {
            // The same visibility check as for confirm, so an interrupted hide does not dismiss.
            if (!sheetState.isVisible) {
              onDismiss()
            }
          }
        },
        shape = RoundedCornerShape(CornerSize(40.dp)),
        colors =
          ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
          ),
        elevation =
          ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp,
          ),
        border = BorderStroke(1.dp, Color.Transparent),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
      ) {
        Text(
          text = stringResource(Res.string.action_cancel),
          style =
            TextStyle(
              color = MaterialTheme.colorScheme.primary,
              textAlign = TextAlign.Center,
              fontSize = 16.sp,
              fontWeight = FontWeight(500),
              letterSpacing = 0.1.sp,
            ),
        )
      }
    }
  }
}

/**
 * The preview wraps the sheet in the app theme so that colorScheme lookups resolve, and it passes
 * no-op callbacks, so the buttons only animate.
 */
@Preview
@Composable
fun ConfirmDeleteAlertsDialogComposePreview() {
  GroundKmpAppTheme {
    Column(Modifier.padding(24.dp)) {
      ConfirmDeleteAlertsDialogCompose(
        onDismiss = {},
        onConfirm = {},
      )
    }
  }
}
