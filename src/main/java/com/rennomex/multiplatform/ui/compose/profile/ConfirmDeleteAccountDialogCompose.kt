/*
 * Shows a fully expanded modal bottom sheet that asks the user to confirm deleting their account,
 * with a title, explanatory text and two stacked full-width buttons. The caller supplies two
 * callbacks. onConfirm fires only from the confirm button. onCancel signals that the sheet has
 * gone away, whether the user cancels, swipes, taps outside or confirms. Both buttons animate the
 * sheet closed on a scope tied to this composable and call onCancel only after the hide has
 * finished, so the caller can drop the sheet from composition at that point.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Button
import androidx.compose.material3.SheetState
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
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.common_cancel
import obdebex.ground_multiplatform.generated.resources.delete_account_confirm_action
import obdebex.ground_multiplatform.generated.resources.delete_account_confirm_text
import obdebex.ground_multiplatform.generated.resources.delete_account_confirm_title
import obdebex.ground_multiplatform.generated.resources.sohne
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * A modal bottom sheet dialog that asks the user to confirm the deletion of their account.
 */
@Composable
fun ConfirmDeleteAccountDialogCompose(onCancel: () -> Unit, onConfirm: () -> Unit) {
  // Manages sheet state and coroutine; skipPartiallyExpanded ensures it opens fully expanded
  val scope: CoroutineScope = rememberCoroutineScope()
  // The button handlers share this state: they call hide() on it and then read isVisible once the
  // hide job ends to decide whether to report onCancel.
  val sheetState: SheetState =
    rememberModalBottomSheetState(skipPartiallyExpanded = true)

  // onDismissRequest handles swipe-down and taps outside the sheet, and calls onCancel straight
  // away without the buttons' hide-then-check step. RectangleShape gives the sheet square top
  // corners. The content insets cover only the on-screen keyboard.
  ModalBottomSheet(
    onDismissRequest = { onCancel() },
    sheetState = sheetState,
    shape = RectangleShape,
    containerColor = MaterialTheme.colorScheme.background,
    dragHandle = { BottomSheetDefaults.DragHandle() },
    contentWindowInsets = { WindowInsets.ime },
  ) {
    // navigationBarsPadding keeps the bottom button clear of the system navigation bar, because
    // the sheet's insets above cover only the keyboard. In both button handlers,
    // invokeOnCompletion runs when the hide job ends for any reason, including cancellation if the
    // scope leaves composition mid-animation. The isVisible check then keeps onCancel from firing
    // while the sheet still shows. After a confirm, onCancel follows onConfirm once the sheet is
    // hidden.
    Column(
      modifier = Modifier.navigationBarsPadding(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // Spacer between handle and title
      Spacer(modifier = Modifier.size(24.dp))

      // The title uses a medium 500 weight at 26sp with a 40sp line height. Its 16dp horizontal
      // padding matches the buttons' padding, so the text and the buttons share one left edge.
      Text(
        text = stringResource(Res.string.delete_account_confirm_title),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 26.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(Res.font.sohne)),
            lineHeight = 40.sp,
          ),
        modifier = Modifier.padding(horizontal = 16.dp),
      )

      // Spacer between title and description
      Spacer(modifier = Modifier.size(8.dp))

      // The body text uses the regular 400 weight with no explicit line height, unlike the title,
      // so it keeps the TextStyle default.
      Text(
        text = stringResource(Res.string.delete_account_confirm_text),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight(400),
            fontFamily = FontFamily(Font(Res.font.sohne)),
          ),
        modifier = Modifier.padding(horizontal = 16.dp),
      )

      // Spacer between description and buttons
      Spacer(modifier = Modifier.size(16.dp))

      // "Delete my account" (destructive confirm action)
      Button(
        onClick = {
          // Trigger the confirm callback first
          onConfirm()
          // Close sheet and then run cancel callback
          scope.launch { sheetState.hide() }.invokeOnCompletion { if (!sheetState.isVisible) onCancel() }
        },
        modifier =
          Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(44.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(40.dp),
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
        contentPadding =
          PaddingValues(horizontal = 10.dp, vertical = 0.dp),
      ) {
        // The onPrimary text colour sits on the inverseSurface container set on this button, which
        // makes confirm the one filled, high-contrast action in the sheet.
        Text(
          text = stringResource(Res.string.delete_account_confirm_action),
          style =
            TextStyle(
              color = MaterialTheme.colorScheme.onPrimary,
              fontSize = 14.sp,
              fontWeight = FontWeight(400),
              fontFamily = FontFamily(Font(Res.font.sohne)),
            ),
        )
      }

      // "Cancel" (non-destructive action)
      Button(
        onClick = {
          // Close sheet, then run the provided cancel callback
          scope.launch { sheetState.hide() }.invokeOnCompletion { if (!sheetState.isVisible) onCancel() }
        },
        modifier =
          Modifier
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .height(44.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(40.dp),
        colors =
          ButtonDefaults.buttonColors(  // Transparent button
            containerColor = Color.Transparent
          ),
        elevation =
          ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp,
          ),
        border =
          BorderStroke(
            width = 1.dp,
            color = Color.Transparent,
          ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
      ) {
        // The cancel button has a transparent container and a transparent 1dp border, so this
        // onBackground label is the only visible part of the button.
        Text(
          text = stringResource(Res.string.common_cancel),
          style =
            TextStyle(
              color = MaterialTheme.colorScheme.onBackground,
              fontSize = 14.sp,
              fontWeight = FontWeight(400),
              fontFamily = FontFamily(Font(Res.font.sohne)),
            ),
        )
      }
    }
  }
}

/**
 * Renders the sheet with no-op callbacks, so tapping either button in the preview only animates
 * the sheet closed.
 */
@Preview
@Composable
fun ConfirmDeleteAccountDialogComposePreview() {
  // The theme is required because every colour in the sheet is read from
  // MaterialTheme.colorScheme.
  GroundKmpAppTheme {
    ConfirmDeleteAccountDialogCompose(
      onCancel = {},
      onConfirm = {}
    )
  }
}
