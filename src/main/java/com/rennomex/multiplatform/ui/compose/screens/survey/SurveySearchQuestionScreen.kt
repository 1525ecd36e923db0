/*
 * Renders a survey question that is answered by picking search results instead of typing: the
 * question text, an optional description, a tappable field that starts a search, the results
 * chosen so far as removable chips, and a submit button. The screen keeps no state of its own.
 * Everything it shows comes from the SurveyUiState.SearchQuestion passed in, and every user action
 * goes back to the caller through callbacks keyed by the question id. A chip added or removed only
 * appears once the caller supplies a new question object.
 */
package com.rennomex.multiplatform.ui.compose.screens.survey

import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.utils.singleClick
import com.rennomex.multiplatform.ui.viewmodel.SearchResult
import com.rennomex.multiplatform.ui.viewmodel.SurveyAction
import com.rennomex.multiplatform.ui.viewmodel.SurveyUiState

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.back
import obdebex.ground_multiplatform.generated.resources.close
import obdebex.ground_multiplatform.generated.resources.ic_m_back_arrow
import obdebex.ground_multiplatform.generated.resources.ic_m_close
import obdebex.ground_multiplatform.generated.resources.search_results
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.survey_delete_search_item
import obdebex.ground_multiplatform.generated.resources.survey_finish
import obdebex.ground_multiplatform.generated.resources.survey_next

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.painterResource
import org.jetbrains.compose.resources.stringResource
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * Entry point. onSearch receives the question id, searchType and placeholder, onRemove receives
 * the id and the chip's result, and onSubmit receives the id and the current selection list.
 */
@Composable
fun SurveySearchQuestionScreen(
  question: SurveyUiState.SearchQuestion,
  onBack: () -> Unit,
  onClose: () -> Unit,
  onSearch: (String, String, String) -> Unit,
  onRemove: (String, SearchResult) -> Unit,
  onSubmit: (String, List<SearchResult>) -> Unit,
) {
  // The content lambda receives padding measured from the top bar, and SearchQuestionContent
  // applies it first so the question text is not drawn underneath the bar.
  Scaffold(
    topBar = { SearchQuestionTopBar(onBack, onClose) },
    content = { innerPadding -> SearchQuestionContent(question, onSearch, onRemove, onSubmit,
      innerPadding) },
  )
}

/**
 * The preview uses an empty description, so the description Text is skipped. selectedSearchResults
 * is not passed, so it takes whatever default the state class declares.
 */
@Preview(showBackground = true)
@Composable
fun SurveySearchResultScreenPreview() {
  // Wrapping in the app theme makes the MaterialTheme.colorScheme lookups below resolve to the
  // app's colors rather than the library defaults.
  GroundKmpAppTheme {
    SurveySearchQuestionScreen(
      question =
        SurveyUiState.SearchQuestion(
          id = "question",
          text = "How is your data collected?",
          description = "",
          required = true,
          action = SurveyAction.Next,
          placeholder = "Search for typology",
          searchType = "typology"
        ),
      onBack = {},
      onClose = {},
      onSearch = { _, _, _ -> },
      onRemove = { _, _ -> },
      onSubmit = { _, _ -> },
    )
  }
}

/**
 * Top bar with back on the left and close on the right. The title is a fixed string resource, not
 * the question text.
 */
@Composable
private fun SearchQuestionTopBar(onBack: () -> Unit, onClose: () -> Unit) {
  // containerColor and scrolledContainerColor are both background, so the bar keeps the same color
  // when content scrolls beneath it.
  TopAppBar(
    title = { Text(stringResource(Res.string.search_results)) },
    navigationIcon = {
      IconButton(
        onClick = singleClick { onBack() },
        modifier = Modifier.padding(start = 5.dp).size(30.dp),
        colors = IconButtonDefaults.iconButtonColors(
          containerColor = MaterialTheme.colorScheme.primaryContainer,
        ),
        content = {
          Icon(
            painter = painterResource(Res.drawable.ic_m_back_arrow),
            contentDescription = stringResource(Res.string.back),
            modifier = Modifier.padding(2.dp),
            tint = Color.Unspecified,
          )
        },
      )
    },
    actions = {
      IconButton(
        onClick = { onClose() },
        modifier = Modifier.padding(start = 5.dp).size(30.dp),
        colors = IconButtonDefaults.iconButtonColors(
          containerColor = MaterialTheme.colorScheme.primaryContainer)
      ) {
        // Color.Unspecified makes Icon draw the drawable in its own colors instead of tinting it
        // with the current content color. The back icon above does the same.
        Icon(
          painter = painterResource(Res.drawable.ic_m_close),
          contentDescription = stringResource(Res.string.close),
          modifier = Modifier.padding(2.dp),
          tint = Color.Unspecified,
        )
      }
      Spacer(Modifier.width(16.dp))
    },
    colors =
      TopAppBarDefaults.topAppBarColors(
        containerColor = MaterialTheme.colorScheme.background,
        scrolledContainerColor = MaterialTheme.colorScheme.background,
        titleContentColor = MaterialTheme.colorScheme.onPrimary,
      ),
  )
}

/**
 * Lays out the question body as a single column: header, search field, chip area, submit button.
 */
