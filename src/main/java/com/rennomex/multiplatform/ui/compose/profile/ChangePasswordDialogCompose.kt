/*
 * Shows a fully expanded modal bottom sheet where the user types a new password twice and then
 * either submits it or cancels. The field text and a single show/hide flag live in remembered
 * Compose state inside ChangePasswordDialog, and the caller supplies only callbacks. The Update
 * button checks the first field for emptiness, then checks that both fields are equal. It reports
 * the first failure through onEmptyPassword or onMismatch and leaves the sheet open. Only when
 * both checks pass does it hand the password to onPasswordSubmit, animate the sheet closed and
 * then call onDismiss. Cancel closes the sheet the same way without submitting, and a preview
 * renders the sheet with no-op callbacks inside the app theme.
 */
package com.rennomex.multiplatform.ui.compose.profile

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.cancel
import obdebex.ground_multiplatform.generated.resources.ic_m_eye
import obdebex.ground_multiplatform.generated.resources.ic_m_eye_closed
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.update
import obdebex.ground_multiplatform.generated.resources.update_password

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * onDismiss is reached in two ways: through onDismissRequest when the sheet is dismissed by the
 * system, such as a swipe or an outside tap, and after either button's hide animation ends. The
 * validation callbacks only report a problem; the sheet does not react to them.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChangePasswordDialog(
  onDismiss: () -> Unit,
  onPasswordSubmit: (String) -> Unit,
  onEmptyPassword: () -> Unit,
  onMismatch: () -> Unit,
) {

  val scope = rememberCoroutineScope()
  // Skipping the partially expanded state makes the sheet open straight to full height, so hide()
  // moves it directly to hidden with no half-open stop.
  val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
  // Both fields read and toggle this one flag, so tapping either eye icon reveals or masks both
  // passwords together.
  val passwordVisible = remember { mutableStateOf(false) }
  // Both field texts start empty and persist across recompositions only while the sheet stays in
  // composition; a new appearance of the dialog starts blank again.
  var password by remember { mutableStateOf("") }
  var confirmPassword by remember { mutableStateOf("") }
  val keyboardController = LocalSoftwareKeyboardController.current
  // Attached only to the first field, so the opening focus request always lands on the
  // new-password field.
  val focusRequester = remember { FocusRequester() }

  // The empty dragHandle removes the grab bar, and the IME insets keep the content above the
  // on-screen keyboard. The column below adds navigation-bar padding separately.
  ModalBottomSheet(
    onDismissRequest = { onDismiss() },
    sheetState = sheetState,
    shape = RectangleShape,
    containerColor = MaterialTheme.colorScheme.background,
    dragHandle = {},
    contentWindowInsets = { WindowInsets.ime },
  ) {
    Column(
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
      modifier = Modifier.then(Modifier.Companion.navigationBarsPadding()),
    ) {
      Spacer(modifier = Modifier.size(24.dp))
      Text(
        stringResource(Res.string.update_password),
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 26.sp,
            fontWeight = FontWeight(500),
            fontFamily = FontFamily(Font(Res.font.sohne)),
            lineHeight = 40.sp,
          ),
      )
      OutlinedTextField(
        value = password,
        onValueChange = { password = it },
        modifier =
          Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            .fillMaxWidth()
            .focusRequester(focusRequester),
        textStyle =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textDecoration = TextDecoration.Underline,
            lineHeight = 18.sp,
          ),
        label = {},
        trailingIcon = {
          IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
            // The open eye is shown while the text is readable and the closed eye while it is
            // masked, matching the transformation chosen below.
            val image =
              if (passwordVisible.value) {
                painterResource(Res.drawable.ic_m_eye)
              } else {
                painterResource(Res.drawable.ic_m_eye_closed)
              }

            val description = "Edit pencil"

            Icon(
              painter = image,
              contentDescription = description,
              tint = MaterialTheme.colorScheme.onBackground,
            )
          }
        },
        visualTransformation =
          if (!passwordVisible.value) PasswordVisualTransformation()
          else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
        singleLine = false,
        maxLines = 1,
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(),
      )
      // Keyed on a remembered FocusRequester, this effect runs once each time the sheet enters
      // composition. Effects run after composition is applied, so the focusRequester modifier is
      // already attached when requestFocus is called. The 100 ms wait comes between giving the
      // field focus and asking for the keyboard, and the safe call skips show() when no keyboard
      // controller is available.
      LaunchedEffect(focusRequester) {
        focusRequester.requestFocus()
        delay(100)
        keyboardController?.show()
      }
      // The confirmation field matches the first one in style and masking but has no focus
      // requester, so it gets focus only when the user moves to it.
      OutlinedTextField(
        value = confirmPassword,
        onValueChange = { confirmPassword = it },
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp).fillMaxWidth(),
        textStyle =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 18.sp,
            fontWeight = FontWeight(680),
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            textDecoration = TextDecoration.Underline,
            lineHeight = 18.sp,
          ),
        label = {},
        trailingIcon = {
          IconButton(onClick = { passwordVisible.value = !passwordVisible.value }) {
            val image =
              if (passwordVisible.value) {
                painterResource(Res.drawable.ic_m_eye)
              } else {
                painterResource(Res.drawable.ic_m_eye_closed)
              }
            val description = "Edit pencil"
            Icon(
              painter = image,
              contentDescription = description,
              tint = MaterialTheme.colorScheme.onBackground,
            )
          }
        },
        visualTransformation =
          if (!passwordVisible.value) PasswordVisualTransformation()
          else VisualTransformation.None,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Password, imeAction = ImeAction.Next),
        singleLine = false,
        maxLines = 1,
        shape = RoundedCornerShape(12.dp),
        colors = OutlinedTextFieldDefaults.colors(),
      )
      // The checks run in a fixed order and stop at the first failure. For example, "" and "abc"
      // triggers only onEmptyPassword, "abc" and "abd" triggers onMismatch, and "abc" and "abc"
      // calls onPasswordSubmit("abc"). Only the first field is checked for emptiness, and the
      // comparison is exact, so case and trailing spaces count.
      Button(
        onClick = {
          if (password.isEmpty()) {
            onEmptyPassword()
            return@Button
          }
          if (password != confirmPassword) {
            onMismatch()
            return@Button
          }
          onPasswordSubmit(password)
          scope.launch { sheetState.hide() }.invokeOnCompletion {
            if (!sheetState.isVisible) {
              onDismiss()
            }
          }
        },
        modifier =
          Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            .height(44.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(CornerSize(40.dp)),
        colors = ButtonDefaults.buttonColors(containerColor = MaterialTheme.colorScheme.inverseSurface),
        elevation =
          ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp,
          ),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
      ) {
        // Color.Unspecified lets the label take its color from the button's content color instead
        // of a fixed value.
        Text(
          text = stringResource(Res.string.update),
          style =
            TextStyle(
              color = Color.Unspecified,
              fontSize = 15.sp,
              fontWeight = FontWeight.W600,
              lineHeight = 18.sp,
            ),
        )
      }

      // Cancel takes the same hide-then-dismiss path but calls none of the validation or submit
      // callbacks, so the typed text is never passed out.
      Button(
        onClick = {
          scope.launch { sheetState.hide() }.invokeOnCompletion {
            if (!sheetState.isVisible) {
              onDismiss()
            }
          }
        },
        modifier =
          Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
            .height(44.dp)
            .fillMaxWidth(),
        shape = RoundedCornerShape(CornerSize(40.dp)),
        colors = ButtonDefaults.buttonColors(containerColor = Color.Transparent),
        elevation =
          ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            disabledElevation = 0.dp,
            hoveredElevation = 0.dp,
            focusedElevation = 0.dp,
          ),
        border = BorderStroke(width = 1.dp, color = Color.Transparent),
        contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
      ) {
        Text(
          text = stringResource(Res.string.cancel),
          style =
            TextStyle(
              color = Color.Unspecified,
              fontSize = 15.sp,
              fontWeight = FontWeight.W600,
              lineHeight = 18.sp,
            ),
        )
      }
    }
  }
}

/**
 * Renders the sheet in the app theme with callbacks that do nothing, so tapping the buttons in the
 * preview has no effect beyond the sheet's own hide animation.
 */
@Preview
@Composable
fun ChangePasswordDialogComposePreview() {
  GroundKmpAppTheme {
    ChangePasswordDialog(
      onDismiss = {},
      onPasswordSubmit = { _ -> },
      onEmptyPassword = {},
      onMismatch = {},
    )
  }
}
