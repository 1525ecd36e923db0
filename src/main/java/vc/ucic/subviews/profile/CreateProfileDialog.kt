/*
 * Shows a bottom sheet inviting the user to create a profile; taps outside it do not close it.
 * getInstance stores a description and Navigation. onCreateDialog opens the sheet fully expanded
 * and copies the activity's navigation bar look, and onViewCreated shows the description as the
 * title and wires the two buttons. The create button logs a PostHog click and opens onboarding for
 * sign-up when navigation is set, and both buttons dismiss the sheet.
 */
package vc.ucic.subviews.profile

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.parameters.OnboardingParams
import com.rennomex.multiplatform.ui.posthog.AuthenticationButtonClickPostHogProperties
import com.rennomex.multiplatform.ui.posthog.trackAuthenticationButtonClickPostHog
import org.koin.android.ext.android.get
import vc.ucic.navigation.Navigation
import vc.ucic.uciccore.R

class CreateProfileDialog : BottomSheetDialogFragment() {

    /**
     * Null or empty keeps the layout's default title text.
     */
    private var description: String? = null

    /**
     * When null, the create button logs nothing, opens nothing and only dismisses.
     */
    var navigation: Navigation? = null

    /**
     * Resolved from Koin the first time it is read, which is in the create click handler.
     */
    private val logger by
    lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<MultiplatformLogger>()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)

        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            (this as? BottomSheetDialog)?.let { bottomSheetDialog ->
                bottomSheetDialog.behavior.apply {
                    // Opens at full height; dragging down hides the sheet instead of stopping at
                    // the peek height.
                    skipCollapsed = true
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
                bottomSheetDialog.window?.let { window ->
                    window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.interfaceBackground)

                    // Match the dialog's navigation bar appearance to the activity's
                    val dialogDecorView = window.decorView
                    val windowInsetsControllerCompat =
                        WindowCompat.getInsetsController(window, dialogDecorView)
                    val composeWindow = requireActivity().window
                    // The dialog's navigation bar copies the host activity's light or dark icon
                    // setting.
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
        val view = inflater.inflate(R.layout.dialog_profile_creation, container, false)
        // The !! expects the dialog to exist already, which holds when DialogFragment creates it
        // before the view. Outside taps are ignored here, unlike in the two subscription sheets.
        dialog!!.setCanceledOnTouchOutside(false)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.applyEdgeToEdgePaddingOnBCV()

        val titleTXT = view.findViewById<TextView>(R.id.permission_title_text)!!
        // TextUtils.isEmpty is true for both null and an empty string, so either one keeps the
        // default title.
        if (!TextUtils.isEmpty(description)) {
            titleTXT.text = description
        }

        // Both handlers live in the companion and take this fragment, so they reach its private
        // fields directly.
        view.findViewById<View>(R.id.dialog_profile_cancel)!!
            .setOnClickListener { v -> onCancelClicked(this, v) }
        view.findViewById<View>(R.id.dialog_profile_create)!!
            .setOnClickListener { v -> onCreateClicked(this, v) }
    }

    companion object {

        @JvmStatic
        fun getInstance(description: String, navigation: Navigation?): DialogFragment {
            val  dialog = CreateProfileDialog().apply { this.description = description }
            dialog.navigation = navigation
            return dialog
        }

        private fun onCancelClicked(
            dialog: CreateProfileDialog,
            @Suppress("UNUSED_PARAMETER") v: View
        ) {
            dialog.dismiss()
        }

        private fun onCreateClicked(dialog: CreateProfileDialog, v: View) {
            // The PostHog event and the onboarding launch both need navigation; the sheet is
            // dismissed either way.
            dialog.navigation?.let { navigation ->
                dialog.logger.trackAuthenticationButtonClickPostHog(
                    properties = AuthenticationButtonClickPostHogProperties(
                        buttonType = "create_account",
                        source = "in_app",
                    )
                )
                // Passes signUp = true and uses the host activity as the context.
                navigation.openOnboardingActivity(
                    context = dialog.requireActivity(),
                    params = OnboardingParams(signUp = true)
                )
            }

            dialog.dismiss()
        }
    }
}
