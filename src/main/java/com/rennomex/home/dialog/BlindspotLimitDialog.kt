/*
 * Bottom sheet asking the user to upgrade. The primary button opens subscription options and then
 * closes the sheet, and the secondary button only closes it. A caller creates it through
 * getInstance, which stores the Navigation, and may also set a dismiss listener. Both live only in
 * fields, not in the arguments bundle. onCreateDialog styles and expands the sheet, onCreateView
 * supplies Compose content, and onDismiss notifies the listener on every close.
 */
package com.rennomex.home.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.rennomex.core.ui.listener.DialogDismissListener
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
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.BaseBottomDialogContentCompose
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.upgrade
import obdebex.ground_multiplatform.generated.resources.dialog_blindspot_limit_subscribe_description
import obdebex.ground_multiplatform.generated.resources.dialog_blindspot_limit_subscribe_title
import obdebex.ground_multiplatform.generated.resources.not_now
import org.jetbrains.compose.resources.stringResource
import vc.ucic.navigation.Navigation
import vc.ucic.uciccore.R

class BlindspotLimitDialog : BottomSheetDialogFragment() {

    /**
     * Null until setNavigation runs. When it is null, openSubscriptionActivity skips navigation
     * and just dismisses.
     */
    private var navigation: Navigation? = null

    companion object {

        /**
         * Factory that stores navigation before returning. Callers still show the dialog
         * themselves through a FragmentManager.
         */
        @JvmStatic
        fun getInstance(navigation: Navigation): BlindspotLimitDialog {
            val dialog = BlindspotLimitDialog()
            dialog.setNavigation(navigation)
            return dialog
        }

        /**
         * Opens the sheet fully instead of at peek height. The cast throws ClassCastException if
         * it gets any dialog other than a BottomSheetDialog.
         */
        @JvmStatic
        fun expandSheet(di: DialogInterface) {
            (di as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    fun setNavigation(navigation: Navigation?) {
        this.navigation = navigation
    }

    /** Told when the sheet goes away; held in memory only, like the navigation. */
    private var dismissListener: DialogDismissListener? = null

    fun setOnDismissListener(listener: DialogDismissListener) {
        dismissListener = listener
    }

    /**
     * Builds the default BottomSheetDialog, removes its title bar and styles its window. It then
     * makes the sheet expand each time it is shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (dialog is BottomSheetDialog) {
            val windowBS = dialog.window
            if (windowBS != null) {

                // Paints the sheet window's navigation bar with the app's interfaceBackground
                // color so it blends with the sheet surface.
                windowBS.navigationBarColor =
                    ContextCompat.getColor(
                        requireContext(),
                        vc.ucic.uciccore.R.color.interfaceBackground
                    )

                // Copies the host activity's light-navigation-icons flag onto the sheet's window,
                // so the icons match the activity's style.
                WindowCompat.getInsetsController(windowBS, windowBS.decorView)
                    .isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(
                        requireActivity().window,
                        requireActivity().window.decorView
                    )
                        .isAppearanceLightNavigationBars
            }

        }

        // Runs on every show, so a sheet shown again also opens expanded.
        dialog.setOnShowListener { dialogInterface ->
            expandSheet(dialogInterface)
        }

        // A tap outside cancels the dialog, which still ends in onDismiss and reaches the
        // listener.
        dialog.setCanceledOnTouchOutside(true)

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The whole UI is a ComposeView. DisposeOnViewTreeLifecycleDestroyed ties the composition
        // to the fragment's view lifecycle.
        val composeView = ComposeView(requireContext()).apply {
            // Dispose when lifecycle is destroyed (recommended for Fragments)
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {
                    // A surface container using the 'background' color from the theme
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.background
                    ) {
                        // Title, description and button labels come from multiplatform string
                        // resources. Primary leads to subscription and secondary just dismisses.
                        BaseBottomDialogContentCompose(
                            modifier = Modifier.navigationBarsPadding(),
                            title = stringResource(Res.string.dialog_blindspot_limit_subscribe_title),
                            description = stringResource(Res.string.dialog_blindspot_limit_subscribe_description),
                            primaryText = stringResource(Res.string.upgrade),
                            secondaryText = stringResource(Res.string.not_now),
                            onPrimaryClick = { openSubscriptionActivity() },
                            onSecondaryClick = { dismissDialog() },
                        )
                    }
                }
            }
        }

        return composeView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Called for every way the sheet closes: either button, the back action or an outside tap. The
     * listener runs after the fragment's own dismissal handling.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissListener?.dismissDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyEdgeToEdgePaddingOnBCV(view)
    }

    fun dismissDialog() {
        dismiss()
    }

    /**
     * Passes "premium" unchanged to the navigation call. The dismiss that follows runs even when
     * navigation is null.
     */
    fun openSubscriptionActivity() {
        navigation?.openSubscriptionOptionsActivity(requireContext(), "premium")
        dismiss()
    }

}
