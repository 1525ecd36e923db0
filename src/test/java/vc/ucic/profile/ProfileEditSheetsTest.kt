/*
 * Robolectric tests for the profile-edit sheets: each test signs in through the shared backend
 * rule, starts a Host activity, shows one sheet on the Host's fragment manager, drives its views
 * and then reads what reached the Host. Host records every listener call as a prefixed string, so
 * comparing the whole edits list checks which callback fired, with what value, and that no other
 * callback fired. The show and click helpers idle the main looper, so dialog transactions and
 * click handlers have run before anything is asserted.
 */
package vc.ucic.profile

import android.content.Intent
import android.os.Looper
import android.text.InputType
import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.profile.listener.AvatarSelectListener
import vc.ucic.profile.listener.BioUpdateListener
import vc.ucic.profile.listener.UsernameUpdateListener

/** The profile-edit bottom sheets: each hands its edit to the screen that opened it, or refuses it. */
@RunWith(AppTestRunner::class)
class ProfileEditSheetsTest {
    /** The screen that opens the sheets, as the profile editor does. */
    class Host : AppCompatActivity(), BioUpdateListener, AvatarSelectListener, UsernameUpdateListener {
        /**
         * A new Host is started for each test in setUp, so the list begins empty every time; the
         * avatar sheet's menu item 0, for example, is stored as "avatar:0".
         */
        val edits = mutableListOf<String>()
        override fun updateBioText(bio: String) { edits += "bio:$bio" }
        override fun selectMenuItem(menuItem: Int) { edits += "avatar:$menuItem" }
        override fun updateUserNameText(name: String) { edits += "name:$name" }
    }

    private lateinit var host: Host

    @Before
    fun setUp() {
        // The stored full name and tag line are what the name and bio sheets must show as their
        // starting text.
        backend.signIn(AuthUser(userId = "u1", fullName = "Ana Ruiz", tagLine = "Reads a lot"))
        // The cast throws if the started screen is not a Host.
        host = AppScreens.start(Intent(backend.app, Host::class.java)) as Host
    }

    /**
     * Returning the same sheet with its own type lets a test keep using it after showing it.
     * show() only schedules the add; executePendingTransactions runs it so that requireView works,
     * and idling the looper runs the work the dialog posts.
     */
    private fun <T : DialogFragment> show(sheet: T): T {
        sheet.show(host.supportFragmentManager, "sheet")
        host.supportFragmentManager.executePendingTransactions()
        shadowOf(Looper.getMainLooper()).idle()
        return sheet
    }

    /**
     * The !! fails at once if the id is not in the sheet's layout; typing does not idle the
     * looper, so the following click does that.
     */
    private fun DialogFragment.type(id: Int, text: String) = requireView().findViewById<EditText>(id)!!.setText(text)

    /** The words of the sheet's text view [id] once it is laid out with a size, as a user reads them. */
    private fun DialogFragment.shown(id: Int): String? = requireView().findViewById<TextView>(id)!!.let { view ->
        runCatching { runUntil { view.isShown && view.width > 0 && view.height > 0 } }.map { view.text.toString() }.getOrNull()
    }

    /**
     * Idling after the click runs work the handler posts, such as a dismissal, before a test
     * checks isAdded.
     */
    private fun DialogFragment.click(id: Int) {
        requireView().findViewById<View>(id)!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aWrongPasswordIsRefused() {
        val sheet = show(PasswordBottomSheetFragment.getInstance())
        // The two views come out in list order: password first, then confirmation.
        val (password, confirm) = listOf(R.id.editPasswordTextView, R.id.editConfirmPasswordTextView).map { sheet.requireView().findViewById<View>(it)!! }
        // Until layout, top and bottom are zero and the position check below would pass trivially.
        runUntil { confirm.height > 0 }
        assertTrue("the confirmation field lies below the password field", confirm.top >= password.bottom)
        assertEquals("Change password", sheet.shown(R.id.dialogTitle))
        val eye = sheet.requireView().findViewById<ImageButton>(R.id.password1SecureImageButton)!!
        assertTrue("the eye button shows its image with a size", eye.drawable != null && eye.width > 0 && eye.height > 0)
        sheet.click(R.id.password1SecureImageButton)
        // The infix and binds tighter than !=, so this tests whether the password-variation bit is
        // set in inputType.
        assertTrue("a click on the eye hides the password", (password as EditText).inputType and InputType.TYPE_TEXT_VARIATION_PASSWORD != 0)
        sheet.type(R.id.editPasswordTextView, "secret-one")
        sheet.type(R.id.editConfirmPasswordTextView, "secret-two")
        sheet.click(R.id.dialogSave)

        assertEquals("The passwords do not match", ShadowToast.getTextOfLatestToast())
        // A refused save leaves the sheet open.
        assertTrue(sheet.isAdded)
    }

    @Test
    fun theBioSheetStartsFromTheStoredBioAndHandsTheNewOneOn() {
        val sheet = show(BioBottomScheetFragment.getInstance())
        assertEquals("Public bio", sheet.shown(R.id.dialogTitle))
        // The field starts from the tag line stored at sign-in.
        assertEquals("Reads a lot", sheet.requireView().findViewById<EditText>(R.id.editBioTextView)!!.text.toString())
        sheet.type(R.id.editBioTextView, "Reads everything")
        sheet.click(R.id.dialogSave)

        assertEquals(listOf("bio:Reads everything"), host.edits)
        // After a successful save the sheet has dismissed itself.
        assertFalse(sheet.isAdded)
    }

    @Test
    fun theUserNameSheetHandsTheNewNameToItsListener() {
        // Unlike the bio sheet, which takes no listener argument, this sheet is handed the
        // preferences and the Host as listener.
        val sheet = show(UserNameBottomScheetFragment.getInstance(backend.app.getCoreComponent().providePreferences(), host))
        assertEquals("Edit name", sheet.shown(R.id.dialogTitle))
        assertEquals("Ana Ruiz", sheet.requireView().findViewById<EditText>(R.id.editUserNameTextView)!!.text.toString())
        sheet.type(R.id.editUserNameTextView, "Ana R.")
        sheet.click(R.id.dialogSave)

        assertEquals(listOf("name:Ana R."), host.edits)
    }

    @Test
    fun theAvatarSheetHandsTheChosenSourceOn() {
        val sheet = show(AvatarBottomSheetFragment.newInstance())
        assertEquals("Change avatar", sheet.shown(R.id.title))
        sheet.click(R.id.gallery)

        assertEquals(listOf("avatar:0"), host.edits)
    }

    companion object {
        @ClassRule @JvmField val backend = AppBackend()
    }
}
