package vc.ucic

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lannorio.R
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.rennomex.onboarding.fragment.EmailLoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The buttons that the app's start leads to show the word of what they do: the landing's sign-in and its legal
 * line's links, the sign-in choices (whose terms and privacy links open their pages) and the email sign-in's button
 * and back for a new user; the profile's account button and Discover's search pill for the seed's reader.
 */
@RunWith(AppTestRunner::class)
class ButtonWordsTest {
    private fun assertShown(activity: Activity, vararg texts: String) {
        runCatching { runUntil { AppScreens.texts(activity).containsAll(texts.toList()) } }
        assertTrue(AppScreens.texts(activity).toString(), AppScreens.texts(activity).containsAll(texts.toList()))
    }

    /** Clicks the composition node nearest at or above the one that shows [text]. */
    private fun clickComposed(activity: Activity, text: String) {
        fun roots(view: View): List<ViewRootForTest> = when (view) {
            is ViewRootForTest -> listOf(view)
            is ViewGroup -> (0 until view.childCount).flatMap { roots(view.getChildAt(it)) }
            else -> emptyList()
        }
        var node: SemanticsNode? = roots(activity.window.decorView).flatMap { it.semanticsOwner.getAllSemanticsNodes(mergingEnabled = false) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text.trim() == text } }
        while (node != null && SemanticsActions.OnClick !in node.config) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke()
        runUntil { true }
    }

    @Test
    fun buttonsShowTheWordOfTheirAction() {
        val landing = AppScreens.follow(AppScreens.launchIntent())
        assertShown(landing, "Log in", "By continuing, you agree to our", "Terms of service", "and")
        clickComposed(landing, "Log in")
        assertShown(landing, "Continue with email", "Continue with Google", "Continue with Apple", "Continue with Facebook", "Continue with institution", "Continue with Twitter")
        // the choices' terms and privacy links open their pages
        clickView(landing.window.decorView, "Terms and conditions")
        assertEquals("https://example.com/terms", AppScreens.next()!!.dataString)
        clickView(landing.window.decorView, "Privacy policy")
        assertEquals("https://example.com/privacy", AppScreens.next()!!.dataString)
        clickView(landing.window.decorView, "Continue with email")
        runUntil { EmailLoginFragment::class.java.name in AppScreens.fragments(landing) }
        assertShown(landing, "Log in", "No account yet?", "Sign up")
        clickDescribed(landing, "Back")
        runUntil { EmailLoginFragment::class.java.name !in AppScreens.fragments(landing) }

        backend.signIn()
        val main = AppScreens.follow(AppScreens.launchIntent())
        val tabs = main.findViewById<BottomNavigationView>(R.id.navigation)!!
        tabs.selectedItemId = R.id.navigation_profile
        assertShown(main, "Manage account")
        tabs.selectedItemId = R.id.navigation_discover
        assertShown(main, "Search")
    }

    companion object {
        @ClassRule @JvmField val backend = SeedBackend()
    }
}
