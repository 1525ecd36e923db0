/*
 * Asks the user to upgrade in a bottom sheet that offers an upgrade action and a not-now action.
 * getInstance fills in the description and tier, onAttach injects the environment, and
 * onCreateDialog styles the window and expands the sheet once it is shown. The upgrade action
 * passes the tier to the environment's navigation to open subscription options, then dismisses.
 * The other action only dismisses.
 */
package vc.ucic.dialog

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
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.BaseBottomDialogContentCompose
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.dialog_subscription_dialog_text
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import javax.inject.Inject
import org.jetbrains.compose.resources.stringResource
import vc.ucic.adapters.environment.Environment
import vc.ucic.dagger.Injector
import vc.ucic.uciccore.R

class SubscriptionRequiredDialog : BottomSheetDialogFragment() {
    /**
     * Optional body text; a null value is rendered as an empty string through orEmpty.
     */
    private var description: String? = null

    /**
     * Tier handed to the subscription options screen. It stays "premium" unless setTier receives a
     * non-null value.
     */
    private var tier = "premium"

    @Inject
    lateinit var legacyEnvironment: Environment

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills legacyEnvironment, which openSubscriptionActivity reads when the upgrade button is
        // pressed.
        Injector.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        // Window features must be requested before the dialog receives its content, so this call
        // comes straight after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (dialog is BottomSheetDialog) {
            val window = dialog.window
            window?.apply {
                navigationBarColor = ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
                // Copies the navigation bar icon appearance from the host activity's window, so
                // the sheet's icons match the screen behind it.
                WindowCompat.getInsetsController(this, decorView).isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).isAppearanceLightNavigationBars
            }
        }

        // Each time the dialog is shown, the companion's expandBottomSheet moves the sheet to its
        // expanded state.
        dialog.setOnShowListener { expandBottomSheet(it) }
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
                    Surface(
                        modifier = Modifier.fillMaxWidth(),
                        color = MaterialTheme.colorScheme.background,
                    ) {
                        // navigationBarsPadding keeps the buttons above the system navigation bar,
                        // while the full-width Surface paints the background behind them.
                        BaseBottomDialogContentCompose(
                            modifier = Modifier.navigationBarsPadding(),
                            description = description.orEmpty(),
                            title = stringResource(Res.string.dialog_subscription_dialog_text),
                            primaryText = stringResource(Res.string.upgrade),
                            secondaryText = stringResource(Res.string.not_now),
                            onPrimaryClick = { openSubscriptionActivity() },
                            onSecondaryClick = { dismissDialog() },
                        )
                    }
                }
            }
        }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        applyEdgeToEdgePaddingOnBCV(view)
    }

    fun dismissDialog() {
        dismiss()
    }

    fun openSubscriptionActivity() {
        legacyEnvironment.navigation.openSubscriptionOptionsActivity(
            requireActivity(),
            tier
        )
        // Navigation starts first and the sheet closes afterwards; requireActivity would throw if
        // the fragment were already detached.
        dismiss()
    }

    private fun setDescription(description: String?) {
        this.description = description
    }

    private fun setTier(tier: String?) {
        // A null tier is ignored and the previous value is kept, for example the default
        // "premium".
        if (tier != null) {
            this.tier = tier
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(
            description: String,
            tier: String,
        ): DialogFragment =
            SubscriptionRequiredDialog().also {
                it.setDescription(description)
                it.setTier(tier)
            }

        private fun expandBottomSheet(di: DialogInterface) {
            // Casts the shown dialog back to BottomSheetDialog to reach its behavior; the cast
            // throws ClassCastException for any other dialog type.
            val behavior = (di as BottomSheetDialog).behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
