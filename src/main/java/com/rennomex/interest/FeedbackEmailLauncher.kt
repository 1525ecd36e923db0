package com.rennomex.interest

class FeedbackEmailLauncher(private val fragment: InterestIssuesFragment) {
    /**
     * Suspends until the view model returns the configuration, so requireContext runs afterwards
     * and throws if the fragment has detached meanwhile.
     */
    suspend fun launch() {
        // The configuration is loaded before the navigation and context are read.
        val configuration = fragment.viewModel.getConfig()
        // The last argument is always an empty string.
        fragment.navigation.openLegacyFeedbackActivity(
            fragment.requireContext(),
            configuration.feedbackEmail,
            fragment.preferences.user,
            ""
        )
    }
}
