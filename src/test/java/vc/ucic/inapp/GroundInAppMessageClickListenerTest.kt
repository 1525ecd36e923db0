/*
 * Checks that GroundInAppMessageClickListener posts a click to the analytics API. The API is a
 * hand-written fake that records each body, or throws an IOException while offline. Both scopes
 * use Dispatchers.Unconfined and the fake never suspends, so the click's coroutine finishes inside
 * messageClicked and the assertions can follow at once. The io scope's handler collects whatever
 * escapes the coroutine, so an empty crashes list means the failure was handled.
 */
package vc.ucic.inapp

import android.app.Application
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.CampaignMetadata
import com.google.firebase.inappmessaging.model.ModalMessage
import com.google.firebase.inappmessaging.model.Text
import com.rennomex.multiplatform.ui.core.Preferences
import java.io.IOException
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import retrofit2.Response
import vc.ucic.inapp.api.InAppAnalyticsApi
import vc.ucic.inapp.api.body.InAppMessageBody

/** A click on an in-app message is posted to the analytics API. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroundInAppMessageClickListenerTest {
    /**
     * Bodies in the order they were posted.
     */
    private val posted = mutableListOf<InAppMessageBody>()
    private var offline = false
    private val api = object : InAppAnalyticsApi {
        override suspend fun postInAppMessage(messageBody: InAppMessageBody): Response<Void> {
            // Thrown from the suspend call, just as a host lookup failure would be.
            if (offline) throw IOException("Unable to resolve host")
            posted += messageBody
            return Response.success(null)
        }
    }
    private val scopes = object : CoroutineScopeProvider {
        // Unconfined runs launched work on the caller's thread until its first suspension.
        override val main = CoroutineScope(Dispatchers.Unconfined)
        // What reaches this handler would crash the app: the app's io scope has none.
        override val io = CoroutineScope(Dispatchers.Unconfined + CoroutineExceptionHandler { _, e -> crashes += e })
    }
    /**
     * Declared after scopes, but the handler lambda reads it only when called, by which time the
     * test object is fully built.
     */
    private val crashes = mutableListOf<Throwable>()

    /** No user and no installation id: every read gives null. */
    private val preferences =
        Proxy.newProxyInstance(Preferences::class.java.classLoader, arrayOf(Preferences::class.java)) { _, _, _ -> null } as Preferences

    @Test
    fun aClickOnAMessageWithoutCampaignMetadataIsStillPosted() {
        // The message has no campaign metadata, so the posted body's messageId falls back to "".
        val message = ModalMessage(null, Text("Sale"), null, null, Action("https://shop.example"))
        GroundInAppMessageClickListener(api, preferences, scopes).messageClicked(message, message.action!!)
        // single() also requires exactly one post.
        assertEquals("", posted.single().messageId)
    }

    @Test
    fun aClickWithoutANetworkDoesNotCrashTheApp() {
        offline = true
        // With campaign metadata present the post is attempted, and it throws because the API is
        // offline.
        val message = ModalMessage(CampaignMetadata("c1", "Sale", false), Text("Sale"), null, null, Action("https://shop.example"))
        GroundInAppMessageClickListener(api, preferences, scopes).messageClicked(message, message.action!!)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
