/*
 * Shows a bottom sheet that offers a subscription step or a way to remove sources, with the choice
 * driven by the user's subscription status. getInstance puts the status and message into the
 * fragment arguments and hands over the navigation. onAttach reads the arguments back and, after
 * the system rebuilds the fragment, takes the navigation from the hosting BaseActivity.
 * onCreateDialog styles the window and expands the sheet once it is shown, and onCreateView draws
 * the Compose content. getActionText and getTier map the same status to the button label and to
 * the tier it opens.
 */
package com.rennomex.source.remove.dialog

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
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.source.remove.R
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.manage
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.subscribe
import obdebex.ground_multiplatform.generated.resources.upgrade
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import vc.ucic.BaseActivity
import vc.ucic.navigation.Navigation

class SourceRemovalLimitDialog  : BottomSheetDialogFragment() {
    /**
     * Stays null when fromString yields no status; getActionText and getTier then fall to their
     * else branches, so the sheet shows the manage label and opens source removal.
     */
    private var subscription: SubscriptionStatus? = null
    private var message: String? = null
    private var navigation: Navigation? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if the fragment was built without arguments, so instances must
        // come from getInstance.
        subscription = SubscriptionStatus.fromString(requireArguments().getString(SUBSCRIPTION))
        message = requireArguments().getString(MESSAGE)
        // A dialog the system rebuilt has lost the navigation getInstance set; its screen holds
        // the same one.
        if (navigation == null) navigation = (context as? BaseActivity)?.navigation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            val window = dialog.window
            window?.let {
                // Paints the dialog's navigation bar in the interface background so it blends with
                // the sheet.
                it.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
                // Match the navigation bar icon appearance of the hosting activity
                WindowCompat.getInsetsController(it, it.decorView).isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(
                        requireActivity().window,
                        requireActivity().window.decorView
                    ).isAppearanceLightNavigationBars
            }
        }
        // Expands on show so the sheet opens at full height, not at its collapsed peek height.
        dialog.setOnShowListener { di: DialogInterface -> expandBottomSheet(di) }
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    @Suppress("KotlinConstantConditions")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = ComposeView(requireContext()).apply {
            // Ties the composition to the fragment view's lifecycle, so it is disposed each time
            // the view is destroyed, not when the ComposeView detaches.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                GroundKmpAppTheme() {
                    Surface(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.background) {
                        // Shadows the field; a missing message becomes an empty description.
                        val message = message ?: ""
                        val actionText = stringResource(getActionText(subscription))
                        val notNowText = stringResource(Res.string.not_now)
                        // The primary button opens subscription options when getTier returns a
                        // tier, and otherwise opens source removal. For example, PRO gives the
                        // tier "premium", while SUPPORTER gives "" and leads to openRemoveSources.
                        BaseBottomDialogContentCompose(
                            modifier = Modifier.navigationBarsPadding(),
                            description = message,
                            title = "",
                            primaryText = actionText,
                            secondaryText = notNowText,
                            onPrimaryClick = {
                                val tier = getTier(subscription)
                                if (tier.isNotEmpty()) openSubscriptionActivity(tier) else this@SourceRemovalLimitDialog.openRemoveSources()
                            },
                            onSecondaryClick = {
                                this@SourceRemovalLimitDialog.dismiss()
                            }
                        )
                    }
                }
            }
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs after the ComposeView exists, because the padding is applied to that view.
        applyEdgeToEdgePaddingOnBCV(view)
    }

    fun openRemoveSources() {
        // With no navigation, nothing opens, but the sheet is still dismissed.
        navigation?.openRemoveSources(requireContext(), "Sources")
        dismiss()
    }

    fun openSubscriptionActivity(tier: String) {
        navigation?.openSubscriptionOptionsActivity(requireContext(), tier)
        dismiss()
    }

    fun setNavigation(navigation: Navigation?) {
        this.navigation = navigation
    }

    /**
     * Top tiers get a manage label, free and invalid statuses get subscribe, and paid tiers below
     * the top get upgrade. The else branch only catches null here, because every listed status is
     * handled above it.
     */
    fun getActionText(subscription: SubscriptionStatus?): StringResource {
        return when (subscription) {
            SubscriptionStatus.VANTAGE, SubscriptionStatus.SUPPORTER -> Res.string.manage
            SubscriptionStatus.FREETRIAL, SubscriptionStatus.FREE, SubscriptionStatus.INVALID -> Res.string.subscribe
            SubscriptionStatus.PREMIUM, SubscriptionStatus.PRO -> Res.string.upgrade
            else -> Res.string.manage
        }
    }

    /**
     * Returns the next tier up: FREE, FREETRIAL and INVALID go to "pro", PRO to "premium" and
     * PREMIUM to "vantage". An empty result tells the primary click to open source removal instead
     * of subscription options.
     */
    fun getTier(subscription: SubscriptionStatus?): String {
        return when (subscription) {
            SubscriptionStatus.VANTAGE, SubscriptionStatus.SUPPORTER -> ""
            SubscriptionStatus.FREETRIAL, SubscriptionStatus.FREE, SubscriptionStatus.INVALID -> "pro"
            SubscriptionStatus.PREMIUM -> "vantage"
            SubscriptionStatus.PRO -> "premium"
            else -> ""
        }
    }

    companion object {
        @JvmStatic
        fun expandBottomSheet(di: DialogInterface) {
            // The cast throws for any dialog that is not a BottomSheetDialog; this class always
            // passes the dialog made by BottomSheetDialogFragment.
            val bottomSheetBehavior = (di as BottomSheetDialog).behavior
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        @JvmStatic
        fun getInstance(subscriptionStatus: SubscriptionStatus, message: String, navigation: Navigation): DialogFragment {
            val dialog = SourceRemovalLimitDialog()
            dialog.arguments = Bundle().apply {
                // Stores the status string that onAttach turns back into a SubscriptionStatus with
                // fromString.
                putString(SUBSCRIPTION, subscriptionStatus.status)
                putString(MESSAGE, message)
            }
            dialog.setNavigation(navigation)
            return dialog
        }

        private const val SUBSCRIPTION = "subscription"
        private const val MESSAGE = "message"
    }
}
