package vc.ucic.profile

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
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

/** Picking one of the default avatars sends its key and keeps the server's avatar for the user. */
@RunWith(RobolectricTestRunner::class)
@Config(application = KeylessApp::class)
class ProfileEditAvatarActivityTest {
    private val backend = ProfileServer(
        mapOf(
            "v04/user/defaultAvatars" to """[{"url":"https://img.example/fox.png","key":"fox"},{"url":"https://img.example/owl.png","key":"owl"}]""",
            "v04/user/set" to """{"id":"u1","fullname":"Ana Ruiz","avatar":"https://img.example/owl.png"}""",
        )
    )
    private val app get() = RuntimeEnvironment.getApplication() as KeylessApp

    @After
    fun tearDown() {
        app.stop()
        backend.server.shutdown()
    }

    @Test
    fun theChosenAvatarIsSentAndStored() {
        app.start(backend.server, AuthUser(userId = "u1", fullName = "Ana Ruiz"))
        val activity = app.open(ProfileEditAvatarActivity::class.java)
        val grid = activity.findViewById<RecyclerView>(R.id.avatar_recycle_view)!!
        runUntil { grid.findViewHolderForAdapterPosition(1) != null }

        grid.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<View>(R.id.avatar_image_view)!!.performClick()
        activity.findViewById<View>(R.id.done)!!.performClick()

        runUntil { activity.isFinishing }
        val update = backend.requests.single { it.requestUrl!!.encodedPath == "/api/v04/user/set" }
        val body = update.body.readUtf8()
        assertTrue(body, body.contains(""""avatarKey":"owl""""))
        assertEquals("https://img.example/owl.png", app.getCoreComponent().providePreferences().user?.avatar)
    }
}
