/*
 * Drives three onboarding steps against an AppBackend rule that serves canned JSON for each API
 * path. Each test signs a user in first, then starts a screen or fragment through AppScreens. It
 * acts on the real views, waits with runUntil for an asynchronous effect, and then checks either
 * the stored user in the app's preferences or the request the backend recorded. The edition test
 * picks a row of the edition list, and the name test submits the name field. The interests test
 * reads the Compose footer's semantics and drawing modifiers to check the Continue button's size,
 * placement and text contrast.
 */
package com.rennomex.onboarding

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.material3.ButtonDefaults
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.platform.InspectableValue
import androidx.compose.ui.platform.isDebugInspectorInfoEnabled
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.TextLayoutResult
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.viewmodel.runUntil
import com.rennomex.onboarding.fragment.InterestsFragment
import com.rennomex.onboarding.fragment.UserInfoFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import vc.ucic.AppBackend
import vc.ucic.AppScreens
import vc.ucic.AppTestRunner
import vc.ucic.nodes
import vc.ucic.show

/** The onboarding profile steps: choosing the feed edition, naming the user, and the interests to follow. */
@RunWith(AppTestRunner::class)
class OnboardingProfileTest {
    /**
     * A getter, not a stored value: each read asks the app's core component again, so the runUntil
     * polls below see the preferences as they are at that moment.
     */
    private val preferences get() = backend.app.getCoreComponent().providePreferences()

    @Test
    fun theChosenEditionBecomesTheUsersTopEdition() {
        backend.signIn(AuthUser(userId = "u1", fullName = "Ana Ruiz", topFeedEdition = "us"))
        val activity = AppScreens.start(Intent(backend.app, OnboardingProfileActivity::class.java)) as OnboardingProfileActivity
        val list = activity.findViewById<RecyclerView>(R.id.sectionRecycler)!!
        // The header row, one row an edition, the footer row.
        runUntil { list.adapter?.itemCount == 4 && list.findViewHolderForAdapterPosition(2) != null }

        // Position 2 is the second edition row, because 0 is the header and 1 the first edition in
        // the served order, so the order of the editions in the rule's response fixes which name
        // appears here.
        assertEquals("United Kingdom", list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<TextView>(R.id.profileName)!!.text.toString())
        // Clicking the row should change the user's top edition from the signed-in value to the
        // clicked row's id, which the wait below observes.
        list.findViewHolderForAdapterPosition(2)!!.itemView.performClick()

        runUntil { preferences.user?.topFeedEdition == "uk" }
    }

    @Test
    fun aNewUserNameIsSentAndStored() {
        // The signed-in name differs from the one typed below, so a change in the stored name
        // shows that the submit took effect.
        backend.signIn(AuthUser(userId = "u1", fullName = "Someone"))
        val activity = AppScreens.start(Intent(backend.app, AppCompatActivity::class.java)) as AppCompatActivity
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, UserInfoFragment.newInstance()).commitNow()
        // A new user has no avatar yet: the avatar button shows its placeholder, so it can be seen and touched.
        val avatar = activity.findViewById<android.view.View>(R.id.avatarIcon)!!
        // Width and height only mean something after a layout pass, so the size check waits for
        // one first.
        runUntil { avatar.isLaidOut }
        assertTrue("the avatar button is ${avatar.width}x${avatar.height}", avatar.width > 0 && avatar.height > 0)

        activity.findViewById<EditText>(R.id.usernameEditText)!!.setText("Ana Ruiz")
        activity.findViewById<android.view.View>(R.id.setUsername)!!.performClick()

