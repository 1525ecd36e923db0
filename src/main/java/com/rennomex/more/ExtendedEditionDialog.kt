/*
 * Hosts a Compose edition screen inside a fragment and turns each of the screen's callbacks into
 * navigation. Dependencies are injected on attach, and the view model is fetched from the injected
 * factory once the view exists. The ComposeView built in onCreateView reads both of these when it
 * composes. Pausing reports settings changes to the view model, and a back-press callback
 * registered in onCreate removes itself before passing the back press on.
 */
package com.rennomex.more

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.rennomex.core.ui.navigation.findNavigationController
import com.rennomex.core.ui.navigation.navigateSafe
import com.rennomex.more.dagger.InjectorForMore
import com.rennomex.more.viewmodel.MoreModelFactory
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.EditionScreen
import com.rennomex.multiplatform.ui.core.MultiplatformEnvironment
import com.rennomex.multiplatform.ui.viewmodel.ExtendedEditionViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import timber.log.Timber
import vc.ucic.subviews.BaseFragment

class ExtendedEditionDialog : BaseFragment() {

    /**
     * Assigned in onViewCreated rather than injected; because it is lateinit, reading it before
     * that assignment throws.
     */
    lateinit var viewModel: ExtendedEditionViewModel

    @Inject
    lateinit var viewModelFactory: MoreModelFactory

    @Inject
    lateinit var multiplatformEnvironment: MultiplatformEnvironment

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    override val firebaseScreen: String get() {
        return "Editions"
    }

    override fun getLayoutResource(): Int {
        return R.layout.dialog_extended_edition_mode
    }

    override fun onAttach(context: Context) {
        // Injection runs before anything else so the @Inject fields are set before later
        // callbacks, such as onCreateView, read them.
        InjectorForMore.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Registered with this fragment as lifecycle owner, so the callback is active only while
        // the fragment is started and is dropped when the fragment is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            removeCallbackAndGoBack(this@ExtendedEditionDialog, this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.d("Lifecycle UserFollowing onCreateView()")
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, so a
            // recreated view starts a fresh composition while the fragment itself lives on.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GroundKmpAppTheme {
                    // Each screen action is routed to one of the helpers below; navigation goes
                    // either through the host's nav controller or through the inherited navigation
                    // object.
                    EditionScreen(
                        model = viewModel,
                        preferences = multiplatformEnvironment.appPreferences,
                        onSettingsClicked = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                        onBannerButtonClicked = { openOrderScreen() },
                        onErrorRetryClicked = { openSearchScreen() },
                        onFollowMoreTopicsClicked = { openLocationScreen() },
                        onSettingsChanged = { openFollowingScreen(it) },
                        onClose = { openManageSourcesAndTopics() },
                        onDone = {
                            lifecycleScope.launch {
                                // Launched on lifecycleScope, so fetching the config and opening
                                // feedback are cancelled if the fragment is destroyed first.
                                val config = viewModel.getConfig()
                                navigation.openLegacyFeedbackActivity(
                                    context = requireContext(),
                                    email = config.feedbackEmail,
                                    authUser = preferences.user,
                                    option = ""
                                )
                            }
                        },
                        onRetry = { navigation.openSettingsActvity(requireActivity()) },
                        onFollowChanged = { title, subtitle ->
                            openSubscriptionScreen(
                                title,
                                subtitle
                            )
                        },
                    )
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Runs on every pause, so leaving for any screen opened by the helpers reports the
        // settings to the view model.
        viewModel.settingsChanged()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Scoped to this fragment, so the same instance is returned across view recreation until
        // the fragment is destroyed.
        viewModel = ViewModelProvider(this, viewModelFactory)[ExtendedEditionViewModel::class.java]
    }

    private fun openFollowingScreen(hasFollowing: Boolean) {
        // True sends the user to the topics destination and passes the interest action id for
        // onward navigation; false opens the onboarding activity instead, and both tag analytics
        // with the Briefing tab.
        if (hasFollowing) {
            requireActivity().findNavigationController(R.id.navHostFragment)
                .navigateSafe(
                    id = R.id.action_home_to_topics,
                    args = bundleOf("interest_navigation_id" to R.id.action_home_to_interest,"analytics_tab" to "Briefing")
                )
        } else {
            navigation.openForYouOnboardingActivity(
                context = requireContext(),
                analyticsTab = "Briefing"
            )
        }
    }

    private fun openLocationScreen() {
        navigation.openLocationChangeActivity(requireContext())
    }

    private fun  openManageSourcesAndTopics(){
        navigation.openRemoveSources(
            context = requireContext(),
            type = "Sources"
        )
    }

    private fun openOrderScreen() {
        requireActivity().findNavigationController(R.id.navHostFragment)
            .navigateSafe(R.id.action_home_to_feed_order)
    }

    private fun openSearchScreen() {
        // The search screen gets the action ids it may use to open events, interests and sources,
        // with the hint hidden and the filter preset to interest.
        requireActivity().findNavigationController(R.id.navHostFragment)
            .navigateSafe(
                R.id.action_home_to_search,
                args = bundleOf(
                    "event_navigation_id" to R.id.action_home_to_event,
                    "interest_navigation_id" to R.id.action_home_to_interest,
                    "source_navigation_id" to R.id.action_home_to_source,
                    "show_search_hint" to false,
                    "search_filter" to "interest"
                )
            )
    }

    private fun openSubscriptionScreen(message: String, tier: String) {
        navigation.openSubscriptionDialog(requireActivity(), message, tier)
    }

    companion object {
        /**
         * Removing the callback before re-dispatching lets the back press reach the next handler;
         * without the removal, onBackPressed would invoke this same callback again and loop.
         */
        private fun removeCallbackAndGoBack(
            dialog: ExtendedEditionDialog,
            callback: OnBackPressedCallback
        ) {
            callback.remove()
            dialog.requireActivity().onBackPressedDispatcher.onBackPressed()
        }
    }
}
