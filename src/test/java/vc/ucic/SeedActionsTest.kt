package vc.ucic

import androidx.core.os.bundleOf
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lannorio.R
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.interest.InterestFragment
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import vc.ucic.uciccore.MainNavigationActivity

/** What the seed's returning user does on the feed and a source page, from the app's start, against the backend stand-in. */
@RunWith(AppTestRunner::class)
class SeedActionsTest {
    private lateinit var main: MainNavigationActivity

    @Before
    fun setUp() {
        backend.signIn()
        main = AppScreens.follow(AppScreens.launchIntent()) as MainNavigationActivity
    }

    private fun shown(fragment: Class<*>) = runUntil { fragment.name in AppScreens.fragments(main) }

    @Test
    fun aTopicChipOpensTheTopic() {
        runUntil { "Topics in this feed" in AppScreens.texts(main) }
        clickText(main, "Climate")
        shown(InterestFragment::class.java)
    }

    @Test
    fun blockOnASourcePageSendsTheBlockRequest() {
        main.findNavigationController(R.id.navHostFragment).navigate(R.id.action_home_to_interest, bundleOf("interest_id" to "harbor-times"))
        shown(InterestFragment::class.java)
        // the menu button stands next to the notifications button
        val bell = { nodes(main).first { it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().contains("Notifications") }.parent!! }
        runUntil { runCatching { bell() }.isSuccess }
        click(bell().parent!!.children.let { buttons -> buttons[buttons.indexOfFirst { it.id == bell().id } + 1] })
        clickText(main, "Block")
        runUntil { "harbor-times" in blocked() }
    }

    /** The sources that the stand-in keeps blocked for the seed's user. */
    private fun blocked(): String {
        val connection = URL(System.getProperty("newsapp.endpoint") + "v04/source/blocked").openConnection() as HttpURLConnection
        connection.setRequestProperty("Authorization", "seed-session-reader-1")
        return connection.inputStream.bufferedReader().readText()
    }

    companion object {
        @ClassRule @JvmField val backend = SeedBackend()
    }
}
