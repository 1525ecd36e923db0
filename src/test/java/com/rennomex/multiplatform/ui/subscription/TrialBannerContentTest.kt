/*
 * Tests parseTrialBannerContent, which turns the trial banner flag's JSON payload into banner
 * content or null. It also tests readTrialBannerState, called on the flag client with a flag name
 * and a clock, which fetches the payload and gives Available or Unavailable. Parsing trims the
 * messages and maps the pl and pc campaigns to the premiumUS2999 and premiumUS3999 pricing
 * variants. With hideFromGuests set, guests don't see the banner. An expiry at now, a missing pc
 * campaign, a missing ctaTitle, non-string messages, bad JSON or null each give no banner.
 */
package com.rennomex.multiplatform.ui.subscription

import com.rennomex.multiplatform.ui.posthog.MultiplatformPostHog
import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import kotlin.time.Instant

/** The trial banner's copy, read from a feature flag's payload. */
class TrialBannerContentTest {
    /**
     * A fixed clock; payload expiries are compared against it.
     */
    private val now = Instant.parse("2026-01-10T00:00:00Z")

    /**
     * The defaults make a valid banner; each argument lets a test break one field.
     */
    private fun payload(expiry: String = "2026-02-01T00:00:00Z", campaigns: String = """{"pl":"legacy-c","pc":"current-c"}""") =
        """{"messages":[" Save 50% ","Today only"],"expiryDate":"$expiry","ctaTitle":"Try it","isAnimated":true,
           "hideFromGuests":true,"campaigns":$campaigns,"bannerId":"b1"}"""

    /** The flag client of the banner: answers one payload, or fails. */
    private class FlagClient(private val payload: () -> String?) : MultiplatformPostHog {
        override suspend fun awaitInitialization() = Unit
        override fun configure(apiKey: String) = Unit
        override fun trackEvent(name: String, properties: PersistentMap<String, Any?>?) = Unit
        override fun isFeatureEnabled(name: String) = false
        override fun isFeatureFlag(name: String) = ""
        /**
         * The only member the banner reads; the lambda runs on each fetch, so it may return null
         * or throw.
         */
        override suspend fun getFeatureFlagPayload(name: String) = payload()
        override fun identify(distinctId: String, userProperties: Map<String, String>) = Unit
        override fun reset() = Unit
    }

    @Test
    fun aCompletePayloadGivesTheBannerAndItsPricingCampaign() {
        val content = parseTrialBannerContent(payload(), now)!!

        assertEquals(listOf("Save 50%", "Today only"), content.messages)
        assertEquals("legacy-c", content.campaigns.forPricingVariant("premiumUS2999"))
        assertEquals("current-c", content.campaigns.forPricingVariant("premiumUS3999"))
        assertFalse(content.isVisibleTo(isGuest = true))
        assertTrue(content.isVisibleTo(isGuest = false))
    }

    @Test
    fun anExpiredIncompleteOrUnreadablePayloadGivesNoBanner() {
        // An expiry equal to now already counts as expired.
        assertNull(parseTrialBannerContent(payload(expiry = "2026-01-10T00:00:00Z"), now))
        assertNull(parseTrialBannerContent(payload(campaigns = """{"pl":"legacy-c"}"""), now))
        assertNull(parseTrialBannerContent(payload().replace("\"ctaTitle\":\"Try it\",", ""), now))
        // Numeric messages and no other fields.
        assertNull(parseTrialBannerContent("""{"messages":[1],"expiryDate":"2026-02-01T00:00:00Z"}""", now))
        assertNull(parseTrialBannerContent("not json", now))
        assertNull(parseTrialBannerContent(null, now))
    }

    @Test
    fun theFlagIsReadIntoTheBannerStateAndAFailureHidesTheBanner() = runBlocking {
        val available = FlagClient { payload() }.readTrialBannerState(ANDROID_TRIAL_BANNER_CONTENT_FLAG) { now }
        assertEquals("b1", (available as TrialBannerState.Available).value.bannerId)

        // A null payload and a throwing fetch both give Unavailable rather than an exception.
        assertEquals(TrialBannerState.Unavailable, FlagClient { null }.readTrialBannerState("flag") { now })
        assertEquals(TrialBannerState.Unavailable, FlagClient { error("offline") }.readTrialBannerState("flag") { now })
    }
}
