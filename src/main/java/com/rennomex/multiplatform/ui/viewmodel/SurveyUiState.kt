package com.rennomex.multiplatform.ui.viewmodel

import com.rennomex.multiplatform.repository.config.Configuration
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import org.jetbrains.compose.resources.DrawableResource

/**
 * UI State Sealed Hierarchy
 *
 * Each state represents a distinct screen or UI mode in the survey flow.
 * Using sealed classes enables exhaustive when checking and makes state
 * handling type-safe and maintainable.
 */
sealed class SurveyUiState {

    /**
     * Loading state
     */
    object Loading : SurveyUiState()

    /**
     * Error state
     */
    data class Error(
        val placeholder: DrawableResource,
        val text: String,
        val subtext: String,
        val configuration: Configuration,
    ) : SurveyUiState()

    /**
     * Question state - shown for single/multi choice questions
     */
    data class Question(
        val id: String,
        val type: QuestionType,
        val uiType: UIQuestionType,
        val text: String,
        val description: String,
        val answers: ImmutableList<Answer>,
        val action: SurveyAction,
        val nextId: String? = null,
        val required: Boolean = false,
        val userAnswer: QuestionAnswer? = null, // Current answer if any
    ) : SurveyUiState()

    /**
     * Complex question state - carries the same data as a regular question
     */
    data class ComplexQuestion(
        val id: String,
        val type: QuestionType,
        val uiType: UIQuestionType,
        val text: String,
        val description: String,
        val answers: ImmutableList<Answer>,
        val action: SurveyAction,
        val nextId: String? = null,
        val required: Boolean = false,
        val userAnswer: QuestionAnswer? = null, // Current answer if any
    ) : SurveyUiState()

    /**
     * Enter text question state - shown for free text questions
     */
    data class EnterTextQuestion(
        val id: String,
        val text: String,
        val description: String,
        val placeholder: String,
        val nextId: String? = null,
        val action: SurveyAction,
        val required: Boolean = false,
        val userAnswer: QuestionAnswer? = null,
    ) : SurveyUiState()

    /**
     * Search question state - shown before search is active
     */
    data class SearchQuestion(
        val id: String,
        val text: String,
        val description: String,
        val searchType: String,
        val placeholder: String,
        val selectedSearchResults: ImmutableList<SearchResult> = persistentListOf(),
        val nextId: String? = null,
        val action: SurveyAction,
        val required: Boolean = false,
    ) : SurveyUiState()

    /**
     * Search active state - shown when user is searching
     */
    data class SearchActive(
        val id: String,
        val searchType: String,
        val placeholder: String,
        val searchResults: ImmutableList<SearchResult> = persistentListOf(),
    ) : SurveyUiState()

    /**
     * Info/Informative state
     */
    data class Info(
        val id: String,
        val text: String,
        val description: String,
        val nextId: String? = null,
    ) : SurveyUiState()

    /**
     * Finish state - shown when survey is complete
     */
    object Finish : SurveyUiState()
}
