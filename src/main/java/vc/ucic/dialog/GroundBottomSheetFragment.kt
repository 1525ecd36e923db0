/*
 * Shows one message in a Material bottom sheet that opens fully expanded and is closed by its
 * single button. newInstance stores the text, and onAttach injects the environment. onCreateDialog
 * then reads the environment's night-mode preference to style the navigation bar. onCreateView
 * draws the message and a localized close label with Compose.
 */
package vc.ucic.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.lannorio.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.SimpleBottomDialogContentCompose
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.close
import javax.inject.Inject
import org.jetbrains.compose.resources.stringResource
import vc.ucic.adapters.environment.Environment
import vc.ucic.dagger.Injector

class GroundBottomSheetFragment : BottomSheetDialogFragment() {
    /**
     * Text shown in the sheet. It is assigned only by newInstance, so an instance built any other
     * way renders an empty string.
     */
    private var message: String = ""

    @Inject
    lateinit var legacyEnvironment: Environment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreateDialog, because that method reads the
        // lateinit legacyEnvironment, which would throw if it were still unset.
        Injector.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        if (dialog is BottomSheetDialog) {
            // skipCollapsed makes a downward drag from expanded hide the sheet instead of stopping
            // at the peek height; the next line opens it expanded.
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            val window = dialog.window
            window?.apply {
                navigationBarColor = ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
                // Light navigation bars mean dark icons, so day mode gets dark icons on the
                // interface background and night mode keeps them light.
                WindowCompat.getInsetsController(this, decorView).isAppearanceLightNavigationBars =
                    !legacyEnvironment.preferences.isNightModeEnabled
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View =
        ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme {
                    // The click uses dismissAllowingStateLoss, so a tap after the host has saved
                    // its state closes the sheet without throwing.
                    SimpleBottomDialogContentCompose(
                        modifier = Modifier,
                        text = message,
                        buttonText = stringResource(Res.string.close),
                        onClick = {
                            dismissAllowingStateLoss()
                        },
                    )
                }
            }
        }

    companion object {
        @JvmStatic
        fun newInstance(message: String): GroundBottomSheetFragment = GroundBottomSheetFragment().also { it.message = message }
    }
}
