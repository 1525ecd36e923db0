/*
 * Renders two redeem screen variants, RedeemScreenContentCompose and RedeemScreenContentV1Compose,
 * each prefilled with a code that is missing one letter. It inserts that letter in the middle of
 * the field and presses the redeem button. Both tests require the first callback to receive the
 * mended code exactly once; the other callbacks are no-ops.
 */
package com.rennomex.multiplatform.ui.compose.screens

import android.app.Application
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.utils.StringProviderImpl
import kotlinx.coroutines.runBlocking
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.redeem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The offer code field of the redeem screens (onboarding, referral and subscription settings). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RedeemScreenContentTest {
    /**
     * The button label is read once per test instance from the string resources and trimmed at the
     * end, so it matches the rendered text.
     */
    private val redeem = runBlocking { StringProviderImpl(RuntimeEnvironment.getApplication()).getString(Res.string.redeem) }.trimEnd()

    @Test
    fun aCodeMendedInTheMiddleIsSentAsTyped() {
        val sent = mutableListOf<String>()
        val host = ComposeHost { RedeemScreenContentCompose("SAM-WRTES", { sent += it }, {}, {}, { _, _ -> }) }
        // the "I" that "SAM-WRITES" lacks, typed after "SAM-WR"
        host.typeAt(6, "I")
        host.click(redeem)
        host.close()
        assertEquals(listOf("SAM-WRITES"), sent)
    }

    @Test
    fun theSettingsV2FieldSendsACodeMendedInTheMiddleAsTyped() {
        val sent = mutableListOf<String>()
        val host = ComposeHost { RedeemScreenContentV1Compose("SAM-WRTES", { sent += it }, {}, {}, { _, _ -> }) }
        // The same mid-field insertion as the test above, applied to the other variant.
        host.typeAt(6, "I")
        host.click(redeem)
        host.close()
        assertEquals(listOf("SAM-WRITES"), sent)
    }
}
