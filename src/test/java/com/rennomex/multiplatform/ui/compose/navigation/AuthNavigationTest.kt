package com.rennomex.multiplatform.ui.compose.navigation

import com.facebook.FacebookSdk
import com.rennomex.multiplatform.repository.FakeBackend
import com.rennomex.multiplatform.repository.RecordingLogger
import com.rennomex.multiplatform.ui.MemoryPreferences
import com.rennomex.multiplatform.ui.brimelio.GroundBrimeLio
import com.rennomex.multiplatform.ui.brimelio.MultiplatformBrimeLio
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.compose.screens.ApplicationScreen
import com.rennomex.multiplatform.ui.core.newCoilImageLoader
import com.rennomex.multiplatform.ui.viewmodel.appGraph
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import vc.ucic.di.makeImageLoaderModule

/** The auth graph as the root graph joins it: the splash sends a new user to its landing route. */
@RunWith(RobolectricTestRunner::class)
class AuthNavigationTest {
    private val backend = FakeBackend().apply { otherwise = 404 to "{}" }

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun aNewUserLandsOnTheSignInStepWhoseLoginServiceRefusesAWrongEmail() {
        val app = RuntimeEnvironment.getApplication()
        // What the manifest's Facebook start-up provider does on a device (the sign-in step's Facebook button needs it).
        FacebookSdk.sdkInitialize(app)
        val koin = appGraph(backend, RecordingLogger(), MemoryPreferences(), makeImageLoaderModule(newCoilImageLoader(app, false)))
        // What the start does for analytics; the splash waits for it before it routes.
        (koin.get<MultiplatformBrimeLio>() as GroundBrimeLio).run {
            configure("key")
            setStorefrontCountry("US")
        }
        val host = ComposeHost(ownKoin = false) {
            ApplicationScreen(deepLink = null, markAllAsRead = {}, onShareStory = { _, _ -> }, mainSubscriptionBannerHost = null)
        }

        host.waitFor("Continue with email")
        host.click("Continue with email")
        host.waitFor("Existing account")
        // The email goes to the login service as it is typed; it refuses one that is no address.
        host.enter("not-an-email")
        host.waitFor("Invalid email")
        host.close()
    }
}
