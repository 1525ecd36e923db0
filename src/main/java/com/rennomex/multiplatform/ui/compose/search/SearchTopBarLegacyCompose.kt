/*
 * Renders a top app bar with a single-line, rounded search field as its title and a back button as
 * its navigation icon. The query text is held in local remembered state; each edit updates that
 * state and is then passed to onQueryChange, while the clear icon empties it and calls onClear.
 * Callers only receive events and have no way to set or reset the text shown.
 */
package com.rennomex.multiplatform.ui.compose.search

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.TextField
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_close
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.ic_m_back_icon

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource

/**
 * SearchTopBarLegacyCompose shows the search field in top app bar.
 *
 * @param onQueryChange callback function called whenever the search query changes.
 * @param onClear callback function called when the query clears.
 * @param onBack callback function called when the user wants to exit search.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SearchTopBarLegacyCompose(
  onQueryChange: (String) -> Unit,
  onClear: () -> Unit,
  onBack: (() -> Unit)?,
) {
  // Because the composable owns this state, it survives recomposition but starts again at "" when
  // the bar leaves and re-enters composition. Starting empty also keeps the clear icon hidden at
  // first.
  var query: String by remember { mutableStateOf("") }
  // Both container colors are set to background, so the bar keeps the same color when content
  // scrolls under it.
  val topAppBarColors =
    TopAppBarDefaults.topAppBarColors(
      containerColor = MaterialTheme.colorScheme.background,
      scrolledContainerColor = MaterialTheme.colorScheme.background,
      titleContentColor = MaterialTheme.colorScheme.onBackground,
    )
  TopAppBar(
    title = {
      Box(
        modifier = Modifier.fillMaxWidth().height(56.dp),
        contentAlignment = Alignment.TopStart,
      ) {
        // The field only shows typed text because onValueChange writes it back into query. Typing
        // "ab" calls onQueryChange("a") and then onQueryChange("ab"). Indicator and container
        // colors are all primaryContainer, so no separate underline shows against the fill.
        TextField(
          value = query,
          trailingIcon = {
            // The clear icon is only shown while there is a query
            if (query.isNotEmpty()) {
              // Clicking sets query to "" before calling onClear, so the next recomposition
              // removes this icon. Clearing does not call onQueryChange, so callers must treat
              // onClear as the empty-query event. The tint is the default focused text color
              // whether or not the field has focus.
              Icon(
                painter = painterResource(Res.drawable.ic_m_close),
                contentDescription = "Clear search",
                modifier =
                  Modifier.clickable(
                    onClick = {
                      query = ""
                      onClear()
                    }
                  ),
                tint = OutlinedTextFieldDefaults.colors().focusedTextColor,
              )
            }
          },
          onValueChange = {
            query = it
            onQueryChange(it)
          },
          placeholder = {},
          singleLine = true,
          modifier = Modifier.fillMaxWidth(),
          textStyle =
            TextStyle(
              color = MaterialTheme.colorScheme.onBackground,
              fontSize = 14.sp,
              fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            ),
          keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
          maxLines = 1,
          shape = RoundedCornerShape(size = 48.dp),
          colors =
            OutlinedTextFieldDefaults.colors()
              .copy(
                focusedIndicatorColor = MaterialTheme.colorScheme.primaryContainer,
                unfocusedIndicatorColor = MaterialTheme.colorScheme.primaryContainer,
                focusedContainerColor = MaterialTheme.colorScheme.primaryContainer,
                unfocusedContainerColor = MaterialTheme.colorScheme.primaryContainer,
              ),
        )
      }
    },
    navigationIcon = {
      IconButton(onClick = { onBack?.invoke() }) {
        // When onBack is null, the button is still shown and clickable, but the safe call means a
        // click does nothing.
        Icon(
          painter = painterResource(Res.drawable.ic_m_back_icon),
          contentDescription = stringResource(Res.string.back),
          tint = MaterialTheme.colorScheme.onBackground,
        )
      }
    },
    colors = topAppBarColors,
  )
}
