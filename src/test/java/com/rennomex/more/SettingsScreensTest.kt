/*
 * Exercises the settings menu, the settings screen and activity, and the edition, video play,
 * language and sign-out dialogs inside Robolectric. Helpers show a fragment, wait with runUntil
 * and click views by their text or description. One class-level AppBackend serves the editions for
 * every test, and switch results are read from the backend app's newPreferences. Two tests rebuild
 * a dialog as a rotation does, saving the activity's state into a Bundle and starting a new
 * activity from it. They check that the restored dialog still reaches its screen, or closes when
 * it has no listener.
 */
package com.rennomex.more

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.graphics.drawable.toBitmap
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.materialswitch.MaterialSwitch
import com.rennomex.more.adapter.LeftSideMenuAdapter
import com.rennomex.more.adapter.listener.EditionsMenuListener
import com.rennomex.more.adapter.listener.LeftSideMenuListener
import com.rennomex.more.adapter.viewholder.LeftSideMenuSelectorViewHolder
import com.rennomex.more.domain.LeftSideMenuItem
import com.rennomex.more.listener.LogoutListener
import com.rennomex.more.viewmodel.UserViewModel
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppScreens.texts
import vc.ucic.AppTestRunner
import vc.ucic.clickDescribed
import vc.ucic.clickView
import vc.ucic.show
import vc.ucic.toggleNear

/** The older settings screens and their dialogs: each change a user makes reaches its setting or listener. */
@RunWith(AppTestRunner::class)
class SettingsScreensTest {
    /**
     * A getter, so each read goes through the class rule's backend app rather than keeping a value
     * from construction.
     */
    private val preferences get() = backend.app.newPreferences

    /** Records what a dialog reports. */
    private class Listener : LeftSideMenuListener {
        /**
         * Each of the three overridden callbacks appends a "kind value" line, so a test can assert
         * the exact reports and their order.
         */
        val reported = mutableListOf<String>()
        override fun autoPlayModeChanged(mode: Int) { reported += "autoPlay $mode" }
        override fun nightModeChanged(mode: Int) { reported += "night $mode" }
        override fun topFeedProfileChanged(profile: String) { reported += "edition $profile" }
    }

