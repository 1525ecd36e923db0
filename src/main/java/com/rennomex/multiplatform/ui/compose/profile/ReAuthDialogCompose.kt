/*
 * Shows a full-width bottom sheet with two text fields and two buttons, and passes the typed
 * values with a given account id to a caller callback. All state is remembered inside
 * ReAuthDialog: the two field texts and a flag that masks or reveals the second field. On entry,
 * the first field takes focus and the keyboard is raised. Both buttons first animate the sheet
 * closed through a composition-scoped coroutine. They call onCancel only after that finishes with
 * the sheet hidden, so onCancel also runs after a submit.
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
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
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
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_eye
import obdebex.ground_multiplatform.generated.resources.ic_m_eye_closed
import obdebex.ground_multiplatform.generated.resources.setting_reauth
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * accountId is never edited here; it is forwarded unchanged as the third argument of
 * onReAuthenticate. onCancel is reached in three ways: a dismiss request from the sheet, the end
 * of a submit, and the end of the second button's hide.
 */
@Composable
fun ReAuthDialog(
    accountId: String,
    onCancel: () -> Unit,
    onReAuthenticate: (String, String, String) -> Unit,
) {
    // Coroutines launched from button clicks run in this scope, so they are cancelled if
    // ReAuthDialog leaves composition. skipPartiallyExpanded = true opens the sheet straight to
    // full height, and hide() goes directly to hidden with no half-open stop.
    val drawer = rememberCoroutineScope()
    val drawerState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    // Starts false, so the second field is masked on first display; only the trailing icon flips
    // it.
    val showPassword = remember { mutableStateOf(false) }
    // Text of the first field, starting empty. It is sent as the first argument of
    // onReAuthenticate with no check for emptiness or length.
    val vc = remember { mutableStateOf("") }
    // Holds the second field's text, masked unless showPassword is true.
    val rp = remember { mutableStateOf("") }
    // Null where no software keyboard controller is available; it is read only inside the
    // LaunchedEffect below.
    val kbd = LocalSoftwareKeyboardController.current
    // Remembered so the same instance survives recomposition. It is attached only to the first
    // field and doubles as the LaunchedEffect key.
    val focusRequester = remember { FocusRequester() }

    // A dismiss request (tap outside or back) calls onCancel directly, without the hide-then-check
    // sequence the buttons use. The ime insets lift the sheet content above the keyboard while it
    // is open.
    ModalBottomSheet(
        onDismissRequest = onCancel,
        sheetState = drawerState,
        shape = RectangleShape,
        containerColor = MaterialTheme.colorScheme.background,
        dragHandle = {
        },
        contentWindowInsets = { WindowInsets.ime },
    ) {
        // navigationBarsPadding keeps the lower button clear of the system navigation bar, on top
        // of the ime insets given to the sheet.
        Column(
            modifier = Modifier.navigationBarsPadding(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Spacer(modifier = Modifier.size(24.dp))
            // Heading text from the setting_reauth resource. The Buch family is used only for this
            // heading, and the Kraftig family is used for both fields.
            val description = stringResource(Res.string.setting_reauth)
            val customFontFamilySohneBuch = FontFamily(
                Font(
                    Res.font.sohne
                )
            )
            val customFontFamilySohneKraftig = FontFamily(
                Font(Res.font.sohne_kraftig)
            )
            Text(
                text = description,
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                style = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 26.sp,
                    fontWeight = FontWeight(500),
                    fontFamily = customFontFamilySohneBuch,
                    lineHeight = 40.sp
                ),
            )
            // First field: shown in plain text despite the Password keyboard type. singleLine is
            // false, but maxLines = 1 limits the visible height to one line. It receives the
            // initial focus via focusRequester.
            OutlinedTextField(
                value = vc.value,
                onValueChange = {
                    vc.value = it
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth()
                    .focusRequester(focusRequester),
                enabled = true,
                readOnly = false,
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = customFontFamilySohneKraftig,
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 18.sp
                ),
                label = {
                },
                isError = false,
                visualTransformation = VisualTransformation.None,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next,
                ),
                singleLine = false,
                maxLines = 1,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors()
            )
            // Keyed on focusRequester, which is remembered, so this runs once each time the sheet enters
            // composition. Focus is requested first, then the keyboard is shown 500 ms later. If
            // the sheet leaves composition before then, the effect is cancelled and the keyboard
            // is not shown. kbd can be null, and then the field gets focus but no keyboard
            // appears.
            LaunchedEffect(focusRequester) {
                focusRequester.requestFocus()
                delay(500)
                kbd?.show()
            }
            // Second field: same style and keyboard options as the first, but with no
            // focusRequester. Its display is masked or plain according to showPassword.
            OutlinedTextField(
                value = rp.value,
                onValueChange = {
                    rp.value = it
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .fillMaxWidth(),
                enabled = true,
                readOnly = false,
                textStyle = TextStyle(
                    color = MaterialTheme.colorScheme.onBackground,
                    fontSize = 18.sp,
                    fontWeight = FontWeight(680),
                    fontFamily = customFontFamilySohneKraftig,
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 18.sp
                ),
                label = {
                },
                trailingIcon = {
                    IconButton(onClick = { showPassword.value = !showPassword.value }) {
                        // With showPassword true, the open-eye icon and the "Hide password"
                        // description are shown. With it false, the closed-eye icon and "Show
                        // password" are shown, so the description names the action a tap would
                        // take.
                        val icon = if (showPassword.value) {
                            Res.drawable.ic_m_eye
                        } else {
                            Res.drawable.ic_m_eye_closed
                        }
                        Icon(
                            painter = painterResource(icon),
                            contentDescription = if (showPassword.value) "Hide password" else "Show password",
                            tint = MaterialTheme.colorScheme.onBackground
                        )
                    }
                },
                isError = false,
                visualTransformation = when {
                    // Masking changes only what is drawn: each character is shown as a bullet,
                    // while rp.value keeps the real text that is submitted.
                    showPassword.value -> VisualTransformation.None
                    else -> PasswordVisualTransformation()
                },
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Password,
                    imeAction = ImeAction.Next,
                ),
                singleLine = false,
                maxLines = 1,
                shape = RoundedCornerShape(12.dp),
                colors = OutlinedTextFieldDefaults.colors()
            )
            // Submit button. onReAuthenticate is called synchronously with the current texts
            // before the hide animation starts, and its outcome is not awaited. invokeOnCompletion
            // runs whether the hide coroutine completes or is cancelled, so the visibility check
            // decides whether onCancel follows.
            Button(
                onClick = {
                    onReAuthenticate(
                        vc.value,
                        rp.value,
                        accountId
                    )
                    drawer.launch { drawerState.hide() }.invokeOnCompletion {
                        // Example: if the hide finishes, isVisible is false and onCancel runs. If
                        // the coroutine is cancelled midway with the sheet still visible, onCancel
                        // is skipped.
                        if (!drawerState.isVisible) {
                            onCancel()
                        }
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .height(44.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(CornerSize(40.dp)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.inverseSurface
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp,
                ),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
            ) {

            }
            // Second button: the same hide-then-check sequence as the submit button, but no values
            // are sent. The typed texts are simply dropped once ReAuthDialog leaves composition.
            Button(
                onClick = {
                    drawer.launch { drawerState.hide() }.invokeOnCompletion {
                        if (!drawerState.isVisible) {
                            onCancel()
                        }
                    }
                },
                modifier = Modifier
                    .padding(horizontal = 16.dp, vertical = 8.dp)
                    .height(44.dp)
                    .fillMaxWidth(),
                shape = RoundedCornerShape(CornerSize(40.dp)),
                colors = ButtonDefaults.buttonColors(
                    containerColor = Color.Transparent
                ),
                elevation = ButtonDefaults.buttonElevation(
                    defaultElevation = 0.dp,
                    focusedElevation = 0.dp,
                    hoveredElevation = 0.dp,
                    disabledElevation = 0.dp,
                ),
                border = BorderStroke(
                    width = 1.dp,
                    color = Color.Transparent
                ),
                contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
            ) {

            }
        }
    }
}

/**
 * Preview renders only the app theme with system UI and a background; ReAuthDialog itself is not
 * invoked.
 */
@Preview(showBackground = true, showSystemUi = true)
@Composable
fun ReAuthDialogComposePreview() {
    GroundKmpAppTheme {
    }
}
