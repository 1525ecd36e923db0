package vc.ucic

import com.rennomex.multiplatform.ui.core.AuthUser
import java.io.File
import kotlin.system.exitProcess
import org.json.JSONObject
import org.junit.Test
import org.junit.runner.JUnitCore
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment

/**
 * The README's start command (no test: it asserts nothing). main() starts the backend stand-in
 * (stubs/backend/backend.py) on a free port of this machine when it is there and points newsapp.endpoint at it;
 * [start] then runs on [AppTestRunner]: the manifest's application starts as Android starts it, the launcher
 * opens from the launch intent, and each screen that the app reaches is printed with its fragments and texts.
 * With -Dstart.session=true the app starts with a signed-in session in its preferences (a returning user): the seed's
 * user with its session when the backend stand-in runs.
 */
@RunWith(AppTestRunner::class)
class AppStart {
    @Test
    fun start() {
        if (System.getProperty("start.session") == "true") {
            val preferences = (RuntimeEnvironment.getApplication() as UCICApplication).preferences
            // With the backend stand-in, the seed's own user and the session that it issued (it refuses others)
            val seed = File("stubs/backend/seed.json").takeIf { it.isFile && System.getProperty("newsapp.endpoint") != null }
            val user = seed?.let { JSONObject(it.readText()).getJSONObject("user") }
            val authUser = AuthUser(userId = user?.getString("id") ?: "user-1", fullName = user?.getString("fullname") ?: "Returning Reader", email = user?.getString("email"))
            preferences.setUser(authUser, user?.getString("session") ?: "session-1")
            preferences.setOnboardingDone(true)
            AppScreens.awaitStored { preferences.user == authUser && preferences.wasOnboardingDone() }
        }
        println("endpoint: ${System.getProperty("newsapp.endpoint") ?: "the app's own (no backend on this machine)"}")
        AppScreens.follow(AppScreens.launchIntent()) { screen ->
            println("screen: ${screen.javaClass.name}")
            AppScreens.fragments(screen).forEach { println("  fragment: $it") }
            AppScreens.texts(screen).forEach { println("  text: $it") }
        }
    }

    companion object {
        @JvmStatic
        fun main(args: Array<String>) {
            val backend = SeedBackend.start()
            if (backend == null && File("stubs/backend/backend.py").isFile) println("the backend stand-in did not start (target/backend.log)")
            val result = try {
                JUnitCore().run(AppStart::class.java)
            } finally {
                backend?.destroy()
            }
            result.failures.forEach { println(it.trace) }
            exitProcess(if (result.wasSuccessful()) 0 else 1)
        }
    }
}
