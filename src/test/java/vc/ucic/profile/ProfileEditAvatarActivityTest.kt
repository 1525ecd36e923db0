/*
 * Opens ProfileEditAvatarActivity for a signed-in user, with two default avatars served. It taps
 * the second one, "owl", and checks that it gets a background that stands out from the screen. It
 * then confirms with done. The test checks that the user/set request carries the key "owl" and
 * that the stored user ends up with the server's avatar URL.
 */
package vc.ucic.profile

import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import androidx.core.graphics.ColorUtils
import androidx.core.graphics.drawable.toBitmap
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowToast
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner

/** Picking one of the default avatars sends its key and keeps the server's avatar for the user. */
@RunWith(AppTestRunner::class)
class ProfileEditAvatarActivityTest {
    @Test
    fun theChosenAvatarIsSentAndStored() {
        backend.signIn(AuthUser(userId = "u1", fullName = "Ana Ruiz"))
        val activity = AppScreens.start(Intent(backend.app, ProfileEditAvatarActivity::class.java))
        val grid = activity.findViewById<RecyclerView>(R.id.avatar_recycle_view)!!
        // Position 1 is the second served avatar, "owl"; the wait lasts until the grid has bound
        // it.
        runUntil { grid.findViewHolderForAdapterPosition(1) != null }

        // The image view inside the item bound at a position; fails if that item is not bound.
        fun avatar(position: Int) = grid.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<View>(R.id.avatar_image_view)!!
        avatar(1).performClick()
        // The chosen avatar's background (shown around its image, in its padding) against the screen's.
        runUntil { avatar(1).background != null }
        // Samples the corner pixel of the chosen avatar's background and reads the screen colour
        // from the window background, which must be a ColorDrawable.
        val (frame, screen) = avatar(1).background.toBitmap().getPixel(0, 0) to (activity.window.decorView.background as ColorDrawable).color
        // ColorUtils gives a contrast ratio, and 3.0 is the lowest accepted here.
        assertTrue("the chosen avatar stands out: #%08X on #%08X".format(frame, screen), ColorUtils.calculateContrast(frame, screen) >= 3.0)
        activity.findViewById<View>(R.id.done)!!.performClick()

        // Done finishes the activity once the update is handled, so the request has been recorded
        // by then.
        runUntil { activity.isFinishing }
        val update = backend.requests.single { it.requestUrl!!.encodedPath == "/api/v04/user/set" }
        val body = update.body.readUtf8()
        assertTrue(body, body.contains(""""avatarKey":"owl""""))
        // The preferences store a value after their setter returns (on the DataStore's scope).
        val preferences = backend.app.getCoreComponent().providePreferences()
        // A timeout here is swallowed so the assertion below fails with the request paths and the
        // latest toast as its message.
        runCatching { runUntil { preferences.user?.avatar == "https://img.example/owl.png" } }
        val seen = "${backend.requests.map { it.path }} ${ShadowToast.getTextOfLatestToast()}"
        assertEquals(seen, "https://img.example/owl.png", preferences.user?.avatar)
    }

    companion object {
        @ClassRule @JvmField val backend = AppBackend(
            "v04/user/defaultAvatars" to """[{"url":"https://img.example/fox.png","key":"fox"},{"url":"https://img.example/owl.png","key":"owl"}]""",
            "v04/user/set" to """{"id":"u1","fullname":"Ana Ruiz","avatar":"https://img.example/owl.png"}""",
        )
    }
}
