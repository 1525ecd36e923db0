package com.rennomex.multiplatform.ui.tracking

import com.rennomex.multiplatform.repository.dao.objects.SurveyQuestionObject
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import kotlinx.collections.immutable.toImmutableMap

/**
 * Extension functions for MultiplatformLogger to encapsulate survey-specific Amplitude analytics
 */

// ===== Survey tracking constants =====

/** Entry points for survey tracking */
const val SURVEY_ENTRY_POINT_FREE_TRIAL = "FreeTrial"
/**
 * These strings are sent as is as the EntryPoint property, so renaming one splits the data under a
 * new value.
 */
const val SURVEY_ENTRY_POINT_ONBOARDING = "Onboarding"
const val SURVEY_ENTRY_POINT_IN_APP = "InApp"

// ===== Private helper functions =====

/**
 * Builds the base properties map shared by the PostTrial Question* events.
 */
private fun buildQuestionProperties(
    surveyId: String,
    question: SurveyQuestionObject,
): MutableMap<String, Any> =
    mutableMapOf(
        "SurveyId" to surveyId,
        "QuestionId" to question.id,
        "Version" to question.version,
        "QuestionType" to question.type,
        "QuestionText" to question.question,
        "QuestionDescription" to (question.infoText ?: question.description ?: ""),
        "Required" to question.required,
    )

// ===== Public tracking functions =====

/**
 * Emits Survey-PostTrial-Error, including whichever of survey, question and answer are known.
 */
fun MultiplatformLogger.trackSurveyPostTrialError(
    surveyId: String?,
    question: SurveyQuestionObject?,
    answer: Any? = null,
) {
    // Only the known values go in, since the map holds non-null Any; a missing survey, question or
    // answer leaves its key out instead of sending null.
    val properties = mutableMapOf<String, Any>()
    if (surveyId != null) properties["SurveyId"] = surveyId
    // Without a survey id the question keys still go in, and their SurveyId is "", which
    // overwrites nothing because no SurveyId key was put.
    if (question != null) properties.putAll(buildQuestionProperties(surveyId ?: "", question))
    // The answer goes in last, so an "Answer" key from the question map could never win over it.
    if (answer != null) properties["Answer"] = answer
    logAmplitudeEvent(
        name = "Survey-PostTrial-Error",
        properties = properties.toImmutableMap(),
    )
}

/**
 * Emits Survey-PostTrial-QuestionAppear when a question is presented to the user.
 */
fun MultiplatformLogger.trackSurveyPostTrialQuestionAppear(
    surveyId: String,
    question: SurveyQuestionObject,
) {
    // The map is freshly built and mutable, so Options can be added here without touching any
    // other event's properties.
    val properties = buildQuestionProperties(surveyId, question)

    // Option labels (falling back to values); omitted when there are none
    val optionLabels =
        question.options
            .mapNotNull { it.label ?: it.value }
            .takeIf { it.isNotEmpty() }
    // Options with neither label nor value are dropped; if none remain the key is left out rather
    // than sent as an empty list.
    if (optionLabels != null) properties["Options"] = optionLabels

    logAmplitudeEvent(
        name = "Survey-PostTrial-QuestionAppear",
        properties = properties.toImmutableMap(),
    )
}

/**
 * Emits Survey-PostTrial-QuestionBack when the user navigates back.
 */
fun MultiplatformLogger.trackSurveyPostTrialQuestionBack(
    surveyId: String,
    question: SurveyQuestionObject,
) {
    logAmplitudeEvent(
        name = "Survey-PostTrial-QuestionBack",
        properties = buildQuestionProperties(surveyId, question).toImmutableMap(),
    )
}

/**
 * Emits Survey-PostTrial-QuestionClose when the user dismisses from the question screen.
 */
fun MultiplatformLogger.trackSurveyPostTrialQuestionClose(
    surveyId: String,
    question: SurveyQuestionObject,
) {
    logAmplitudeEvent(
        name = "Survey-PostTrial-QuestionClose",
        properties = buildQuestionProperties(surveyId, question).toImmutableMap(),
    )
}

/**
 * Emits Survey-PostTrial-QuestionComplete when the user finishes the question set.
 */
fun MultiplatformLogger.trackSurveyPostTrialQuestionComplete(surveyId: String) {
    // This event carries no question fields, only the survey id, since it closes the whole set.
    logAmplitudeEvent(
        name = "Survey-PostTrial-QuestionComplete",
        properties = mapOf("SurveyId" to surveyId).toImmutableMap(),
    )
}

/**
 * Emits Survey-PostTrial-QuestionNext when an answer is recorded and the user advances.
 */
fun MultiplatformLogger.trackSurveyPostTrialQuestionNext(
    surveyId: String,
    question: SurveyQuestionObject,
    answer: Any,
) {
    val properties = buildQuestionProperties(surveyId, question)
    // Put after the base properties, so Answer is the only key this event adds to them.
    properties["Answer"] = answer
    logAmplitudeEvent(
        name = "Survey-PostTrial-QuestionNext",
        properties = properties.toImmutableMap(),
    )
}

/**
 * Emits Survey-PostTrial-Shown when the post-trial survey is displayed.
 */
fun MultiplatformLogger.trackSurveyPostTrialShown(
    entryPoint: String,
    surveyId: String,
    initialQuestionId: String,
) {
    // Entry point is free text here; the SURVEY_ENTRY_POINT_* constants are the values this file
    // offers.
    logAmplitudeEvent(
        name = "Survey-PostTrial-Shown",
        properties =
            mapOf(
                "EntryPoint" to entryPoint,
                "SurveyId" to surveyId,
                "InitialQuestionId" to initialQuestionId,
            ).toImmutableMap(),
    )
}
