/*
 * Hosts the Compose locations settings screen. Content first calls Register on a PermissionService
 * taken from Koin. It then gets a LocationsSettingsViewModel scoped to the current
 * ViewModelStoreOwner and opens the screen on the tab named in the launch intent. makeIntent and
 * Content share the EXTRA_INITIAL_TAB key. The tab is passed as its enum name.
 */
package vc.ucic.uciccore

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.runtime.Composable
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.beta.LocationsSettingsScreen
import com.rennomex.multiplatform.ui.permissions.PermissionService
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsViewModel
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel
import vc.ucic.BaseActivity
import vc.ucic.dagger.Injector

class LocationsSettingsActivity : BaseActivity() {
    @Composable
    private fun Content(activity: LocationsSettingsActivity) {
        val permissionService: PermissionService = koinInject()
        permissionService.Register()

        val storeOwner = LocalViewModelStoreOwner.current
        if (storeOwner == null) {
            error("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        }

        val locationsSettingsViewModel: LocationsSettingsViewModel =
            koinViewModel(viewModelStoreOwner = storeOwner)

        // Tab names are matched by exact enum name. For example, makeIntent(context,
        // LocationsSettingsTab.LOCAL_NEWS) stores "LOCAL_NEWS", which opens that tab. A value such
        // as "local_news", or no extra at all, gives BRIEFING.
        LocationsSettingsScreen(
            locationsSettingsViewModel,
            // Unknown or missing tab names fall back to the briefing tab
            initialTab = activity.intent.getStringExtra(EXTRA_INITIAL_TAB)?.let { name ->
                LocationsSettingsTab.entries.firstOrNull { it.name == name }
            } ?: LocationsSettingsTab.BRIEFING,
            onClose = activity::finish,
        )
    }

    /**
     * Injection happens before super.onCreate, as in the other activities built on BaseActivity
     * here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        enableEdgeToEdge()
        Injector.inject(this)
        super.onCreate(savedInstanceState)
        setContent { ThemedContent(this) }
    }

    @Composable
    private fun ThemedContent(activity: LocationsSettingsActivity) {
        GroundKmpAppTheme { Content(activity) }
    }

    companion object {
        /**
         * Both the writer (makeIntent) and the reader (Content) use this key, so changing it keeps
         * the two in step.
         */
        private const val EXTRA_INITIAL_TAB = "initialTab"

        @JvmStatic
        @JvmOverloads
        fun makeIntent(
            context: Context,
            initialTab: LocationsSettingsTab = LocationsSettingsTab.BRIEFING,
        ): Intent {
            return Intent(context, LocationsSettingsActivity::class.java)
                .putExtra(EXTRA_INITIAL_TAB, initialTab.name)
        }
    }
}
