/*
 * Renders one survey question as a full screen: a top bar with back and close buttons, the
 * question text and description, a list of answer options, and a submit button. The chosen answer
 * is held in local Compose state keyed by the question id and seeded from the question's stored
 * answer. Tapping an option only changes that local state. The choice leaves the screen only when
 * the submit button calls onAnswerChanged with the question id and the selected value, so the
 * caller decides what to store and where to go next. Two previews show the single-column and grid
 * layouts.
 */
package com.rennomex.multiplatform.ui.compose.screens.survey

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.utils.singleClick
import com.rennomex.multiplatform.ui.viewmodel.Answer
import com.rennomex.multiplatform.ui.viewmodel.SurveyAction
import com.rennomex.multiplatform.ui.viewmodel.SurveyUiState
import com.rennomex.multiplatform.ui.viewmodel.QuestionType
import com.rennomex.multiplatform.ui.viewmodel.UIQuestionType
import kotlinx.collections.immutable.persistentListOf

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.sohne
import obdebex.ground_multiplatform.generated.resources.sohne_buch
import obdebex.ground_multiplatform.generated.resources.sohne_kraftig
import obdebex.ground_multiplatform.generated.resources.survey_finish
import obdebex.ground_multiplatform.generated.resources.survey_next

import org.jetbrains.compose.resources.Font
import org.jetbrains.compose.resources.stringResource

