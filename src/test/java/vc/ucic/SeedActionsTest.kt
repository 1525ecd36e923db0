package vc.ucic

import android.app.Activity
import android.content.Intent
import androidx.core.os.bundleOf
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.lannorio.R
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.interest.InterestFragment
import com.rennomex.multiplatform.ui.playback.DigestAudioPlayer
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import java.lang.ref.WeakReference
import java.net.HttpURLConnection
import java.net.URL
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.mp.KoinPlatform
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import vc.ucic.uciccore.EditionsActivity
import vc.ucic.uciccore.Last24Fragment
import vc.ucic.uciccore.MainNavigationActivity
import vc.ucic.uciccore.SurveyActivity

/** What the seed's returning user does on the feed, a topic, a source page and the survey, from the app's start, against the backend stand-in. */
@RunWith(AppTestRunner::class)
class SeedActionsTest {
    private lateinit var main: MainNavigationActivity

    @Before
    fun setUp() {
        backend.signIn()
        main = AppScreens.follow(AppScreens.launchIntent()) as MainNavigationActivity
    }

    private fun shown(fragment: Class<*>) = runUntil { fragment.name in AppScreens.fragments(main) }

    /** The nodes that [activity] shows described as [description], once there is one. */
    private fun described(description: String, activity: Activity = main): List<SemanticsNode> {
        fun find() = nodes(activity).filter { description in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() }
        runUntil { find().isNotEmpty() }
        return find()
    }

    @Test
    fun aTopicChipOpensTheTopic() {
        runUntil { "Topics in this feed" in AppScreens.texts(main) }
        clickText(main, "Climate")
        shown(InterestFragment::class.java)
        // the pill beside Follow/Following shows the word of what it does
        runUntil { "Share" in AppScreens.texts(main) }
        click(described("Back").first())
        runUntil { InterestFragment::class.java.name !in AppScreens.fragments(main) }
    }

    @Test
    fun theBreakingBannersCloseHidesIt() {
        click(described("Close breaking news").first())
        runUntil { nodes(main).none { "Close breaking news" in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() } }
    }

    @Test
    fun theUnifiedFeedShowsTheSeedsTopStoriesUnderTheLast24Widget() {
        forceFeatures("enableGroundNewsNewUi", "updateNewsTab", "displayTheLast24")
        main = AppScreens.follow(AppScreens.launchIntent()) as MainNavigationActivity
        // the briefing's top section: a seed story and the section's call to action
        val topSection = listOf("Coastal cities agree on a shared flood defence plan", "See all of the top news stories")
        runCatching { runUntil { AppScreens.texts(main).containsAll(topSection + "Your daily briefing") } }
        assertTrue(AppScreens.texts(main).toString(), AppScreens.texts(main).containsAll(topSection))
        // above them, the Last 24 widget: today's digest
        assertTrue(AppScreens.texts(main).toString(), "Your daily briefing" in AppScreens.texts(main))
        // its Listen (the flag service's android_show_digest_audio, the digest's audio): a touch on it starts the player on
        // the stand-in's audio, which the mini player shows (Robolectric's audio output may take the file at once: ended)
        runCatching { runUntil { nodes(main).any { it.config.getOrNull(SemanticsProperties.TestTag) == "digest-listen" } } }
        tap(main, "digest-listen")
        val playback = KoinPlatform.getKoin().get<DigestAudioPlayer>().state
        fun started() = (playback.value.isPlaying || playback.value.hasEnded) && !playback.value.hasError &&
            playback.value.track?.streamUrl.orEmpty().startsWith(System.getProperty("newsapp.endpoint")) &&
            "Now playing" in AppScreens.texts(main)
        runCatching { runUntil(::started) }
        assertTrue(playback.value.toString(), started())
        // the main screen's own mini player, above the bottom bar, and no second one over it
        assertEquals(AppScreens.texts(main).toString(), 1, AppScreens.texts(main).count { it == "Now playing" })
        // the mini player's Close, then Listen again: the second bind reaches the running player service, which plays again
        clickDescribed(main, "Close player")
        runUntil { "Now playing" !in AppScreens.texts(main) }
        tap(main, "digest-listen")
        runCatching { runUntil(::started) }
        assertTrue(playback.value.toString(), started())
        // the widget opens the digest page, whose Listen (the player closed first) plays the digest there as well
        clickDescribed(main, "Close player")
        click(described("Open the daily briefing").first())
        shown(Last24Fragment::class.java)
        runCatching { runUntil { nodes(main).any { it.config.getOrNull(SemanticsProperties.TestTag) == "digest-listen" } && !started() } }
        tap(main, "digest-listen")
        runCatching { runUntil(::started) }
        assertTrue(playback.value.toString(), started())
    }

    @Test
    fun aCardsMenuSharesTheStoryThoughAGarbageCollectionComesBeforeItsImage() {
        val title = "Coastal cities agree on a shared flood defence plan"
        runUntil { title in AppScreens.texts(main) }
        // the first card's menu (below the breaking banner); its Share loads the story's image first
        nodes(main).first { SemanticsProperties.VerticalScrollAxisRange in it.config }.config[SemanticsActions.ScrollToIndex].action!!(1)
        click(described("Story menu").first())
        clickText(main, "Share")
        // a garbage collection between the tap and the image, which Picasso hands over on the main looper
        val sentinel = WeakReference(Any())
        runUntil { System.gc(); sentinel.get() == null }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        runUntil { app.peekNextStartedActivity() != null }
        val chooser = app.nextStartedActivity
        val send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(listOf(Intent.ACTION_CHOOSER, Intent.ACTION_SEND), listOf(chooser.action, send.action))
        val link = System.getProperty("newsapp.endpoint").removeSuffix("api/") + "story/coastal-flood-plan"
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT), send.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("$title\n\n$link"))
    }

    @Test
    fun forYousGetStartedListsPopularTopicsToFollow() {
        clickText(main, "For You")
        runUntil { "Build your feed." in AppScreens.texts(main) }
        clickText(main, "Get started")
        val onboarding = AppScreens.start(AppScreens.next()!!)
        runUntil { "Elections" in AppScreens.texts(onboarding) }
    }

    @Test
    fun blockOnASourcePageSendsTheBlockRequest() {
        main.findNavigationController(R.id.navHostFragment).navigate(R.id.action_home_to_interest, bundleOf("interest_id" to "harbor-times"))
        shown(InterestFragment::class.java)
        click(described("Open menu").first())
        clickText(main, "Block")
        runUntil { "harbor-times" in blocked() }
    }

    @Test
    fun theSurveysBackAndCloseButtonsWork() {
        val survey = AppScreens.start(SurveyActivity.makeIntent(main, "postPurchase"))
        runUntil { "How did you hear about us?" in AppScreens.texts(survey) }
        clickText(survey, "Somewhere else")
        clickText(survey, "Next")
        runUntil { "Where did you hear about us?" in AppScreens.texts(survey) }
        // back and close share their description: back stands first, the survey's window before the feed's
        click(described("Localized description", survey)[0])
        runUntil { "How did you hear about us?" in AppScreens.texts(survey) }
        click(described("Localized description", survey)[1])
        runUntil { survey.isFinishing }
    }

    @Test
    fun editionsOffersTheTopStoriesOfEachEdition() {
        val editions = AppScreens.start(EditionsActivity.makeIntent(main))
        val both = listOf("United States", "International")
        runCatching { runUntil { AppScreens.texts(editions).containsAll(both) } }
        assertTrue(AppScreens.texts(editions).toString(), AppScreens.texts(editions).containsAll(both))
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
