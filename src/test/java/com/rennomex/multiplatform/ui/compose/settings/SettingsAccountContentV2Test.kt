/*
 * Builds a SettingsAccountContent for a free guest, filling every part except the password option.
 * It renders that content with SettingsAccountContentV2Compose in the app theme and checks which
 * rows appear and which callbacks they call. The clicks go register, then email, then manage, and
 * the recorded list must follow that order. This shows that each row reaches its own callback and
 * none reaches onEditPasswordClick.
 */
package com.rennomex.multiplatform.ui.compose.settings

import android.app.Application
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.core.AuthUser
import com.rennomex.multiplatform.ui.domain.profile.AppVersionOption
import com.rennomex.multiplatform.ui.domain.profile.SettingsAccountContent
import com.rennomex.multiplatform.ui.domain.profile.UserEmailOption
import com.rennomex.multiplatform.ui.domain.profile.UserHelpOption
import com.rennomex.multiplatform.ui.domain.profile.UserRegisterAccountOption
import com.rennomex.multiplatform.ui.domain.profile.UserRestoreSubscriptionOption
import com.rennomex.multiplatform.ui.domain.profile.UserSubscriptionOption
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The account section of the settings screen: a free guest sees the free plan, can register and edit the email. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class, qualifiers = "w400dp-h1600dp")
class SettingsAccountContentV2Test {

    /**
     * The class runs on a 400dp by 1600dp screen set by its Config qualifiers, which gives the
     * whole account section one tall viewport.
     */
    @Test
    fun aFreeGuestCanRegisterAndEditTheEmailButHasNoPasswordRow() {
        val clicks = mutableListOf<String>()
        // plans and accountActions are empty and joinedDate is an empty string; restoreOption and
        // helpOption carry empty strings as well.
        val content = SettingsAccountContent(
            subscription = UserSubscriptionOption("u1", "", null, isGuest = true, isFree = true, plans = emptyList()),
            plans = emptyList(),
            joinedDate = "",
            accountActions = emptyList(),
            registerOption = UserRegisterAccountOption(isGuest = true, text = "Register account"),
            emailOption = UserEmailOption("reader@mail.example", canEdit = true),
            passwordOption = null,
            restoreOption = UserRestoreSubscriptionOption("", ""),
            helpOption = UserHelpOption("", "", "", "", AuthUser(userId = "u1", fullName = "")),
            versionOption = AppVersionOption("Version 5"),
        )
        val host = ComposeHost {
            GroundKmpAppTheme {
                SettingsAccountContentV2Compose(
                    content = content,
                    onManageSubscriptionClick = { clicks += "manage" },
                    onRegisterClick = { clicks += "register" },
                    onEditEmailClick = { clicks += "email" },
                    onEditPasswordClick = { clicks += "password" },
                )
            }
        }
        val texts = host.texts()
        // Free, the lone dash and Login method appear nowhere in the content, so the composable
        // supplies them. u1, the email and the version text come straight from the content.
        assertTrue(texts.containsAll(listOf("u1", "—", "Free", "Login method", "reader@mail.example", "Version 5")))
        // passwordOption is null, so no row may read Password.
        assertFalse("Password" in texts)
        host.click("Register")
        host.click("reader@mail.example")
        host.click("Manage subscription")
        host.close()
        // onEditPasswordClick is never recorded, even though the email row is tapped.
        assertEquals(listOf("register", "email", "manage"), clicks)
    }
}
