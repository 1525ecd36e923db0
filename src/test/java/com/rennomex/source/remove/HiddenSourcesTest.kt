/*
 * Runs the hidden-sources flow from the app's launch intent as the signed-in seed user. A source
 * is first blocked with a direct POST to the backend, then the UI is walked: the profile tab, the
 * settings row, and the sources screen started from the next recorded intent. The source is added
 * back through its row action, the three tabs' contents are checked, the screen is left, and the
 * source's interest page is opened on the main screen's navigation controller to find its story
 * again. Each step polls with runUntil for a text because the screens load asynchronously.
 */
package com.rennomex.source.remove

import android.view.View
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.tabs.TabLayout
import com.lannorio.R
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import vc.ucic.AppScreens
import vc.ucic.AppScreens.texts
import vc.ucic.AppTestRunner
import vc.ucic.SeedBackend
import vc.ucic.clickText
import vc.ucic.uciccore.MainNavigationActivity

/** Profile's sources settings list (its emptied tabs say so, the edited bias tab lists its source), from the app's start as the seed's user, against the backend stand-in. */
@RunWith(AppTestRunner::class)
class HiddenSourcesTest {
    @Test
    fun aBlockedSourceIsListedAndAddingItBackBringsItsStoriesBack() {
        backend.signIn()
        // blocked as a source page's Block does
        val block = URL(System.getProperty("newsapp.endpoint") + "v04/source/blockSource/harbor-times").openConnection() as HttpURLConnection
        block.requestMethod = "POST"
        // Sends seed-session-reader-1 as the Authorization header.
        block.setRequestProperty("Authorization", "seed-session-reader-1")
        // Reading the input stream performs the request and closing it discards the body; an error
        // status makes getInputStream throw here.
        block.inputStream.close()

        val main = AppScreens.follow(AppScreens.launchIntent()) as MainNavigationActivity
        main.findViewById<BottomNavigationView>(R.id.navigation)!!.selectedItemId = R.id.navigation_profile
        runUntil { "Hidden sources & topics" in texts(main) }
        clickText(main, "Hidden sources & topics")
        // next() returns the intent the click started, or null, in which case the !! throws; start
        // then launches it.
        val sources = AppScreens.start(AppScreens.next()!!)
        runUntil { "Harbor Times" in texts(sources) }
        assertTrue("Hidden sources" in texts(sources))
        // The test takes adapter position 1 as the blocked source's row.
        val row = sources.findViewById<RecyclerView>(R.id.recycler)!!.findViewHolderForAdapterPosition(1)!!.itemView
        assertTrue("the add-back icon lies beside the source's name", row.findViewById<View>(R.id.sourceAction)!!.left >= row.findViewById<View>(R.id.sourceTitle)!!.right)
        row.findViewById<View>(R.id.sourceAction)!!.performClick()
        runUntil { "Harbor Times added" in texts(sources) }
        // the emptied tabs say so; the edited bias tab lists the seed user's edited rating
        runUntil { "You have not hidden any sources." in texts(sources) }
        val tabs = sources.findViewById<TabLayout>(R.id.tabs)!!
        // Going by the texts awaited, tab 1 lists hidden topics and tab 2 the edited bias ratings.
        tabs.getTabAt(1)!!.select()
        runUntil { "You have not hidden any topics." in texts(sources) }
        tabs.getTabAt(2)!!.select()
        runUntil { "Summit Review" in texts(sources) }
        sources.findViewById<View>(R.id.back)!!.performClick()

        // Navigates straight to the interest page with the source's id as interest_id; one of its
        // stories appearing shows its stories are back.
        main.findNavigationController(R.id.navHostFragment).navigate(R.id.action_profile_to_interest, bundleOf("interest_id" to "harbor-times"))
        runUntil { "Central bank holds interest rates steady" in texts(main) }
    }

    companion object {
        @ClassRule @JvmField val backend = SeedBackend()
    }
}
