/*
 * Shows a news source inside the navigation graph as a Compose screen, or a browser-not-available
 * screen when no WebView is present. onCreateView turns the fragment arguments into a
 * SourceScreenRequest and gives SourceScreenV1Route a set of objects each built around this
 * fragment. The public methods below handle back, share, reader mode, publisher profile, the
 * translation snackbar and open tracking. onResume chains two one-time popups guarded by
 * preference flags. popupWindow holds the one visible popup, and onDestroyView dismisses it.
 */
package com.rennomex.source.fragment

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.ViewCompat
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.core.ui.web.showSourceWithCustomTabs
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.BrowserNotAvailableScreen
import com.rennomex.multiplatform.ui.compose.screens.SourceScreenV1Route
import com.rennomex.multiplatform.ui.core.isPro
import com.rennomex.multiplatform.ui.domain.source.Source
import com.rennomex.multiplatform.ui.growthbook.BetaMembership
import com.rennomex.multiplatform.ui.viewmodel.SourceScreenRequest
import com.rennomex.multiplatform.ui.viewmodel.SourceShareDetails
import com.rennomex.multiplatform.ui.viewmodel.SourceViewModel
import com.rennomex.source.R
import com.rennomex.source.dagger.InjectorForSource
import com.rennomex.source.utils.checkWebViewIsPresent
import com.rennomex.source.viewmodel.SourceViewModelFactory
import kotlinx.coroutines.launch
import vc.ucic.adapters.environment.Environment
import vc.ucic.subviews.BaseFragment
import vc.ucic.utils.SnackbarUtils
import javax.inject.Inject

/**
 * The source screen inside the tab navigation graph: the fragment form of EventSourceActivity's
 * Compose branch, with its arguments taken from the bundle that openArticle builds.
 */
class EventSourceFragment : BaseFragment() {
    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var viewModelFactory: SourceViewModelFactory

    @Inject
    lateinit var betaMembership: BetaMembership

    /**
     * At most one popup is held. showPopup dismisses the previous one before replacing it, and
     * onDestroyView dismisses it so the window does not outlive the view.
     */
    private var popupWindow: PopupWindow? = null

    override fun getLayoutResource(): Int = R.layout.fragment_source

    override val firebaseScreen: String
        get() = "Source"

    /**
     * Returns an empty string when there are no arguments or no analytics_tab key.
     */
    private fun analyticsTab(): String = arguments?.getString("analytics_tab") ?: ""