/**
 * Draws one question and reports user intent through three callbacks. Back runs through the
 * singleClick wrapper, close calls onCloseClick directly, and onAnswerChanged receives the
 * question id and the selected value only when submit is pressed. uiType picks either a one-column
 * list or a two-column grid of options, and both share the same selection state and submit logic.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SurveyQuestionScreen(
  question: SurveyUiState.Question,
  onBackClick: () -> Unit,
  onCloseClick: () -> Unit,
  onAnswerChanged: (String, String) -> Unit,
) {
  // The content lambda gets the scaffold's inner padding as `it`. The Column applies it first, so
  // the question sits below the top bar, and then adds its own 24dp inset.
  Scaffold(
    topBar = {
      TopAppBar(
        title = {},
        navigationIcon = {
          IconButton(
            onClick = singleClick { onBackClick() },
            modifier =
              Modifier
                .padding(start = 5.dp)
                .size(30.dp),
            colors =
              IconButtonDefaults.iconButtonColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
              ),
          ) { ComposableSingletonsSurveyQuestionScreenKt.backIcon() }
        },
        actions = {
          IconButton(
            onClick = { onCloseClick() },
            modifier =
              Modifier
                .padding(start = 5.dp)
                .size(30.dp),
            colors =
              IconButtonDefaults.iconButtonColors(
                containerColor = MaterialTheme.colorScheme.primaryContainer,
              ),
          ) { ComposableSingletonsSurveyQuestionScreenKt.closeIcon() }
          Spacer(
            modifier = Modifier.width(16.dp),
          )
        },
        colors =
          TopAppBarDefaults.topAppBarColors(
            containerColor = MaterialTheme.colorScheme.background,
            scrolledContainerColor = MaterialTheme.colorScheme.background,
            titleContentColor = MaterialTheme.colorScheme.onPrimary,
          ),
      )
    },
    content = {
      // Empty means "no answer selected", which keeps a required question's button disabled.
      var selectedAnswer =
        remember(question.id) {
          // Keying remember on question.id resets the selection when a different question is shown
          // in the same slot, while recompositions of the same question keep the user's pick. Only
          // the first stored value is used, so answerValue ["bush", "desert"] seeds "bush". A null
          // userAnswer, a null answerValue or an empty list all fall back to "".
          mutableStateOf(question.userAnswer?.answerValue?.firstOrNull() ?: "")
        }

      Column(
        modifier =
          Modifier
            .padding(it)
            .fillMaxSize()
            .padding(24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
      ) {
        // The title and description are centred across the full width and sit above the scrolling
        // options, so they stay in place while the options scroll.
        Text(
          text = question.text,
          modifier =
            Modifier
              .fillMaxWidth(),
          style =
            TextStyle(
              color = MaterialTheme.colorScheme.onBackground,
              fontSize = 22.sp,
              fontFamily = FontFamily(Font(Res.font.sohne)),
              fontWeight = FontWeight(800),
              textAlign = TextAlign.Center,
              lineHeight = 38.91.sp,
            ),
        )

        Text(
          text = question.description,
          modifier =
            Modifier
              .fillMaxWidth()
              .padding(top = 8.dp),
          style =
            TextStyle(
              color = MaterialTheme.colorScheme.onBackground,
              fontSize = 14.sp,
              fontFamily = FontFamily(Font(Res.font.sohne_buch)),
              fontWeight = FontWeight(480),
              textAlign = TextAlign.Center,
              lineHeight = 19.6.sp,
            ),
        )

        // Only UIQuestionType.SingleColumn gives the one-column list, and every other uiType gives
        // the two-column grid. In both branches weight(1f) makes the options take all the height
        // left between the description and the button, which keeps the button at the bottom and
        // makes the options scroll when they overflow.
        if (question.uiType == UIQuestionType.SingleColumn) {
          LazyColumn(
            modifier =
              Modifier
                .weight(1f)
                .padding(top = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
          ) {
            // With key null each row is identified by its position in question.answers, and with
            // contentType null all rows share one content type.
            items(
              question.answers,
              key = null,
              contentType = {
                null
              },
            ) { item ->
              Row(
                modifier =
                  Modifier
                    .border(
                      1.dp,
                      MaterialTheme.colorScheme.onBackground,
                      RoundedCornerShape(12.dp),
                    )
                    .background(
                      if (item.value == selectedAnswer.value) {
                        // A row counts as selected when its value equals the stored string, so
                        // every option with that value is highlighted, not just the one tapped.
                        // The highlight fills the row with onBackground, and the text colour below
                        // flips to match.
                        MaterialTheme.colorScheme.onBackground
                      } else {
                        Color.Transparent
                      },
                      RoundedCornerShape(12.dp),
                    )
                    .clickable {
                      // The tap only writes local state, and nothing is sent to the caller until
                      // submit. Tapping the row that is already selected writes the same value
                      // again, so an option cannot be cleared once picked. Because background and
                      // clickable come before padding in the chain, the highlight and the tap area
                      // cover the whole padded row.
                      selectedAnswer.value = item.value
                    }

                    .fillMaxWidth()
                    .padding(top = 11.dp, bottom = 11.dp),
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
              ) {
                // The text colour inverts the row fill, background on a selected row and
                // onBackground otherwise, so the label stays readable on either fill. Long labels
                // end in an ellipsis.
                Text(
                  text = item.label,
                  style =
                    TextStyle(
                      color =
                        (
                          if (item.value == selectedAnswer.value) {
                            MaterialTheme.colorScheme.background
                          } else {
                            MaterialTheme.colorScheme.onBackground
                          }
                        ),
                      fontSize = 16.sp,
                      fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                      fontWeight = FontWeight(680),
                      lineHeight = 22.4.sp,
                    ),
                  textAlign = TextAlign.Center,
                  overflow = TextOverflow.Ellipsis,
                )
              }
            }
          }
        } else {
          // The grid has two fixed columns with 8dp gaps. Each cell is a fixed 80dp tall, so a
          // long label wraps inside that height.
          LazyVerticalGrid(
            columns = GridCells.Fixed(2),
            modifier =
              Modifier
                .weight(1f)
                .padding(top = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
          ) {
            // With span null each answer takes one cell, so with an odd count, such as five
            // answers, the last row holds a single cell.
            items(question.answers, key = null, span = null, contentType = { null }) { item ->
              Row(
                modifier =
                  Modifier
                    .border(
                      1.dp,
                      MaterialTheme.colorScheme.onBackground,
                      RoundedCornerShape(12.dp),
                    )
                    .background(
                      if (item.value == selectedAnswer.value) {
                        MaterialTheme.colorScheme.onBackground
                      } else {
                        Color.Transparent
                      },
                      RoundedCornerShape(12.dp),
                    )
                    .clickable {
                      selectedAnswer.value = item.value
                    }
                    .fillMaxWidth()
                    .height(80.dp)
                    .padding(start = 15.dp, top = 5.dp, end = 15.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                verticalAlignment = Alignment.CenterVertically,
              ) {
                // The label fills the cell's width so TextAlign.Center centres it between the 15dp
                // side paddings. Unlike the list rows, no overflow rule is set here.
                Text(
                  text = item.label,
                  modifier = Modifier.fillMaxWidth(),
                  style =
                    TextStyle(
                      color =
                        (
                          if (item.value == selectedAnswer.value) {
                            MaterialTheme.colorScheme.background
                          } else {
                            MaterialTheme.colorScheme.onBackground
                          }
                        ),
                      fontSize = 16.sp,
                      fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                      fontWeight = FontWeight(680),
                      lineHeight = 21.76.sp,
                    ),
                  textAlign = TextAlign.Center,
                )
              }
            }
          }
        }

        // Submit passes the current selection as it stands. For a required question the button is
        // enabled only once the selection is non-empty, so "" can never be submitted. For an
        // optional question the button is always enabled, so pressing it with nothing picked sends
        // the question id with "".
        Button(
          onClick = {
            onAnswerChanged(question.id, selectedAnswer.value)
          },
          modifier = Modifier.padding(bottom = 16.dp).fillMaxWidth().height(48.dp),
          enabled = if (question.required) (selectedAnswer.value.isNotEmpty()) else true,
          shape = RoundedCornerShape(40.dp),
          colors =
            ButtonDefaults.buttonColors(
              containerColor = MaterialTheme.colorScheme.inverseSurface,
              disabledContainerColor = MaterialTheme.colorScheme.outlineVariant,
            ),
        ) {
          // The label reads as finish only when the question's action is SurveyAction.Finish, and
          // every other action shows the next label.
          Text(
            text =
              stringResource(
                if (question.action == SurveyAction.Finish) {
                  Res.string.survey_finish
                } else {
                  Res.string.survey_next
                },
              ),
            color = MaterialTheme.colorScheme.inverseOnSurface,
            fontSize = 16.sp,
          )
        }
      }
    },
  )
}

/**
 * Previews the single-column layout with three distinct answers and required set to true. No
 * userAnswer is passed, so the starting selection comes from that field's default.
 */
