package vc.ucic

import androidx.core.os.bundleOf
import com.google.firebase.messaging.RemoteMessage
import com.rennomex.multiplatform.ui.core.AuthUser
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric

/**
 * The version check as the app gets it on a returning reader's main screen: a version-check push (type 15) asks the
 * backend for the versions, and a minimum above the app's version opens the update screen.
 */
@RunWith(AppTestRunner::class)
class ForceUpdateTest {
    @Test
    fun aMinimumVersionAboveTheAppsOpensTheUpdateScreen() {
        backend.signIn(AuthUser(userId = "user-1", fullName = "Reader"))
        backend.app.preferences.setOnboardingDone(true)
        backend.app.preferences.setStringValue("installationId", "installation-1") // stored at an earlier start
        AppScreens.awaitStored { backend.app.preferences.wasOnboardingDone() && backend.app.preferences.getStringValue("installationId", null) == "installation-1" }
        AppScreens.follow(AppScreens.launchIntent())

        backend.answer("v04/mobile/versions" to """{"latestVersion":"99.0.0","minVersion":"99.0.0"}""")
        Robolectric.buildService(FCMService::class.java).create().get().onMessageReceived(RemoteMessage(bundleOf("type" to "15")))

        assertEquals(ForceUpdateActivity::class.java.name, AppScreens.next()?.component?.className)
    }

    companion object {
        @ClassRule @JvmField val backend = AppBackend()
    }
}
