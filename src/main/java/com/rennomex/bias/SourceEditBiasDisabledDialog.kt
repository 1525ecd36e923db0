/*
 * Shows a bottom sheet that asks the user to upgrade, using the bias-edit subscribe title and
 * description strings, an upgrade button and a not-now button. The environment is injected in
 * onAttach. The dialog is built without a title, takes its navigation bar style from the host
 * activity, and opens fully each time it is shown. The content is a Compose tree inside a
 * ComposeView. Its two buttons call the SubscriptionDialogActionListener overrides, which either
 * open the subscription options screen with the "pro" type or just dismiss.
 */
package com.rennomex.bias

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
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.bias.dagger.InjectorForBias
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.listener.SubscriptionDialogActionListener
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.BaseBottomDialogContentCompose
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_bias_edit_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_bias_edit_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import javax.inject.Inject
import org.jetbrains.compose.resources.stringResource
import vc.ucic.adapters.environment.Environment
import vc.ucic.uciccore.R

class SourceEditBiasDisabledDialog : BottomSheetDialogFragment(), SubscriptionDialogActionListener {
    /**
     * Read only on an upgrade click. As a lateinit it throws UninitializedPropertyAccessException
     * if it is still unassigned then, so injection runs in onAttach, before any view exists.
     */
    @Inject
    lateinit var environment: Environment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        InjectorForBias.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // This must be requested before the dialog gets its content, which happens later when the
        // fragment installs the view from onCreateView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            dialog.window?.let { bottomSheetWindow ->
                bottomSheetWindow.navigationBarColor =
                    ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
                // Copies the activity's light-navigation-bar flag to the sheet's window, so the
                // bar icons keep the look of the screen underneath while the bar itself is painted
                // interfaceBackground.
                val windowInsetsController =
                    WindowCompat.getInsetsController(bottomSheetWindow, bottomSheetWindow.decorView)
                windowInsetsController.isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(
                        requireActivity().window,
                        requireActivity().window.decorView,
                    ).isAppearanceLightNavigationBars
            }
        }
        // This runs on every show and moves the sheet to STATE_EXPANDED instead of the collapsed
        // peek height. It is set even when the is-check above fails, and expandBottomSheet then
        // casts to BottomSheetDialog.
        dialog.setOnShowListener { di -> expandBottomSheet(di) }
        // A tap on the dimmed area outside the sheet cancels it.
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val composeView = ComposeView(requireContext()).apply {
            // The composition is disposed when the fragment's view lifecycle is destroyed, not
            // when the view is detached from its window.
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
        }
        composeView.setContent {
            GroundKmpAppTheme {
                Surface(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.background) {
                    BaseBottomDialogContentCompose(
                        modifier = Modifier.navigationBarsPadding(),
                        title = stringResource(Res.string.dialog_bias_edit_subscribe_title),
                        description = stringResource(Res.string.dialog_bias_edit_subscribe_description),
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

    /**
     * Starts the subscription options screen with the "pro" type, then closes the sheet.
     * requireContext throws if the fragment has been detached by the time the click arrives.
     */
    override fun openSubscriptionActivity() {
        environment.navigation.openSubscriptionOptionsActivity(
            requireContext(),
            SUBSCRIPTION_TYPE_PRO,
        )
        dismiss()
    }

    override fun dismissDialog() {
        dismiss()
    }

    companion object {
        private const val SUBSCRIPTION_TYPE_PRO: String = "pro"

        /**
         * Returns a new instance with no arguments. The environment is filled in later by
         * onAttach.
         */
        @JvmStatic
        fun getInstance(): DialogFragment {
            return SourceEditBiasDisabledDialog()
        }

        /**
         * This is kept in the companion so it holds no fragment reference. It reaches the behavior
         * only through the DialogInterface that the show listener passes in.
         */
        private fun expandBottomSheet(dialogInterface: DialogInterface) {
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            val bottomSheet = bottomSheetDialog
                .behavior
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
