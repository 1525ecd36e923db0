/*
 * Drives the report dialog for one story. It reads the story id, the summary part and an optional
 * article id, builds the list of issues to choose from, and lets the user pick one issue and write
 * a comment. Sending fetches the story overview, attaches its summary ids and image URL, and posts
 * a ReportContentBody whose error data is encoded as JSON. On success the state goes from Content
 * through Sending to Sent, and after 1.5 seconds to ReportSent. On failure the editable Content is
 * restored and a failure snackbar is shown.
 */
package com.rennomex.multiplatform.ui.viewmodel

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import com.rennomex.multiplatform.repository.SourceRepository
import com.rennomex.multiplatform.repository.StoryRepository
import com.rennomex.multiplatform.repository.body.ErrorData
import com.rennomex.multiplatform.repository.body.ReportContentBody
import com.rennomex.multiplatform.repository.body.SummaryIssues
import com.rennomex.multiplatform.repository.core.MultiplatformCoroutines
import com.rennomex.multiplatform.repository.dao.objects.StoryOverviewObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.compose.navigation.ScreenRoutes
import com.rennomex.multiplatform.ui.domain.SnackBarMessage
import com.rennomex.multiplatform.ui.domain.dialog.GroundIssue
import com.rennomex.multiplatform.ui.utils.StringProvider
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.report_failed
import obdebex.ground_multiplatform.generated.resources.report_sent
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlin.time.Duration.Companion.milliseconds

