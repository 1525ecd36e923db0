/*
 * Tests ShareActivity.onItemClick and AppChoserDialog under Robolectric. share() builds the
 * activity object without running its lifecycle, sets its private imageUri field by reflection,
 * clicks an App whose ResolveInfo names a ShareTarget activity in the given package, and returns
 * the next intent the activity started. The intent's type, stream extra and read-grant flag then
 * show which payload was sent. A separate Host activity implements OnAppItemClickListener so the
 * chooser dialog can be shown from it.
 */
package com.rennomex.share

import android.app.Application
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import com.rennomex.share.adapter.listener.OnAppItemClickListener
import com.rennomex.share.dialog.AppChoserDialog
import com.rennomex.share.domain.App
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Picking an app in the chooser sends the story to that app's activity: Slack gets the text only,
 * every other app the text with the story image and a read grant for it; the screen then closes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ShareActivityTest {

    /**
     * Wraps a send intent with a ResolveInfo whose activity class is packageName.ShareTarget,
     * which the asserts read back as the started component.
     */
    private fun app(packageName: String) = App(
        Intent(Intent.ACTION_SEND),
        ResolveInfo().apply {
            activityInfo = ActivityInfo().apply {
                name = "$packageName.ShareTarget"
                this.packageName = packageName
                applicationInfo = ApplicationInfo().apply { this.packageName = packageName }
            }
        }
    )

    private fun share(packageName: String, imageUri: Uri? = Uri.parse("content://com.lannorio.fileprovider/image_1.jpg")): Intent {
        // Only get() is called, with no create or setup, so onItemClick runs on a bare instance;
        // imageUri is then set by name through reflection, so renaming that field breaks this
        // helper at run time rather than at compile time.
        val activity = Robolectric.buildActivity(ShareActivity::class.java).get()
        // As bitmapLoaded leaves it once the story image is saved.
        ShareActivity::class.java.getDeclaredField("imageUri").apply { isAccessible = true }.set(activity, imageUri)
        activity.onItemClick(app(packageName))
        assertTrue(activity.isFinishing)
        // nextStartedActivity hands back the recorded intent, and is null if onItemClick started
        // nothing.
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun slackGetsTextOnlyOtherAppsGetTheImageToo() {
        val slack = share("com.Slack")
        assertEquals("com.Slack.ShareTarget", slack.component?.className)
        assertEquals("text/plain", slack.type)
        assertFalse(slack.hasExtra(Intent.EXTRA_STREAM))

        val mail = share("com.example.mail")
        assertEquals("image/*", mail.type)
        assertTrue(mail.hasExtra(Intent.EXTRA_STREAM))
        // Masks the flags so only the read-grant bit is compared, whatever other flags are set.
        assertEquals(Intent.FLAG_GRANT_READ_URI_PERMISSION, mail.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    /**
     * Minimal host for the chooser; its click handler does nothing because the test checks only
     * that the dialog shows.
     */
    class Host : AppCompatActivity(), OnAppItemClickListener {
        override fun onItemClick(app: App) {}
    }

    @Test
    fun theChooserOpensOnADeviceWhereNoAppTakesPlainText() {
        val host = Robolectric.buildActivity(Host::class.java).setup().get()
        AppChoserDialog.showChoseAppDialog(host)
        // Idles the main looper so the fragment transaction commits and the dialog's view exists.
        shadowOf(Looper.getMainLooper()).idle()
        // The fragment is found by the tag AppChooserDialog; a missing fragment or view gives null
        // and fails the assert.
        assertNotNull(host.supportFragmentManager.findFragmentByTag("AppChooserDialog")?.view)
    }

    @Test
    fun anAppGetsTheTextOnlyWhileNoImageHasLoaded() {
        // With a null imageUri even a package that would get the image is sent text only.
        val mail = share("com.example.mail", imageUri = null)
        assertEquals("text/plain", mail.type)
        assertFalse(mail.hasExtra(Intent.EXTRA_STREAM))
    }
}
