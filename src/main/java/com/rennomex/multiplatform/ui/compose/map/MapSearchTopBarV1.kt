/*
 * Draws a search bar for the map toolbar in two layers. A stateful wrapper owns the query text and
 * asks for focus and the keyboard once. A stateless content composable draws the field from the
 * query it is handed and reports edits, clears and back taps through callbacks. Each edit goes
 * from the text field's onValueChange up to the wrapper, which stores it and passes it on to the
 * caller; the stored value then returns to the field as its value. The content keeps no copy of
 * the text, so any caller that doesn't update query on each change will see typing have no effect.
 */
package com.rennomex.multiplatform.ui.compose.map

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.withoutFontPadding

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_close
import obdebex.ground_multiplatform.generated.resources.ic_m_utility_arrow_back
import obdebex.ground_multiplatform.generated.resources.search_clear_description
import obdebex.ground_multiplatform.generated.resources.search_hint

/**
 * Map-toolbar search bar. Keeps the typed query in saveable state, forwards every change to
 * [onQueryChanged], clears the query on [onClear] and calls [onBack] (if any) from the back icon.
 */
@Composable
fun MapSearchTopBarV1(
  onQueryChanged: (String) -> Unit,
  onClear: () -> Unit,
  onBack: (() -> Unit)?,
) {
  // rememberSaveable keeps the query through recreation such as configuration changes; it starts
  // empty, and clearing resets it to "".
  var query by rememberSaveable { mutableStateOf("") }
  // Focus the search field and show the keyboard as soon as the bar is composed.
  val focusRequester = remember { FocusRequester() }
  val keyboardController = LocalSoftwareKeyboardController.current
  // Keying on Unit runs this once each time the bar enters composition, not on every
  // recomposition, so typing never triggers another focus request.
  LaunchedEffect(Unit) {
    // The effect runs after composition, by which point the content has attached this requester
    // through Modifier.focusRequester.
    focusRequester.requestFocus()
    keyboardController?.show()
  }
  // Each wrapper updates local state before calling the outer callback, so the field shows the new
  // text on the next recomposition. A null onBack leaves the back icon tappable but doing nothing.
  MapSearchTopBarV1Content(
    query = query,
    onQueryChanged = {
      query = it
      onQueryChanged(it)
    },
    onClear = {
      query = ""
      onClear()
    },
    onBack = { onBack?.invoke() },
    focusRequester = focusRequester,
  )
}

/**
 * Stateless bar whose displayed text comes only from query. A null focusRequester leaves the field
 * unattached to any requester. The default windowInsets pads the content inside the top app bar
 * insets.
 */
@Composable
fun MapSearchTopBarV1Content(
  query: String,
  onQueryChanged: (String) -> Unit,
  onClear: () -> Unit,
  onBack: () -> Unit,
  focusRequester: FocusRequester? = null,
  windowInsets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
  // Used only to hide the keyboard when the Done action fires.
  val keyboardController = LocalSoftwareKeyboardController.current
  // Typed text uses bodySubtext while the hint uses utilityMd, so the two styles are set
  // separately.
  val textStyle =
    MaterialTheme.groundTypography.bodySubtext
      .withoutFontPadding()
      .copy(color = MaterialTheme.groundColors.typography_normal_text_normal_high)

  // The background comes before the insets padding, so its colour also fills the inset area above
  // the field.
  Box(
    modifier =
      Modifier.background(MaterialTheme.groundColors.backgrounds_page_primary)
        .windowInsetsPadding(windowInsets)
        .fillMaxWidth(),
    contentAlignment = Alignment.TopStart,
  ) {
    // Done only hides the keyboard and submits nothing, because every keystroke has already been
    // reported through onValueChange.
    BasicTextField(
      value = query,
      onValueChange = onQueryChanged,
      modifier =
        Modifier.padding(
            start = 16.dp,
            end = 16.dp,
            bottom = 16.dp,
          )
          .fillMaxWidth()
          .heightIn(min = 48.dp) // enforce a minimum 48dp height
          .then(if (focusRequester != null) Modifier.focusRequester(focusRequester) else Modifier),
      textStyle = textStyle,
      keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
      keyboardActions = KeyboardActions(onDone = { keyboardController?.hide() }),
      singleLine = true,
      cursorBrush = SolidColor(MaterialTheme.groundColors.typography_normal_text_normal_max),
      decorationBox = { innerTextField ->
        // Back icon, the field with its hint, and a clear icon shown only while there is text.
        Row(
          modifier =
            Modifier.background(
              MaterialTheme.groundColors.buttons_secondary_secondary_default,
              RoundedCornerShape(8.dp),
            ),
          verticalAlignment = Alignment.CenterVertically,
          horizontalArrangement = Arrangement.Start,
        ) {
          // A 44dp by at least 48dp touch area around the 20dp icon.
          Box(
            modifier =
              Modifier.width(44.dp)
                .heightIn(min = 48.dp)
                .clickable(onClick = onBack),
            contentAlignment = Alignment.Center,
          ) {
            Icon(
              painter = painterResource(Res.drawable.ic_m_utility_arrow_back),
              contentDescription = stringResource(Res.string.back),
              modifier = Modifier.size(20.dp),
              tint = MaterialTheme.groundColors.typography_normal_text_normal_max,
            )
          }

          // weight(1f) gives the field all the width left over after the two fixed 44dp side
          // slots.
          Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
            // The hint is drawn beneath innerTextField in the same Box and appears only while the
            // query is empty.
            if (query.isEmpty()) {
              Text(
                text = stringResource(Res.string.search_hint),
                color = MaterialTheme.groundColors.typography_normal_text_normal_high,
                style = MaterialTheme.groundTypography.utilityMd.withoutFontPadding(),
              )
            }
            innerTextField()
          }

          // This slot keeps its 44dp width even when empty, so the text area doesn't resize when
          // the first character is typed. The click is attached only while there is text, so the
          // empty slot ignores taps.
          Box(
            modifier =
              Modifier.width(44.dp)
                .heightIn(min = 48.dp)
                .then(if (query.isNotEmpty()) Modifier.clickable(onClick = onClear) else Modifier),
            contentAlignment = Alignment.Center,
          ) {
            if (query.isNotEmpty()) {
              Box(
                modifier =
                  Modifier.size(20.dp)
                    .background(
                      color = MaterialTheme.groundColors.buttons_secondary_secondary_default,
                      shape = CircleShape,
                    ),
                contentAlignment = Alignment.Center,
              ) {
                // A 12dp glyph centred in the 20dp circle.
                Icon(
                  painter = painterResource(Res.drawable.ic_m_close),
                  contentDescription = stringResource(Res.string.search_clear_description),
                  modifier = Modifier.size(12.dp),
                  tint = MaterialTheme.groundColors.typography_normal_text_normal_high,
                )
              }
            }
          }
        }
      },
    )

    // Aligned to the bottom of the outer Box, so the divider sits in the field's 16dp bottom
    // padding rather than over the field.
    HorizontalDivider(
      modifier = Modifier.align(Alignment.BottomCenter),
      color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
    )
  }
}
