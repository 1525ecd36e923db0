/*
 * Renders OnboardingSignUpScreen with no service or logger and taps the two highlighted legal
 * links of its footer, in order. Both link texts come from string resources. The test requires the
 * terms tap to reach onLegalClick and the privacy tap to reach onSignInClickLocal, each recording
 * one entry.
 */
package com.rennomex.multiplatform.ui.compose.screens

import android.app.Application
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.utils.StringProviderImpl
import kotlinx.coroutines.runBlocking
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.privacy_policy_highlight
import obdebex.ground_multiplatform.generated.resources.terms_and_conditions_highlight
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The email sign-up screen of the onboarding. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SignUpScreenTest {
    private val strings = StringProviderImpl(RuntimeEnvironment.getApplication())

    @Test
    fun theLegalFooterOpensTheTermsFromTheTermsLinkAndThePrivacyPolicyFromItsLink() {
        // The taps below find the links by these trimmed resource texts.
        val terms = runBlocking { strings.getString(Res.string.terms_and_conditions_highlight) }.trimEnd()
        val privacy = runBlocking { strings.getString(Res.string.privacy_policy_highlight) }.trimEnd()
        val opened = mutableListOf<String>()
        // As OnboardingScreen wires it: the legal click opens the terms, the other one the privacy policy.
        val host = ComposeHost {
            OnboardingSignUpScreen(
                service = null,
                logger = null,
                onLegalClick = { opened += "terms" },
                onSignInClickLocal = { opened += "privacy" },
            )
        }
        host.click(terms)
        host.click(privacy)
        host.close()
        // The list keeps click order, so the first entry must come from the terms tap and the
        // second from the privacy tap.
        assertEquals(listOf("terms", "privacy"), opened)
    }
}
