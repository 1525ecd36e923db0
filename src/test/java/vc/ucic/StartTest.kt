/*
 * Launches the app through the launcher intent and through links, and checks which activity the
 * app ends on. signIn writes a returning user and a finished onboarding into the preferences, and
 * waits until they read back, so that the launch that follows sees a signed-in user. Without
 * signIn, the launcher shows onboarding. tabs and tabShapes read only the visible items of the
 * bottom bar's menu, in menu order, so their lists line up item for item.
 */
package vc.ucic

import android.app.Activity
import android.view.View
import androidx.core.graphics.drawable.toBitmap
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.lannorio.R
import com.rennomex.event.EventFragment
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.onboarding.OnboardingGroundActivity
import com.rennomex.onboarding.oidc.InstitutionOnboardingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import vc.ucic.uciccore.MainNavigationActivity

/**
 * The app's start as Android runs it (AppTestRunner: UCICApplication.onCreate runs whole), and where the launcher
 * takes each user and link. No backend answers: the screens show what they show when the network fails.
 */
@RunWith(AppTestRunner::class)
class StartTest {
    /**
     * The launch must come after this method; awaitStored holds the test until the preferences
     * return the user, the session and the onboarding flag, so the launcher cannot read stale
     * values.
     */
    private fun signIn() {
        val preferences = (RuntimeEnvironment.getApplication() as UCICApplication).preferences
        preferences.setUser(AuthUser(userId = "user-1", fullName = "Returning Reader"), "session-1")
        preferences.setOnboardingDone(true)
        AppScreens.awaitStored { preferences.user?.userId == "user-1" && preferences.sessionId == "session-1" && preferences.wasOnboardingDone() }
    }

    /**
     * Hidden menu items are skipped, so the expected list names only the tabs a user can see.
     */
    private fun tabs(screen: Activity): List<String> {
        val menu = screen.findViewById<BottomNavigationView>(R.id.navigation)!!.menu
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() }
    }

    /** Each visible tab's icon as its opaque pixels: the bar tints them one colour, so the shape tells them apart. */
    private fun tabShapes(screen: Activity): List<List<Boolean>> {
        // Pixel index i maps to x = i % width and y = i / width; for a 24-pixel-wide icon, index
        // 25 is (1, 1). Alpha is the top byte of the ARGB int, and ushr keeps it positive:
        // 0xFF000000 ushr 24 is 255, whereas shr would give -1 and fail the > 0 test. Any non-zero
        // alpha counts as part of the shape.
        val menu = screen.findViewById<BottomNavigationView>(R.id.navigation)!!.menu
        return (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { item ->
            val icon = item.icon!!.toBitmap()
            (0 until icon.width * icon.height).map { icon.getPixel(it % icon.width, it / icon.width) ushr 24 > 0 }
        }
    }

    @Test
    fun aNewUserLandsOnOnboarding() {
        // With no stored user, the launcher lands on onboarding.
        val screen = AppScreens.follow(AppScreens.launchIntent())
        assertTrue(screen.javaClass.name, screen is OnboardingGroundActivity)
        assertTrue(AppScreens.texts(screen).containsAll(listOf("Continue as guest", "Redeem offer code")))
    }

    @Test
    fun aReturningUserReachesTheMainScreenWithItsTabs() {
        signIn()
        val screen = AppScreens.follow(AppScreens.launchIntent())
        assertTrue(screen.javaClass.name, screen is MainNavigationActivity)
        assertEquals(listOf("Home", "Discover", "Alerts", "Profile"), tabs(screen))
        val bar = screen.findViewById<View>(R.id.navigation)!!
        val tab = screen.findViewById<View>(R.id.navHostFragment)!!
        // The tab area must end at or above the bar's top, and the bar's bottom must meet its
        // parent's height, so the bar sits flush at the bottom.
        assertTrue("the bottom bar (${bar.top}-${bar.bottom}) lies at the bottom, below the tab (${tab.top}-${tab.bottom})",
            tab.bottom <= bar.top && bar.bottom == (bar.parent as View).height)
        // Four distinct shapes mean no two visible tabs share an icon; icons of different sizes
        // also count as distinct.
        assertEquals(4, tabShapes(screen).distinct().size)
        // each tab shows its title, chosen or not
        assertEquals(tabs(screen), AppScreens.texts(bar))
    }

    @Test
    fun aStoryLinkOpensTheStoryOnTheMainScreen() {
        signIn()
        // An article link, for a signed-in user, opens the story as an EventFragment inside the
        // main screen, not in a separate activity.
        val screen = AppScreens.follow(AppScreens.linkIntent("https://sample-host.example/article/rivers-rise"))
        assertTrue(screen.javaClass.name, screen is MainNavigationActivity)
        assertTrue(AppScreens.fragments(screen).toString(), EventFragment::class.java.name in AppScreens.fragments(screen))
    }

    @Test
    fun anInstitutionSignInRedirectOpensTheInstitutionLogin() {
        // The institution redirect needs no signed-in user.
        val screen = AppScreens.follow(AppScreens.linkIntent("https://sample-host.example/auth/oa-redirect?code=c1&state=s1"))
        assertTrue(screen.javaClass.name, screen is InstitutionOnboardingActivity)
    }
}
