/*
 * Runs a server-driven survey screen. It reads the survey category and entry point from navigation
 * state, asks the repository whether a survey is available, and then shows one question at a time
 * by publishing a SurveyUiState for each. Each submit method pushes the answered question onto a
 * history stack, posts the answer or fetches the default next question on the IO scope, and then
 * shows the next question or completes the survey when none comes back. previousQuestion pops that
 * stack to fetch the earlier question again with its answer prefilled. Search questions keep a
 * pending selection in currentAnswer, which the add and remove calls edit and showQuestion
 * re-renders, while analytics events are logged at the show, next, back, close, error and complete
 * points.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.ConfigRepository
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.SurveyRepository
import com.rennomex.multiplatform.repository.body.SurveyAnswerBody
import com.rennomex.multiplatform.repository.body.SurveyAnswersBody
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.QuestionOptionObject
import com.rennomex.multiplatform.repository.dao.objects.SurveyQuestionObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.repository.result.AvailableSurvey
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.tracking.trackSurveyPostTrialError
import com.rennomex.multiplatform.ui.tracking.trackSurveyPostTrialQuestionAppear
import com.rennomex.multiplatform.ui.tracking.trackSurveyPostTrialQuestionBack
import com.rennomex.multiplatform.ui.tracking.trackSurveyPostTrialQuestionClose
import com.rennomex.multiplatform.ui.tracking.trackSurveyPostTrialQuestionComplete
import com.rennomex.multiplatform.ui.tracking.trackSurveyPostTrialQuestionNext
import com.rennomex.multiplatform.ui.tracking.trackSurveyPostTrialShown
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.ic_m_empty_placeholder
import obdebex.ground_multiplatform.generated.resources.please_restart_try_later
import obdebex.ground_multiplatform.generated.resources.something_went_wrong_topics
import java.util.Collections
import java.util.concurrent.CancellationException
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.coroutines.coroutineContext

/**
 * Loading starts as soon as the ViewModel is constructed, so the screen first sees Loading and
 * then a question, Finish or Error without any call from the UI.
 */
