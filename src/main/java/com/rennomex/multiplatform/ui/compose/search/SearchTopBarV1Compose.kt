/*
 * A search bar for the top of a screen. The public entry point owns the query text and the focus
 * flag, passes them to a stateless layout, and reports each edit and each clear to the caller. The
 * layout draws a single-line BasicTextField inside a Material3 DecorationBox, which places a hint,
 * a back arrow and a clear button around the text. Each of these pieces reads the same query
 * string, and the hint also reads the focus flag, to decide whether and how to draw itself. Focus
 * and the keyboard can be requested on entry through autoFocus.
 */
package com.rennomex.multiplatform.ui.compose.search

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.TextFieldColors
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.groundTypography
import com.rennomex.multiplatform.ui.compose.utils.safeClickable
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_close
import obdebex.ground_multiplatform.generated.resources.search_clear_description
import obdebex.ground_multiplatform.generated.resources.search_hint
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * The caller receives the text only through onTextChanged and never passes it in, so this function
 * is the only place the query can change. Clearing resets the query here and then calls
 * onClearClick, not onTextChanged, so a caller that tracks text must handle both callbacks.
 */
@Composable
fun SearchTopBarV1Compose(
  onTextChanged: (String) -> Unit,
  onClearClick: () -> Unit,
  onBackClick: (() -> Unit)?,
  autoFocus: Boolean = false,
) {
  // The query lives in remember, not rememberSaveable, so it survives recomposition but starts
  // empty again whenever this composable leaves and re-enters the composition.
  var query: String by remember { mutableStateOf("") }
  // This flag is written back by the field's onFocusChanged and is read only to hide the hint.
  var isFocused: Boolean by remember { mutableStateOf(false) }
  val focusRequester: FocusRequester = remember { FocusRequester() }
  val softwareKeyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
  // The effect is keyed on autoFocus, so it runs after the first composition and again each time
  // the flag changes. Running after composition means the focusRequester modifier is already
  // attached when focus is requested. If no keyboard controller is available, only focus is
  // requested.
  LaunchedEffect(autoFocus) {
    if (autoFocus) {
      focusRequester.requestFocus()
      softwareKeyboardController?.show()
    }
  }

  SearchTopBarV1Content(
    query = query,
    isFocused = isFocused,
    onTextChanged = { text: String ->
      query = text
      onTextChanged(text)
    },
    onFocusChange = { focused: Boolean -> isFocused = focused },
    onClear = {
      query = ""
      onClearClick()
    },
    onBack = onBackClick,
    requester = focusRequester,
  )
}

/**
 * The insets default to the top app bar insets, which pad the bar away from the status bar area.
 */
@Composable
private fun SearchTopBarV1Content(
  query: String,
  isFocused: Boolean,
  onTextChanged: (String) -> Unit,
  onFocusChange: (Boolean) -> Unit,
  onClear: () -> Unit,
  onBack: (() -> Unit)?,
  requester: FocusRequester? = null,
  insets: WindowInsets = TopAppBarDefaults.windowInsets,
) {
  // The BasicTextField and the DecorationBox share one interaction source, so the decoration sees
  // the field's focus and press state.
  val interactionSource: MutableInteractionSource = remember { MutableInteractionSource() }
  // The style depends only on whether the query is empty. For example, "" gives utilityMd in the
  // label colour, while "a" gives bodySubtext in the high text colour.
  val textStyle: TextStyle =
    if (query.isEmpty()) {
      MaterialTheme.groundTypography.utilityMd.copy(
        color = MaterialTheme.groundColors.typography_labels_label_primary_normal
      )
    } else {
      MaterialTheme.groundTypography.bodySubtext.copy(
        color = MaterialTheme.groundColors.typography_normal_text_normal_high
      )
    }
  // The container uses the same colour in the focused, unfocused and disabled states, and every
  // indicator is transparent, so no underline appears in any state.
  val textFieldColors: TextFieldColors =
    TextFieldDefaults.colors(
      focusedContainerColor = MaterialTheme.groundColors.buttons_secondary_secondary_default,
      unfocusedContainerColor = MaterialTheme.groundColors.buttons_secondary_secondary_default,
      disabledContainerColor = MaterialTheme.groundColors.buttons_secondary_secondary_default,
      cursorColor = MaterialTheme.groundColors.typography_normal_text_normal_max,
      focusedIndicatorColor = Color.Transparent,
      unfocusedIndicatorColor = Color.Transparent,
      disabledIndicatorColor = Color.Transparent,
    )
  // A Box is used so the divider can be aligned to the bottom edge over the row. clipToBounds
  // keeps children from drawing outside the padded bar.
  Box(
    modifier =
      Modifier.windowInsetsPadding(insets)
        .clipToBounds()
        .fillMaxWidth()
        .background(MaterialTheme.colorScheme.background)
  ) {
    Row(
      modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 12.dp, bottom = 12.dp, end = 16.dp),
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.CenterVertically,
    ) {
      BasicTextField(
        value = query,
        onValueChange = onTextChanged,
        modifier =
          Modifier.fillMaxWidth()
            .height(48.dp)
            .then(if (requester != null) Modifier.focusRequester(requester) else Modifier)
            .onFocusChanged { onFocusChange(it.isFocused) },
        textStyle = textStyle,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
        singleLine = true,
        maxLines = 1,
        interactionSource = interactionSource,
        cursorBrush =
          androidx.compose.ui.graphics.SolidColor(MaterialTheme.groundColors.typography_normal_text_normal_max),
        decorationBox = { innerTextField ->
          SearchTextFieldDecoration(
            query = query,
            interactionSource = interactionSource,
            colors = textFieldColors,
            isFocused = isFocused,
            onBackClick = onBack,
            onClearClick = onClear,
            innerTextField = innerTextField,
          )
        },
      )
    }
    // The divider is laid inside the Box at its bottom edge, within the row's 12dp bottom padding,
    // rather than below the row.
    HorizontalDivider(
      modifier = Modifier.align(Alignment.BottomCenter).fillMaxWidth(),
      color = MaterialTheme.groundColors.strokes_opaque_stroke_min,
    )
  }
}

