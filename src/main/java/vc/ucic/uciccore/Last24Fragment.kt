/*
 * Shows the Last24 screen as Jetpack Compose content inside a fragment and routes each of the
 * screen's callbacks to navigation, share or intent helpers. The file-wide opt-in to Koin's
 * internal API covers the Koin calls used to resolve the view model. Injection runs in onAttach,
 * before the view exists. The screen's callbacks call requireContext, requireActivity or
 * requireView, so they work only while the fragment is attached and has its view.
 */
@file:OptIn(KoinInternalApi::class)

package vc.ucic.uciccore

import org.koin.core.annotation.KoinInternalApi
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.navigation.findNavController
import com.lannorio.R
import com.rennomex.eventlist.open.openEvent
import com.rennomex.eventlist.open.openInterest
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.screens.Last24Screen
import com.rennomex.multiplatform.ui.domain.feed.StoryCardV1
import com.rennomex.multiplatform.ui.viewmodel.Last24ViewModel
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import org.koin.compose.currentKoinScope
import org.koin.viewmodel.resolveViewModel
import vc.ucic.dagger.Injector
import vc.ucic.subviews.BaseFragment

class Last24Fragment: BaseFragment() {

    override fun getLayoutResource() = R.layout.activity_with_fragment

    override val firebaseScreen = "Last24"

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so injected members are set before the base class
        // handles attachment and before onCreateView builds the screen.
        Injector.inject(this)
        super.onAttach(context)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The content is built as a ComposeView in code. The fixed id lets view state saving tell
        // this view apart from others.
        return ComposeView(requireContext()).apply {
            id = R.id.screen_home_last24
            // The composition is disposed when the fragment's view lifecycle is destroyed rather
            // than when the view is detached from its window. It therefore lives exactly as long
            // as this fragment's view.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GroundKmpAppTheme {
                    Last24Screen(
                        onOpenTopics = {
                            navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.SUBSCRIBED)
                        },
                        onOpenNotificationSettings = {
                            navigation.openSettingsActvity(requireContext(), SettingsContentType.Notifications)
                        },
                        // The view model is scoped to this fragment's store, not the composition's owner
                        viewModel = resolveViewModel(
                            Last24ViewModel::class,
                            viewModelStore,
                            extras = defaultViewModelCreationExtras,
                            scope = currentKoinScope(),
                        ),
                        onNavigateBack = ::navigateBack,
                        onOpenStory = ::openStory,
                        onOpenTopic = ::openTopic,
                        onOpenSource = { url -> navigation.openWebActivity(requireContext(), url, "") },
                        onShareStory = ::shareStory,
                        onShareBriefing = ::shareBriefing,
                        onReportStory = { storyId ->
                            navigation.openGroundReportDialog(requireContext(), storyId)
                        },
                        onOpenHiddenTopics = {
                            navigation.openTopicsSettings(requireContext(), TopicsSettingsTab.HIDDEN)
                        },
                        onOpenSubscribeToTopic = { topicId: String ->
                            navigation.openSubscriptionOptionsActivity(requireContext(), topicId)
                        },
                        onSubscribeUser = {
                            navigation.openFreeTrialActivity(requireContext(), "premium", false, "Hide Topics", true)
                        }
                    )
                }
            }
        }
    }

    private fun navigateBack() {
        // navigateUp pops the navigation back stack. requireView throws if this is called after
        // the view is destroyed.
        requireView().findNavController().navigateUp()
    }

    private fun openStory(storyId: String, postHogParameters: Map<String, Any?>) {
        // The same three action ids are passed as in openTopic, but here the event action comes
        // first. The analytics parameters are forwarded unchanged.
        openEvent(R.id.action_home_to_event, R.id.action_home_to_interest, R.id.action_home_to_source, requireActivity(), storyId, postHogParameters)
    }

    private fun openTopic(interestId: String) {
        openInterest(R.id.action_home_to_interest, R.id.action_home_to_event, R.id.action_home_to_source, requireActivity(), interestId)
    }

    private fun shareBriefing(url: String) {
        // The chooser is built inside apply, so this refers to the send intent that the chooser
        // wraps. The null argument means no chooser title is set.
        Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, url)
            startActivity(Intent.createChooser(this, null))
        }
    }

    private fun shareStory(story: StoryCardV1) {
        // A missing headline or share url becomes an empty string, while imageUrl is passed on as
        // is and may be null.
        shareEvent(story.id, story.headline.orEmpty(), story.shareUrl.orEmpty(), story.imageUrl, requireContext())
    }
}