class SurveyViewModel(
    savedStateHandle: SavedStateHandle,
    private val surveyRepository: SurveyRepository,
    private val configRepository: ConfigRepository,
    private val stringProvider: StringProvider,
    private val localPreferencesRepository: LocalPreferencesRepository,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
) : ViewModel() {
    /**
     * Every screen change goes through this single flow, and it is written both from the caller's
     * thread and from coroutines launched on coroutines.io.
     */
    private val _uiState = MutableStateFlow<SurveyUiState>(SurveyUiState.Loading)

    /**
     * Read-only view of _uiState for the UI to collect.
     */
    val uiStateTrial: StateFlow<SurveyUiState> = _uiState
    /**
     * Set only once the status call returns a survey; while it is null, every submit coroutine
     * returns right after launch and the tracking helpers do nothing.
     */
    private var availableSurvey: AvailableSurvey? = null
    /**
     * The question most recently passed to showQuestion. It is used for analytics events, for
     * error events and for re-rendering the question after search edits.
     */
    private var currentQuestion: SurveyQuestionObject? = null
    /**
     * Pending search selection for the current search question. showQuestion never resets it, so
     * it persists across navigation until submitSearchAnswer clears its results.
     */
    private var currentAnswer: QuestionAnswer? = null
    /**
     * Together with completeTracked, keeps the shown and complete events to at most one each for
     * the life of this ViewModel.
     */
    private var shownTracked = false
    private var completeTracked = false
    /**
     * Stack of (questionId, answer) pairs with the most recently answered question last. It is
     * synchronized because submits append from IO coroutines while previousQuestion pops on the
     * caller's thread.
     */
    private var answerHistory: MutableList<Pair<String, QuestionAnswer>> =
        Collections.synchronizedList(mutableListOf<Pair<String, QuestionAnswer>>())
    /**
     * Last query sent to the search endpoint, so that repeating the same query does not start
     * another request.
     */
    private var searchQuery = ""
    /**
     * An explicit saved-state key takes precedence, and the typed route argument is the fallback.
     */
    private val surveyCategory: String = savedStateHandle.get<String>("surveyCategory")
        ?: savedStateHandle.toRoute<ScreenRoutes.Survey>().item
    /**
     * Route decoding is wrapped in runCatching, so a failure there falls back to "FreeTrial"; the
     * value is only reported in the shown event.
     */
    private val entryPoint: String = savedStateHandle.get<String>("surveyEntryPoint")
        ?: runCatching {
            savedStateHandle.toRoute<ScreenRoutes.Survey>().entryPoint
        }.getOrDefault("FreeTrial")

    init {
        viewModelScope.launch {
            loadInitialQuestion()
        }
    }

    /**
     * The two failure paths end differently. If the status cannot be read or reports no survey,
     * the screen goes straight to Finish because there is nothing to show; if a survey exists but
     * its first question fails or is null, the error state is shown.
     */
    private suspend fun loadInitialQuestion() {
        val status = try {
            surveyRepository.getSurveyStatus(SURVEY_PLATFORM, surveyCategory)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            logger.logError(error, "Failed to check survey eligibility")
            _uiState.value = SurveyUiState.Finish
            return
        }
        val survey = status.survey
        if (survey == null) {
            _uiState.value = SurveyUiState.Finish
            return
        }

        availableSurvey = survey
        val firstQuestion = try {
            surveyRepository.getQuestion(survey.surveyId, survey.initialQuestionId)
        } catch (error: CancellationException) {
            throw error
        } catch (error: Exception) {
            logger.logError(error, "Failed to get initial survey question")
            showError()
            return
        }
        // Stops here if viewModelScope was cancelled during the fetch, so the preference is not
        // written and no state is published.
        coroutineContext.ensureActive()
        if (firstQuestion == null) {
            showError()
            return
        }

        // Marks the category as done before the first question appears, so closing the survey
        // early still counts. For example, category "trial" writes key "survey_donetrial".
        localPreferencesRepository.setBoolean("survey_done" + surveyCategory, true)
        trackSurveyShown(survey)
        showQuestion(firstQuestion)
    }

    /**
     * Maps the server's type string to a UI state. An unlisted type updates currentQuestion but
     * leaves the previous state on screen, and it is still tracked. The action is Next when
     * nextDefault exists and Finish otherwise, so a last question with a null nextDefault shows a
     * finish button. previousAnswer prefills the user's earlier choice when going back.
     */
    private fun showQuestion(
        question: SurveyQuestionObject,
        previousAnswer: QuestionAnswer? = null,
        trackAppearance: Boolean = true
    ) {
        currentQuestion = question
        when (question.type) {
            "select" -> {
                val questionUiState = SurveyUiState.Question(
                    id = question.id,
                    type = QuestionType.SingleChoice,
                    uiType = UIQuestionType.SingleColumn,
                    text = question.question,
                    description = question.description.orEmpty(),
                    answers = buildAnswers(question.options, question.randomise).toImmutableList(),
                    action = if (question.nextDefault != null) SurveyAction.Next else SurveyAction.Finish,
                    nextId = question.nextDefault,
                    required = question.required,
                    userAnswer = previousAnswer,
                )
                _uiState.value = questionUiState
            }

            "select-grid" -> {
                val questionUiState = SurveyUiState.Question(
                    id = question.id,
                    type = QuestionType.SingleChoice,
                    uiType = UIQuestionType.MultipleColumn,
                    text = question.question,
                    description = question.description.orEmpty(),
                    answers = buildAnswers(question.options, question.randomise).toImmutableList(),
                    action = if (question.nextDefault != null) SurveyAction.Next else SurveyAction.Finish,
                    nextId = question.nextDefault,
                    required = question.required,
                    userAnswer = previousAnswer,
                )
                _uiState.value = questionUiState
            }

            "multi-select" -> {
                val questionUiState = SurveyUiState.ComplexQuestion(
                    id = question.id,
                    type = QuestionType.MultipleChoice,
                    uiType = UIQuestionType.MultipleColumn,
                    text = question.question,
                    description = question.description.orEmpty(),
                    answers = buildAnswers(question.options, question.randomise).toImmutableList(),
                    action = if (question.nextDefault != null) SurveyAction.Next else SurveyAction.Finish,
                    nextId = question.nextDefault,
                    required = question.required,
                    userAnswer = previousAnswer,
                )
                _uiState.value = questionUiState
            }

            "free-text" -> {
                val questionUiState = SurveyUiState.EnterTextQuestion(
                    id = question.id,
                    text = question.question,
                    description = question.description.orEmpty(),
                    placeholder = question.placeholder ?: "Enter text",
                    nextId = question.nextDefault,
                    action = if (question.nextDefault != null) SurveyAction.Next else SurveyAction.Finish,
                    required = question.required,
                    userAnswer = previousAnswer,
                )
                _uiState.value = questionUiState
            }

            "info-text" -> {
                // Info screens prefer infoText over description and carry no action or required
                // flag; only nextId drives what follows.
                val questionUiState = SurveyUiState.Info(
                    id = question.id,
                    text = question.question,
                    description = question.infoText ?: question.description.orEmpty(),
                    nextId = question.nextDefault,
                )
                _uiState.value = questionUiState
            }

            "survey-search" -> {
                // The selected results come from currentAnswer rather than previousAnswer, which
                // is how add and remove edits appear here; searchType defaults to "creator".
                val questionUiState = SurveyUiState.SearchQuestion(
                    id = question.id,
                    text = question.question,
                    description = question.description.orEmpty(),
                    searchType = question.searchType ?: "creator",
                    placeholder = question.placeholder ?: "Enter text",
                    selectedSearchResults = currentAnswer?.searchResult?.toImmutableList()
                        ?: persistentListOf(),
                    nextId = question.nextDefault,
                    action = if (question.nextDefault != null) SurveyAction.Next else SurveyAction.Finish,
                    required = question.required,
                )
                _uiState.value = questionUiState
            }
        }
        // Re-renders after search edits pass false, so each real navigation logs exactly one
        // appearance event.
        if (trackAppearance) {
            availableSurvey?.let { survey ->
                logger.trackSurveyPostTrialQuestionAppear(
                    surveyId = survey.surveyId,
                    question = question,
                )
            }
        }
    }

    /**
     * Logs the raw answer (a string, or a list for multi-choice and search) against the current
     * question; it does nothing before a survey has loaded.
     */
    fun trackSubmittedAnswer(answer: Any) {
        availableSurvey?.let { survey ->
            currentQuestion?.let { question ->
                logger.trackSurveyPostTrialQuestionNext(
                    surveyId = survey.surveyId,
                    question = question,
                    answer = answer,
                )
            }
        }
    }

    private fun trackSurveyShown(survey: AvailableSurvey) {
        if (!shownTracked) {
            shownTracked = true
            logger.trackSurveyPostTrialShown(
                entryPoint = entryPoint,
                surveyId = survey.surveyId,
                initialQuestionId = survey.initialQuestionId,
            )
        }
    }

    /**
     * Null labels and values become empty strings. When randomise is null or false, the server's
     * order is kept.
     */
    private fun buildAnswers(options: List<QuestionOptionObject>, randomise: Boolean?): List<Answer> {
        val answers =
            options.map {
                Answer(
                    label = it.label.orEmpty(),
                    value = it.value.orEmpty()
                )
            }.toMutableList()

        // Shuffle every option except the last one, which stays at the end.
        if (randomise == true) {
            // For example, options [A, B, C, Other] may become [C, A, B, Other]: only A to C are
            // shuffled and the removed last option is appended back.
            val otherOption =
                answers.removeAt(answers.size - 1)
            answers.shuffle()
            answers.add(otherOption)
        }
        return answers
    }

    /**
     * Runs on the IO context and does not force a refresh; showError needs the result for its
     * error state.
     */
    suspend fun getConfig(): Configuration = withContext(coroutines.ioContext) {
        configRepository.getConfig(forceUpdate = false)
    }

    /**
     * Logs the error with the survey id, the current question and the answer that failed, then
     * builds the error screen. It is a suspend function because it loads the configuration.
     */
    private suspend fun showError(answer: Any? = null) {
        logger.trackSurveyPostTrialError(
            surveyId = availableSurvey?.surveyId,
            question = currentQuestion,
            answer = answer,
        )
        _uiState.value = SurveyUiState.Error(
            placeholder = Res.drawable.ic_m_empty_placeholder,
            text = stringProvider.getString(Res.string.something_went_wrong_topics),
            subtext = stringProvider.getString(Res.string.please_restart_try_later),
            configuration = getConfig()
        )
    }

    /**
     * Captures the question being left before popping, so the back event names the screen the user
     * came from. With empty history the call returns without changing anything.
     */
    fun previousQuestion() {
        val earlierQuestion = currentQuestion
        // The emptiness check and the removal happen under the list's lock so a concurrent append
        // cannot slip between them.
        val previousQuestion = synchronized(answerHistory) {
            if (answerHistory.isEmpty()) return
            answerHistory.removeAt(answerHistory.size - 1)
        }
        safeLet(availableSurvey, previousQuestion) { survey, previous ->
            earlierQuestion?.let { question ->
                logger.trackSurveyPostTrialQuestionBack(
                    surveyId = survey.surveyId,
                    question = question,
                )
            }

            // Fetches the popped question by its id (previous.first) and prefills it with
            // previous.second; a failure or null result shows the error with that answer's value.
            coroutines.io.launch {
                val questionResult = runCatching {
                    surveyRepository.getQuestion(survey.surveyId, previous.first)
                }
                if (questionResult.isFailure) {
                    showError(answerValueOf(previous.second))
                    return@launch
                }
                val question = questionResult.getOrNull()
                if (question != null) {
                    showQuestion(question = question, previousAnswer = previous.second)
                } else {
                    showError(answerValueOf(previous.second))
                }
            }
        }
    }

    /**
     * Reduces a stored answer to the value reported in error events. customText takes precedence,
     * then search results, then answerValue; for example, search results with values "12" and "34"
     * yield ["12", "34"].
     */
    private fun answerValueOf(answer: QuestionAnswer): Any? = when {
        answer.customText != null -> answer.customText
        answer.searchResult != null ->
            answer.searchResult.map { result ->
                result.value
            }

        else -> answer.answerValue
    }

    /**
     * Single-choice submit. Tracking and the Loading state happen synchronously, and the network
     * work runs on the IO scope.
     */
    fun submitAnswer(questionId: String, answer: String, defaultNextQuestionId: String?) {
        trackSubmittedAnswer(answer)
        _uiState.value = SurveyUiState.Loading
        coroutines.io.launch {
            val survey = availableSurvey ?: return@launch

            // The entry is pushed before the request, so previousQuestion can return to this
            // question even if the request fails.
            answerHistory.add(
                Pair(
                    questionId,
                    QuestionAnswer(answerValue = persistentListOf(answer), customText = null, searchResult = null)
                )
            )
            val nextQuestionResult = runCatching {
                // A non-empty answer is posted and the server chooses the next question. An empty
                // answer with a default skips posting, so answer "" with default "q5" fetches "q5"
                // directly.
                if (answer.isNotEmpty()) {
                    surveyRepository.answerQuestion(
                        surveyId = survey.surveyId,
                        questionId = questionId,
                        request = SurveyAnswerBody(
                            answer = answer,
                            customText = emptyList()
                        )
                    )?.nextQuestion
                } else if (!defaultNextQuestionId.isNullOrEmpty()) {
                    surveyRepository.getQuestion(survey.surveyId, defaultNextQuestionId)
                } else {
                    // With neither an answer nor a default, the empty answer is still posted and
                    // the survey then completes.
                    surveyRepository.answerQuestion(
                        surveyId = survey.surveyId,
                        questionId = questionId,
                        request = SurveyAnswerBody(
                            answer = "",
                            customText = emptyList()
                        )
                    )?.nextQuestion
                    null
                }
            }
            if (nextQuestionResult.isFailure) {
                showError(answer)
                return@launch
            }
            val nextQuestion = nextQuestionResult.getOrNull()
            // A null next question, from the server or from the branches above, ends the survey.
            if (nextQuestion != null) {
                showQuestion(nextQuestion)
            } else {
                completeSurvey()
            }

        }
    }

    /**
     * Multi-select submit. An empty selection with no default completes the survey without posting
     * anything.
     */
    fun submitComplexAnswer(
        questionId: String,
        answers: List<String>,
        defaultNextQuestionId: String?
    ) {
        trackSubmittedAnswer(answers)
        _uiState.value = SurveyUiState.Loading

        coroutines.io.launch {
            val survey = availableSurvey ?: return@launch

            answerHistory.add(
                Pair(
                    questionId,
                    QuestionAnswer(answerValue = answers.toImmutableList(), customText = null, searchResult = null)
                )
            )
            val nextQuestionResult = runCatching {
                if (answers.isNotEmpty()) {
                    surveyRepository.answerQuestion(
                        surveyId = survey.surveyId,
                        questionId = questionId,
                        request = SurveyAnswersBody(
                            answers = answers,
                            customText = emptyList()
                        )
                    )?.nextQuestion
                } else if (defaultNextQuestionId.isNullOrEmpty()) {
                    null
                } else {
                    surveyRepository.getQuestion(survey.surveyId, defaultNextQuestionId)
                }
            }
            if (nextQuestionResult.isFailure) {
                showError(answers)
                return@launch
            }
            val nextQuestion = nextQuestionResult.getOrNull()
            if (nextQuestion != null) {
                showQuestion(nextQuestion)
            } else {
                completeSurvey()
            }
        }
    }

    /**
     * The free text is sent in the answer field with an empty customText list, while the history
     * stores it as customText so answerValueOf reports the text.
     */
    fun submitCustomAnswer(questionId: String, customText: String?, defaultNextQuestionId: String?) {
        trackSubmittedAnswer(customText.orEmpty())
        _uiState.value = SurveyUiState.Loading
        coroutines.io.launch {
            val survey = availableSurvey ?: return@launch

            answerHistory.add(
                Pair(
                    questionId,
                    QuestionAnswer(answerValue = persistentListOf(), customText = customText, searchResult = null)
                )
            )
            val nextQuestionResult = runCatching {
                if (!customText.isNullOrEmpty()) {
                    surveyRepository.answerQuestion(
                        surveyId = survey.surveyId,
                        questionId = questionId,
                        request = SurveyAnswerBody(
                            answer = customText,
                            customText = emptyList()
                        )
                    )?.nextQuestion
                } else if (defaultNextQuestionId.isNullOrEmpty()) {
                    null
                } else {
                    surveyRepository.getQuestion(survey.surveyId, defaultNextQuestionId)
                }
            }
            if (nextQuestionResult.isFailure) {
                showError(customText.orEmpty())
                return@launch
            }
            val nextQuestion = nextQuestionResult.getOrNull()
            if (nextQuestion != null) {
                showQuestion(question = nextQuestion)
            } else {
                completeSurvey()
            }
        }
    }

    /**
     * A null query opens an empty search panel without calling the repository. Otherwise, results
     * for a new query replace the panel's contents.
     */
    fun startSearch(
        questionId: String,
        searchType: String,
        placeholder: String,
        query: String?,
    ) {
        if (query == null) {
            _uiState.value = SurveyUiState.SearchActive(
                id = questionId,
                searchType = searchType,
                placeholder = placeholder,
                searchResults = persistentListOf()
            )
            return
        }
        // Repeating the last query is ignored; addToSearchResults resets searchQuery so the same
        // query can run again after a pick.
        if (query == searchQuery) return
        searchQuery = query
        coroutines.io.launch {
            val searchResultsResult = runCatching {
                // At most 15 items are requested per query.
                surveyRepository.search(
                    type = searchType,
                    query = query,
                    limit = 15
                )
            }
            // A failed search replaces the search panel with the error screen. A null result
            // leaves the panel unchanged.
            if (searchResultsResult.isFailure) {
                showError()
                return@launch
            }
            // Duplicates are removed by the concatenated text and value, so two items ("Ann", "7")
            // keep only the first.
            searchResultsResult.getOrNull()?.let { result ->
                    val results = result.searchItems.distinctBy { it.text + it.value }
                        .map { item ->
                            SearchResult(item.text, item.value)
                        }
                    _uiState.value = SurveyUiState.SearchActive(
                        id = questionId,
                        searchType = searchType,
                        placeholder = placeholder,
                        searchResults = results.toImmutableList()
                    )
                }
        }
    }

    /**
     * Search submit. A null result list is treated as empty, and the reported values are the
     * results' value fields.
     */
    fun submitSearchAnswer(
        questionId: String,
        searchResults: List<SearchResult>?,
        defaultNextQuestionId: String?,
    ) {
        val values = searchResults?.map { it.value }.orEmpty()
        trackSubmittedAnswer(values)
        _uiState.value = SurveyUiState.Loading
        coroutines.io.launch {
            val survey = availableSurvey ?: return@launch

            answerHistory.add(
                Pair(
                    questionId,
                    QuestionAnswer(
                        answerValue = persistentListOf(),
                        customText = null,
                        searchResult = searchResults?.toImmutableList()
                    )
                )
            )
            val nextQuestionResult = runCatching {
                if (!searchResults.isNullOrEmpty()) {
                    // Clears the pending selection before posting, so the next search question
                    // starts empty; this happens only when currentAnswer already exists.
                    currentAnswer = currentAnswer?.copy(searchResult = persistentListOf())
                    surveyRepository.answerQuestion(
                        surveyId = survey.surveyId,
                        questionId = questionId,
                        request = SurveyAnswersBody(
                            answers = searchResults.map { it.value },
                            customText = emptyList()
                        )
                    )?.nextQuestion
                } else if (defaultNextQuestionId.isNullOrEmpty()) {
                    null
                } else {
                    surveyRepository.getQuestion(survey.surveyId, defaultNextQuestionId)
                }
            }
            if (nextQuestionResult.isFailure) {
                showError(values)
                return@launch
            }
            val nextQuestion = nextQuestionResult.getOrNull()
            if (nextQuestion != null) {
                showQuestion(nextQuestion)
            } else {
                completeSurvey()
            }
        }
    }

    /**
     * Adds a picked result to the pending selection and re-renders the question. Picking a result
     * that is already selected only re-renders, so no duplicates enter the list.
     */
    fun addToSearchResults(questionId: String, result: SearchResult) {
        searchQuery = ""
        val searchAnswers = currentAnswer
            ?: QuestionAnswer(answerValue = persistentListOf(), customText = null, searchResult = persistentListOf())
        if (searchAnswers.searchResult?.contains(result) == true) {
            currentQuestion?.let { question ->
                showQuestion(question, previousAnswer = currentAnswer, trackAppearance = false)
            }
            return
        }
        // For example, selection [A] plus B becomes [A, B]; copy keeps the other fields of the
        // answer.
        currentAnswer = searchAnswers.copy(searchResult = searchAnswers.searchResult?.toMutableList()?.apply {
            add(result)
        }?.toImmutableList())
        currentQuestion?.let { question ->
            showQuestion(question, previousAnswer = currentAnswer, trackAppearance = false)
        }
    }

    /**
     * Removes a result from the pending selection and re-renders; removing a result that is not
     * present leaves the list unchanged.
     */
    fun removeFromSearchResults(questionId: String, result: SearchResult) {
        val searchAnswer = currentAnswer
            ?: QuestionAnswer(answerValue = persistentListOf(), customText = null, searchResult = persistentListOf())
        currentAnswer = searchAnswer.copy(searchResult = searchAnswer.searchResult?.toMutableList()?.apply {
            remove(result)
        }?.toImmutableList())
        currentQuestion?.let { question ->
            showQuestion(question, previousAnswer = currentAnswer, trackAppearance = false)
        }
    }

    /**
     * Returns from the SearchActive panel to the question view with the current selection and
     * without a new appearance event.
     */
    fun displaySearchResults(questionId: String) {
        currentQuestion?.let { question ->
            showQuestion(question, previousAnswer = currentAnswer, trackAppearance = false)
        }
    }

    /**
     * Only logs the close event for the question on screen; the UI state is left as it is.
     */
    fun closeSurvey() {
        safeLet(availableSurvey, currentQuestion) { survey, question ->
            logger.trackSurveyPostTrialQuestionClose(
                surveyId = survey.surveyId,
                question = question,
            )
        }
    }

    /**
     * The complete event is logged at most once, but Finish is published on every call, including
     * before a survey has loaded.
     */
    fun completeSurvey() {
        availableSurvey?.let { survey ->
            if (!completeTracked) {
                completeTracked = true
                logger.trackSurveyPostTrialQuestionComplete(
                    surveyId = survey.surveyId,
                )
            }
        }
        _uiState.value = SurveyUiState.Finish
    }

    companion object {
        /**
         * Platform value sent with the status request when asking whether a survey is available.
         */
        const val SURVEY_PLATFORM = "android"
    }
}
