package com.rennomex.onboarding

import android.content.Intent
import android.view.View
import android.widget.EditText
import androidx.core.content.IntentCompat
import com.lannorio.R
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.rennomex.onboarding.fragment.InstitutionFragment
import com.rennomex.onboarding.oidc.InstitutionOnboardingActivity
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.SeedBackend
import vc.ucic.clickView
import vc.ucic.show

/**
 * Institution sign-in against the seed's institutions: its terms and privacy links open their pages, the search lists them, the login button opens the
 * institution's login page, and the code that the page sends back through the app's redirect link signs in.
 */
@RunWith(AppTestRunner::class)
class InstitutionSignInTest {
    @Test
    fun anInstitutionFromTheSearchSignsInWithTheCodeItsLoginIssued() {
        val screen = show(InstitutionFragment())
        val terms = screen.findViewById<View>(R.id.termsButton)!!
        assertTrue("the privacy link lies apart from the terms link", screen.findViewById<View>(R.id.privacyButton)!!.left > terms.right)
        clickView(screen.window.decorView, "Terms and conditions")
        assertEquals("https://example.com/terms", AppScreens.next()!!.dataString)
        clickView(screen.window.decorView, "Privacy policy")
        assertEquals("https://example.com/privacy", AppScreens.next()!!.dataString)
        screen.findViewById<EditText>(R.id.institutionEditText)!!.setText("college")
        runUntil { "Northwind College" in AppScreens.texts(screen) }
        clickView(screen.window.decorView, "Northwind College")
        screen.findViewById<View>(R.id.loginButton)!!.performClick()

        val chooser = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        val login = IntentCompat.getParcelableExtra(chooser, Intent.EXTRA_INTENT, Intent::class.java)!!.data.toString()
        // The browser's part: the login page sends it on to the app's redirect link with the code that it issued.
        val redirect = Regex("url=([^\"]+)").find(URL(login).readText())!!.groupValues[1].replace("&amp;", "&")
        val signedIn = AppScreens.follow(AppScreens.linkIntent(redirect))
        assertTrue(signedIn.javaClass.name, signedIn is InstitutionOnboardingActivity)
        val texts = AppScreens.texts(signedIn)
        assertTrue(texts.toString(), "Your access through Northwind College is now active." in texts)
    }

    companion object {
        @ClassRule @JvmField val backend = SeedBackend()
    }
}
