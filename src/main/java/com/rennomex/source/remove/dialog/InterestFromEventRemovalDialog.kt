/*
 * Shows a full-screen dialog where the user hides or restores topics linked to a story, rendered
 * as a Compose sheet over a transparent window. onAttach injects the factory and navigation, and
 * onCreate then reads the arguments written by newInstance and asks RemoveInterestViewModel to
 * load that story's topics. The sheet collects the view model's state and forwards toggles and
 * save to it. Each saved result shows a snackbar and dismisses the dialog. onStart makes the
 * window edge-to-edge and copies the host activity's system bar icon style.
 */
package com.rennomex.source.remove.dialog

import androidx.core.view.ViewCompat

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.RemoveResult
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.interest.InterestFromProfileRemovalDialogCompose
import com.rennomex.multiplatform.ui.domain.interest.TopicVisibilityContext
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.source.remove.R
import com.rennomex.source.remove.dagger.RemoveSourceInjector
import com.rennomex.source.remove.domain.RemovableType
import com.rennomex.source.remove.viewmodel.RemoveInterestViewModel
import com.rennomex.source.remove.viewmodel.ViewModelFactory
import javax.inject.Inject
import vc.ucic.navigation.Navigation
import vc.ucic.utils.SnackbarUtils

class InterestFromEventRemovalDialog : DialogFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var navigation: Navigation

    private lateinit var viewModel: RemoveInterestViewModel

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so viewModelFactory and navigation are set before
        // onCreate uses the factory.
        RemoveSourceInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val args = requireArguments()
        // The view model is scoped to this fragment, but load runs on every onCreate, including
        // after the fragment is recreated.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            RemoveInterestViewModel::class.java
        )

        // Missing strings fall back to empty. newInstance always stores the event id, so an empty
        // id only comes from arguments built some other way.
        val storyId = args.getString(ARG_EVENT_ID) ?: ""
        val source = args.getString(ARG_SOURCE) ?: ""
        // Bundle.getInt returns 0 for an absent key, so containsKey keeps "no position" as null
        // instead of 0. A bundle without the key yields null, and one holding 0 yields 0.
        val position = args.takeIf { it.containsKey(ARG_POSITION) }?.getInt(ARG_POSITION)

        viewModel.load(
            TopicVisibilityContext(
                storyId = storyId,
                source = source,
                position = position
            ),
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            // Drops the platform title bar so only the Compose content shows.
            requestWindowFeature(Window.FEATURE_NO_TITLE)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        val composeView = ComposeView(requireContext())
        // The composition is disposed when the view tree's lifecycle is destroyed, which ties it
        // to the fragment view rather than to the fragment.
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            GroundKmpAppTheme {
                InterestRemovalSheet(composeView.context)
            }
        }
        return composeView
    }

    @Composable
    private fun InterestRemovalSheet(context: Context) {
        val state by viewModel.state.collectAsState()

        // Keyed on viewModel, so one collector runs for the life of this composition. Every
        // emitted result shows feedback first and then dismisses.
        LaunchedEffect(viewModel) {
            viewModel.saved.collect { result ->
                showResult(result)
                close()
            }
        }

        // The arguments are positional, so their order must match the composable's parameters:
        // close, toggle one, toggle all, save, then the hidden-topics tab, the subscribed-topics
        // tab and notification settings.
        InterestFromProfileRemovalDialogCompose(
            state,
            { close() },
            viewModel::toggleInterest,
            viewModel::toggleAllInterests,
            viewModel::save,
            {
                navigation.openTopicsSettings(context, TopicsSettingsTab.HIDDEN)
            },
            {
                navigation.openTopicsSettings(context, TopicsSettingsTab.SUBSCRIBED)
            },
            {
                navigation.openSettingsActvity(context, SettingsContentType.Notifications)
            },
        )
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Full-size, transparent and undimmed, so the Compose sheet draws its own backdrop.
            // With decorFitsSystemWindows set to false, content extends behind the system bars.
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            WindowCompat.setDecorFitsSystemWindows(this, false)
            // Match the host activity's system bar icon appearance
            val hostWindow = requireActivity().window
            val hostController = WindowCompat.getInsetsController(hostWindow, hostWindow.decorView)
            val dialogController = WindowCompat.getInsetsController(this, decorView)
            dialogController.isAppearanceLightStatusBars = hostController.isAppearanceLightStatusBars
            dialogController.isAppearanceLightNavigationBars =
                hostController.isAppearanceLightNavigationBars
        }
    }

    private fun close() {
        // The isAdded check skips dismissal once the fragment is detached.
        // dismissAllowingStateLoss lets the call go through even after state has been saved.
        if (isAdded) {
            dismissAllowingStateLoss()
        }
    }

    private fun showResult(result: RemoveResult) {
        activity?.let { activity ->
            if (activity is SnackbarActions) {
                activity.showInterestModifySnackBar(result)
                return
            }
            val view = ActivityCompat.requireViewById<View>(activity, android.R.id.content).rootView
            // removed is checked before restored, so a result with both flags shows only the
            // restore-topics snackbar. A result with neither shows nothing.
            if (result.removed) {
                SnackbarUtils.make(view, R.string.restore_topics, 0)
                    .setAction(R.string.open) { onRestoreActionClick(activity, it) }.show()
            } else if (result.restored) {
                SnackbarUtils.make(view, R.string.interest_restore_toast).show()
            }
        }
    }

    private fun onRestoreActionClick(activity: FragmentActivity, view: View) {
        // Opens the remove-sources screen filtered to topics.
        navigation.openRemoveSources(
            activity,
            RemovableType.TOPIC.type,
        )
    }

    companion object {

        private const val ARG_EVENT_ID = "event_id"
        private const val ARG_POSITION = "position"
        private const val ARG_SOURCE = "source"

        @JvmStatic
        fun newInstance(context: TopicVisibilityContext): InterestFromEventRemovalDialog {
            return InterestFromEventRemovalDialog().apply {
                // requireNotNull throws IllegalArgumentException when storyId is null. The
                // position is written only when present, which matches the containsKey check in
                // onCreate.
                arguments = bundleOf(ARG_EVENT_ID to requireNotNull(context.storyId),
                    ARG_SOURCE to context.source).apply {
                    context.position?.let {
                        putInt(ARG_POSITION, it)
                    }
                }
            }
        }

    }

}
