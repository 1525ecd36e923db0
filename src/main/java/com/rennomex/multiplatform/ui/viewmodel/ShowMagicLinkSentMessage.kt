/*
 * Resolves the magic-link-sent string resource through stringProvider and passes it to
 * showMessage.
 */
package com.rennomex.multiplatform.ui.viewmodel

import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.onboarding_magic_link_sent

private suspend fun OnboardingNewViewModel.showMagicLinkSentMessage() {
    showMessage(stringProvider.getString(Res.string.onboarding_magic_link_sent))
}
