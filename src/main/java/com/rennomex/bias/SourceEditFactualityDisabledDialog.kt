/*
 * Shows a bottom sheet that asks the user to upgrade, using the factuality-edit subscribe title
 * and description strings, an upgrade button and a not-now button. Window setup, auto-expansion on
 * show and the Compose content work the same way as in the bias dialog. Unlike that dialog, the
 * navigation object is handed in through getInstance and kept in a nullable field instead of being
 * injected. The upgrade button uses it to open the subscription options screen with the "premium"
 * type, then dismisses.
 */
package com.rennomex.bias

import android.app.Dialog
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
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.listener.SubscriptionDialogActionListener
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.BaseBottomDialogContentCompose
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_factuality_edit_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_factuality_edit_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import org.jetbrains.compose.resources.stringResource
import vc.ucic.navigation.Navigation
import vc.ucic.uciccore.R

class SourceEditFactualityDisabledDialog : BottomSheetDialogFragment(), SubscriptionDialogActionListener {

    /**
     * This field is set only by setNavigation and is not stored in arguments or saved state. If
     * the fragment manager recreates the sheet through the no-arg constructor, the field stays
     * null and the upgrade click only dismisses.
     */
    private var navigation: Navigation? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This must be requested before the dialog gets its content, which is installed later from
        // onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            dialog.window?.let { bottomSheetWindow ->
                bottomSheetWindow.navigationBarColor =
                    ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
                // Mirrors the activity's light-navigation-bar flag onto the sheet's window, so the
                // icons stay legible against the interfaceBackground bar color set just above.
                val windowInsetsController =
                    WindowCompat.getInsetsController(bottomSheetWindow, bottomSheetWindow.decorView)
                windowInsetsController.isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(
                        requireActivity().window,
                        requireActivity().window.decorView
                    ).isAppearanceLightNavigationBars
            }
        }
        // This runs on every show and forces STATE_EXPANDED. The listener does not depend on the
        // is-check above, yet expandBottomSheet casts unconditionally.
        dialog.setOnShowListener { di -> expandBottomSheet(di) }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle, not to window
            // detachment.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }
        composeView.setContent {
            GroundKmpAppTheme {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.background,
                ) {
                    BaseBottomDialogContentCompose(
                        modifier = Modifier.navigationBarsPadding(),
                        title = stringResource(Res.string.dialog_factuality_edit_subscribe_title),
                        description = stringResource(Res.string.dialog_factuality_edit_subscribe_description),
                        primaryText = stringResource(Res.string.upgrade),
                        secondaryText = stringResource(Res.string.not_now),
                        onPrimaryClick = { openSubscriptionActivity() },
                        onSecondaryClick = { dismissDialog() },
                    )
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyEdgeToEdgePaddingOnBCV(view)
    }

    override fun openSubscriptionActivity() {
        // When navigation is null, nothing is launched, but the sheet is still dismissed below.
        navigation?.let {
            it.openSubscriptionOptionsActivity(
                requireContext(),
                "premium",
            )
        }
        dismiss()
    }

    override fun dismissDialog() {
        dismiss()
    }

    /**
     * Call this before the user can click upgrade. A later call replaces the earlier value, and
     * passing null turns the upgrade button into a plain dismiss.
     */
    fun setNavigation(navigation: Navigation?) {
        this.navigation = navigation
    }

    companion object {
        @JvmStatic
        fun getInstance(navigation: Navigation): DialogFragment {
            val dialog = SourceEditFactualityDisabledDialog()
            dialog.setNavigation(navigation = navigation)
            return dialog
        }

        /**
         * It needs only the DialogInterface from the show listener, so it lives in the companion
         * and holds no reference to the fragment.
         */
        private fun expandBottomSheet(dialogInterface: DialogInterface) {
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog
                .behavior
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
