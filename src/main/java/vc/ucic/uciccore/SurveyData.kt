/*
 * Holds survey gating flags; showSurvey needs both the flag and an unstarted survey.
 */
package vc.ucic.uciccore

data class SurveyData(
    val growthbookFlag: Boolean,
    val freeTrialWasStarted: Boolean,
    val surveyWasNotStarted: Boolean,
) {
    fun showSurvey() = growthbookFlag && surveyWasNotStarted
}
