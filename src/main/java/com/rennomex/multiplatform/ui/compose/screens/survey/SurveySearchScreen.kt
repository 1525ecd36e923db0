/*
 * A full-screen survey search: a top bar holds a rounded text field and a back button, and the
 * body lists the results carried by SurveyUiState.SearchActive. Typed text goes into a
 * screen-level query state and is passed to onQueryChanged, while results arrive only through a
 * new `active` value, so the list shows whatever searchResults the caller supplies. When the field
 * first enters composition it requests focus and, after a short wait, shows the keyboard. Tapping
 * a result hides the keyboard and then calls onResultClick, and the clear icon empties the query
 * and passes the empty string on.
 */
package com.rennomex.multiplatform.ui.compose.screens.survey

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.shape.RoundedCornerShape

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.utils.singleClick
import com.rennomex.multiplatform.ui.viewmodel.SearchResult
import com.rennomex.multiplatform.ui.viewmodel.SurveyUiState

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.ic_m_close

import kotlinx.coroutines.delay

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource

/**
 * The focus requester, query text and list state are remembered, so they survive recomposition.
 * The query always starts empty, whatever `active` holds. The keyboard controller may be null, and
 * the bar and the content receive the same instance.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurveySearchScreen(
  active: SurveyUiState.SearchActive,
  onBackClick: () -> Unit,
  onQueryChanged: (String) -> Unit,
  onResultClick: (SearchResult) -> Unit,
) {
  val requester = remember { FocusRequester() }
  val query = remember { mutableStateOf(value = "") }
  val state = rememberLazyListState()
  val keyboard = LocalSoftwareKeyboardController.current
  Scaffold(
    topBar = { SearchTopBar(requester, onQueryChanged, keyboard, query, active, onBackClick) }
  ) { innerPadding -> SearchContent(state, active, keyboard, onResultClick, innerPadding) }
}

/**
 * The callbacks do nothing here, so typing in the preview changes only the local text and the list
 * never updates.
 */
@Composable
@PreviewLightDark
fun SurveySearchScreenPreview() {
  GroundKmpAppTheme {
    SurveySearchScreen(
      active =
        SurveyUiState.SearchActive(
          id = "search",
          searchType = "source",
          placeholder = "Search",
        ),
      onBackClick = {},
      onQueryChanged = {},
      onResultClick = {},
    )
  }
}

