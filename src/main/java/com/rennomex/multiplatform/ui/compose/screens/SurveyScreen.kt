/*
 * Renders the survey flow by observing the view model's survey state and drawing one screen for
 * each state variant. User actions on each screen go back into the view model: submitting answers,
 * going back and searching. The model then emits the next state, which causes recomposition. The
 * host only hears about the flow through the three callbacks. Every answer submission carries the
 * current state's nextId, so the model is told which step follows, and closing goes through a
 * shared lambda that closes the survey in the model before notifying the host.
 */
package com.rennomex.multiplatform.ui.compose.screens

import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ErrorScreen
import com.rennomex.multiplatform.ui.compose.LoadingScreen
import com.rennomex.multiplatform.ui.compose.screens.survey.SurveyComplexQuestionScreen
import com.rennomex.multiplatform.ui.compose.screens.survey.SurveyInfoScreen
import com.rennomex.multiplatform.ui.compose.screens.survey.SurveyQuestionScreen
import com.rennomex.multiplatform.ui.compose.screens.survey.SurveySearchQuestionScreen
import com.rennomex.multiplatform.ui.compose.screens.survey.SurveySearchScreen
import com.rennomex.multiplatform.ui.compose.screens.survey.SurveySimpleTextScreen
import com.rennomex.multiplatform.ui.md_theme_ground_brand
import com.rennomex.multiplatform.ui.viewmodel.SurveyUiState
import com.rennomex.multiplatform.ui.viewmodel.SurveyViewModel
import org.jetbrains.compose.resources.painterResource

/**
 * The host supplies navigation: onFinish runs once the model reaches its Finish state, onExit runs
 * after a close or cancel, and onFeedbackEmail receives the address from an Error state's
 * configuration.
 */
@Composable
fun SurveyScreen(
  model: SurveyViewModel,
  onFinish: () -> Unit,
  onExit: () -> Unit,
  onFeedbackEmail: (String) -> Unit,
) {
  GroundKmpAppTheme(true) {
    Surface(color = md_theme_ground_brand) {
      // Collecting the flow as state makes each emission re-run the when below with the latest
      // state.
      val uiState by model.uiStateTrial.collectAsState()
      // The model is closed before onExit so it is shut down before the host navigates away;
      // several screens share this lambda for their close, cancel or next action.
      val finish: () -> Unit = { model.closeSurvey(); onExit() }
      // Binding the smart-cast state lets each lambda capture that variant's own fields, such as
      // nextId or id. The Finish branch uses LaunchedEffect keyed on Unit, so onFinish fires once
      // while that branch stays in composition rather than on every recomposition.
      when (val state = uiState) {
        is SurveyUiState.Info ->
            SurveyInfoScreen(
                info = state,
                onCancel = finish,
                onClose = { model.previousQuestion() },
                onNext = { id, answer -> model.submitAnswer(id, answer, state.nextId) },
            )
        is SurveyUiState.Finish -> LaunchedEffect(Unit) { onFinish() }
        is SurveyUiState.Loading -> LoadingScreen()
        is SurveyUiState.Question ->
            SurveyQuestionScreen(
                question = state,
                onBackClick = { model.previousQuestion() },
                onCloseClick = finish,
                onAnswerChanged = { id, answer -> model.submitAnswer(id, answer, state.nextId) },
            )
        is SurveyUiState.ComplexQuestion ->
            SurveyComplexQuestionScreen(
                question = state,
                onBackClick = { model.previousQuestion() },
                onTopBarActionClick = finish,
                onAnswerChanged = { id, answers -> model.submitComplexAnswer(id, answers, state.nextId) },
            )
        is SurveyUiState.Error ->
            ErrorScreen(
                painter = painterResource(state.placeholder),
                text = state.text,
                retryText = state.subtext,
                onRetry = { onFeedbackEmail(state.configuration.feedbackEmail) },
            )
        is SurveyUiState.SearchQuestion ->
            SurveySearchQuestionScreen(
                question = state,
                onBack = { model.previousQuestion() },
                onClose = finish,
                onSearch = { id, optionType, text ->
                  model.startSearch(id, optionType, text, null)
                },
                onRemove = { id, item -> model.removeFromSearchResults(id, item) },
                onSubmit = { id, items -> model.submitSearchAnswer(id, items, state.nextId) },
            )
        is SurveyUiState.SearchActive ->
            SurveySearchScreen(
                active = state,
                onBackClick = { model.displaySearchResults(state.id) },
                onQueryChanged = { text -> model.startSearch(state.id, state.searchType, state.placeholder, text) },
                onResultClick = { item -> model.addToSearchResults(state.id, item) },
            )
        is SurveyUiState.EnterTextQuestion ->
            SurveySimpleTextScreen(
                question = state,
                onBackClick = { model.previousQuestion() },
                onNextClick = finish,
                onTextChanged = { id, answer -> model.submitCustomAnswer(id, answer, state.nextId) },
            )
      }
    }
  }
}

// Modifier.enableTestTagsAsResourceId is declared once, in TestTagsAsResourceId_android.kt (one
// module has no expect/actual).
