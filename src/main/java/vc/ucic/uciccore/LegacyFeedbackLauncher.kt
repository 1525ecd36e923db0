package vc.ucic.uciccore

/**
 * Loads config first so the feedback screen gets the configured feedback email.
 */
private suspend fun MainComposeNavigationActivity.legacyFeedbackLauncher() {
    val config = configRepository.getConfig()
    navigation.openLegacyFeedbackActivity(
        context = this,
        feedbackEmail = config.feedbackEmail,
        subscriber = preferences.user,
        identification = "",
    )
}