@Composable
private fun SearchContent(
  state: LazyListState,
  active: SurveyUiState.SearchActive,
  keyboard: SoftwareKeyboardController?,
  onResultClick: (SearchResult) -> Unit,
  innerPadding: PaddingValues,
) {
  // The Box stacks its children in order, so the spacer and divider are drawn over the top edge of
  // the list. The list's 30dp top padding starts the first row below the 16dp band and the 1dp
  // divider, and scrolled rows pass underneath them.
  Box(Modifier.fillMaxWidth().padding(innerPadding)) {
    // imePadding shrinks the list by the keyboard height, so the last rows can still be scrolled
    // into view while the keyboard is open.
    LazyColumn(
      modifier = Modifier.imePadding(),
      state = state,
      contentPadding = PaddingValues(top = 30.dp),
    ) {
      // `this` is the LazyColumn's LazyListScope, so rows added through `scope` are added to this
      // list.
      populateSearchResults(
        active = active,
        keyboard = keyboard,
        onResultClick = onResultClick,
        scope = this,
      )
    }

    // Container of the SearchBar (Placed the divider on top of it)
    Spacer(
      Modifier.fillMaxWidth()
        .height(16.dp)
        .background(MaterialTheme.colorScheme.background)
        .align(Alignment.TopCenter)
    )

    // Container of the SearchBar Divider
    HorizontalDivider(
      modifier =
        Modifier.padding(top = 16.dp)
          .fillMaxWidth()
          .height(1.dp)
          .align(Alignment.TopCenter),
      color = MaterialTheme.colorScheme.outlineVariant,
    )
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SearchTopBar(
  requester: FocusRequester,
  onQueryChanged: (String) -> Unit,
  keyboard: SoftwareKeyboardController?,
  query: MutableState<String>,
  active: SurveyUiState.SearchActive,
  onBackClick: () -> Unit,
) {
  // Both container colors are the same background, so the bar keeps its color when the content
  // scrolls under it.
  val colors = TopAppBarDefaults.topAppBarColors(
    containerColor = MaterialTheme.colorScheme.background,
    scrolledContainerColor = MaterialTheme.colorScheme.background,
    titleContentColor = MaterialTheme.colorScheme.onPrimary
  )

  TopAppBar(
    title = {
      SearchTextField(
        requester,
        onQueryChanged,
        keyboard,
        query,
        active
      )
    },
    navigationIcon = {
      SearchNavIcon(onBackClick)
    }, colors = colors
  )
}

@Composable
private fun SearchTextField(
  requester: FocusRequester,
  onQueryChanged: (String) -> Unit,
  keyboard: SoftwareKeyboardController?,
  query: MutableState<String>,
  active: SurveyUiState.SearchActive
) {
  // The field keeps its own value, so the user's cursor and selection survive recomposition; a
  // query changed outside the field (the clear icon) is shown with the cursor at its end.
  val field = remember { mutableStateOf(TextFieldValue(query.value, selection = TextRange(query.value.length))) }
  // For example, if the field holds "abc" with the cursor after "a" and the query is still "abc",
  // the stored value and its cursor are kept. After the clear icon sets the query to "", the texts
  // differ, so "" is shown with the cursor at 0 until the next edit overwrites field.
  val tfv = field.value.takeIf { it.text == query.value } ?: TextFieldValue(query.value, selection = TextRange(query.value.length))

  val modifier = Modifier
    .padding(start = 8.dp, end = 8.dp)
    .fillMaxWidth()
    .focusRequester(requester)

  // Copying the defaults changes only these four colors. Indicator and container share
  // primaryContainer, so the outline blends into the fill.
  val colors = OutlinedTextFieldDefaults.colors().copy(
    focusedIndicatorColor = MaterialTheme.colorScheme.primaryContainer,
    unfocusedIndicatorColor = MaterialTheme.colorScheme.primaryContainer,
    focusedContainerColor = MaterialTheme.colorScheme.primaryContainer,
    unfocusedContainerColor = MaterialTheme.colorScheme.primaryContainer
  )
  val shape = RoundedCornerShape(48.dp)
  // Font from compose resources is a composable call, so the family is built during composition.
  val family = FontFamily(Font(Res.font.sohne_buch))

  val textStyle = TextStyle(
    color = MaterialTheme.colorScheme.onBackground,
    fontSize = 14.sp,
    fontWeight = FontWeight(480),
    fontFamily = family,
    lineHeight = 16.8.sp
  )
  // Each edit updates both the stored value and the query. The next composition then finds
  // matching texts and keeps the user's selection. If only the query changed, the cursor would
  // jump to the end.
  OutlinedTextField(
    value = tfv,
    onValueChange = { field.value = it; onSearchTextChange(onQueryChanged, query, it) },
    modifier = modifier,
    placeholder = { SearchPlaceholder(active) },
    singleLine = true,
    maxLines = 1,
    suffix = { SearchTrailingIcon(query, onQueryChanged) },
    shape = shape,
    colors = colors,
    textStyle = textStyle
  )

  // The key is the remembered requester, so this runs once while the field stays in composition.
  // The field's focusRequester modifier is attached by the time effects run. The keyboard is only
  // shown if a controller was available.
  LaunchedEffect(requester) {
    requester.requestFocus()
    delay(100) // Wait UI
    keyboard?.show() // Explicitly open the keyboard
  }
}

/**
 * onValueChange can also fire when only the selection changes, so onQueryChanged may receive the
 * same text again.
 */
private fun onSearchTextChange(onQueryChanged: (String) -> Unit, query: MutableState<String>, value: TextFieldValue) {
  query.value = value.text
  onQueryChanged(value.text)
}

@Composable
private fun SearchPlaceholder(active: SurveyUiState.SearchActive) {
  val family = FontFamily(Font(Res.font.sohne_buch))
  Text(
    active.placeholder,
    style = TextStyle(
      color = MaterialTheme.colorScheme.onBackground,
      fontSize = 14.sp,
      fontWeight = FontWeight(480),
      fontFamily = family,
      lineHeight = 16.8.sp
    )

  )
}

@Composable
private fun SearchTrailingIcon(query: MutableState<String>, onQueryChanged: (String) -> Unit) {
  // The icon disappears once the query is empty, so clearing also removes it.
  if (query.value.isNotEmpty()) {
    Icon(
      painter = painterResource(resource = Res.drawable.ic_m_close),
      contentDescription = "Clear search",
      modifier =
        Modifier.size(24.dp).clickable {
          // Clearing updates the local text and forwards the empty query, so the results
          // follow the cleared field.
          query.value = ""
          onQueryChanged("")
        },
      tint = OutlinedTextFieldDefaults.colors().focusedTextColor
    )
  }
}

@Composable
private fun SearchNavIcon(onBackClick: () -> Unit) {
  // The button is 30dp and the arrow is 20dp, leaving a 5dp ring of primaryContainer around the
  // icon.
  val modifier = Modifier.padding(start = 5.dp)
    .size(30.dp)

  val colors = IconButtonDefaults.iconButtonColors(
    containerColor = MaterialTheme.colorScheme.primaryContainer
  )

  IconButton(
    onClick = singleClick {
      onBackClick()
    }
    ,modifier = modifier,
    colors = colors
  ) {
    Icon(
      imageVector = Icons.AutoMirrored.Filled.ArrowBack,
      contentDescription = "Search Back",
      modifier = Modifier.size(20.dp),
      tint = MaterialTheme.colorScheme.secondary
    )
  }
}

/**
 * The receiver and `scope` are the same LazyListScope at the only call site, and rows are added
 * through `scope`. Each key joins value and text, so that pair must be unique across the list,
 * because LazyColumn throws on duplicate keys.
 */
private fun LazyListScope.populateSearchResults(
  active: SurveyUiState.SearchActive,
  keyboard: SoftwareKeyboardController?,
  onResultClick: (SearchResult) -> Unit,
  scope: LazyListScope,
) {
  // An empty results list produces no rows, leaving only the band and divider.
  val results = active.searchResults
  scope.itemsIndexed(
    items = results,
    key = { index, result -> result.value + result.text },
    contentType = { _, _ -> "search_result" }
  ) { _, result ->

    val family = FontFamily(Font(Res.font.sohne_kraftig))
    Row(
      horizontalArrangement = Arrangement.Start,
      verticalAlignment = Alignment.Top,
      modifier =
        Modifier.clickable {
          // The keyboard is hidden before the callback, so it is already dismissed by whatever the
          // callback shows next.
          keyboard?.hide()

          // Call back into the screen container
          onResultClick(result)
        }
          .fillMaxWidth()
          .padding(start = 20.dp, top = 16.dp, end = 14.dp, bottom = 16.dp)
    ) {

      Text(
        text = result.text,
        fontSize = 16.sp,
        fontFamily = family,
        color = MaterialTheme.colorScheme.onBackground,
        overflow = TextOverflow.Ellipsis
      )
    }
  }
}
