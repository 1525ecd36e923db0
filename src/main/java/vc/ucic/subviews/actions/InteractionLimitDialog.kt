/*
 * Shows a bottom sheet offering a subscription, built from SubscriptionDialogCustomView. The
 * companion's getInstance sets the description and Navigation before the sheet is shown.
 * onCreateDialog opens the sheet fully expanded and copies the host activity's navigation bar
 * look, onCreateView inflates the layout, and onViewCreated passes the description and this
 * fragment, as listener, to the custom view. The custom view then calls openSubscriptionActivity
 * or dismissDialog, and both end by dismissing the sheet.
 */
package vc.ucic.subviews.actions

import android.app.Dialog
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
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.customview.SubscriptionDialogCustomView
import com.rennomex.listener.SubscriptionDialogActionListener
import vc.ucic.navigation.Navigation
import vc.ucic.uciccore.R

class InteractionLimitDialog : BottomSheetDialogFragment(), SubscriptionDialogActionListener {

    /**
     * Text shown by the custom view; when null, onViewCreated uses the subscribe string resource
     * instead.
     */
    private var description: String? = null

    /**
     * Set by getInstance; when null, openSubscriptionActivity opens nothing and only dismisses the
     * sheet.
     */
    var navigation: Navigation? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            (this as? BottomSheetDialog)?.let { bottomSheetDialog ->
                bottomSheetDialog.behavior.apply {
                    // With skipCollapsed on and the state set to expanded, the sheet opens at full
                    // height, and dragging it down hides it instead of stopping at the peek
                    // height.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
                bottomSheetDialog.window?.let { window ->
                    window.navigationBarColor =
                        ContextCompat.getColor(requireContext(), R.color.interfaceBackground)

                    // Match the dialog's navigation bar appearance to the activity's
                    val dialogDecorView = window.decorView
                    val windowInsetsControllerCompat =
                        WindowCompat.getInsetsController(window, dialogDecorView)
                    val composeWindow = requireActivity().window
                    // Reads whether the host activity's window uses light navigation bar styling,
                    // so the dialog's own bar uses the same setting over the interfaceBackground
                    // colour.
                    val isLightTheme =
                        WindowCompat.getInsetsController(
                            composeWindow, composeWindow.decorView
                        )
                            .isAppearanceLightNavigationBars
                    windowInsetsControllerCompat.isAppearanceLightNavigationBars = isLightTheme
                }
            }
        }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(
            R.layout.dialog_subscription_for_carousel_interaction, container, false
        )
        // Lets a tap outside the sheet cancel it.
        dialog?.setCanceledOnTouchOutside(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialogView = view.findViewById<SubscriptionDialogCustomView>(R.id.dialogView)
        // The !! throws if the layout has no dialogView. Passing this fragment as listener is how
        // the custom view's buttons reach openSubscriptionActivity and dismissDialog.
        dialogView!!.setup(description = description ?: getString(R.string.subscribe), listener = this)

        // Edge-to-edge padding goes only on the cancel view, not on the whole sheet.
        view.findViewById<View>(R.id.dialogCancel).applyEdgeToEdgePaddingOnBCV()
    }

    override fun openSubscriptionActivity() {
        // Passes "premium" as the option to open, using the host activity as the context; the
        // sheet is dismissed even when navigation is null.
        navigation?.openSubscriptionOptionsActivity(requireActivity(), "premium")

        dismiss()
    }

    override fun dismissDialog() {
        dismiss()
    }

    companion object {

        @JvmStatic
        fun getInstance(description: String, navigation: Navigation): DialogFragment {
            // description and navigation are set on this instance's fields, not put in an
            // arguments bundle.
            val  dialog = InteractionLimitDialog().apply { this.description = description }
            dialog.navigation = navigation
            return dialog
        }
    }
}
