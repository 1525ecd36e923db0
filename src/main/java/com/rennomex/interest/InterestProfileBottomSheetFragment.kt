/*
 * Shows a bottom sheet of actions for one Interest, drawn in Compose, and passes the chosen action
 * to a ProfileInterestActions host. onAttach finds the host, newInstance sets the Interest before
 * the sheet is shown, and onCreateView injects Environment before building the content.
 * onCreateDialog styles the window and opens the sheet at full height. Every menu callback ends by
 * dismissing the sheet, so each choice closes it.
 */
package com.rennomex.interest

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.discovery.carousel.listener.InterestPinClickListener
import com.rennomex.interest.dagger.InjectorForInterest
import com.rennomex.interest.listener.ProfileInterestActions
import com.rennomex.multiplatform.repository.utils.safeLet
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.interest.InterestMenuDialogCompose
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.eventlist.R
import kotlinx.collections.immutable.toImmutableMap
import unnamed.ContextErrorReporter
import vc.ucic.adapters.environment.Environment
import javax.inject.Inject

class InterestProfileBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Parent fragment or activity that receives the picked action; stays null when neither
     * implements ProfileInterestActions.
     */
    private var listener: ProfileInterestActions? = null
    /**
     * Set by InjectorForInterest.inject in onCreateView and read only inside menu callbacks, which
     * run after that.
     */
    @Inject lateinit var environment: Environment
    /**
     * Held only in memory, so onCreateView checks it with isInitialized before building content.
     */
    private lateinit var interest: Interest

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried first, so a hosting fragment wins over the activity when
        // both implement the interface.
        val actions =
            parentFragment as? ProfileInterestActions
                ?: context as? ProfileInterestActions
                    ?: run {
                        // When there is no host, the error is reported and onAttach returns early,
                        // leaving listener null instead of throwing.
                        ContextErrorReporter.report(context, " must implement ItemClickListener")
                        return
                    }
        this.listener = actions
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Requested here because window features must be asked for before the dialog's content is
        // set, which happens after the fragment's view is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            dialog.window?.apply {
                // Matches the navigation bar to the app background and copies the host activity's
                // light-icon setting, so the bar under the sheet looks like the one behind it.
                navigationBarColor = ContextCompat.getColor(requireContext(), vc.ucic.uciccore.R.color.interfaceBackground)
                val insetsController = WindowCompat.getInsetsController(this, decorView)
                insetsController.isAppearanceLightNavigationBars = WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).isAppearanceLightNavigationBars
            }
        }
        // Runs once the sheet is on screen; STATE_EXPANDED opens it at full height instead of the
        // collapsed peek height.
        dialog.setOnShowListener { di: DialogInterface ->
            val d = di as BottomSheetDialog
            val bs = d.behavior
            bs.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Injected on every view creation, so environment is ready before any callback below can
        // run.
        InjectorForInterest.inject(this)
        // The field is unset when the fragment was recreated; allowing state loss avoids an
        // exception if state is already saved, and a blank View satisfies the non-null return
        // type.
        if (!::interest.isInitialized) {
            dismissAllowingStateLoss()
            return View(requireContext())
        }
        val composeView = ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner
            // is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                GroundKmpAppTheme {
                    // Each callback dismisses after its work: onBeforeDismiss opens the
                    // subscription screen with two string resources, onInterestPicked logs
                    // Browse-ShowMeLess with the picked id and calls showLessInterestLikeThis, and
                    // the primary and secondary picks pass the host and the selection to
                    // openFeedback or an InterestPinClickListener.
                    InterestMenuDialogCompose(
                        interest = interest,
                        onDismiss = {
                            dismissAllowingStateLoss()
                        },
                        onBeforeDismiss = {
                            environment.navigation.openSubscriptionForShowLessDisabledDialog(
                                requireActivity(),
                                getString(R.string.subscribe_show_less_title),
                                getString(R.string.subscribe_description_text)
                            )
                            dismissAllowingStateLoss()
                        },
                        onInterestPicked = {
                            environment.logger.logAmplitudeEvent(
                                name = "Browse-ShowMeLess",
                                properties = hashMapOf("View" to "List", "Id" to it.id).toImmutableMap()
                            )
                            listener?.showLessInterestLikeThis(it)
                            dismissAllowingStateLoss()
                        },
                        onPrimaryPicked = {
                            safeLet(listener, it) { actions, selected ->
                                actions.openFeedback(selected)
                            }
                            dismissAllowingStateLoss()
                        },
                        onSecondaryPicked = {
                            safeLet(listener, it) { actions, selected ->
                                InterestPinClickListener(actions, selected).onClick()
                            }
                            dismissAllowingStateLoss()
                        }
                    )
                }
            }
        }
        return composeView
    }

    companion object {
        /**
         * The interest lives only in a field set here, not in arguments, so after the fragment is
         * recreated the field is unset and the sheet closes itself instead of showing content.
         */
        @JvmStatic fun newInstance(interest: Interest) = InterestProfileBottomSheetFragment().apply {
            this.interest = interest
        }
    }
}
