/*
 * Shows a bottom sheet telling the user they have reached the blindspot limit and offering an
 * upgrade, drawn by Compose inside a Material bottom sheet dialog. onCreateDialog styles the
 * window and expands the sheet once it is shown, and onCreateView renders the title, the
 * description and two buttons. The upgrade button opens the subscription options through the
 * injected environment and then dismisses, and the other button only dismisses. Every dismissal
 * notifies the dismiss listener if one is set.
 */
package com.rennomex.blindspot.dialog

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
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.core.ui.listener.DialogDismissListener
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.BaseBottomDialogContentCompose
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_blindspot_limit_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_blindspot_limit_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import javax.inject.Inject
import org.jetbrains.compose.resources.stringResource
import vc.ucic.adapters.environment.Environment
import vc.ucic.uciccore.R

class BlindspotLimitDialog : BottomSheetDialogFragment() {

    private var dismissListener: DialogDismissListener? = null
    /**
     * Filled by field injection through BlindspotComponent; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var environment: Environment

    companion object {
        @JvmStatic
        fun getInstance(): BlindspotLimitDialog {
            return BlindspotLimitDialog()
        }

        @JvmStatic
        fun expandBottomSheet(di: DialogInterface) {
            val behavior = (di as BottomSheetDialog).behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Request a window without the title
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // Copies the activity's light or dark navigation bar icon setting onto the dialog window,
        // so the icons match the host screen over the interface background colour.
        if (dialog is BottomSheetDialog) {
            dialog.window?.apply {
                navigationBarColor =
                    ContextCompat.getColor(
                        requireContext(),
                        R.color.interfaceBackground
                    )
                WindowCompat.getInsetsController(
                    this,
                    decorView
                ).isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(
                        requireActivity().window,
                        requireActivity().window.decorView
                    ).isAppearanceLightNavigationBars
            }
        }

        dialog.setOnShowListener {
            expandBottomSheet(it)
        }

        // A tap on the dimmed area cancels the dialog, and that cancellation also reaches
        // onDismiss.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // This strategy ties the composition to the fragment's view lifecycle, so it is released
        // when the view is destroyed rather than when the window detaches.
        val composeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
        }
        composeView.setContent {
            GroundKmpAppTheme {
                Surface(
                    modifier = Modifier.fillMaxWidth(),
                    color = MaterialTheme.colorScheme.background
                ) {
                    // navigationBarsPadding keeps the buttons above the system navigation bar; the
                    // function references send both clicks back to this fragment.
                    BaseBottomDialogContentCompose(
                        modifier = Modifier.navigationBarsPadding(),
                        title = stringResource(Res.string.dialog_blindspot_limit_subscribe_title),
                        description = stringResource(Res.string.dialog_blindspot_limit_subscribe_description),
                        primaryText = stringResource(Res.string.upgrade),
                        secondaryText = stringResource(Res.string.not_now),
                        onPrimaryClick = ::openSubscriptionActivity,
                        onSecondaryClick = ::dismissDialog
                    )
                }
            }
        }
        return composeView
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        view.applyEdgeToEdgePaddingOnBCV()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Runs for every way the sheet closes, whether by button, back press, outside tap or
     * dismiss().
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.dismissDialog()
    }

    fun dismissDialog() {
        dismiss()
    }

    /**
     * Sends the fixed "premium" value to the subscription options screen, then dismisses so the
     * sheet is not left behind it; requireContext throws if the fragment is detached.
     */
    fun openSubscriptionActivity() {
        environment.navigation.openSubscriptionOptionsActivity(
            requireContext(),
            "premium"
        )
        dismiss()
    }
}
