/*
 * Gets a sign-in link by asking the app's EmailLoginService to send one and reading it back from
 * the FirebaseAuth log. It shows MagicLinkResultFragment with that link while the stored address
 * is blank, then recreates it from saved state with the address restored. Only the recreated
 * fragment can complete the sign-in, which the test sees as FirebaseAuth's current user carrying
 * the address.
 */
package com.rennomex.onboarding.fragment

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.auth.FirebaseAuth
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.ui.login.EmailLoginService
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.After
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.shadows.ShadowLog
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner

@RunWith(AppTestRunner::class)
class MagicLinkResultFragmentTest {
    class Host : AppCompatActivity()

    companion object {
        @ClassRule @JvmField
        val backend = AppBackend("v04/user/login/" to """{"session":"s7","user":{"id":"u7","fullname":"Ana Ruiz"}}""")
    }

    /**
     * FirebaseAuth is one process-wide instance, so the signed-in user is cleared after each test
     * and does not carry into the next.
     */
    @After fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test
    fun aMagicLinkResultRecreatedWithItsScreenStillSignsInWithTheLink() {
        ShadowChoreographer.setPaused(true)
        // The link that sign-up mails (the sign-in stand-in logs it)
        GlobalContext.get().get<EmailLoginService>().sendSignInLinkToEmail("new@example.com", {}, {})
        runUntil { ShadowLog.getLogsForTag("FirebaseAuth").isNotEmpty() }
        // The link is the rest of the last log line after the address and its colon.
        val link = ShadowLog.getLogsForTag("FirebaseAuth").last().msg.substringAfter("new@example.com: ")
        val email = GlobalContext.get().get<LocalPreferencesRepository>()
        // Sending the link is expected to store the address under emailForNextScreen; the wait
        // makes sure that write has landed before the test overwrites it.
        AppScreens.awaitStored { email.getString("emailForNextScreen", "") == "new@example.com" }
        // The screen turns before the address is there to read, so only the new screen can sign in.
        email.setString("emailForNextScreen", "")
        // The default x makes the check pass only when an empty value is actually stored, not when
        // the key is absent.
        AppScreens.awaitStored { email.getString("emailForNextScreen", "x") == "" }
        val saved = Bundle()
        Robolectric.buildActivity(Host::class.java).setup().apply {
            get().supportFragmentManager.beginTransaction()
                .add(android.R.id.content, MagicLinkResultFragment.newInstance(link)).commitNow()
            // The first fragment is saved and destroyed while the address is blank.
            pause().stop().saveInstanceState(saved).destroy()
        }
        // The address is put back before the new Host starts, so the restored fragment finds it.
        email.setString("emailForNextScreen", "new@example.com")
        AppScreens.awaitStored { email.getString("emailForNextScreen", "") == "new@example.com" }
        val screen = Robolectric.buildActivity(Host::class.java).setup(saved)
        runUntil { FirebaseAuth.getInstance().currentUser?.email == "new@example.com" }
        screen.close()
    }
}
