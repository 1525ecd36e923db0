package vc.ucic

import android.content.Intent
import com.rennomex.analysis.AnalysisActivity
import com.rennomex.location.banner.LocationChangeActivity
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.rennomex.search.EventAddSourcesActivity
import com.rennomex.search.SearchActivity
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import vc.ucic.bias.BiasDialogActivity
import vc.ucic.uciccore.MyTopicsActivity

/** The top bars' icons that showed nothing: each is found by its description and does its job. */
@RunWith(AppTestRunner::class)
class TopBarIconsTest {
    private fun leftBy(description: String, intent: Intent) {
        val screen = AppScreens.start(intent)
        clickDescribed(screen, description)
        runUntil { screen.isFinishing }
    }

    @Test fun myTopics() = leftBy("Back", MyTopicsActivity.makeIntent(backend.app))

    @Test fun suggestNewsSource() = leftBy("Back", EventAddSourcesActivity.makeIntent(backend.app))

    @Test fun search() = leftBy("Back", SearchActivity.makeIntent(backend.app, null))

    @Test fun locationChange() = leftBy("Close", LocationChangeActivity.newIntent(backend.app))

    @Test
    fun analysis() {
        val intent = AnalysisActivity.makeAnalysisIntent(backend.app, "ev1")
        clickDescribed(AppScreens.start(intent), "How sources get bias ratings")
        assertEquals(BiasDialogActivity::class.java.name, AppScreens.next()!!.component!!.className)
        leftBy("Back", intent)
    }

    companion object {
        @ClassRule @JvmField val backend = AppBackend()
    }
}
