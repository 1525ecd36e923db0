/*
 * Shows a primary source in a Compose screen, or a browser-not-available screen when the WebView
 * check fails. onCreate injects dependencies, reads the analytics tab extra and sets the themed
 * content. The composable tree then wires the screen's callbacks back to activity methods: finish,
 * share, open a custom tab, open another source activity, and show a translation snackbar. create
 * builds the launching Intent, packing the request into extras along with the analytics tab.
 * onCreate reads that tab back, defaulting to an empty string.
 */
package com.rennomex.source

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.rennomex.core.ui.web.showSourceWithCustomTabs
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.BrowserNotAvailableScreen
import com.rennomex.multiplatform.ui.compose.screens.PrimarySourceScreenV1Route
import com.rennomex.multiplatform.ui.groundColors
import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceRequest
import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceViewModel
import com.rennomex.multiplatform.ui.viewmodel.SourceShareDetails
import com.rennomex.source.dagger.InjectorForSource
import com.rennomex.source.utils.checkWebViewIsPresent
import org.koin.compose.viewmodel.koinViewModel
import vc.ucic.BaseActivity
import vc.ucic.navigation.toPrimarySourceBundle
import vc.ucic.utils.SnackbarUtils

class PrimarySourceActivity : BaseActivity() {

    /**
     * Shows a snackbar on the window's decor view saying whether the original page or a
     * translation is displayed; the 0 is passed to SnackbarUtils.make unchanged as its third
     * argument.
     */
    fun showTranslationStatus(showingOriginal: Boolean) {
        SnackbarUtils.make(
            window.decorView,
            if (showingOriginal) R.string.original_page else R.string.translating_page,
            0
        ).show()
    }

    /***************************************************
     ****** Lifecycle
     ***************************************************/

    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and setContent; the Box later applies navigationBarsPadding
        // so content stays inset from the navigation bar.
        enableEdgeToEdge()
        // Injection happens before super.onCreate, so anything it sets is already available when
        // the base class runs its setup.
        InjectorForSource.inject(this)
        super.onCreate(savedInstanceState)

        // Checked once per creation; the captured result decides between the source screen and the
        // fallback screen.
        val webViewPresent = checkWebViewIsPresent()
        // A missing extra becomes an empty string, matching create's default, so
        // openSourceInNavigation always receives a non-null tab.
        val analyticsTab = intent.getStringExtra(EXTRA_ANALYTICS_TAB) ?: ""

        /***************************************************
         ****** Set Compose as content of this Activity
         ***************************************************/
        setContent { themedContent(webViewPresent, this, analyticsTab) }
    }

    companion object {

        /**
         * Key written by create and read back in onCreate; both must use this same constant.
         */
        private const val EXTRA_ANALYTICS_TAB = "analytics_tab"

        @Composable
        private fun primarySourceContent(
            webViewPresent: Boolean,
            activity: PrimarySourceActivity,
            analyticsTab: String,
        ) {
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .background(MaterialTheme.groundColors.backgrounds_page_primary)
                    .navigationBarsPadding(),
                contentAlignment = Alignment.TopStart
            ) {
                // Only when a WebView is present is the view model obtained and the source screen
                // composed.
                if (webViewPresent) {
                    // Scoping to the activity ties the view model to the activity's view model
                    // store rather than to this composable's position.
                    val model = koinViewModel<PrimarySourceViewModel>(viewModelStoreOwner = activity)
                    // onOpenReader ignores its second argument and uses only the URL;
                    // onOpenProfile forwards the analytics tab this activity was started with.
                    PrimarySourceScreenV1Route(
                        model = model,
                        onBack = activity::finish,
                        onShare = activity::sharePrimarySource,
                        onOpenReader = { url, _ ->
                            openSourceInCustomTab(activity, url)
                        },
                        onOpenProfile = { url ->
                            openSourceInNavigation(activity, analyticsTab, url)
                        },
                        onTranslationToggled = activity::showTranslationStatus
                    )
                } else {
                    // Retrying closes the activity, since the WebView check only runs again on a
                    // new creation.
                    BrowserNotAvailableScreen(onRetryClicked = activity::finish)
                }
            }
        }

        private fun openSourceInCustomTab(
            activity: PrimarySourceActivity,
            url: String,
        ) {
            with(activity) {
                // Reads the night-mode flag from the activity's preferences and hands it, with the
                // URL, to showSourceWithCustomTabs.
                val nightModeEnabled = preferences.isNightModeEnabled
                showSourceWithCustomTabs(nightModeEnabled, url)
            }
        }

        /**
         * Opens another source activity for the given URL with the same analytics tab; apply
         * returns the activity, which the callback ignores.
         */
        private fun openSourceInNavigation(
            activity: PrimarySourceActivity,
            analyticsTab: String,
            source: String,
        ) = activity.apply { navigation.openSourceActivity(this, source, analyticsTab) }

        @Composable
        private fun themedContent(
            webViewPresent: Boolean,
            activity: PrimarySourceActivity,
            analyticsTab: String,
        ) {
            GroundKmpAppTheme {
                primarySourceContent(webViewPresent, activity, analyticsTab)
            }
        }

        /**
         * Builds the launch Intent from the request bundle plus the tab; for example, create(ctx,
         * req) stores "" under analytics_tab.
         */
        @JvmStatic
        fun create(context: Context, request: PrimarySourceRequest, analyticsTab: String = ""): Intent =
            Intent(context, PrimarySourceActivity::class.java)
                .putExtras(request.toPrimarySourceBundle())
                .putExtra(EXTRA_ANALYTICS_TAB, analyticsTab)

    }

    /**
     * Member wrapper so the screen can take a bound reference for sharing, which is defined as an
     * extension on Context.
     */
    fun sharePrimarySource(details: SourceShareDetails) {
        sharePrimarySourceLink(details)
    }
}
