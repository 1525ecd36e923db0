package vc.ucic.uciccore

/**
 * Loads the config, then opens the legacy feedback screen with the config's feedback email and the
 * stored user.
 */
internal suspend fun MainComposeNavigationActivity.legacyFeedbackLauncher() {
    val config = configRepository.getConfig()
    navigation.openLegacyFeedbackActivity(
        context = this,
        email = config.feedbackEmail,
        authUser = preferences.user,
        option = "",
    )
}
