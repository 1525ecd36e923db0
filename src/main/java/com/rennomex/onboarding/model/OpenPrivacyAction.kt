/*
 * Opens the configured privacy address in the web activity, titled with the localized privacy
 * string fetched through the model's string provider.
 */
package com.rennomex.onboarding.model

import android.content.Context
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.onboarding.R

internal fun OpenPrivacyAction(
    model: OnboardingViewModel,
    context: Context,
    configuration: Configuration,
) {
    model.navigation.openWebActivity(
        context,
        configuration.privacy,
        model.stringProvider.getString(R.string.settings_privacy),
    )
}