@Composable
private fun SearchQuestionContent(
  question: SurveyUiState.SearchQuestion,
  onSearch: (String, String, String) -> Unit,
  onRemove: (String, SearchResult) -> Unit,
  onSubmit: (String, List<SearchResult>) -> Unit,
  innerPadding: PaddingValues,
) {
  // Modifier order matters here. The Scaffold padding is applied first, the column then fills the
  // remaining space, and the 24dp inset is added inside that space.
  Column(
    modifier = Modifier.padding(innerPadding).fillMaxSize().padding(24.dp),
    verticalArrangement = Arrangement.Top,
    horizontalAlignment = Alignment.Start,
  ) {
    Text(
      text = question.text,
      modifier = Modifier.fillMaxWidth(),
      style =
        TextStyle(
          color = MaterialTheme.colorScheme.onBackground,
          fontSize = 22.sp,
          fontWeight = FontWeight(800),
          fontFamily = FontFamily(Font(Res.font.sohne)),
          textAlign = TextAlign.Center,
          lineHeight = 38.91.sp,
        ),
    )
    // When the description is blank, both the Text and its 8dp top gap are left out, so the search
    // field sits directly under the question.
    if (question.description.isNotEmpty()) {
      Text(
        text = question.description,
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontSize = 14.sp,
            fontWeight = FontWeight(480),
            fontFamily = FontFamily(Font(Res.font.sohne_buch)),
            textAlign = TextAlign.Center,
            lineHeight = 19.6.sp,
          ),
      )
    }
    // This box is not a text input. Tapping anywhere on it calls onSearch, the search happens
    // outside this screen, and chosen results return through question.selectedSearchResults.
    Box(
      modifier =
        Modifier.padding(top = 24.dp, bottom = 20.dp)
          .fillMaxWidth()
          .height(54.dp)
          .border(1.dp, MaterialTheme.colorScheme.onBackground, RoundedCornerShape(12.dp))
          .clickable { onSearch(question.id, question.searchType, question.placeholder) },
      contentAlignment = Alignment.Center,
    ) {
      // The placeholder acts as the field's label. Long placeholders are cut with an ellipsis
      // rather than widening the 54dp-high box.
      Text(
        text = question.placeholder,
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp),
        style =
          TextStyle(
            color = MaterialTheme.colorScheme.onBackground,
            fontWeight = FontWeight(680),
            fontSize = 16.sp,
            fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
            lineHeight = 22.4.sp,
          ),
        overflow = TextOverflow.Ellipsis,
        textAlign = TextAlign.Start,
      )
    }
    // weight(1f) gives the chip area all the height left over after the header, field and button.
    // This keeps the button at the bottom, and the chips scroll inside this area when they
    // overflow it.
    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopCenter) {
      // FlowRow places chips left to right and wraps to a new line when the width runs out, with
      // 8dp gaps both ways.
      FlowRow(
        modifier =
          Modifier.verticalScroll(ScrollState(0))
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
      ) {
        // One chip per selected result, in list order. With an empty list the area stays blank.
        question.selectedSearchResults.forEach { searchResult ->
          Row(
            modifier =
              Modifier.wrapContentWidth()
                .height(40.dp)
                .background(
                  MaterialTheme.colorScheme.onBackground,
                  RoundedCornerShape(12.dp),
                )
                .padding(start = 16.dp, top = 9.dp, end = 8.dp, bottom = 9.dp),
            verticalAlignment = Alignment.CenterVertically,
          ) {
            // weight(1f, fill = false) lets a long label shrink so the close icon stays visible,
            // without stretching short chips to the full row width. Together with maxLines = 1, an
            // overlong label ends in an ellipsis.
            Text(
              text = searchResult.text,
              modifier = Modifier.weight(1f, fill = false),
              style =
                TextStyle(
                  color = MaterialTheme.colorScheme.background,
                  fontWeight = FontWeight(680),
                  fontSize = 16.sp,
                  fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                ),
              maxLines = 1,
              overflow = TextOverflow.Ellipsis,
            )
            // Chip colors are inverted from the screen. The chip is filled with onBackground, and
            // both the label and this icon use background so they contrast with the fill.
            Image(
              painter = painterResource(Res.drawable.ic_m_close),
              contentDescription = stringResource(Res.string.survey_delete_search_item),
              modifier =
                Modifier.padding(start = 4.dp).size(18.dp).clickable {
                  // Passes the SearchResult object itself. How it is matched and removed from the
                  // selection is up to the handler.
                  onRemove(question.id, searchResult)
                },
              colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.background),
            )
          }
        }
      }
    }
    // Enabled whenever the question is optional. A required question needs at least one selection:
    // required = true with an empty list gives false || false, so the button is disabled. required
    // = false gives true regardless of the list. The label reads Finish only for
    // SurveyAction.Finish and Next for any other action.
    Button(
      modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth().height(48.dp),
      onClick = { onSubmit(question.id, question.selectedSearchResults) },
      shape = RoundedCornerShape(40.dp),
      enabled = !question.required || question.selectedSearchResults.isNotEmpty(),
      colors = ButtonDefaults.buttonColors(
        containerColor = MaterialTheme.colorScheme.inverseSurface,
        disabledContainerColor = MaterialTheme.colorScheme.outlineVariant,
      ),
      content =
        {
          Text(
            text =
              if (question.action == SurveyAction.Finish) stringResource(Res.string.survey_finish)
              else stringResource(Res.string.survey_next),
            color = MaterialTheme.colorScheme.inverseOnSurface,
            fontSize = 16.sp,
          )
        },
    )
  }
}