    @Test
    fun leftSideMenuSwitchSavesTheSetting() {
        val activity = show(LeftSideNavigationFragment.newInstance(null))
        // The menu rebinds its rows when the editions come: a switch rebound before its click is stored turns back off
        val editions = ViewModelProvider(activity)[UserViewModel::class.java].profilesData
        // Waits for three things: the editions loaded, the row's label shown, and no layout
        // pending on the window. That way the click comes after the rebind that the comment above
        // describes.
        runUntil { editions.value != null && "Compact cards" in texts(activity) && !activity.window.decorView.isLayoutRequested }
        // Searches depth-first for the first TextView whose text is exactly "Compact cards" and
        // returns its parent, or null if none is found; the !! below then fails the test.
        fun row(view: android.view.View): android.view.View? = when {
            view is android.widget.TextView && view.text == "Compact cards" -> view.parent as android.view.View
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it)) }
            else -> null
        }
        // Looking up from the row rather than the window limits the search to that row's own
        // views.
        row(activity.window.decorView)!!.findViewById<MaterialSwitch>(R.id.left_menu_switch)!!.performClick()
        // Repeats until compact_cards reads true; the default is false, so an unsaved click never
        // passes.
        runUntil { preferences.getBoolean("compact_cards", false) }
    }

    @Test
    fun aRecycledLeftSideMenuSwitchReportsNothingForTheEarlierRow() {
        // The shown fragment only supplies the adapter's dependencies; the adapter below is
        // separate from the fragment's own list.
        val fragment = LeftSideNavigationFragment.newInstance(null)
        val activity = show(fragment)
        val reported = mutableListOf<String>()
        // Records every toggle callback; the test expects none at all.
        val listener = object : LeftSideMenuListener {
            override fun autoPlayModeChanged(mode: Int) { reported += "autoPlay $mode" }
            override fun nightModeChanged(mode: Int) { reported += "night $mode" }
            override fun autoTranslateChanged(checked: Boolean) { reported += "translate $checked" }
            override fun commentsEnabled(checked: Boolean) { reported += "comments $checked" }
            override fun compactCardsEnabled(checked: Boolean) { reported += "compact $checked" }
            override fun hidePaywallsEnabled(checked: Boolean) { reported += "paywalls $checked" }
            override fun hideReadStoriesEnabled(checked: Boolean) { reported += "read $checked" }
        }
        val adapter = LeftSideMenuAdapter(activity, fragment, fragment.navigation, fragment.multiplatformLogger,
            fragment.preferences, fragment.paidFeatureStorage, listener)
        // The five switch rows share icon 0 and one label resource, so only the MenuType differs
        // between them.
        adapter.setItems(listOf(MenuType.AUTO_TRANSLATE, MenuType.HIDE_COMMENTS, MenuType.COMPACT_CARDS,
            MenuType.HIDE_PAYWALLS, MenuType.HIDE_READ_STORIES).map { LeftSideMenuItem(it, 0, R.string.settings_compact_cards) })
        // Used only as the parent for inflating holders; nothing attaches it to the screen.
        val parent = android.widget.FrameLayout(activity)
        // Creates a fresh holder for the position's view type unless one is passed, binds the
        // position into it, and casts it. The cast fails if a row uses another holder type.
        fun bound(position: Int, holder: RecyclerView.ViewHolder = adapter.createViewHolder(parent, adapter.getItemViewType(position))) =
            (holder as LeftSideMenuSelectorViewHolder).also { adapter.onBindViewHolder(it, position) }
        val checked = (0 until adapter.itemCount).map { bound(it).selector.isChecked }
        // The recycling case needs at least one row on and one off; the message shows the whole
        // list.
        assertTrue(checked.toString(), true in checked && false in checked)
        // A holder that showed a row that is on is recycled for a row that is off
        bound(checked.indexOf(false), bound(checked.indexOf(true)))
        // Rebinding the on holder to the off row changes its switch. The empty list shows that
        // this change reached no listener callback, for either row.
        assertEquals(emptyList<String>(), reported)
    }

    @Test
    fun settingsListSwitchSavesTheSetting() {
        val activity = show(SettingsFragment.newInstance(null))
        runUntil { "Compact cards" in texts(activity) }
        // Same flow as the menu test, but through the settings list fragment.
        toggleNear(activity, "Compact cards")
        runUntil { preferences.getBoolean("compact_cards", false) }
        clickDescribed(activity, "Back")
        // The Back button is found by its content description; the activity finishing shows it
        // left the screen.
        runUntil { activity.isFinishing }
    }

    @Test
    fun settingsActivitySwitchSavesTheSetting() {
        // The same checks as above, but with SettingsActivity started from its own intent on the
        // backend's app.
        val activity = AppScreens.start(SettingsActivity.newIntent(backend.app))
        runUntil { "Compact cards" in texts(activity) }
        toggleNear(activity, "Compact cards")
        runUntil { preferences.getBoolean("compact_cards", false) }
        clickDescribed(activity, "Back")
        runUntil { activity.isFinishing }
    }

    @Test
    fun editionDialogReportsTheChosenEdition() {
        val listener = Listener()
        val dialog = EditionDialog.getInstance(listener = listener)
        show(dialog)
        // "United Kingdom" comes from the class rule's topFeedEditions answer; clicking it reports
        // the edition's id, uk, not its name.
        runUntil { "United Kingdom" in texts(dialog.requireView()) }
        clickView(dialog.requireView(), "United Kingdom")
        assertEquals(listOf("edition uk"), listener.reported)
    }

    /** A screen that shows the edition dialog and records the edition chosen. */
    class EditionsHost : androidx.fragment.app.Fragment(), EditionsMenuListener {
        /**
         * Only topFeedProfileChanged records anything; the other EditionsMenuListener callbacks do
         * nothing here.
         */
        val reported = mutableListOf<String>()
        override fun topFeedProfileChanged(profile: String) { reported += "edition $profile" }
        override fun hidePaywallsEnabled(checked: Boolean) {}
        override fun hideReadStoriesEnabled(checked: Boolean) {}
        override fun compactCardsEnabled(checked: Boolean) {}
    }

    @Test
    fun anEditionDialogRebuiltWithItsScreenReportsTheChosenEdition() {
        val host = EditionsHost()
        val first = Robolectric.buildActivity(AppCompatActivity::class.java).setup()
        // commitNow adds the host at once, so its childFragmentManager is usable for the dialog on
        // the next line.
        first.get().supportFragmentManager.beginTransaction().add(host, "host").commitNow()
        // showNow adds the dialog at once, so it is part of the state saved below.
        EditionDialog.getInstance(listener = host).showNow(host.childFragmentManager, "edition_dialog")
        // The screen turns while the dialog shows: it saves its state and ends, and a new one starts from that state.
        val saved = Bundle()
        first.pause().stop().saveInstanceState(saved).destroy()
        val screen = Robolectric.buildActivity(AppCompatActivity::class.java).setup(saved)
        // The fragment manager creates this host anew from the saved state, so a report arriving
        // here shows the restored dialog found its listener again.
        val restored = screen.get().supportFragmentManager.findFragmentByTag("host") as EditionsHost
        val dialog = restored.childFragmentManager.findFragmentByTag("edition_dialog") as EditionDialog
        runUntil { "United Kingdom" in texts(dialog.requireView()) }
        clickView(dialog.requireView(), "United Kingdom")
        assertEquals(listOf("edition uk"), restored.reported)
        // Closes the second activity; it is not reached if an assertion above fails.
        screen.close()
    }

    /** Each row's indicator in [view] as its opaque pixels (the shape, whatever a row tints it). */
    private fun indicators(view: View): List<List<Boolean>> = when {
        // Converts the modeImage drawable to a bitmap and walks its pixels row by row, with index
        // % width as x and index / width as y. A pixel counts as set when its alpha, the top 8
        // bits shifted down by 24, is above zero. For a 2×2 bitmap the order is (0,0), (1,0),
        // (0,1), (1,1).
        view.id == R.id.modeImage -> listOf((view as ImageView).drawable.toBitmap().let { b -> (0 until b.width * b.height).map { b.getPixel(it % b.width, it / b.width) ushr 24 > 0 } })
        // Children are visited in order, so the list holds one mask per indicator in layout order.
        view is ViewGroup -> (0 until view.childCount).flatMap { indicators(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun videoPlayDialogReportsTheChosenMode() {
        val listener = Listener()
        val dialog = VideoPlayDialog.getInstance(listener)
        show(dialog)
        // The chosen mode's indicator looks unlike the others'.
        val shapes = indicators(dialog.requireView())
        // Equal masks are grouped and the group sizes sorted. For three rows the result must be
        // [1, 2]: one indicator differs and all the rest match.
        assertEquals(listOf(1, shapes.size - 1), shapes.groupBy { it }.values.map { it.size }.sorted())
        clickView(dialog.requireView(), "Wi-Fi only")
        // Choosing "Wi-Fi only" reports mode 1.
        assertEquals(listOf("autoPlay 1"), listener.reported)
    }

    @Test
    fun aVideoPlayDialogRebuiltWithoutItsListenerClosesOnAChoice() {
        // Rebuilt after a rotation or a restore, the dialog comes from its no-argument constructor, with no listener
        val dialog = VideoPlayDialog()
        show(dialog)
        clickView(dialog.requireView(), "Wi-Fi only")
        // With no listener to report to, the choice is expected to remove the dialog, seen as
        // isAdded turning false.
        runUntil { !dialog.isAdded }
    }

    @Test
    fun languageDialogStoresTheChosenLanguage() {
        val dialog = LanguageSelectionFragment()
        val dismissed = mutableListOf<DialogInterface>()
        // Collects every dismissal so the count can be checked after the choice.
        dialog.setOnDismissListener { dismissed += it }
        show(dialog)
        clickView(dialog.requireView(), "Spanish")
        // stored in the background
        runUntil { preferences.getString("language", "") == "es" && preferences.getString("languageFullName", "") == "Spanish" }
        // The choice dismisses the dialog exactly once.
        assertEquals(1, dismissed.size)
    }

    /** A screen that shows the sign-out dialog. */
    class SignOutHost : androidx.fragment.app.Fragment(), LogoutListener {
        var signedOut = false
        override fun logOutAction() { signedOut = true }
    }

    @Test
    fun signOutDialogHandsTheConfirmationToItsScreen() {
        val host = SignOutHost()
        // Attaches the host to an activity before its childFragmentManager is used below.
        show(host)
        val dialog = LogOutDialog.getInstance()
        dialog.show(host.childFragmentManager, "log_out_user")
        // Waits for the dialog's view, since show does not add it at once.
        runUntil { dialog.view != null }
        clickView(dialog.requireView(), "Log out")
        // Checked right after the click, with no wait, so the confirmation reaches the host's
        // logOutAction during the click itself.
        assertTrue(host.signedOut)
    }

    companion object {
        /**
         * One backend for the whole class. It answers the editions path with a single edition, id
         * uk named United Kingdom, which the edition tests click.
         */
        @ClassRule @JvmField val backend = AppBackend(
            "v04/customFeed/topFeedEditions" to """{"editions":[{"id":"uk","name":"United Kingdom","description":"","icon":"","availableSince":""}]}""",
        )
    }
}
