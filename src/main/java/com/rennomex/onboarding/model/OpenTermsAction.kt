/*
 * Opens the configured terms address in the web activity, titled with the localized terms string
 * fetched through the model's string provider.
 */
package com.rennomex.onboarding.model

import android.content.Context
import com.rennomex.multiplatform.repository.config.Configuration
import com.rennomex.onboarding.R

internal fun OpenTermsAction(
    model: OnboardingViewModel,
    context: Context,
    configuration: Configuration,
) {
    model.navigation.openWebActivity(
        context,
        configuration.terms,
        model.stringProvider.getString(R.string.settings_terms),
    )
}
