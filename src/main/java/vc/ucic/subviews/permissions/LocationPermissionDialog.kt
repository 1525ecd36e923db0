/*
 * Shows a bottom sheet that asks the user to allow a location permission, or sends them to the
 * app's settings page when the arguments mark the permission as permanently denied. A caller sets
 * it up through the setters and the PERMISSION_NAME_KEY and ALWAYS_DENY_KEY arguments before it is
 * shown. onViewCreated injects preferences and logger, reads the arguments and wires both buttons
 * to the companion's click handlers. The allow handler either launches the system app-details
 * screen or hands the permission and request code to the PermissionInterface, and the deny handler
 * reports the denial to it. Both handlers log an Onboarding-Primer event.
 */
package vc.ucic.subviews.permissions

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import com.rennomex.multiplatform.ui.core.Preferences
import javax.inject.Inject
import kotlinx.collections.immutable.persistentMapOf
import vc.ucic.dagger.InjectorForCore
import vc.ucic.uciccore.R
import vc.ucic.util.firstTimeAskingPermission

class LocationPermissionDialog : BottomSheetDialogFragment() {
    /**
     * Receives the request or the denial; when null, the buttons only log and dismiss.
     */
    private var mPermissionInterface: PermissionInterface? = null
    private var mParentFragment: Fragment? = null
    private var mTitle: String? = null

    /**
     * Set from ALWAYS_DENY_KEY; switches the allow button from requesting the permission to
     * opening app settings.
     */
    private var mShouldLinkToSettings = false
    /**
     * Kept when arguments are absent or lack PERMISSION_NAME_KEY.
     */
    private var mPermissionToRequest: String = android.Manifest.permission.ACCESS_COARSE_LOCATION
    /**
     * Handed back through PermissionInterface with the permission, so the caller can tell which
     * request the answer belongs to.
     */
    private var mRequestCode: Int = PermissionDialog.PERMISSION_TO_USE_CURRENT_LOCATION
    private var secondTry = false // TODO pass in when asking a second time

    /**
     * Both injected fields are filled by InjectorForCore.inject in onViewCreated; the click
     * handlers read them, so they are ready only once the view has been created.
     */
    @Inject
    lateinit var preferences: Preferences

    @Inject
    lateinit var logger: MultiplatformLogger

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

        // Sets the sheet to expanded each time the dialog is shown, so it opens at full height
        // rather than the peek height.
        dialog.setOnShowListener { dialog ->
            expandSheet(dialog)
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.dialog_location_permission, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Must run before any click can happen, because onAllowClicked uses preferences and both
        // handlers use logger.
        InjectorForCore.inject(this)

        view.applyEdgeToEdgePaddingOnBCV()

        // The allow button, whose label becomes the settings string when the permission was
        // permanently denied.
        val provideBox = view.findViewById<TextView>(R.id.dialogProvide)!!
        // Without arguments the field defaults stay: request coarse location instead of opening
        // settings.
        if (arguments != null) {
            if (requireArguments().getBoolean(ALWAYS_DENY_KEY, false)) {
                // permission was permanently denied, so send the user to the app settings
                provideBox.text = getText(R.string.settings)
                mShouldLinkToSettings = true
            }
            mPermissionToRequest = requireArguments().getString(
                PERMISSION_NAME_KEY, android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
        }

        // setTitle must be called before the view is created for this to apply; otherwise the
        // layout's own title stays.
        if (mTitle != null) {
            val titleView = view.findViewById<TextView>(R.id.dialogTitle)!!
            titleView.text = mTitle
        }

        view.findViewById<View>(R.id.dialogCancel)!!.setOnClickListener { v ->
            onDenyClicked(
                this, v
            )
        }
        provideBox.setOnClickListener { v -> onAllowClicked(this, v) }
    }

    fun setParentFragment(pf: Fragment?) {
        mParentFragment = pf
    }

    fun setPermissionDeniedInterface(pdi: PermissionInterface?) {
        mPermissionInterface = pdi
    }

    fun setRequestCode(requestCode: Int) {
        mRequestCode = requestCode
    }

    /**
     * Like the other setters, this stores the value only in a field, not in the arguments bundle.
     */
    fun setTitle(title: String?) {
        mTitle = title
    }

    companion object {
        const val PERMISSION_NAME_KEY: String = "com.ic.whichPermissionToRequest"
        const val ALWAYS_DENY_KEY: String = "com.ic.alwaysDenyIsTrue"

        /**
         * The cast is unchecked and throws if the dialog is not a BottomSheetDialog; here it comes
         * from BottomSheetDialogFragment.onCreateDialog, which returns one.
         */
        private fun expandSheet(dialog: DialogInterface) {
            val bottomSheetDialog = dialog as BottomSheetDialog
            val bottomSheetBehavior: BottomSheetBehavior<FrameLayout?> =
                bottomSheetDialog.behavior
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        }

        private fun onAllowClicked(dialog: LocationPermissionDialog, v: View) {
            // On the settings path, if a context exists but activity is null, nothing is launched
            // and the sheet stays open, yet the Yes event below is still logged.
            if (dialog.mShouldLinkToSettings && dialog.context != null) {
                if (dialog.activity != null) {
                    // Targets this package's system app-details screen. NEW_TASK lets it start
                    // from a plain context, and NO_HISTORY with EXCLUDE_FROM_RECENTS keep that
                    // screen out of the back stack and the recents list.
                    val intent = Intent()
                        .apply {
                            action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                            addCategory(Intent.CATEGORY_DEFAULT)
                            data = Uri.parse("package:" + dialog.requireContext().packageName)
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY)
                            addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
                        }
                    dialog.requireContext().startActivity(intent)
                    dialog.dismiss()
                }
            } else {
                // The caller runs the actual system request. firstTimeAskingPermission is called
                // even when mPermissionInterface is null.
                dialog.mPermissionInterface?.requestUserPermission(
                    dialog.mPermissionToRequest,
                    dialog.mRequestCode
                )
                firstTimeAskingPermission(
                    dialog.preferences, dialog.mPermissionToRequest,
                    false
                )
                dialog.dismiss()

            }
            // Example: secondTry false and Allow tapped logs Type PlaceLocation with Response Yes.
            // This runs after dismiss and on both branches.
            val debugEvent = if (dialog.secondTry) "Location2" else "PlaceLocation"
            val onboardingPrimer = persistentMapOf(
                "Type" to debugEvent,
                "Response" to "Yes"
            )
            dialog.logger.logAmplitudeEvent("Onboarding-Primer", onboardingPrimer)
        }

        /**
         * Logs before reporting the denial. dismissAllowingStateLoss lets the sheet close even
         * after the fragment's state has been saved.
         */
        private fun onDenyClicked(account: LocationPermissionDialog, v: View) {
            val debugEvent = if (account.secondTry) "Location2" else "PlaceLocation"
            val onboardingPrimer = persistentMapOf(
                "Type" to debugEvent,
                "Response" to "No"
            )
            account.logger.logAmplitudeEvent("Onboarding-Primer", onboardingPrimer)

            account.mPermissionInterface?.permissionByUserDenied(
                account.mPermissionToRequest,
                account.mRequestCode
            )
            account.dismissAllowingStateLoss()
        }
    }
}