    override fun onAttach(context: Context) {
        // Injection comes before super.onAttach, as in the activities, so the fields are set
        // before any base-class attach code runs.
        InjectorForSource.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Checked once per view creation, outside composition, so recompositions reuse the answer.
        val webViewPresent = checkWebViewIsPresent()
        // Built once per view from the arguments; see buildSourceRequest for the defaults.
        val request = buildSourceRequest()
        return ComposeView(requireContext()).apply {
            id = R.id.source_screen
            // Ties disposal of the composition to the fragment's view lifecycle, so it ends when
            // the view is destroyed rather than on a mere detach.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {
                    if (webViewPresent) {
                        // The provider is scoped to the fragment, so recompositions and rebuilt
                        // views get the same model instance.
                        val model = ViewModelProvider(
                            this@EventSourceFragment,
                            viewModelFactory
                        )[SourceViewModel::class.java]
                        SourceScreenV1Route(
                            model,
                            request,
                            true,
                            StorySourceOpenRef(this@EventSourceFragment),
                            ArticleSourceOpenRef(this@EventSourceFragment),
                            TranslationStatusRef(this@EventSourceFragment),
                            NavigateBackRef(this@EventSourceFragment),
                            ShareStoryRef(this@EventSourceFragment),
                            ReaderModeRef(this@EventSourceFragment),
                            PublisherProfileRef(this@EventSourceFragment)
                        )
                    } else {
                        BrowserNotAvailableScreen(BackNavigationRef(this@EventSourceFragment))
                    }
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // As in EventSourceActivity: the source popup once per install, then the reader popup
        // once for pro users, chained from the first popup's close button.
        if (!preferences.getBooleanValue("source_pop_up", false)) {
            val show = InterestPopupRef(this)
            // The popup waits one second. If the view is gone by then, nothing is shown and the
            // flag stays false, so the next resume tries again. The flag is set only after a popup
            // is actually shown.
            requireView().postDelayed({
                if (view != null) {
                    show()
                    preferences.setBooleanValue("source_pop_up", true)
                }
            }, 1000L)
        } else {
            showReaderPopupIfNeeded()
        }
    }

    override fun onDestroyView() {
        popupWindow?.dismiss()
        popupWindow = null
        super.onDestroyView()
    }

    private fun showReaderPopupIfNeeded() {
        if (preferences.user.isPro() && !preferences.getBooleanValue("reader_pop_up", false)) {
            val show = ReaderPopupRef(this)
            // Does nothing when there is no view, and rechecks the view after the delay for the
            // same reason as the source popup.
            view?.postDelayed({
                if (view != null) {
                    show()
                    preferences.setBooleanValue("reader_pop_up", true)
                }
            }, 1000L)
        }
    }

    /**
     * Missing values fall back to defaults. A bundle holding only event_id "e1" gives ("e1", "",
     * UNKNOWN, empty list, "all", false). The list cast checks only that the value is a List, not
     * its element type.
     */
    fun buildSourceRequest(): SourceScreenRequest {
        val args = arguments
        @Suppress("UNCHECKED_CAST")
        return SourceScreenRequest(
            args?.getString("event_id").orEmpty(),
            args?.getString("source_id").orEmpty(),
            args?.getSerializable("sort_oder") as? SortOder ?: SortOder.UNKNOWN,
            args?.getSerializable("filter_oder") as? List<String> ?: emptyList(),
            args?.getString("source_type") ?: "all",
            args?.getBoolean("arg_broadcast") ?: false
        )
    }

    /**
     * Goes up within the graph. When there is no view, or navigateUp has nothing to pop (as at the
     * start destination), the whole activity finishes instead.
     */
    fun navigateBack() {
        val navController = view?.findNavController()
        if (navController == null || !navController.navigateUp()) {
            requireActivity().finish()
        }
    }

    fun initiateInterestPopupWindow() {
        // Closing the source popup leads straight to the reader popup check, so both popups can
        // appear in a single visit.
        showPopup(R.layout.source_popup_layout) { showReaderPopupIfNeeded() }
    }

    fun initiateReaderPopupWindow() {
        showPopup(R.layout.reader_popup_layout) {}
    }

    private fun showPopup(layout: Int, onClose: () -> Unit) {
        // Returns early once the fragment is detached, because inflating and requireView both need
        // an attached fragment.
        if (!isAdded) return
        try {
            val popupView = layoutInflater.inflate(layout, null)
            popupWindow?.dismiss()
            popupWindow = PopupWindow(
                popupView,
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            ).also {
                // A MATCH_PARENT window placed at 0,0 on the root view covers the whole window.
                it.showAtLocation(requireView().rootView, Gravity.NO_GRAVITY, 0, 0)
            }
            ViewCompat.requireViewById<TextView>(popupView, R.id.popupCloseButton)
                .setOnClickListener {
                    popupWindow?.dismiss()
                    onClose()
                }
        } catch (e: Exception) {
            // Failures while inflating or showing are printed and swallowed, so a popup problem
            // never crashes the screen.
            e.printStackTrace()
        }
    }

    fun openPublisherProfile(source: Source) {
        // The ?: -1 applies only when there are no arguments at all. If the arguments exist but
        // the key is missing, getInt reads 0.
        val publisherAction =
            publisherNavigationAction(arguments?.getInt("source_navigation_id") ?: -1)
        // With no graph action, falls back to the standalone source activity.
        if (publisherAction == null) {
            navigation.openSourceActivity(requireContext(), source.interestId, analyticsTab())
            return
        }
        // Forwards the three navigation ids unchanged, read with the same 0 or -1 defaults,
        // together with the analytics tab.
        val args = Bundle().apply {
            putString("source_id", source.interestId)
            putString("analytics_tab", analyticsTab())
            putInt("event_navigation_id", arguments?.getInt("event_navigation_id") ?: -1)
            putInt("interest_navigation_id", arguments?.getInt("interest_navigation_id") ?: -1)
            putInt("source_navigation_id", arguments?.getInt("source_navigation_id") ?: -1)
        }
        requireActivity().findNavigationController(R.id.navHostFragment)
            .navigateSafe(publisherAction, args)
    }

    fun openReaderMode(source: Source) {
        // Opens the source URL in custom tabs, themed to match the night mode preference.
        showSourceWithCustomTabs(requireActivity(), preferences.isNightModeEnabled, source.url)
    }

    fun shareStory(details: SourceShareDetails) {
        shareEvent(details.storyId, details.title, details.shareUrl, details.imageUrl, requireActivity())
    }

    /**
     * true shows the original_page text; false shows translating_page.
     */
    fun showTranslationStatus(showingOriginal: Boolean) {
        SnackbarUtils.make(
            requireView(),
            if (showingOriginal) R.string.original_page else R.string.translating_page,
            BaseTransientBottomBar.LENGTH_LONG
        ).show()
    }

    fun trackStorySourceOpen(eventId: String) {
        // Launched on the factory's IO scope rather than the fragment's, so the call does not
        // depend on the view. Any Throwable is logged and never reaches the UI.
        viewModelFactory.coroutineScopeProvider.io.launch {
            try {
                viewModelFactory.sourceApi.trackStorySourceOpen(eventId)
            } catch (e: Throwable) {
                viewModelFactory.multiplatformLogger.logError(e, "Failed to track source screen open")
            }
        }
    }

    fun trackArticleSourceOpen(eventId: String) {
        // Same pattern as trackStorySourceOpen, but it calls the article endpoint and logs its own
        // message.
        viewModelFactory.coroutineScopeProvider.io.launch {
            try {
                viewModelFactory.sourceApi.trackEventSourceOpened(eventId)
            } catch (e: Throwable) {
                viewModelFactory.multiplatformLogger.logError(e, "Failed to track article source open")
            }
        }
    }
}
