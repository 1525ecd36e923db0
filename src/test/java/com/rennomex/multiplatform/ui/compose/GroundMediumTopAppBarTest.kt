package com.rennomex.multiplatform.ui.compose

import android.app.Application
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.material3.TopAppBarState
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.settings.SettingsCollapsingTopBarV1Compose
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The medium top bar shows its title and lets the scroll state collapse it from its expanded to its collapsed height. */
@OptIn(ExperimentalMaterial3Api::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroundMediumTopAppBarTest {

    @Test
    fun theSettingsBarShowsItsTitleAndCanScrollAwayItsExpandedPart() {
        val state = TopAppBarState(-Float.MAX_VALUE, 0f, 0f)
        val host = ComposeHost {
            GroundKmpAppTheme {
                SettingsCollapsingTopBarV1Compose("Settings", TopAppBarDefaults.exitUntilCollapsedScrollBehavior(state), {})
            }
        }
        assertTrue(host.texts().toString(), "Settings" in host.texts())
        host.close()
        // The settings bar is 134dp expanded and 64dp collapsed.
        val density = RuntimeEnvironment.getApplication().resources.displayMetrics.density
        assertEquals(-70f * density, state.heightOffsetLimit, 0.5f)
    }

    @Test
    fun theCollapsedFractionRunsFromExpandedToCollapsed() {
        assertEquals(0f, calculateGroundTopAppBarCollapsedFraction(0f, -100f), 0f)
        assertEquals(0.25f, calculateGroundTopAppBarCollapsedFraction(-25f, -100f), 0.0001f)
        assertEquals(1f, calculateGroundTopAppBarCollapsedFraction(-150f, -100f), 0f)
        // A bar that cannot collapse (no profile yet) stays expanded.
        assertEquals(0f, calculateGroundTopAppBarCollapsedFraction(-25f, 0f), 0f)
    }
}
