/*
 * Runs VersionCheckJob.onStartJob against a proxy UpdateApi serving a chosen minimum version and a
 * Config whose every call answers "5.2.0". The job's verdict is read from the local broadcast
 * "updateRequiredAction". Scopes are Unconfined so the job's coroutines run inline. Idling the
 * main looper delivers any pending local broadcast before the receiver is removed. Only a minimum
 * above "5.2.0" triggers the broadcast, and the server's minimum is stored in preferences.
 */
package vc.ucic.jobs

import android.app.Application
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import org.robolectric.RuntimeEnvironment
import com.example.core.coroutine.CoroutineScopeProvider
import com.rennomex.core.api.Config
import com.rennomex.multiplatform.repository.logger.NullLogger
import com.rennomex.multiplatform.ui.core.Preferences
import com.rennomex.multiplatform.ui.login.LogoutService
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import retrofit2.Response
import vc.ucic.data.endpoints.UpdateApi
import vc.ucic.data.structures.AppVersionData

@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.Config(application = Application::class)
class VersionCheckJobTest {
    private val stored = mutableMapOf<String, String>()

    /**
     * Like a plain proxy helper, but the answer also gets the call's arguments, which may be null
     * for calls without any.
     */
    private inline fun <reified T> proxy(crossinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, a -> answer(m.name, a) } as T

    private val preferences = proxy<Preferences> { name, args ->
        when (name) {
            "getSessionId" -> "session-1"
            "getInstallationId" -> "install-1"
            "setStringValue" -> { stored[args!![0] as String] = args[1] as String; Unit }
            else -> error("not expected: $name")
        }
    }

    /** Runs the job against a server that asks for [minVersion] and tells whether an update was required. */
    private fun updateRequired(minVersion: String): Boolean {
        val context = RuntimeEnvironment.getApplication()
        // Local to each call and set only by the receiver, so calls cannot see each other's
        // results.
        var required = false
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) { required = true }
        }
        // Registered before the job runs so the broadcast cannot be missed.
        LocalBroadcastManager.getInstance(context).registerReceiver(receiver, IntentFilter("updateRequiredAction"))
        val api = proxy<UpdateApi> { name, _ ->
            check(name == "getAppVersionData")
            Response.success(AppVersionData().apply { this.minVersion = minVersion })
        }
        val scopes = object : CoroutineScopeProvider {
            override val main = CoroutineScope(Dispatchers.Unconfined)
            override val io = CoroutineScope(Dispatchers.Unconfined)
        }
        // Every Config call answers "5.2.0", which the assertions treat as the installed version.
        VersionCheckJob(
            context, NullLogger(), api, proxy<Config> { _, _ -> "5.2.0" }, preferences,
            proxy<LogoutService> { name, _ -> error("not expected: $name") }, scopes,
            PushTokenSync(preferences, { }, "fcmid") { null },
        ).onStartJob()
        // LocalBroadcastManager delivers through a handler on the main looper, so nothing reaches
        // the receiver until the looper is idled.
        ShadowLooper.idleMainLooper()
        LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver)
        return required
    }

    @Test
    fun requiresAnUpdateOnlyBelowTheServersMinimumVersion() {
        // 5.3.0 is above 5.2.0, so an update is required and the server's minimum is stored.
        assertEquals(true, updateRequired("5.3.0"))
        assertEquals("5.3.0", stored["minimumSupportedAppVersionKey"])
        // An equal minimum is not required, and neither is a lower one with fewer parts, such as
        // 4.9.
        assertEquals(false, updateRequired("5.2.0"))
        assertEquals(false, updateRequired("4.9"))
    }
}
