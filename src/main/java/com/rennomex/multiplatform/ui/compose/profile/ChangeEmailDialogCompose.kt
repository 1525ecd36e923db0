/*
 * Shows a full-height bottom sheet where the user types a new email address, then either submits
 * it or cancels. The typed text lives only in local state. Submit hands the text to onSubmit and
 * then animates the sheet closed. Cancel only animates it closed. Both buttons, and a swipe or
 * outside tap, end in onDismiss. When the sheet first appears, the text field takes focus and the
 * soft keyboard is asked to open. A preview renders the sheet inside the app theme with empty
 * callbacks.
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
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.cancel
import obdebex.ground_multiplatform.generated.resources.enter_email
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.submit
import obdebex.ground_multiplatform.generated.resources.update_email

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * onSubmit receives the text exactly as typed, including an empty string, since nothing here trims
 * or validates it. onDismiss is the only signal that the sheet is gone, so removing this
 * composable from the composition is left to the caller.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangeEmailDialog(onDismiss: () -> Unit, onSubmit: (String) -> Unit) {
  val scope = rememberCoroutineScope()
  // With true, the sheet opens straight to full height, and hide() goes directly to hidden with no
  // half-height stop.
  val skipPartiallyExpanded = true
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded)
  // Kept with plain remember, so the text starts empty each time the dialog enters composition and
  // is not restored after a configuration change.
  var email by remember { mutableStateOf("") }

  val keyboardController = LocalSoftwareKeyboardController.current
  // Remembered so that the same requester is attached to the text field and used as the key of the
  // focus effect below.
  val focusRequester = remember { FocusRequester() }

  // An outside tap or swipe calls onDismiss directly, with no hide animation started from here.
  // Only the IME insets are given to the sheet, so the content rises above the keyboard.
  // Navigation bar space is added separately by the Column's padding.
  ModalBottomSheet(
    onDismissRequest = onDismiss,
    sheetState = sheetState,
    shape = RectangleShape,
    containerColor = MaterialTheme.colorScheme.background,
    dragHandle = {},
    contentWindowInsets = { WindowInsets.ime },
  ) {
    // navigationBarsPadding keeps the Cancel button clear of the system navigation bar, since the
    // sheet itself applies only IME insets.
    Column(
      modifier = Modifier.navigationBarsPadding(),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      Spacer(modifier = Modifier.size(24.dp))

      // Change Email Dialog Heading
      Text(
        text = stringResource(Res.string.update_email),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style = TextStyle(
          fontSize = 26.sp,
          lineHeight = 40.sp,
          fontFamily = FontFamily(Font(Res.font.sohne)),
          fontWeight = FontWeight(500),
          color = MaterialTheme.colorScheme.onBackground
        )
      )

      // New Email MD OutlinedTextField
      OutlinedTextField(
        value = email,
        onValueChange = { newEmail -> email = newEmail },
        modifier = Modifier
          .padding(horizontal = 16.dp, vertical = 8.dp)
          .fillMaxWidth()
          .focusRequester(focusRequester),
        enabled = true,
        textStyle = TextStyle(
          textDecoration = TextDecoration.Underline,
          fontSize = 18.sp,
          lineHeight = 18.sp,
          fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
          fontWeight = FontWeight(680),
          color = MaterialTheme.colorScheme.onBackground
        ),
        label = { Text(stringResource(Res.string.enter_email)) },
        visualTransformation = VisualTransformation.None,
        keyboardOptions = KeyboardOptions(
          keyboardType = KeyboardType.Email,
          imeAction = ImeAction.Next
        ),
        maxLines = 1,
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors()
      )
      // The key is a remembered object, so the effect runs once per entry into composition. It
      // runs after composition, when the focusRequester modifier is already attached to the field.
      // The 100 ms delay lets focus settle before the keyboard is shown. If there is no keyboard
      // controller, only focus is requested.
      LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
        delay(100)
        keyboardController?.show()
      }

      // Submit Button
      Button(
        onClick = {
          onSubmit(email)
          scope.launch { sheetState.hide() }.invokeOnCompletion {
            // onSubmit has already run before hiding starts, so it fires even if the animation is
            // interrupted. The completion handler also runs when hide() is cancelled, for example
            // by a drag. Checking isVisible makes onDismiss fire only when the sheet really ended
            // hidden.
            if (!sheetState.isVisible) {
              onDismiss()
            }
          }
        },
        modifier = Modifier
          .padding(horizontal = 16.dp, vertical = 8.dp)
          .height(44.dp)
          .fillMaxWidth(),
        shape = RoundedCornerShape(40.dp),
        colors = ButtonDefaults.buttonColors(
          containerColor = MaterialTheme.colorScheme.inverseSurface
        ),
        elevation = ButtonDefaults.buttonElevation(
          defaultElevation = 0.dp,
          disabledElevation = 0.dp,
          focusedElevation = 0.dp,
          hoveredElevation = 0.dp
        ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
      ) {
        // Only the font family and size are set here, so the text colour comes from the button's
        // content colour, which is derived from the inverseSurface container.
        Text(
          text = stringResource(Res.string.submit),
          fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
          fontSize = 16.sp
        )
      }

      // Cancel Button
      Button(
        onClick = {
          scope.launch { sheetState.hide() }.invokeOnCompletion {
            // Same close sequence as Submit but without calling onSubmit, so whatever was typed is
            // dropped.
            if (!sheetState.isVisible) {
              onDismiss()
            }
          }
        },
        modifier = Modifier
          .padding(horizontal = 16.dp, vertical = 8.dp)
          .height(44.dp)
          .fillMaxWidth(),
        shape = RoundedCornerShape(40.dp),
        colors = ButtonDefaults.buttonColors(
          containerColor = Color.Transparent
        ),
        elevation = ButtonDefaults.buttonElevation(
          defaultElevation = 0.dp,
          disabledElevation = 0.dp,
          focusedElevation = 0.dp,
          hoveredElevation = 0.dp
        ),
        border = BorderStroke(1.dp, Color.Transparent),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
      ) {
        Text(
          text = stringResource(Res.string.cancel),
          fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
          fontSize = 16.sp
        )
      }
    }
  }
}

/**
 * showBackground gives the preview a plain backdrop behind the sheet.
 */
@Preview(showBackground = true)
@Composable
fun ChangeEmailDialogPreview() {
  // Wrapping in the app theme makes the MaterialTheme colours used by the sheet resolve to the
  // app's own scheme.
  GroundKmpAppTheme {
    ChangeEmailDialog({}, {})
  }
}