/**
 * DecorationBox needs the same value, singleLine, visualTransformation and interactionSource that
 * the BasicTextField uses, because it relies on them for layout and state. The contentPadding
 * keeps the default horizontal padding but sets the vertical padding to zero.
 */
@Composable
private fun SearchTextFieldDecoration(
  query: String,
  interactionSource: MutableInteractionSource,
  colors: TextFieldColors,
  isFocused: Boolean,
  onBackClick: (() -> Unit)?,
  onClearClick: () -> Unit,
  innerTextField: @Composable () -> Unit,
) {
  TextFieldDefaults.DecorationBox(
    value = query,
    innerTextField = innerTextField,
    enabled = true,
    singleLine = true,
    visualTransformation = VisualTransformation.None,
    interactionSource = interactionSource,
    placeholder = { SearchHintText(query, isFocused) },
    leadingIcon = { SearchBackIcon(query, onBackClick) },
    trailingIcon = { SearchClearIcon(query, onClearClick) },
    shape = RoundedCornerShape(8.dp),
    colors = colors,
    contentPadding = TextFieldDefaults.contentPaddingWithoutLabel(top = 0.dp, bottom = 0.dp),
  )
}

@Composable
private fun SearchHintText(query: String, isFocused: Boolean) {
  // The hint is drawn only while the query is empty and the field is unfocused, so tapping into an
  // empty field hides it.
  if (query.isEmpty() && !isFocused) {
    val hintText: String = stringResource(Res.string.search_hint)
    val searchHintStyle: TextStyle = MaterialTheme.groundTypography.utilityMd
    androidx.compose.material3.Text(
      text = hintText,
      color = MaterialTheme.groundColors.typography_labels_label_primary_normal,
      style = searchHintStyle,
    )
  }
}

@Composable
private fun SearchBackIcon(query: String, onBackClick: (() -> Unit)?) {
  val backArrow: ImageVector = Icons.AutoMirrored.Filled.ArrowBack
  // The tint only shows whether text is present. It does not change what the arrow does.
  val backIconTint: Color =
    if (query.isEmpty()) MaterialTheme.groundColors.typography_labels_label_primary_normal
    else MaterialTheme.groundColors.typography_normal_text_normal_medium
  // The arrow is always drawn and clickable, and a click does nothing when onBackClick is null.
  // With a null contentDescription, the icon gets no spoken label.
  Icon(
    backArrow,
    contentDescription = null,
    modifier = Modifier.safeClickable(onClick = { onBackClick?.invoke() }),
    tint = backIconTint,
  )
}

@Composable
private fun SearchClearIcon(query: String, onClearClick: () -> Unit) {
  // The clear button exists only while there is text. For example, with query "ab" it is shown,
  // and a click runs onClear back to the entry point, which sets the query to "" and removes the
  // button on the next recomposition.
  if (query.isNotEmpty()) {
    // This is a 20dp circular button with the 12dp close icon centred inside it.
    Box(
      modifier =
        Modifier.size(20.dp)
          .background(MaterialTheme.groundColors.buttons_secondary_secondary_default, shape = CircleShape)
          .clickable(onClick = { onClearClick() }),
      contentAlignment = Alignment.Center,
    ) {
      Icon(
        painter = painterResource(Res.drawable.ic_m_close),
        contentDescription = stringResource(Res.string.search_clear_description),
        modifier = Modifier.size(12.dp),
        tint = MaterialTheme.groundColors.typography_normal_text_normal_medium,
      )
    }
  }
}
