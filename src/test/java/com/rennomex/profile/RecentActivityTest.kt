/*
 * Signs in to the SeedBackend, starts the app from its launch intent, and records one story
 * opening through the StoryRoomRepository from Koin. It then opens RecentActivity from the main
 * screen and expects that story's title among its texts.
 */
package com.rennomex.profile

import com.rennomex.multiplatform.repository.StoryRoomRepository
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.SeedBackend

/** Recently read, opened after the app's start, lists the stories that the seed's reader has opened. */
@RunWith(AppTestRunner::class)
class RecentActivityTest {
    @Test
    fun recentlyReadListsTheOpenedStories() {
        backend.signIn()
        val main = AppScreens.follow(AppScreens.launchIntent())
        // trackOpen suspends, so it runs inside runBlocking and finishes before the recent screen
        // starts.
        runBlocking { KoinJavaComponent.get<StoryRoomRepository>(StoryRoomRepository::class.java).trackOpen("rates-held") }
        val screen = AppScreens.start(RecentActivity.newIntent(main))
        // A timeout in the wait is swallowed so that the assertion below reports the texts on
        // screen.
        runCatching { runUntil { "Central bank holds interest rates steady" in AppScreens.texts(screen) } }
        assertTrue(AppScreens.texts(screen).toString(), "Central bank holds interest rates steady" in AppScreens.texts(screen))
    }

    companion object {
        @ClassRule @JvmField val backend = SeedBackend()
    }
}
