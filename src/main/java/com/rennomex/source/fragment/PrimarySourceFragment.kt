/*
 * Shows a source screen in Compose inside a fragment and routes its callbacks to navigation,
 * sharing, custom tabs and snackbars. When a WebView is present, it builds a view model through
 * Koin and hands the fragment's methods to the route as callbacks; otherwise it shows a
 * browser-unavailable screen that can only go back. To open a publisher, it maps the source
 * navigation id it arrived with to a publisher action and forwards its navigation arguments. If
 * that id has no mapping, it starts a separate activity instead.
 */
package com.rennomex.source.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.findNavController
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.core.ui.web.showSourceWithCustomTabs
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.BrowserNotAvailableScreen
import com.rennomex.multiplatform.ui.compose.screens.PrimarySourceScreenV1Route
import com.rennomex.multiplatform.ui.viewmodel.PrimarySourceViewModel
import com.rennomex.multiplatform.ui.viewmodel.SourceShareDetails
import com.rennomex.source.R
import com.rennomex.source.dagger.InjectorForSource
import com.rennomex.source.sharePrimarySourceLink
import com.rennomex.source.utils.checkWebViewIsPresent
import org.koin.compose.viewmodel.koinViewModel
import vc.ucic.subviews.BaseFragment
import vc.ucic.utils.SnackbarUtils

class PrimarySourceFragment : BaseFragment() {
    override fun getLayoutResource(): Int = R.layout.fragment_source

    /**
     * Gives an empty string when there are no arguments or the key is absent, so callers never get
     * null.
     */
    private fun analyticsTab(): String =
        arguments?.getString("analytics_tab") ?: ""

    internal fun navigateBack() {
        val navController = requireView().findNavController()
        // navigateUp returns false when there is nothing to pop, and then the activity is
        // finished, so back always leaves this screen.
        if (!navController.navigateUp()) {
            requireActivity().finish()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Checked once per view creation and captured by the composition, so recomposition does
        // not check it again.
        val webViewPresent = checkWebViewIsPresent()
        return ComposeView(requireContext()).apply {
            id = R.id.source_screen
            // Disposes the composition when the view tree's lifecycle is destroyed, so a recreated
            // fragment view builds a fresh composition.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GroundKmpAppTheme {
                    if (webViewPresent) {
                        // The view model is scoped to the fragment's own store and extras.
                        val viewModel: PrimarySourceViewModel = koinViewModel(
                            viewModelStoreOwner = this@PrimarySourceFragment,
                            extras = this@PrimarySourceFragment.defaultViewModelCreationExtras
                        )
                        PrimarySourceScreenV1Route(
                            model = viewModel,
                            onBack = ::navigateBack,
                            onShare = ::sharePrimarySource,
                            onOpenReader = { sourceId, _ ->
                                requireActivity().showSourceWithCustomTabs(
                                    preferences.isNightModeEnabled,
                                    sourceId
                                )
                            },
                            onOpenProfile = ::openPublisher,
                            onTranslationToggled = ::showTranslationStatus
                        )
                    } else {
                        BrowserNotAvailableScreen(::navigateBack)
                    }
                }
            }
        }
    }

    internal fun openPublisher(publisherId: String) {
        // A missing id becomes -1, which the mapping turns into null, as it does any id it does
        // not list.
        val publisherAction =
            publisherNavigationAction(
                arguments?.getInt("source_navigation_id", -1) ?: -1
            )
        if (publisherAction == null) {
            // Used when there is no in-graph route, for example when the screen was opened with no
            // source navigation id.
            navigation.openSourceActivity(requireContext(), publisherId, analyticsTab())
            return
        }

        val navController = requireActivity().findNavigationController(R.id.navHostFragment)
        val args = Bundle().apply {
            putString("source_id", publisherId)
            putString("analytics_tab", analyticsTab())
            // All three navigation ids are copied unchanged, defaulting to -1, so the publisher
            // screen gets the same origin context.
            putInt(
                "event_navigation_id",
                arguments?.getInt("event_navigation_id", -1) ?: -1
            )
            putInt(
                "interest_navigation_id",
                arguments?.getInt("interest_navigation_id", -1) ?: -1
            )
            putInt(
                "source_navigation_id",
                arguments?.getInt("source_navigation_id", -1) ?: -1
            )
        }
        navController.navigateSafe(publisherAction, args)
    }

    internal fun sharePrimarySource(details: SourceShareDetails) {
        requireContext().sharePrimarySourceLink(details)
    }

    internal fun showTranslationStatus(showingOriginal: Boolean) {
        // A true flag shows the original-page message, and a false flag shows the translating
        // message.
        SnackbarUtils.make(
            requireView(),
            if (showingOriginal) R.string.original_page else R.string.translating_page,
            0
        ).show()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members such as navigation and
        // preferences are set before any later callback uses them.
        InjectorForSource.inject(this@PrimarySourceFragment)
        super.onAttach(context)
    }

    override val firebaseScreen: String
        get() = "Source"
}