class ReportViewModel(
    savedStateHandle: SavedStateHandle,
    private val sourceRepository: SourceRepository,
    private val storyRepository: StoryRepository,
    private val stringProvider: StringProvider,
    private val logger: MultiplatformLogger,
    private val coroutines: MultiplatformCoroutines,
) : ViewModel() {

    /**
     * The saved-state key takes precedence. When it is absent, the value comes from the typed
     * ReportDialog route arguments.
     */
    private val storyId: String =
        savedStateHandle.get<String>("STORY_ID")
            ?: savedStateHandle.toRoute<ScreenRoutes.ReportDialog>().storyId

    /**
     * Read the same way as storyId. In getErrorDataFromCode, the value "insights" marks the
     * analysis, and any other value marks the center summary.
     */
    private val summaryPart: String =
        savedStateHandle.get<String>("STORY_SUMMARY_PART")
            ?: savedStateHandle.toRoute<ScreenRoutes.ReportDialog>().part

    // A non-empty articleId enables the "Broken Link" option.
    private val articleId: String = savedStateHandle.get<String>("STORY_ARTICLE_ID").orEmpty()

    /**
     * Encodes ErrorData in toJsonString. The serializers module is empty, so
     * ErrorData.serializer() is passed explicitly.
     */
    val json = Json { serializersModule = SerializersModule {} }

    /**
     * Starts as Loading, is replaced by Content during init, and becomes ReportSent after a
     * successful send.
     */
    private val mutableUiState = MutableStateFlow<UiStateReport>(UiStateReport.Loading)

    // The problem list depends on whether articleId is present,
    // so UiState is initialized after collecting IDs.
    val uiState: StateFlow<UiStateReport> = mutableUiState.asStateFlow()

    private val mutableSnackBarMessage = MutableStateFlow<SnackBarMessage?>(null)
    val snackBarMessage: StateFlow<SnackBarMessage?>
        get() = mutableSnackBarMessage.asStateFlow()

    /**
     * Builds the issue list synchronously, so Content replaces Loading during construction. Both
     * lists start with nothing selected and differ only by the brokenArticle entry.
     */
    init {
        val problems =
            if (articleId.isNotEmpty()) {
                listOf(
                    GroundIssue("badSummary", "Summary", false),
                    GroundIssue("badHeadline", "Headline", false),
                    GroundIssue("wrongLocation", "Location", false),
                    GroundIssue("badCoverMedia", "Media", false),
                    GroundIssue("duplicateStory", "Duplicate Story", false),
                    GroundIssue("brokenArticle", "Broken Link", false),
                    GroundIssue("other", "Other", false),
                )
            } else {
                listOf(
                    GroundIssue("badSummary", "Summary", false),
                    GroundIssue("badHeadline", "Headline", false),
                    GroundIssue("wrongLocation", "Location", false),
                    GroundIssue("badCoverMedia", "Media", false),
                    GroundIssue("duplicateStory", "Duplicate Story", false),
                    GroundIssue("other", "Other", false),
                )
            }
        mutableUiState.update { UiStateReport.Content(problems = problems) }
    }

    fun clearSnackMessages() {
        mutableSnackBarMessage.update { null }
    }

    /**
     * Declared as a member extension so it can use this view model's json instance.
     */
    fun ErrorData.toJsonString(): String {
        return json.encodeToString(ErrorData.serializer(), this)
    }

    /**
     * Ignored unless the state is Content with isSubmitting false. Because update is used, a
     * concurrent change makes the lambda retry instead of being lost.
     */
    fun updateComment(comment: String) {
        mutableUiState.update { state ->
            if (state is UiStateReport.Content && !state.isSubmitting) {
                state.copy(comment = comment)
            } else {
                state
            }
        }
    }

    /**
     * Works as a single-choice toggle: the matching issue flips its flag and every other issue is
     * cleared. For example, with Summary selected, selecting Media leaves only Media selected, and
     * selecting Summary again leaves none selected.
     */
    fun selectIssue(id: String) {
        mutableUiState.update { state ->
            if (state is UiStateReport.Content && !state.isSubmitting) {
                val updatedProblems =
                    state.problems.map { problem ->
                        problem.copy(selected = problem.code == id && !problem.selected)
                    }
                state.copy(problems = updatedProblems)
            } else {
                state
            }
        }
    }

    /**
     * Returns silently unless the state is Content and canSubmit holds.
     */
    fun sendReport() {
        val content = mutableUiState.value as? UiStateReport.Content ?: return
        if (!content.canSubmit) return

        val sending = content.copy(submission = ReportSubmission.Sending)
        // Claims the send atomically. If another call or an edit changed the state after it was
        // read, this call backs off, so two taps cannot start two requests.
        if (!mutableUiState.compareAndSet(content, sending)) {
            return
        }

        // Taken from the snapshot that canSubmit was checked on, so the issue and comment sent
        // match what the user confirmed.
        val selectedProblem =
            content.problems.first { problem -> problem.selected }

        viewModelScope.launch {
            // Decides what runs after the try block: on failure the editable state is restored,
            // and on success it advances to Sent.
            var sent = false
            try {
                withContext(coroutines.ioContext) {
                    val overview = storyRepository.getStoryOverview(storyId)
                    sourceRepository.reportContent(
                        ReportContentBody(
                            storyId = storyId,
                            errorType = selectedProblem.code,
                            notes = content.comment,
                            errorData = getErrorDataFromCode(
                                code = selectedProblem.code,
                                part = summaryPart,
                                articleId = articleId,
                                summaryIds = collectIds(overview),
                                mediaUrls = collectImageUrls(overview),
                            ),
                            platform = "android",
                        )
                    )
                }
                sent = true
            } catch (throwable: CancellationException) {
                throw throwable
            } catch (throwable: Exception) {
                logger.logError(
                    throwable,
                    "sendReport(errorType=${selectedProblem.code}, " +
                            "notesLength=${content.comment.length}) failed",
                )
                // The failure text comes from string resources through stringProvider, so the
                // snackbar shows the localized message.
                mutableSnackBarMessage.update {
                    SnackBarMessage(
                        message = stringProvider.getString(Res.string.report_failed)
                    )
                }
            } finally {
                // Restore the editable state unless the report went through.
                if (!sent) {
                    // Restores the state only while it is still the exact Sending snapshot, so a
                    // state set elsewhere in the meantime is not overwritten.
                    mutableUiState.compareAndSet(sending, content)
                }
            }
            if (!sent) return@launch

            // Moves to Sent only if nothing has replaced the Sending state. The success snackbar
            // and the later ReportSent switch happen either way.
            mutableUiState.compareAndSet(
                sending,
                sending.copy(submission = ReportSubmission.Sent),
            )
            mutableSnackBarMessage.update {
                SnackBarMessage(
                    message = stringProvider.getString(Res.string.report_sent)
                )
            }
            // Keeps Sent visible for 1.5 seconds before ReportSent replaces whatever state is
            // current. Cancelling viewModelScope during this wait skips ReportSent.
            delay(1500.milliseconds)
            mutableUiState.value = UiStateReport.ReportSent
        }
    }

    /**
     * Collects at most two ids, the summary id first and then the analysis id. A null story or
     * missing parts give a shorter or empty list.
     */
    private fun collectIds(story: StoryOverviewObject?): List<String> {
        val ids = mutableListOf<String>()
        story?.summary?.id?.let { ids.add(it) }
        story?.analysis?.id?.let { ids.add(it) }
        return ids
    }

    /**
     * Returns zero or one URL, the story media's image URL when present.
     */
    private fun collectImageUrls(story: StoryOverviewObject?): List<String> {
        val urls = mutableListOf<String>()
        story?.media?.imageUrl?.let { urls.add(it) }
        return urls
    }

    /**
     * Maps the issue code to its ErrorData variant and returns it as JSON. Codes without extra
     * data, such as badHeadline or other, get ErrorDataUnknown. For example, badSummary with part
     * "insights" gives center false and analysis true, while any other part gives center true and
     * analysis false.
     */
    fun getErrorDataFromCode(
        code: String,
        part: String,
        articleId: String,
        summaryIds: List<String>,
        mediaUrls: List<String>,
    ): String {
        val errorData =
            when (code) {
                "badSummary" ->
                    ErrorData.ErrorDataSummaryIssues(
                        summaryIssues = SummaryIssues(center = (part != "insights"), analysis = (part == "insights"), reportedSummaryIds = summaryIds)
                    )

                "badCoverMedia" -> ErrorData.ErrorDataMediaIssues(mediaUrls = mediaUrls)
                "brokenArticle" -> ErrorData.ErrorDataBrokenLink(articleId = articleId)
                else -> ErrorData.ErrorDataUnknown()
            }
        return errorData.toJsonString()
    }

    companion object {
        /**
         * Comment length limit, available to other code through the companion object.
         */
        const val MAX_COMMENT_LENGTH = 500
    }

}
