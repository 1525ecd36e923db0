/*
 * Hosts a Compose screen inside a fragment. onAttach injects dependencies first. onCreateView then
 * returns a ComposeView whose content resolves a TopFeedDetailsViewModel through Koin and passes
 * it to TopFeedDetailsScreenV1. Each user callback from the screen is mapped to a navigation,
 * event-opening or sharing call that needs the fragment to be attached.
 */
package com.rennomex.home

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.viewmodel.compose.LocalViewModelStoreOwner
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.TopFeedDetailsScreenV1
import com.rennomex.multiplatform.ui.viewmodel.LocationsSettingsTab
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopFeedDetailsViewModel
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import org.koin.compose.currentKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.viewmodel.defaultExtras
import org.koin.viewmodel.resolveViewModel
import vc.ucic.subviews.BaseFragment

class TopFeedDetailsFragment : BaseFragment() {

    /**
     * Everything runs inside GroundKmpAppTheme. The view model is taken from the current owner's
     * ViewModelStore, so recompositions reuse the stored instance instead of building a new one.
     */
    @OptIn(KoinInternalApi::class)
    @Composable
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    private fun initComposeView() {
        GroundKmpAppTheme {
            val koinScope = currentKoinScope()
            // If no owner is supplied, composition fails right away with an IllegalStateException
            // carrying this message, rather than resolving the view model against nothing.
            val viewModelStoreOwner = checkNotNull(LocalViewModelStoreOwner.current) {
                "No ViewModelStoreOwner was provided via LocalViewModelStoreOwner"
            }
            // Resolution uses the Koin scope read from the composition and the default creation
            // extras derived from the same owner.
            val topFeedDetailsViewModel = resolveViewModel(
                TopFeedDetailsViewModel::class,
                viewModelStoreOwner.viewModelStore,
                null,
                defaultExtras(viewModelStoreOwner),
                null,
                koinScope,
                null
            )
            // Every callback calls requireContext or requireActivity, which throws if the fragment
            // is detached when the callback fires. onStoryClick turns a null headline or shareUrl
            // into an empty string but passes imageUrl unchanged. onSectionSelected and
            // onGroupSelected pass the same three action ids to openEvent and openInterest, with
            // the event and interest ids in swapped positions.
            TopFeedDetailsScreenV1(
                onDialogPrimaryAction = { navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.SUBSCRIBED) },
                onDialogSecondaryAction = { navigation.openSettingsActvity(requireContext(), SettingsContentType.Notifications) },
                model = topFeedDetailsViewModel,
                onBackClick = { requireActivity().onBackPressedDispatcher.onBackPressed() },
                onSectionSelected = { eventId ->
                    openEvent(
                        R.id.action_home_to_event,
                        R.id.action_home_to_interest,
                        R.id.action_home_to_source,
                        requireActivity(),
                        eventId
                    )
                },
                onGroupSelected = { interestId ->
                    openInterest(
                        R.id.action_home_to_interest,
                        R.id.action_home_to_event,
                        R.id.action_home_to_source,
                        requireActivity(),
                        interestId
                    )
                },
                onSearchClick = {
                    navigation.openLocationsSettings(requireContext(), LocationsSettingsTab.BRIEFING)
                },
                onStoryClick = { model ->
                    shareEvent(
                        model.id,
                        model.headline ?: "",
                        model.shareUrl ?: "",
                        model.imageUrl,
                        requireContext()
                    )
                },
                onStoryMenuClick = { eventId ->
                    navigation.openGroundReportDialog(requireContext(), eventId)
                },
                onFeedRefresh = { navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.HIDDEN) },
                onSnackbarShown = { source ->
                    navigation.openSubscriptionOptionsActivity(requireContext(), source)
                },
                onDialogDismiss = {
                    navigation.openFreeTrialActivity(
                        requireContext(),
                        "premium",
                        false,
                        "Hide Topics",
                        true
                    )
                },
            )
        }
    }


    /**
     * The getter returns the same constant on every read.
     */
    override val firebaseScreen: String get() {
        return "TopFeedDetails"
    }

    override fun onAttach(context: Context) {
        // Injecting before super.onAttach means injected fields are already set when
        // BaseFragment's attach handling runs.
        InjectorForHome.inject(this)
        super.onAttach(context)
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_home
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        // The view is built in code as a ComposeView, so nothing is inflated from
        // getLayoutResource here.
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed. A recreated
            // view, for example after returning from the back stack, then composes again from
            // scratch.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            // setContent only stores the lambda. Composition starts once the view is attached to a
            // window.
            setContent { initComposeView() }
        }
    }
}
