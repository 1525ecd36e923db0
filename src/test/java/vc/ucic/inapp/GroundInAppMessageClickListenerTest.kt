package vc.ucic.inapp

import android.app.Application
import com.example.core.coroutine.CoroutineScopeProvider
import com.google.firebase.inappmessaging.model.Action
import com.google.firebase.inappmessaging.model.ModalMessage
import com.google.firebase.inappmessaging.model.Text
import com.rennomex.multiplatform.ui.core.Preferences
import java.lang.reflect.Proxy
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
    private val posted = mutableListOf<InAppMessageBody>()
    private val api = object : InAppAnalyticsApi {
        override suspend fun postInAppMessage(messageBody: InAppMessageBody): Response<Void> {
            posted += messageBody
            return Response.success(null)
        }
    }
    private val scopes = object : CoroutineScopeProvider {
        override val main = CoroutineScope(Dispatchers.Unconfined)
        override val io = CoroutineScope(Dispatchers.Unconfined)
    }

    /** No user and no installation id: every read gives null. */
    private val preferences =
        Proxy.newProxyInstance(Preferences::class.java.classLoader, arrayOf(Preferences::class.java)) { _, _, _ -> null } as Preferences

    @Test
    fun aClickOnAMessageWithoutCampaignMetadataIsStillPosted() {
        val message = ModalMessage(null, Text("Sale"), null, null, Action("https://shop.example"))
        GroundInAppMessageClickListener(api, preferences, scopes).messageClicked(message, message.action!!)
        assertEquals("", posted.single().messageId)
    }
}
