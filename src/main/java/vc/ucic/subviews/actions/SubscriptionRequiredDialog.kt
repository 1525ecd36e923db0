/*
 * Shows a bottom sheet asking the user to subscribe, with a description and tier set by the
 * caller. getInstance stores both values on a new instance, and onAttach injects the Environment.
 * onCreateDialog makes the sheet open fully expanded. onViewCreated fills
 * SubscriptionDialogCustomView and passes this fragment as its listener, whose callbacks either
 * open subscription options for the stored tier or just close the sheet.
 */
package vc.ucic.subviews.actions

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.customview.SubscriptionDialogCustomView
import com.rennomex.listener.SubscriptionDialogActionListener
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.dagger.InjectorForCore
import vc.ucic.uciccore.R

class SubscriptionRequiredDialog : BottomSheetDialogFragment(), SubscriptionDialogActionListener {

    private var description: String? = null
    /**
     * Sent when opening subscription options; it stays "premium" unless setTier receives a
     * non-null value.
     */
    private var tier: String = "premium"

    /**
     * Set by InjectorForCore in onAttach; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var legacyEnvironment: Environment

    private fun setDescription(description: String?) {
        this.description = description
    }

    private fun setTier(tier: String?) {
        if (tier != null) {
            this.tier = tier
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        InjectorForCore.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // requestWindowFeature must run before the dialog gets its content view, so it comes right
        // after creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            // Opening expanded and skipping the collapsed state moves the sheet straight between
            // fully shown and hidden.
            dialog.behavior.skipCollapsed = true
            dialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
            val window = dialog.window
            window?.let {
                it.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
                val insetsController = WindowCompat.getInsetsController(it, it.decorView)
                // Copies the host activity's light navigation bar setting so the bar matches the
                // activity while the sheet is shown.
                insetsController.isAppearanceLightNavigationBars = WindowCompat.getInsetsController(
                    requireActivity().window,
                    requireActivity().window.decorView,
                ).isAppearanceLightNavigationBars
            }
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val inflatedView: View = inflater.inflate(R.layout.dialog_subscription_for_carousel_interaction, container, false)
        dialog?.setCanceledOnTouchOutside(true)
        return inflatedView
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val layoutView = v.findViewById<SubscriptionDialogCustomView>(R.id.dialogView)
        // A null description falls back to the generic subscribe string.
        val text = this@SubscriptionRequiredDialog.description ?: getString(R.string.subscribe)
        // The layout must contain a SubscriptionDialogCustomView with id dialogView, or the
        // non-null assertion throws NullPointerException.
        layoutView!!.setup(
            description = text,
            listener = this@SubscriptionRequiredDialog,
        )

        val window: Window? = dialog?.window
        window?.let {
            it.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
            val insetsController = WindowCompat.getInsetsController(it, it.decorView)
            // This runs after onCreateDialog, so it replaces the value copied from the activity:
            // the navigation bar looks light unless night mode is on in the app preferences.
            insetsController.isAppearanceLightNavigationBars = !legacyEnvironment.preferences.isNightModeEnabled
        }
    }

    override fun openSubscriptionActivity() {
        // Passes the stored tier to navigation, then closes the sheet.
        legacyEnvironment.navigation.openSubscriptionOptionsActivity(requireActivity(), tier)
        dismiss()
    }

    override fun dismissDialog() {
        dismiss()
    }

    companion object {
        @JvmStatic
        fun getInstance(description: String, tier: String): DialogFragment {
            val fragment = SubscriptionRequiredDialog()
            fragment.setDescription(description)
            fragment.setTier(tier)
            return fragment
        }
    }
}
