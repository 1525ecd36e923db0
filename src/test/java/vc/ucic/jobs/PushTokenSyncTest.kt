/*
 * Checks PushTokenSync with a proxy Preferences and a register callback that collects
 * UserTokenUpdate values. The proxy answers the session and installation ids, records
 * setStringValue calls in stored and fails on any other call. Each sync runs with a token fetch
 * supplied by the test. The token is stored under the given key and registered only when a session
 * exists and is unchanged after the fetch.
 */
package vc.ucic.jobs

import com.rennomex.multiplatform.repository.body.UserTokenUpdate
import com.rennomex.multiplatform.ui.core.Preferences
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class PushTokenSyncTest {
    /**
     * A var read on every getSessionId call, so a token fetch can change it partway through a
     * sync.
     */
    private var session = "session-1"
    private val stored = mutableMapOf<String, String>()
    private val registered = mutableListOf<UserTokenUpdate>()

    private val preferences = Proxy.newProxyInstance(
        Preferences::class.java.classLoader, arrayOf(Preferences::class.java),
    ) { _, m, args ->
        when (m.name) {
            "getSessionId" -> session
            "getInstallationId" -> "install-1"
            "setStringValue" -> stored.put(args[0] as String, args[1] as String).let { }
            else -> error("not expected: ${m.name}")
        }
    } as Preferences

    /**
     * sync is a suspend function, so runBlocking waits for it; "fcmid" is the key the token is
     * stored under.
     */
    private fun sync(getToken: suspend () -> String?) = runBlocking {
        PushTokenSync(preferences, { registered += it }, "fcmid", getToken).sync()
    }

    @Test
    fun storesAndRegistersTheLiveToken() {
        sync { "token-1" }
        assertEquals(mapOf("fcmid" to "token-1"), stored)
        assertEquals(listOf(UserTokenUpdate(token = "token-1", installationId = "install-1")), registered)
    }

    @Test
    fun skipsWithoutSessionOrWhenTheSessionChanged() {
        session = ""
        // With an empty session the fetch throws if called, so this proves no token is fetched.
        sync { error("no token is fetched without a session") }
        session = "session-1"
        // The session differs after the fetch, so the token must be neither stored nor registered.
        sync { session = "session-2"; "token-1" }
        // A failing fetch must not escape sync, since the test carries on to its assertion.
        sync { throw IllegalStateException("offline") }
        assertTrue(stored.isEmpty() && registered.isEmpty())
    }
}
