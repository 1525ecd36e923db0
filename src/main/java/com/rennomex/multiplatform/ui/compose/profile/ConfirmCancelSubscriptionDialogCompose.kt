/*
 * Shows a full-height confirmation sheet for cancelling the subscription, with a title and two
 * stacked buttons, and a preview that renders it inside the app theme. Both buttons share one
 * sheet state and one coroutine scope: each launches the hide animation and reports dismissal only
 * after it ends. The confirm button reports the user's choice first, before the animation starts.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.cancel_subscription_confirm_title
import obdebex.ground_multiplatform.generated.resources.cancel_subscription_label
import obdebex.ground_multiplatform.generated.resources.not_now_label

import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Modal bottom sheet asking the user to confirm cancelling the subscription.
 * [onDismiss] runs on a dismiss request and, after either button, once the
 * sheet is no longer visible.
 */
@Composable
fun ConfirmCancelSubscriptionDialogCompose(
  onDismiss: () -> Unit,
  onConfirm: () -> Unit,
) {
  // Skipping the partially expanded state makes the sheet open straight to full height and hide
  // fully, with no half-height stop in between.
  val sheetState =
    rememberModalBottomSheetState(skipPartiallyExpanded = true)
  // hide() suspends while the sheet animates, so the click handlers need this scope to run it. The
  // scope is tied to this composition and is cancelled when the composable leaves it.
  val sheetScope = rememberCoroutineScope()
  // The empty dragHandle removes the grab bar. The content insets cover only the keyboard, which
  // is why the column below adds navigation bar padding itself.
  ModalBottomSheet(
    onDismissRequest = { onDismiss() },
    sheetState = sheetState,
    shape = RectangleShape,
    containerColor = MaterialTheme.colorScheme.background,
    dragHandle = {},
    contentWindowInsets = { WindowInsets.ime },
  ) {
    Column(
      modifier = Modifier.navigationBarsPadding(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // This 24dp gap and the 25dp gap after the title set the sheet's vertical rhythm. They are
      // fixed sizes, not theme values.
      Spacer(modifier = Modifier.size(24.dp))
      Text(
        text = stringResource(Res.string.cancel_subscription_confirm_title),
        modifier = Modifier.padding(horizontal = 16.dp),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight(500),
            fontSize = 26.sp,
            fontFamily = FontFamily(Font(Res.font.sohne)),
            lineHeight = 40.sp,
          ),
      )
      Spacer(modifier = Modifier.size(25.dp))
      // The confirm button calls onConfirm at once, so the caller learns of the choice before the
      // sheet has finished closing. onDismiss follows only after the hide animation.
      Button(
        onClick = {
          onConfirm()
          sheetScope
            .launch { sheetState.hide() }
            .invokeOnCompletion {
              // invokeOnCompletion also runs when the hide coroutine is cancelled. Checking
              // isVisible keeps onDismiss from firing while the sheet is still on screen.
              if (!sheetState.isVisible) onDismiss()
            }
        },
        modifier =
          Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(44.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(CornerSize(40.dp)),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.inverseSurface),
        elevation =
          ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp,
          ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
        content = {
          Text(
            text = stringResource(Res.string.cancel_subscription_label),
            style =
              TextStyle(
                color = MaterialTheme.colorScheme.onPrimary,
                fontWeight = FontWeight(500),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne)),
              ),
          )
        },
      )
      // The "not now" button only closes the sheet and never calls onConfirm. Its transparent fill
      // and border make it look like plain text, while it keeps the same height and width as the
      // confirm button.
      Button(
        onClick = {
          sheetScope
            .launch { sheetState.hide() }
            .invokeOnCompletion {
              // The same visibility check as the confirm button: onDismiss runs only once the
              // sheet has actually hidden.
              if (!sheetState.isVisible) onDismiss()
            }
        },
        modifier =
          Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(44.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(CornerSize(40.dp)),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        border = BorderStroke(1.dp, Color.Transparent),
        elevation =
          ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp,
          ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
        content = {
          Text(
            text = stringResource(Res.string.not_now_label),
            style =
              TextStyle(
                color = MaterialTheme.colorScheme.onSurface,
                fontWeight = FontWeight(400),
                fontSize = 14.sp,
                fontFamily = FontFamily(Font(Res.font.sohne)),
              ),
          )
        },
      )
    }
  }
}

@Preview
@Composable
fun ConfirmCancelSubscriptionDialogComposePreview() {
  // Wrapping the sheet in the app theme lets the MaterialTheme colours used above resolve in the
  // preview. The no-op callbacks mean neither button has any effect there.
  GroundKmpAppTheme {
    ConfirmCancelSubscriptionDialogCompose(
      onDismiss = {},
      onConfirm = {},
    )
  }
}
