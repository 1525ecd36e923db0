/*
 * Suspending action that waits for the view model's config, then opens the legacy feedback
 * activity with its feedbackEmail and the stored user.
 */
package com.rennomex.interest

class OpenFeedbackLambda(private val fragment: InterestIssuesFragment) {
    suspend operator fun invoke(){
        val unified = fragment.viewModel.getConfig()
        fragment.navigation.openLegacyFeedbackActivity(fragment.requireContext(), unified.feedbackEmail, fragment.preferences.user,"")
    }

}
