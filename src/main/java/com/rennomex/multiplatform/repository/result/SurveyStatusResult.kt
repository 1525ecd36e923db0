/*
 * Combines a responded flag with an optional available survey.
 */
package com.rennomex.multiplatform.repository.result

data class SurveyStatusResult(val hasResponded: Boolean, val survey: AvailableSurvey?)