@Preview(showBackground = true)
@Composable
fun SurveyQuestionScreenPreview() {
  GroundKmpAppTheme {
    SurveyQuestionScreen(
      question =
        SurveyUiState.Question(
          id = "1",
          text = "Get to know wombat sleep patterns",
          type = QuestionType.SingleChoice,
          uiType = UIQuestionType.SingleColumn,
          action = SurveyAction.Finish,
          description = "Where is wombat most commonly found?",
          required = true,
          answers =
            persistentListOf(
              Answer(
                label = "Bush",
                value = "bush",
              ),
              Answer(
                label = "Grassland",
                value = "grassland",
              ),
              Answer(
                label = "Desert",
                value = "desert",
              ),
            ),
        ),
      onBackClick = {},
      onCloseClick = {},
      onAnswerChanged = { _, _ -> },
    )
  }
}

/**
 * Previews the two-column grid with five answers, where the last three share the value "desert".
 * Picking any of those three highlights all three, because selection is matched by value. required
 * is not passed, so whether the button starts enabled depends on that field's default.
 */
@Preview(showBackground = true)
@Composable
fun SurveyQuestionScreenGridPreview() {
  GroundKmpAppTheme {
    SurveyQuestionScreen(
      question =
        SurveyUiState.Question(
          id = "2",
          text = "Check if wombat is playing in the sun",
          type = QuestionType.SingleChoice,
          uiType = UIQuestionType.MultipleColumn,
          action = SurveyAction.Finish,
          description = "Where is wombat most commonly found?",
          answers =
            persistentListOf(
              Answer(
                label = "Bush",
                value = "bush",
              ),
              Answer(
                label = "Grassland",
                value = "grassland",
              ),
              Answer(
                label = "Desert",
                value = "desert",
              ),
              Answer(
                label = "Desert",
                value = "desert",
              ),
              Answer(
                label = "Desert",
                value = "desert",
              ),
            ),
        ),
      onBackClick = {},
      onCloseClick = {},
      onAnswerChanged = { _, _ -> },
    )
  }
}
