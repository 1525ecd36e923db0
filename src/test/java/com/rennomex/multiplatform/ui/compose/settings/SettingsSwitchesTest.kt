/*
 * Composes single settings rows inside ComposeHost and drives them by toggling and clicking. The
 * rows covered are the V1 switch row with a locked and an unlocked item, the group row that sends
 * unlocked items to onActionClick and locked ones to onClick, a feed switch that holds its own
 * checked state, a switch row whose value arrives later through Compose state, and the color
 * scheme picker. Each test checks what its callbacks received and in what order.
 */
package com.rennomex.multiplatform.ui.compose.settings

import android.app.Application
import android.os.Looper
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.snapshots.Snapshot
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.ComposeHost
import com.rennomex.multiplatform.ui.compose.edition.FeedOptionWithSwitch
import com.rennomex.multiplatform.ui.compose.profile.SettingsGroupOptionCompose
import com.rennomex.multiplatform.ui.compose.profile.SettingsOptionWithSwitchCompose
import com.rennomex.multiplatform.ui.domain.profile.MenuType
import com.rennomex.multiplatform.ui.domain.profile.SettingsItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Settings rows: a switch hands on the new value; a group's row opens its page; a locked row opens the upsell instead.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsSwitchesTest {

    @Test
    fun anUnlockedSwitchReportsTheNewValueAndALockedRowOpensTheUpsell() {
        val changes = mutableListOf<Boolean>()
        val clicks = mutableListOf<String>()
        val host = ComposeHost {
            GroundKmpAppTheme {
                Column {
                    // value is false, so toggling this row reports true.
                    SettingsOptionWithSwitchV1Compose(
                        SettingsItem(MenuType.NIGHT_MODE, "Hide read stories", "Dim what you read", value = false),
                        onClick = { clicks += "unlocked" },
                        onCheckedChange = { changes += it },
                    )
                    // unlocked = false makes this row locked: the assertions expect its tap to
                    // reach onClick and no value change to come from it.
                    SettingsOptionWithSwitchV1Compose(
                        SettingsItem(MenuType.NIGHT_MODE, "Bias colors", unlocked = false),
                        onClick = { clicks += "locked" },
                        onCheckedChange = { changes += it },
                    )
                }
            }
        }
        assertTrue(host.texts().containsAll(listOf("Hide read stories", "Dim what you read", "Bias colors")))
        // Only one change is expected from the toggle, so it must reach the unlocked row's switch;
        // that row's onClick is never called.
        host.toggle()
        host.click("Bias colors")
        host.close()
        assertEquals(listOf(true), changes)
        assertEquals(listOf("locked"), clicks)
    }

    @Test
    fun aGroupRowOpensItsPageAndALockedOneTheUpsell() {
        val opened = mutableListOf<String>()
        val upsells = mutableListOf<String>()
        val host = ComposeHost {
            GroundKmpAppTheme {
                // The first item is unlocked and the second is locked, so each tap lands in a
                // different list.
                SettingsGroupOptionCompose(
                    "My activity",
                    listOf(SettingsItem(MenuType.SAVED, "Saved stories"), SettingsItem(MenuType.REMOVE_SOURCES, "Remove sources", unlocked = false)),
                    showDivider = false,
                    onActionClick = { opened += it.text },
                    onClick = { upsells += it.text },
                )
            }
        }
        host.click("Saved stories")
        host.click("Remove sources")
        host.close()
        // Both callbacks receive the tapped item, recorded here by its text.
        assertEquals(listOf("Saved stories"), opened)
        assertEquals(listOf("Remove sources"), upsells)
    }

    @Test
    fun aFeedSwitchKeepsItsStateAndReportsEachChange() {
        val changes = mutableListOf<Boolean>()
        val host = ComposeHost {
            // initialChecked is true, so the first toggle reports false and the second reports
            // true, which shows the switch keeps its own state between taps.
            GroundKmpAppTheme { FeedOptionWithSwitch("Local news", initialChecked = true, initialHighlighted = true) { changes += it } }
        }
        host.toggle()
        host.toggle()
        host.close()
        assertEquals(listOf(false, true), changes)
    }

    @Test
    fun aSwitchRowShowsTheValueItsCallerPassesAfterTheSettingsLoad() {
        val loaded = mutableStateOf(false)
        val changes = mutableListOf<Boolean>()
        val host = ComposeHost {
            // The checked value is loaded.value, read during composition, so changing it
            // recomposes the row with the new value.
            SettingsOptionWithSwitchCompose("Hide read stories", null, loaded.value, hasSwitch = true, hasBadge = false, onCheckedChange = { changes += it }, onClick = {})
        }
        // The stored setting arrives after the first composition: on.
        loaded.value = true
        // sendApplyNotifications publishes the state write to the recomposer, and idling the main
        // looper for 100 ms lets the recomposition run before the toggle.
        Snapshot.sendApplyNotifications()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
        host.toggle()
        host.close()
        // Toggling from on reports false; had the row still shown the first value, the report
        // would be true.
        assertEquals(listOf(false), changes)
    }

    @Test
    fun aColorSchemePickReportsTheKeyThatTheDisplayScreensMapToANightMode() {
        val picked = mutableListOf<String>()
        // The picker starts with Night as the current choice, and each tap reports the tapped
        // label exactly as it reads.
        val host = ComposeHost { GroundKmpAppTheme { DisplaySettingsColorSchemeItemCompose("Night") { picked += it } } }
        host.click("Light")
        host.click("Dark")
        host.click("System")
        host.close()
        // DisplaySettingsScreenV1 and NightModeSelector read these keys: System 0, Light 2, any other 1 (dark).
        assertEquals(listOf("Light", "Dark", "System"), picked)
    }
}
