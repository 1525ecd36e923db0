/*
 * Shows the followed-topics screen as a Compose view, passing it a view model and four navigation
 * callbacks. Dependencies are injected in onCreate, and the view model is created in
 * onViewCreated, scoped to this fragment. While resumed, the fragment is registered with a
 * MainActions host as a refresh listener, and the host's requests reload the followed list.
 * Pausing unregisters it and calls unfollowInterests. A back-press callback removes itself and
 * re-dispatches the press, so the press goes on to the next handler.
 */
package com.rennomex.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.activity.addCallback
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.ViewModelProvider
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.eventlist.open.openInterest
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.home.viewmodel.HomeViewModelFactory
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.MyTopicsScreen
import com.rennomex.multiplatform.ui.viewmodel.MyTopicsFragmentViewModel
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.subviews.BaseFragment

class MyTopicsFragment : BaseFragment(), SwipeRefreshLayout.OnRefreshListener, ScreenRefreshActions {

    /**
     * Read from the arguments on every access. With no arguments or no "analytics_tab" key it is
     * the empty string, as for fragments made through instance. NewsFragment.openMyFollowing puts
     * "Briefing" under this key.
     */
    private val analyticsTab: String
        get() = arguments?.getString("analytics_tab").orEmpty()

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    private lateinit var viewModel: MyTopicsFragmentViewModel

    @Inject
    lateinit var viewModelFactory: HomeViewModelFactory

    override val firebaseScreen: String get() = "Following"

    override fun getLayoutResource(): Int = R.layout.empty_followed_stories

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes before super.onCreate, so the injected fields are assigned before the
        // base class's creation code runs.
        InjectorForHome.inject(this)
        super.onCreate(savedInstanceState)
        // Tied to this fragment's lifecycle, so the callback is enabled only while the fragment is
        // at least started and is removed when it is destroyed. Inside the lambda, this is the
        // callback itself.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            dismissCallbackAndGoBack(this)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            GroundKmpAppTheme {
                // navigateToDigest and the bottom button both re-dispatch back. While the
                // fragment's callback is still registered, that press runs
                // dismissCallbackAndGoBack. The bottom button then opens onboarding with the
                // activity it captured beforehand.
                MyTopicsScreen(
                    viewModel = viewModel,
                    navigateToDigest = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                    onBottomButtonClick = {
                        val activity = requireActivity()
                        activity.onBackPressedDispatcher.onBackPressed()
                        navigation.openForYouOnboardingActivity(activity, analyticsTab)
                    },
                    navigateToAddSources = {
                        val activity = requireContext()
                        navigation.openSearchActivity(activity, "interest", false, analyticsTab)
                    },
                    navigateToProfile = { topicTitle ->
                        openInterest(
                            R.id.action_home_to_interest,
                            R.id.action_home_to_event,
                            R.id.action_home_to_source,
                            requireActivity(),
                            topicTitle,
                            analyticsTab
                        )
                    }
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Each pause calls unfollowInterests, the same call a swipe refresh makes. The host
        // listener is held only between onResume and onPause, and both calls are skipped when the
        // activity is not a MainActions.
        viewModel.unfollowInterests()
        (requireActivity() as? MainActions)?.removeScreenRefreshListener(this)
    }

    /**
     * Called by a SwipeRefreshLayout that uses this fragment as its listener.
     */
    override fun onRefresh() {
        viewModel.unfollowInterests()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as? MainActions)?.addScreenRefreshListener(this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Scoped to this fragment, unlike NewsFragment's activity-scoped model, so each fragment
        // instance gets its own view model.
        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(MyTopicsFragmentViewModel::class.java)
    }

    override fun refreshScreenContents() {
        // Invoked by the MainActions host while this fragment is registered; reloads the followed
        // list.
        viewModel.getUserFollowing()
    }

    companion object {
        private const val LOCAL = "localInterest"

        /**
         * A getter, so each read builds a new fragment with no arguments.
         */
        val instance: MyTopicsFragment
            get() = MyTopicsFragment()
    }

    /**
     * Removing the callback first makes the re-dispatched press skip it and reach the next
     * handler. Otherwise onBackPressed would invoke this same callback again.
     */
    private fun dismissCallbackAndGoBack(
        callback: OnBackPressedCallback
    ) {
        callback.remove()
        requireActivity().onBackPressedDispatcher.onBackPressed()
    }
}
