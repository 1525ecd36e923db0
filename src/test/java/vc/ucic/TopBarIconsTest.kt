package vc.ucic

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.text.AnnotatedString
import com.rennomex.analysis.AnalysisActivity
import com.rennomex.location.banner.LocationChangeActivity
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.rennomex.search.EventAddSourcesActivity
import com.rennomex.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RuntimeEnvironment
import vc.ucic.bias.BiasDialogActivity
import vc.ucic.uciccore.MyTopicsActivity

/**
 * The top bars' icons that showed nothing: each is found by its description and does its job; the bottom buttons
 * show their words, and the location change lists the place typed, for the seed's user against the backend stand-in.
 */
@RunWith(AppTestRunner::class)
class TopBarIconsTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun setUp() = backend.signIn()

    /**
     * act runs before the click, so a test can wait for the screen's content first; the final wait
     * on isFinishing is the actual check that the icon closed the screen.
     */
    private fun leftBy(description: String, intent: Intent, act: (android.app.Activity) -> Unit = {}) {
        val screen = AppScreens.start(intent)
        act(screen)
        clickDescribed(screen, description)
        runUntil { screen.isFinishing }
    }

    @Test fun myTopics() = leftBy("Back", MyTopicsActivity.makeIntent(app)) { screen ->
        runUntil { "Follow More Topics" in AppScreens.texts(screen) }
    }

    @Test fun suggestNewsSource() = leftBy("Back", EventAddSourcesActivity.makeIntent(app))

    @Test fun search() = leftBy("Back", SearchActivity.makeIntent(app, null))

    @Test fun locationChange() = leftBy("Close", LocationChangeActivity.newIntent(app)) { screen ->
        runUntil { "Use device location" in AppScreens.texts(screen) }
        // The first node that accepts SetText receives "Kestrel" through its semantics action, and
        // the backend's matching place must then appear.
        nodes(screen).first { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("Kestrel"))
        runUntil { "Kestrel Bay" in AppScreens.texts(screen) }
    }

    @Test
    fun analysis() {
        val intent = AnalysisActivity.makeAnalysisIntent(app, "ev1")
        clickDescribed(AppScreens.start(intent), "How sources get bias ratings")
        // The info icon must start the bias dialog; leftBy then starts a fresh analysis screen
        // from the same intent to check its Back.
        assertEquals(BiasDialogActivity::class.java.name, AppScreens.next()!!.component!!.className)
        leftBy("Back", intent)
    }

    companion object {
        @ClassRule @JvmField val backend = SeedBackend()
    }
}