        runUntil { preferences.user?.fullName == "Ana Ruiz" }
        // single fails on zero or several matching requests, so exactly one name update must have
        // been sent; the JSON is only checked for containing the username field, so other fields
        // may come along.
        val body = backend.requests.single { it.requestUrl!!.encodedPath == "/api/v04/user/set" }.body.readUtf8()
        assertTrue(body, body.contains(""""username":"Ana Ruiz""""))
    }

    @Test
    fun theInterestsContinueButtonLiesWholeOnTheScreen() {
        backend.signIn(AuthUser(userId = "u1", fullName = "Ana Ruiz"))
        // The flag is global and is set before the fragment is shown, so that the modifiers
        // created while composing record their inspector values; it is turned off again once the
        // fill has been read.
        isDebugInspectorInfoEnabled = true // the modifiers keep what they draw with: the button's fill, read below
        val activity = show(InterestsFragment.newInstance())
        runUntil { "Climate" in AppScreens.texts(activity) }

        // The footer holds its Continue button whole: not squeezed below a button's least height, and on the screen.
        var button = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Continue" } }
        // The text node itself may not be clickable, so this climbs to the nearest ancestor
        // carrying an OnClick action; if none has one, a null parent ends the loop with a failure.
        while (SemanticsActions.OnClick !in button.config) button = button.parent!!
        // The last node of the parent chain is the root, and its size is the area the button must
        // fit inside.
        val screen = generateSequence(button) { it.parent }.last()
        // ButtonDefaults.MinHeight is in dp; multiplied by the display density it becomes pixels
        // like the node's size, e.g. at density 2.0 each dp counts as 2 px.
        val leastHeight = ButtonDefaults.MinHeight.value * activity.resources.displayMetrics.density
        // The bottom edge is the top plus the height, e.g. a 120 px button at y 1800 ends at 1920,
        // which fits a 1920 px root but not a 1900 px one.
        assertTrue("${button.positionInRoot} ${button.size} in ${screen.size}", button.size.height >= leastHeight && button.positionInRoot.y + button.size.height <= screen.size.height)
        // Its word reads on it: the word's colour and the fill that the button draws under it differ as readable text's do (4.5:1).
        val word = nodes(activity).first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == "Continue" } }
        // The layout-result action appends the laid-out text to the list; single requires exactly
        // one result, and the colour of its input style is the ink.
        val ink = mutableListOf<TextLayoutResult>().also { word.config[SemanticsActions.GetTextLayoutResult].action!!(it) }.single().layoutInput.style.color
        // Among the button's modifiers, exactly one inspectable value named background must be
        // present, and its value is taken as the fill colour.
        val fill = button.layoutInfo.getModifierInfo().map { it.modifier }.filterIsInstance<InspectableValue>().single { it.nameFallback == "background" }.valueOverride as Color
        isDebugInspectorInfoEnabled = false
        // Sorting makes the order of ink and fill irrelevant: the lower luminance always lands in
        // dark.
        val (dark, light) = listOf(ink.luminance(), fill.luminance()).sorted()
        // Contrast ratio with 0.05 added to each luminance: white ink (1.0) on a fill of 0.1 gives
        // 1.05/0.15 = 7.0 and passes, while a fill of 0.2 gives 1.05/0.25 = 4.2 and fails.
        assertTrue("$ink on $fill", (light + 0.05) / (dark + 0.05) >= 4.5)
    }

    companion object {
        /**
         * Shared by all tests in the class. The two editions are served in this order, which sets
         * the row positions read above, and the interests carousel supplies the Climate entry the
         * third test waits for.
         */
        @ClassRule @JvmField val backend = AppBackend(
            "v04/customFeed/topFeedEditions" to """{"editions":[
                {"id":"us","name":"United States","description":"US news","icon":"","availableSince":""},
                {"id":"uk","name":"United Kingdom","description":"UK news","icon":"","availableSince":""}]}""",
            "v04/user/set" to """{"id":"u1","fullname":"Ana Ruiz"}""",
            "v04/interests/feedCarousel/trendingPopularMix" to """{"id":"trendingPopularMix","name":"Popular","type":"interests",
                "interests":[{"id":"i-1","name":"Climate","type":"topic","icon":"","youFollow":false}]}""",
            "v04/interests/listMy" to """[{"id":"i-2","name":"Lisbon","type":"place","youFollow":true}]""",
        )
    }
}
