/*
 * Opens the legacy feedback screen for the configured feedback email, passing the current user
 * taken from the model's preferences.
 */
package com.rennomex.onboarding.model

import android.content.Context
import com.rennomex.multiplatform.repository.config.Configuration

internal fun OpenFeedbackAction(
    model: OnboardingViewModel,
    context: Context,
    configuration: Configuration,
) {
    model.navigation.openLegacyFeedbackActivity(
        context,
        configuration.feedbackEmail,
        model.preferences.user,
    )
}
