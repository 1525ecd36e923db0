/*
 * Chooses a login message from the given provider names and shows it through the view model.
 */
package com.rennomex.multiplatform.ui.viewmodel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.no_account_found
import obdebex.ground_multiplatform.generated.resources.onboarding_login_providers

internal suspend fun OnboardingNewViewModel.showLoginMessage(providers: List<String>) {
    // An empty list picks no_account_found; otherwise the names are joined with ", ", so [A, B]
    // becomes "A, B" and fills the onboarding_login_providers argument.
    val message =
        if (providers.isEmpty()) {
            stringProvider.getString(Res.string.no_account_found)
        } else {
            stringProvider.getString(
                Res.string.onboarding_login_providers,
                providers.joinToString(", "),
            )
        }
    showMessage(message)
}
