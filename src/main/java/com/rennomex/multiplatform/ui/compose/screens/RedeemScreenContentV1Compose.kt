/*
 * Renders an offer-code entry form: a prompt, a single-line text field, a redeem button and, at
 * the bottom, the legal links. The field's text and cursor live in a remembered TextFieldValue
 * keyed on initialOfferCode. The button's enabled state and click handler both read that text. On
 * first composition the field takes focus and, after a short pause, the software keyboard is
 * shown. On click, a blank code leads to onBlankOfferCode with a localized message loaded in a
 * coroutine, and any other code goes to onRedeem as typed.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Text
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
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.blank_offer_code
import obdebex.ground_multiplatform.generated.resources.enter_offer_code
import obdebex.ground_multiplatform.generated.resources.ic_m_close_small
import obdebex.ground_multiplatform.generated.resources.offer_code_label
import obdebex.ground_multiplatform.generated.resources.redeem
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

@Composable
internal fun RedeemScreenContentV1Compose(
  initialOfferCode: String,
  onRedeem: (String) -> Unit,
  onTermsClick: () -> Unit,
  onPrivacyClick: () -> Unit,
  onBlankOfferCode: (String, String?) -> Unit
) {
  // Keying remember on initialOfferCode resets the field whenever the caller passes a different
  // code, which discards the user's edits; the cursor starts after the last character, so "ABC"
  // gives TextRange(3).
  var offerCodeValue by remember(initialOfferCode) {
    mutableStateOf(TextFieldValue(initialOfferCode, TextRange(initialOfferCode.length)))
  }
  // Recomputed on every recomposition. isTextFieldEmpty uses isBlank, so "  " counts as empty and
  // disables the button, while the clear icon checks isNotEmpty and still appears for
  // whitespace-only text.
  val offerCode = offerCodeValue.text
  val scope = rememberCoroutineScope()
  // The controller can be null, so every call to it below uses a safe call and is skipped when no
  // keyboard controller is present.
  val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
  // Remembered so the same requester instance stays attached to the field across recompositions
  // and the LaunchedEffect keyed on it does not restart.
  val focusRequester = remember { FocusRequester() }
  val isTextFieldEmpty = offerCode.isBlank()
  val colors = MaterialTheme.groundColors
  val typography = MaterialTheme.groundTypography
  Column(
    modifier =
      Modifier
        .fillMaxWidth()
        .padding(horizontal = 16.dp),
    verticalArrangement = Arrangement.Top,
  ) {
    // This spacer and the weighted one above the legal links split the leftover height equally,
    // centering the form and button between the top edge and the legal text.
    Spacer(modifier = Modifier.weight(1f))
    // Scrolls on its own, so the prompt and field stay reachable when the screen is too short to
    // fit them.
    Column(
      modifier =
        Modifier
          .fillMaxWidth()
          .verticalScroll(rememberScrollState()),
      verticalArrangement = Arrangement.Top,
    ) {
      // Line breaks in the string resource are flattened to spaces, so the prompt wraps only by
      // width.
      Text(
        text =
          stringResource(Res.string.enter_offer_code)
            .replace("\n", " "),
        color = colors.typography_labels_label_primary_normal,
        style = typography.bodyNormal,
      )
      Spacer(modifier = Modifier.height(16.dp))
      // The remembered TextFieldValue starts with the cursor at the end. Any selection or
      // mid-text cursor position the user sets is kept across keystrokes.
      OutlinedTextField(
        value = offerCodeValue,
        onValueChange = { newTextFieldValue ->
          offerCodeValue = newTextFieldValue
        },
        modifier =
          Modifier
            .fillMaxWidth()
            .focusRequester(focusRequester),
        singleLine = true,
        maxLines = 1,
        isError = false,
        textStyle = typography.bodyNormalBold, // Apply the bodyNormalBold style
        label = { Text(stringResource(Res.string.offer_code_label)) },
        trailingIcon = {
          if (offerCode.isNotEmpty()) {
            // Shown only while the field has text; the content description is a fixed English
            // string rather than a resource.
            Icon(
              painter = painterResource(Res.drawable.ic_m_close_small),
              contentDescription = "Clear offer code",
              modifier =
                Modifier.clickable {
                  // Clearing replaces the whole value, so the cursor goes to position 0 and any
                  // selection is dropped; focus is not requested again.
                  offerCodeValue = TextFieldValue("")
                },
              tint = colors.typography_normal_text_normal_max,
            )
          }
        },
        keyboardOptions =
          KeyboardOptions(
            keyboardType = KeyboardType.Email,
            imeAction = ImeAction.Done,
          ),
        shape = RoundedCornerShape(8.dp),
        colors =
          OutlinedTextFieldDefaults.colors(
            focusedTextColor = colors.typography_labels_label_primary_normal,
            unfocusedTextColor = colors.typography_labels_label_primary_normal,
            focusedContainerColor = MaterialTheme.colorScheme.background,
            unfocusedContainerColor = MaterialTheme.colorScheme.background,
            cursorColor = colors.typography_labels_label_primary_normal,
            focusedBorderColor = colors.strokes_opaque_stroke_max,
            unfocusedBorderColor = colors.strokes_opaque_stroke_max,
            focusedLabelColor = colors.typography_normal_text_normal_max,
            unfocusedLabelColor = colors.typography_normal_text_normal_max,
          ),
      )
    }

    // Effects run after the composition is applied, by which point the field's focusRequester
    // modifier is attached; because the key is a remembered instance, this runs once per entry
    // into the composition.
    LaunchedEffect(focusRequester) {
      focusRequester.requestFocus()
      // Wait briefly after requesting focus before showing the keyboard
      delay(100)
      keyboardController?.show()
    }

    Spacer(modifier = Modifier.height(12.dp))

    // The keyboard is hidden before either callback fires, so the next screen or message does not
    // open with the keyboard up.
    Button(
      onClick = {
        keyboardController?.hide()
        if (isTextFieldEmpty) {
          // getString is a suspend function, so it is called from the composition-scoped
          // coroutine, which is cancelled if this screen leaves the composition before the string
          // loads; the second argument is always null here.
          scope.launch {
            onBlankOfferCode(getString(Res.string.blank_offer_code), null)
          }
        } else {
          // The code is passed exactly as typed, without trimming, so surrounding spaces reach
          // onRedeem.
          onRedeem(offerCode)
        }
      },
      modifier = Modifier.fillMaxWidth().height(48.dp),
      enabled = offerCode.isNotBlank(),
      shape = RoundedCornerShape(CornerSize(12.dp)),
      colors =
        ButtonDefaults.buttonColors(
          containerColor = colors.fills_normal_fill_normal_max,
          contentColor = colors.typography_normal_invert_text_invert_max,
          disabledContainerColor = colors.fills_normal_fill_normal_max_action,
          disabledContentColor = colors.typography_normal_invert_text_invert_medium,
        ),
      contentPadding = PaddingValues(horizontal = 10.dp, vertical = 0.dp),
    ) {
      Text(
        text = stringResource(Res.string.redeem),
        style = typography.bodyNormalBold,
      )
    }
    Spacer(modifier = Modifier.weight(1f))
    // Sits below the second weighted spacer, so it stays near the bottom edge, centered
    // horizontally.
    OnboardingLegal(
      onTermsClick = onTermsClick,
      onPrivacyClick = onPrivacyClick,
      modifier =
        Modifier.align(Alignment.CenterHorizontally)
          .padding(bottom = 4.dp),
    )
  }
}
