/*
 * Checks how a new user signs in from the landing: as a guest, with an email account (a wrong
 * password, then the right one) and from a mailed link. Each path ends in a POST to the class-wide
 * backend, which answers the login path with a fixed session and user. logins() reads the
 * backend's recorded POSTs to that path and parses each body as JSON, so a test can check the
 * category or email that the app sent. After each test the recorded requests and the Firebase
 * sign-in are reset, so the next test sees only its own login.
 */
package vc.ucic

import android.view.View
import com.google.firebase.auth.FirebaseAuth
import com.lannorio.R
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.shadows.ShadowLog
import vc.ucic.uciccore.MainNavigationActivity

/** A new user signs in from the landing, as a guest, with an email account or from a mailed link; the backend answers the login. */
@RunWith(AppTestRunner::class)
class SignInTest {
    /**
     * One backend serves every test in the class, which is why signOut clears its recorded
     * requests after each test.
     */
    companion object {
        @ClassRule @JvmField
        val backend = AppBackend("v04/user/login/" to """{"session":"s7","user":{"id":"u7","fullname":"Ana Ruiz"}}""")
    }

    /**
     * The body buffer is cloned before reading because reading a buffer consumes it; without the
     * clone, a second call to logins(), as in each test here, would parse empty bodies.
     */
    private fun logins() = backend.requests.filter { it.method == "POST" && it.path!!.startsWith("/api/v04/user/login") }
        .map { JSONObject(it.body.clone().readUtf8()) }

    /**
     * Without this, a later test's single() would also count an earlier test's login, and Firebase
     * would still hold the previous user.
     */
    @After fun signOut() {
        backend.requests.clear()
        FirebaseAuth.getInstance().signOut()
    }

    @Test
    fun aGuestReachesTheMainScreen() {
        val landing = AppScreens.follow(AppScreens.launchIntent())
        tap(landing, "Continue as guest")
        val screen = AppScreens.follow(AppScreens.next()!!)
        assertTrue(screen.javaClass.name, screen is MainNavigationActivity)
        // single() fails if the guest path posted no login or more than one.
        assertEquals("guest", logins().single().getString("category"))
    }

    @Test
    fun anEmailAccountSignsInWithItsPasswordOnly() {
        // The account that the user made at sign-up
        FirebaseAuth.getInstance().createUserWithEmailAndPassword("ana@example.com", "secret-1")
        // Signing out after creating the account makes the landing start with no user, as it would
        // for a user returning to sign in.
        FirebaseAuth.getInstance().signOut()
        val landing = AppScreens.follow(AppScreens.launchIntent())
        tap(landing, "landing_control_primary")
        landing.findViewById<View>(R.id.other_login_with_email)!!.performClick()
        runUntil { true }
        type(landing, "Email", "ana@example.com")
        type(landing, "Password", "secret-2")
        tapAfter(landing, "Password")
        // A wrong password shows the error, and no login reaches the backend.
        runUntil { "Could not sign in with email" in AppScreens.texts(landing) }
        assertEquals(emptyList<Any>(), logins())

        type(landing, "Password", "secret-1")
        tapAfter(landing, "Password")
        // The right password moves on to the main screen and sends exactly one login, carrying the
        // account's email.
        val screen = AppScreens.follow(AppScreens.next()!!)
        assertTrue(screen.javaClass.name, screen is MainNavigationActivity)
        assertEquals("ana@example.com", logins().single().getString("email"))
    }

    @Test
    fun theMailedMagicLinkSignsTheNewUserIn() {
        // The link that sign-up mails (the sign-in stand-in logs it), opened from the mail as Android routes it
        GlobalContext.get().get<EmailLoginService>().sendSignInLinkToEmail("new@example.com", {}, {})
        runUntil { ShadowLog.getLogsForTag("FirebaseAuth").isNotEmpty() }
        // The link is the text that follows the address and ": " in the last FirebaseAuth log
        // line.
        val link = ShadowLog.getLogsForTag("FirebaseAuth").last().msg.substringAfter("new@example.com: ")
        AppScreens.follow(AppScreens.linkIntent(link))
        // The login is posted once the link has been handled, so the test waits for it before
        // checking the email.
        runUntil { logins().isNotEmpty() }
        assertEquals("new@example.com", logins().single().getString("email"))
    }
}
