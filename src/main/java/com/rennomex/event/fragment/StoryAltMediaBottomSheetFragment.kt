/*
 * Shows a bottom sheet with two actions for one event, share and report issue, and each action
 * logs an analytics event before it runs. newInstance stores the SimpleEvent in the arguments.
 * onAttach injects the logger, reads the event back and resolves the listener, first from the
 * parent fragment and then from the host context. onCreateDialog styles the navigation bar and
 * expands the sheet when shown, and onCreateView draws the menu with Compose.
 */
package com.rennomex.event.fragment

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.event.dagger.InjectorForEvent
import com.rennomex.eventlist.domain.menu.SimpleEvent
import com.rennomex.eventlist.listener.EventCollectionActions
import com.rennomex.eventlist.share.shareEvent
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.story.StoryAltMediaScreenMenuComposable
import kotlinx.collections.immutable.persistentMapOf
import javax.inject.Inject
import unnamed.ContextErrorReporter
import vc.ucic.uciccore.R

class StoryAltMediaBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Filled by InjectorForEvent.inject in onAttach; both menu actions use it.
     */
    @Inject
    lateinit var multiplatformLogger: MultiplatformLogger

    /**
     * Stays null when neither the parent fragment nor the context implements
     * EventCollectionActions; the report action then only logs.
     */
    private var listener: EventCollectionActions? = null


    /**
     * Read in onAttach from the arguments that newInstance sets, so a recreated sheet has it too;
     * the actions read it when tapped.
     */
    lateinit var simpleEvent: SimpleEvent

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs before the first use of multiplatformLogger and again on each attach.
        InjectorForEvent.inject(this)
        // requireArguments throws if there are no arguments at all, and the !! throws if the
        // bundle has no event under EVENT.
        simpleEvent = BundleCompat.getParcelable(requireArguments(), EVENT, SimpleEvent::class.java)!!

        // A parent fragment that implements the interface wins, and the early return skips the
        // context check.
        parentFragment?.let {
            if (it is EventCollectionActions) {
                listener = it
                return
            }
        }

        // On failure the error goes to ContextErrorReporter and listener is left null.
        if (context !is EventCollectionActions) {
            ContextErrorReporter.reportError(context, " must implement EventCollectionActions")
            return
        } else {
            listener = context
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the title bar so the Compose menu is the only content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (dialog is BottomSheetDialog) {
            dialog.window?.let { w ->
                w.navigationBarColor =
                    ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
                WindowCompat.getInsetsController(w, w.decorView).apply {
                    // Copies the host activity's light-navigation-bar flag so the icons contrast
                    // with the interfaceBackground colour in the same way as in the activity.
                    isAppearanceLightNavigationBars =
                        WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).isAppearanceLightNavigationBars
                }
            }
        }

        // Expands the sheet fully on every show.
        dialog.setOnShowListener { expandOnShow(it) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        val composeView = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle, so it is torn
            // down in onDestroyView.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        StoryAltMediaScreenMenuComposable(
                            modifier = Modifier.navigationBarsPadding(),
                            onFirstAction = {
                                multiplatformLogger.logAmplitudeEvent(
                                    name = "EvRoom-Share",
                                    properties = persistentMapOf("Module" to "Mentions", "Id" to simpleEvent.id)
                                )
                                shareEvent(
                                    eventId = simpleEvent.id,
                                    eventTitle = simpleEvent.title,
                                    url = simpleEvent.shareUrl,
                                    eventImageUrl = simpleEvent.imageUrl,
                                    context = requireContext())
                            },
                            onSecondAction = {
                                multiplatformLogger.logAmplitudeEvent(
                                    name = "Browse-ReportIssue",
                                    properties = persistentMapOf("Module" to "Mentions", "Id" to simpleEvent.id)
                                )
                                listener?.reportIssue(simpleEvent)
                            }
                        )
                    }
                }
            }
        }
        return composeView
    }

    companion object {

        @JvmStatic
        fun newInstance(simpleEvent: SimpleEvent): StoryAltMediaBottomSheetFragment {
            val fragment = StoryAltMediaBottomSheetFragment()
            // EVENT is the same key that onAttach reads the event back from.
            fragment.arguments = Bundle().apply { putParcelable(EVENT, simpleEvent) }
            return fragment
        }

        private const val EVENT = "event"
    }

    /**
     * Same expansion as in SourceSortingBottomSheetFragment; the cast assumes the dialog from
     * onCreateDialog is a BottomSheetDialog.
     */
    private fun expandOnShow(di: DialogInterface) {
        val dialog = di as BottomSheetDialog
        val bottomSheet = dialog.behavior
        bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
    }

}
