package vc.ucic

import com.rennomex.multiplatform.ui.core.AuthUser
import java.io.File
import java.net.ServerSocket
import java.net.Socket
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment

/**
 * The backend stand-in (stubs/backend/backend.py with its seed) on a free port of this machine, with the endpoint,
 * image service and flag service settings pointed at it: the start command's backend ([start]), and a class rule for
 * a test that runs a job against it (`@ClassRule @JvmField val backend = SeedBackend()`, then [signIn] for the seed's
 * user). Its log goes to target/backend.log.
 */
class SeedBackend : ExternalResource() {
    private var process: Process? = null

    override fun before() {
        process = start() ?: error("the backend stand-in did not start (target/backend.log)")
    }

    override fun after() {
        System.clearProperty("newsapp.endpoint")
        System.clearProperty("newsapp.thumbor")
        System.clearProperty("newsapp.posthog")
        process?.destroy()
    }

    /** The seed's user, signed in through the app's preferences with the session that the stand-in issued. */
    fun signIn() {
        val user = JSONObject(File("stubs/backend/seed.json").readText()).getJSONObject("user")
        val preferences = (RuntimeEnvironment.getApplication() as UCICApplication).preferences
        val authUser = AuthUser(userId = user.getString("id"), fullName = user.getString("fullname"), email = user.getString("email"))
        preferences.setUser(authUser, user.getString("session"))
        preferences.setOnboardingDone(true)
        AppScreens.awaitStored { preferences.user == authUser && preferences.sessionId == user.getString("session") && preferences.wasOnboardingDone() }
    }

    companion object {
        /** The stand-in on a free port, once it answers; null when the script is not there or does not start. */
        fun start(): Process? {
            val script = File("stubs/backend/backend.py").takeIf { it.isFile } ?: return null
            val port = ServerSocket(0).use { it.localPort }
            File("target").mkdirs()
            val process = ProcessBuilder("python3", script.path, "--port", "$port")
                .redirectErrorStream(true).redirectOutput(File("target/backend.log")).start()
            repeat(100) {
                if (runCatching { Socket("127.0.0.1", port).close() }.isSuccess) {
                    System.setProperty("newsapp.endpoint", "http://127.0.0.1:$port/api/")
                    System.setProperty("newsapp.thumbor", "http://127.0.0.1:$port")
                    System.setProperty("newsapp.posthog", "http://127.0.0.1:$port")
                    return process
                }
                Thread.sleep(100)
            }
            process.destroy()
            return null
        }
    }
}
