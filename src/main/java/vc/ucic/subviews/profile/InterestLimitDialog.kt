/*
 * Shows a subscription bottom sheet built from SubscriptionDialogCustomView, in the same way as
 * InteractionLimitDialog but with its own layout and the "pro" option. getInstance sets the
 * description and Navigation. onCreateDialog copies the activity's navigation bar look and expands
 * the sheet from a show listener, onCreateView turns on cancel-on-outside-touch, and onViewCreated
 * passes the description and this fragment, as listener, to the custom view. The custom view calls
 * openSubscriptionActivity or dismissDialog, and both dismiss the sheet.
 */
package vc.ucic.subviews.profile

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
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

class InterestLimitDialog : BottomSheetDialogFragment(), SubscriptionDialogActionListener {

    /**
     * A null description reaches the custom view as an empty string, with no default resource.
     */
    private var description: String? = null

    var navigation: Navigation? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            (this as? BottomSheetDialog)?.let { bottomSheetDialog ->
                bottomSheetDialog.window?.let { window ->
                    window.navigationBarColor =
                        ContextCompat.getColor(requireContext(), R.color.interfaceBackground)

                    // Match the dialog's navigation bar appearance to the activity's
                    val dialogDecorView = window.decorView
                    val windowInsetsControllerCompat =
                        WindowCompat.getInsetsController(window, dialogDecorView)
                    val composeWindow = requireActivity().window
                    val isLightTheme =
                        WindowCompat.getInsetsController(
                            composeWindow, composeWindow.decorView
                        )
                            .isAppearanceLightNavigationBars
                    windowInsetsControllerCompat.isAppearanceLightNavigationBars = isLightTheme
                }
            }
        }

        // skipCollapsed is not set here, so the sheet is expanded on show, and dragging down can
        // still leave it at the collapsed height.
        dialog.setOnShowListener { dialog ->
            expandSheet(dialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.dialog_subscription_for_interest_creation, container, false)
        // Lets a tap outside the sheet cancel it.
        dialog?.setCanceledOnTouchOutside(true)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val dialogView = view.findViewById<SubscriptionDialogCustomView>(R.id.dialogView)
        // The !! throws if the layout has no dialogView; the fragment itself handles the view's
        // button callbacks.
        dialogView!!.setup(description = description ?: "", listener = this)

        view.findViewById<View>(R.id.dialogCancel).applyEdgeToEdgePaddingOnBCV()
    }

    override fun openSubscriptionActivity() {
        // Passes "pro" with the fragment's context; the sheet is dismissed even when navigation is
        // null.
        navigation?.openSubscriptionOptionsActivity(requireContext(), "pro")

        dismiss()
    }

    override fun dismissDialog() {
        dismiss()
    }

    companion object {

        @JvmStatic
        fun getInstance(description: String, navigation: Navigation): DialogFragment {
            val dialog = InterestLimitDialog().apply { this.description = description }
            dialog.navigation = navigation
            return dialog
        }

        /**
         * The cast is unchecked; the dialog comes from BottomSheetDialogFragment.onCreateDialog,
         * which returns a BottomSheetDialog.
         */
        private fun expandSheet(dialog: DialogInterface) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetBehavior: BottomSheetBehavior<FrameLayout?> = bottomSheetDialog.behavior
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
