/*
 * Converts survey and survey-question DTOs into stored objects, filling defaults for absent
 * fields. Strings become empty, flags become false and version becomes 0. Some optional fields are
 * deliberately kept nullable instead of defaulted.
 */
package com.rennomex.multiplatform.repository.extensions

import com.rennomex.multiplatform.repository.dao.objects.QuestionNextRuleObject
import com.rennomex.multiplatform.repository.dao.objects.QuestionOptionObject
import com.rennomex.multiplatform.repository.dao.objects.SurveyObject
import com.rennomex.multiplatform.repository.dao.objects.SurveyQuestionObject
import com.rennomex.multiplatform.repository.dto.SurveyDTO
import com.rennomex.multiplatform.repository.dto.SurveyQuestionDTO

internal fun SurveyDTO.toSurveyObject(): SurveyObject = SurveyObject(
    id = id.orEmpty(),
    name = name.orEmpty(),
    description = description.orEmpty(),
    platforms = platforms.orEmpty(),
    category = category.orEmpty(),
    initialQuestionId = initialQuestionId.orEmpty(),
    active = active ?: false,
)

/**
 * placeholderText maps to placeholder, and randomizeOptions maps to randomise. description,
 * infoText, stepName, searchType and nextDefault pass through unchanged, null included.
 */
internal fun SurveyQuestionDTO.toSurveyQuestionObject(): SurveyQuestionObject = SurveyQuestionObject(
    id = id.orEmpty(),
    surveyId = surveyId.orEmpty(),
    version = version ?: 0,
    type = type.orEmpty(),
    question = question.orEmpty(),
    description = description,
    infoText = infoText,
    stepName = stepName,
    required = required ?: false,
    placeholder = placeholderText.orEmpty(),
    options = options?.map { option ->
        QuestionOptionObject(
            value = option.value,
            label = option.label,
            description = option.description,
            allowsCustomText = option.allowsCustomText,
        )
    } ?: emptyList(),
    randomise = randomizeOptions,
    searchType = searchType,
    nextRules = nextRules?.map { rule ->
        QuestionNextRuleObject(
            whenAnswer = rule.whenAnswer,
            nextQuestion = rule.nextQuestion,
        )
    },
    nextDefault = nextDefault,
)
