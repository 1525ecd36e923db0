package com.rennomex.onboarding

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.rennomex.onboarding.fragment.UserInfoFragment
import com.rennomex.profile.ProfileServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import vc.ucic.KeylessApp

/** The onboarding profile steps: choosing the feed edition, and naming the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = KeylessApp::class)
class OnboardingProfileTest {
    private val backend = ProfileServer(
        mapOf(
            "v04/customFeed/topFeedEditions" to """{"editions":[
                {"id":"us","name":"United States","description":"US news","icon":"","availableSince":""},
                {"id":"uk","name":"United Kingdom","description":"UK news","icon":"","availableSince":""}]}""",
            "v04/user/set" to """{"id":"u1","fullname":"Ana Ruiz"}""",
        )
    )
    private val app get() = RuntimeEnvironment.getApplication() as KeylessApp
    private val preferences get() = app.getCoreComponent().providePreferences()

    @After
    fun tearDown() {
        app.stop()
        backend.server.shutdown()
    }

    @Test
    fun theChosenEditionBecomesTheUsersTopEdition() {
        app.start(backend.server, AuthUser(userId = "u1", fullName = "Ana Ruiz", topFeedEdition = "us"))
        val activity = app.open(OnboardingProfileActivity::class.java)
        val list = activity.findViewById<RecyclerView>(R.id.sectionRecycler)!!
        // The header row, one row an edition, the footer row.
        runUntil { list.adapter?.itemCount == 4 && list.findViewHolderForAdapterPosition(2) != null }

        assertEquals("United Kingdom", list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.profileName)!!.text.toString())
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        runUntil { preferences.user?.topFeedEdition == "uk" }
    }

    @Test
    fun aNewUserNameIsSentAndStored() {
        app.start(backend.server, AuthUser(userId = "u1", fullName = "Someone"))
        val activity = app.open(AppCompatActivity::class.java)
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UserInfoFragment.newInstance()).commitNow()

        activity.findViewById<EditText>(R.id.usernameEditText)!!.setText("Ana Ruiz")
        activity.findViewById<android.view.View>(R.id.setUsername)!!.performClick()

        runUntil { preferences.user?.fullName == "Ana Ruiz" }
        val body = backend.requests.single { it.requestUrl!!.encodedPath == "/api/v04/user/set" }.body.readUtf8()
        assertTrue(body, body.contains(""""username":"Ana Ruiz""""))
    }
}
