/*
 * Checks how withSource rewrites a SubscriptionRequired dialog. A source created with useFreeTrial
 * = true swaps in its own title and text, read through StringProviderImpl, and sets the flag on
 * the result. A source built with its defaults returns a value equal to the original. Robolectric
 * supplies the Application, so the copy comes from real string resources.
 */
package com.rennomex.multiplatform.ui.compose.subscription

import android.app.Application
import com.rennomex.multiplatform.ui.domain.subscription.SubscriptionRequired
import com.rennomex.multiplatform.ui.utils.StringProviderImpl
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The paywall dialog of a locked feature: a free-trial source gets the trial primer's own copy. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SubscriptionRequiredSourceTest {
    /**
     * The copy asserted below comes from the Robolectric application's resources, and the asserts
     * trim it, so surrounding whitespace in a resource does not fail the test.
     */
    private val strings = StringProviderImpl(RuntimeEnvironment.getApplication())
    private val required = SubscriptionRequired("Upgrade", "See every side", "Upgrade", "Not now", "premium")

    @Test
    fun aFreeTrialSourceGetsTheTrialCopyAndOthersKeepTheirs() = runBlocking {
        val showLess = required.withSource(SubscriptionRequiredSource.ShowLess(useFreeTrial = true), strings)
        assertTrue(showLess.useFreeTrial)
        assertEquals("Hide topics from your feed with Premium", showLess.title.trim())
        assertEquals("Subscribe to unlock this feature.", showLess.text.trim())

        // A different source type with the same flag gets a different title, so the copy is chosen
        // per source and not shared by every trial.
        val analysis = required.withSource(SubscriptionRequiredSource.Analysis(useFreeTrial = true), strings)
        assertEquals("Get the full bias breakdown with Premium", analysis.title.trim())

        // Default-constructed ShowLess and Blindspot sources come back equal to the input, so
        // without the trial flag withSource changes nothing.
        assertEquals(required, required.withSource(SubscriptionRequiredSource.ShowLess(), strings))
        assertEquals(required, required.withSource(SubscriptionRequiredSource.Blindspot(), strings))
        assertFalse(required.useFreeTrial)
        // An Analysis source reports the "pro" tier by default.
        assertEquals("pro", SubscriptionRequiredSource.Analysis().tier)
    }
}
