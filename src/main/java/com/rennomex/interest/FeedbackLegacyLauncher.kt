package com.rennomex.interest

class FeedbackLegacyLauncher(private val fragment: InterestIssuesFragment) {

    /**
     * Suspends on getConfig first; requireContext throws if the fragment detached while waiting.
     */
    suspend fun launch() {
        // The configuration is loaded before the navigation and context are read.
        val configuration = fragment.viewModel.getConfig()
        // The trailing argument is always an empty string.
        fragment.navigation.openLegacyFeedbackActivity(
            fragment.requireContext(),
            configuration.feedbackEmail,
            fragment.preferences.user,
            ""
        )
    }
}
