/*
 * Renders one survey question whose answers are chosen by tapping tiles, keeping the chosen answer
 * values in a local state list and handing them to the caller only when the bottom button is
 * pressed. The list is created per question id from any earlier answer, each tile toggles its
 * value in or out, and every tile reads the list to choose its filled or outlined colours. The
 * question's uiType picks a one-column list or a two-column grid for the same tiles, and required
 * decides whether the button can be pressed with nothing chosen. Back and menu taps go straight
 * out through their callbacks, and the two previews render the same two-answer question in each
 * layout.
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
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Menu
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
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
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
import org.jetbrains.compose.ui.tooling.preview.Preview

/**
 * The question supplies the text, answers, layout and button rules, and onAnswerChanged receives
 * the question id with the selected values when the bottom button is tapped. Nothing is reported
 * while answers are being toggled, so the caller sees no selection made on this screen unless that
 * button is tapped.
 */
@Composable
fun SurveyComplexQuestionScreen(
    question: SurveyUiState.ComplexQuestion,
    onBackClick: () -> Unit,
    onTopBarActionClick: () -> Unit,
    onAnswerChanged: (String, List<String>) -> Unit,
) {

    // The Scaffold's innerPadding is applied to the content column below, which keeps the question
    // clear of the top bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(
                        text = "Demo survey",
                        fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                        fontWeight = FontWeight(680),
                        fontSize = 18.sp,
                    )
                },
                navigationIcon = {
                    IconButton(
                        onClick = singleClick { onBackClick() },
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .size(30.dp),
                        colors = IconButtonDefaults.iconButtonColors(
                            containerColor = MaterialTheme.colorScheme.primaryContainer,
                        ),
                    ) {
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = "Back button",
                        )
                    }
                },
                actions = {
                    IconButton(
                        onClick = { onTopBarActionClick() },
                        modifier = Modifier
                            .padding(start = 5.dp)
                            .size(30.dp),
                        colors = IconButtonDefaults.iconButtonColors(
                            containerColor = MaterialTheme.colorScheme.primaryContainer,
                        ),
                    ) {
                        Icon(
                            imageVector = Icons.Default.Menu,
                            contentDescription = "More options",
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
        },
    ) { innerPadding ->
        // List to track selected values
        val selectedAnswers =
            remember(question.id) {
                // A previous answer's values are copied into a new snapshot state list, so the
                // toggles below never write into question.userAnswer. With no earlier answer
                // (either part null), the list starts empty. Because remember is keyed on
                // question.id only, moving to another question rebuilds the list, but a new
                // userAnswer arriving for the same id leaves the current selection as it is.
                question.userAnswer?.answerValue?.toMutableStateList()
                    ?: mutableStateListOf<String>()
            }

        // The column holds the text, description, answer area and button in that order. The answer
        // area takes weight 1f, so it fills whatever height the other three leave and scrolls
        // inside it, which keeps the button at the bottom.
        Column(
            modifier = Modifier
                .padding(innerPadding)
                .fillMaxSize()
                .padding(24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = question.text,
                modifier = Modifier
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
                modifier = Modifier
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
            // Only SingleColumn gives the one-column list. Every other uiType value, including
            // MultipleColumn used by the grid preview, falls to the two-column grid in the else
            // branch.
            if (question.uiType == UIQuestionType.SingleColumn) {
                LazyColumn(
                    modifier =
                    Modifier
                        .weight(1f)
                        .padding(top = 24.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Each item is keyed by its answer value, so values must be distinct within
                    // question.answers: Compose lazy lists reject duplicate keys, and the
                    // selection logic would also treat two answers with one value as the same
                    // choice. The constant contentType marks all tiles as one kind, so their
                    // compositions can be reused for one another.
                    items(
                        items = question.answers,
                        key = { it.value },
                        contentType = { "result" },
                    ) { answer ->
                        val isSelected = selectedAnswers.contains(answer.value)
                        // isSelected reads the snapshot list during composition, so adding or
                        // removing a value recomposes the tiles that read it with their new
                        // colours. Border, background and clickable come before the size and
                        // padding in the modifier chain, so the outline, fill and tap area cover
                        // the full 44dp row while only the label is inset by the 11dp padding.
                        Row(
                            modifier =
                            Modifier
                                .border(
                                    width = 1.dp,
                                    color = MaterialTheme.colorScheme.onBackground,
                                    shape = RoundedCornerShape(12.dp),
                                ).background(
                                    color =
                                    if (isSelected) {
                                        // A selected tile is filled with onBackground, the border
                                        // colour, and its label switches to the background colour.
                                        // This inverts the unselected look of a transparent tile
                                        // with onBackground text.
                                        MaterialTheme.colorScheme.onBackground
                                    } else {
                                        Color.Transparent
                                    },
                                    shape = RoundedCornerShape(12.dp),
                                ).clickable(
                                    onClick = {
                                        if (selectedAnswers.contains(answer.value)) {
                                            // A click toggles membership: the value is removed if
                                            // present and appended otherwise, so the list never
                                            // holds a value twice and keeps tap order. For answers
                                            // Yes and No, tapping No then Yes gives [No, Yes], and
                                            // tapping No again leaves [Yes]. No limit on the count
                                            // is applied here, whatever question.type says.
                                            selectedAnswers.remove(answer.value)
                                        } else {
                                            selectedAnswers.add(answer.value)
                                        }
                                    },
                                ).fillMaxWidth()
                                .height(44.dp)
                                .padding(top = 11.dp, bottom = 11.dp),
                            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = answer.label,
                                style =
                                TextStyle(
                                    color =
                                    if (isSelected) {
                                        MaterialTheme.colorScheme.background
                                    } else {
                                        MaterialTheme.colorScheme.onBackground
                                    },
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                                    fontWeight = FontWeight(680),
                                    lineHeight = 22.4.sp,
                                ),
                            )
                        }
                    }
                }
            } else {
                // The grid uses the same tile and toggle logic as the list above, laid out two per
                // row with 8dp gaps. Tiles are 80dp tall, and each label fills the width and is
                // centered, so longer labels wrap within the tile.
                LazyVerticalGrid(
                    columns = GridCells.Fixed(2),
                    modifier =
                    Modifier
                        .weight(1f)
                        .padding(top = 24.dp, bottom = 24.dp),
                    verticalArrangement = Arrangement.spacedBy(8.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                ) {
                    // Keys and content type follow the same rules as the single-column items, so
                    // answer values must be unique here too.
                    items(
                        items = question.answers,
                        key = { it.value },
                        contentType = { "result" },
                    ) { answer ->
                        val isSelected = selectedAnswers.contains(answer.value)
                        // The horizontal 15dp and vertical 5dp padding sit inside the border and
                        // tap area, which leaves the label slightly smaller than the 80dp tile.
                        Row(
                            modifier =
                            Modifier
                                .border(
                                    width = 1.dp,
                                    color = MaterialTheme.colorScheme.onBackground,
                                    shape = RoundedCornerShape(12.dp),
                                ).background(
                                    color =
                                    if (isSelected) {
                                        MaterialTheme.colorScheme.onBackground
                                    } else {
                                        Color.Transparent
                                    },
                                    shape = RoundedCornerShape(12.dp),
                                ).clickable(
                                    onClick = {
                                        if (selectedAnswers.contains(answer.value)) {
                                            // This is the same toggle as in the list layout and
                                            // writes to the same selectedAnswers, so a change of
                                            // uiType for the same question id keeps the selection.
                                            selectedAnswers.remove(answer.value)
                                        } else {
                                            selectedAnswers.add(answer.value)
                                        }
                                    },
                                ).fillMaxWidth()
                                .height(80.dp)
                                .padding(horizontal = 15.dp, vertical = 5.dp),
                            horizontalArrangement = Arrangement.spacedBy(0.dp, Alignment.CenterHorizontally),
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Text(
                                text = answer.label,
                                modifier = Modifier.fillMaxWidth(),
                                textAlign = TextAlign.Center,
                                style =
                                TextStyle(
                                    color =
                                    if (isSelected) {
                                        MaterialTheme.colorScheme.background
                                    } else {
                                        MaterialTheme.colorScheme.onBackground
                                    },
                                    fontSize = 16.sp,
                                    fontFamily = FontFamily(Font(Res.font.sohne_kraftig)),
                                    fontWeight = FontWeight(680),
                                    lineHeight = 21.76.sp,
                                ),
                            )
                        }
                    }
                }
            }

            // The button is enabled unless the question is required and nothing is selected. With
            // required = true and an empty list this gives false, while an optional question can
            // always be submitted, even with an empty list. Reading the state list here makes the
            // button recompose as tiles are toggled.
            val isButtonEnabled = !question.required || selectedAnswers.isNotEmpty()

            // The click passes the state list itself, not a copy, as the List<String> argument
            // alongside question.id.
            Button(
                onClick = { onAnswerChanged(question.id, selectedAnswers) },
                modifier =
                Modifier
                    .padding(bottom = 16.dp)
                    .fillMaxWidth().height(48.dp),
                enabled = isButtonEnabled,
                shape = RoundedCornerShape(40.dp),
                colors =
                ButtonDefaults.buttonColors(
                    containerColor = MaterialTheme.colorScheme.inverseSurface,
                    disabledContainerColor = MaterialTheme.colorScheme.outlineVariant,
                ),
            ) {
                // The Finish action shows the finish label, and every other action value shows the
                // next label.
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
    }
}

/**
 * In the grid preview userAnswer is null, so no tile starts selected, and because required is true
 * the button is drawn disabled.
 */
@Preview
@Composable
fun SurveyComplexQuestionScreenGridPreview() {
    GroundKmpAppTheme {
        // Labels equal values here, so the keys Yes and No are distinct as the lazy items require.
        val answers =
            persistentListOf(
                Answer(
                    label = "Yes",
                    value = "Yes",
                ),
                Answer(label = "No", value = "No"),
            )

        // This state uses MultipleColumn to preview the two-column layout, while the second preview uses
        // SingleColumn with the same data.
        val complexQuestionState =
            SurveyUiState.ComplexQuestion(
                id = "123",
                text = "Question 1",
                description = "Description 1",
                type = QuestionType.MultipleChoice,
                uiType = UIQuestionType.MultipleColumn,
                action = SurveyAction.Finish,
                answers = answers,
                userAnswer = null,
                required = true,
            )
        // The callbacks are empty, so tapping tiles still toggles their look in the preview while
        // button, back and menu taps do nothing.
        SurveyComplexQuestionScreen(
            question = complexQuestionState,
            onBackClick = {},
            onTopBarActionClick = {},
            onAnswerChanged = { id, answers -> },
        )
    }
}

/**
 * This preview uses the same question as the grid preview with uiType SingleColumn, so the
 * one-column list branch is shown with 44dp rows.
 */
@Preview
@Composable
fun SurveyComplexQuestionScreenPreview() {
    GroundKmpAppTheme {
        val answers =
            persistentListOf(
                Answer(
                    label = "Yes",
                    value = "Yes",
                ),
                Answer(label = "No", value = "No"),
            )

        val complexQuestionState =
            SurveyUiState.ComplexQuestion(
                id = "123",
                text = "Question 1",
                description = "Description 1",
                type = QuestionType.MultipleChoice,
                uiType = UIQuestionType.SingleColumn,
                action = SurveyAction.Finish,
                answers = answers,
                userAnswer = null,
                required = true,
            )
        SurveyComplexQuestionScreen(
            question = complexQuestionState,
            onBackClick = {},
            onTopBarActionClick = {},
            onAnswerChanged = { id, selectedValues -> },
        )
    }
}
