/*
 * Shows a bottom sheet with a title, a description and two buttons: the first opens the
 * subscription options screen through a Navigation and closes the sheet, and the second only
 * closes it. getInstance puts title and description into the fragment arguments and passes the
 * Navigation directly. onAttach reads the arguments back and, when no Navigation was passed, takes
 * the host BaseActivity's. onCreateDialog styles the window and makes the sheet open expanded, and
 * onCreateView then builds the Compose content from the fields onAttach filled.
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
import com.rennomex.listener.SubscriptionDialogActionListener
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.BaseBottomDialogContentCompose
import obdebex.ground_multiplatform.generated.resources.Res
import obdebex.ground_multiplatform.generated.resources.not_now
import obdebex.ground_multiplatform.generated.resources.upgrade
import org.jetbrains.compose.resources.stringResource
import vc.ucic.BaseActivity
import vc.ucic.navigation.Navigation

class ShowLessDisabledDialog : BottomSheetDialogFragment(), SubscriptionDialogActionListener {

    /**
     * Read in onAttach from the arguments that getInstance sets, so a recreated sheet has them
     * too; a null title or description is shown as an empty string.
     */
    private var description: String? = null
    private var title: String? = null
    /**
     * While this stays null, the first button only closes the sheet.
     */
    private var navigation: Navigation? = null

    /**
     * Replaces whatever onAttach picked; called before attach, it also prevents the BaseActivity
     * fallback, which only runs on null.
     */
    fun setNavigation(navigation: Navigation?) {
        this.navigation = navigation
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // requireArguments throws if the fragment was made without getInstance and so has no
        // arguments.
        title = requireArguments().getString(TITLE)
        description = requireArguments().getString(DESCRIPTION)
        // A dialog the system rebuilt has lost the navigation getInstance set; its screen holds
        // the same one.
        if (navigation == null) navigation = (context as? BaseActivity)?.navigation
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Window features have to be requested before the dialog's content is set, which is why
        // this happens while the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            // Gives the sheet's navigation bar the app background colour and the same light-icon
            // setting as the host window, so the bar looks like the screen below.
            dialog.window?.let { window ->
                window.navigationBarColor = ContextCompat.getColor(requireContext(), vc.ucic.uciccore.R.color.interfaceBackground)
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).isAppearanceLightNavigationBars
            }
        }

        // Otherwise the sheet could open at its collapsed peek height.
        dialog.setOnShowListener(Companion::expandOnShow)
        dialog.setCanceledOnTouchOutside(true)
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment view's lifecycle, so it is released
            // when the view is destroyed.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

            setContent {
                GroundKmpAppTheme {
                    Surface(modifier = Modifier.fillMaxWidth(), color = MaterialTheme.colorScheme.background) {
                        BaseBottomDialogContentCompose(
                            modifier = Modifier.navigationBarsPadding(),
                            title = title ?: "",
                            description = description ?: "",
                            primaryText = stringResource(Res.string.upgrade),
                            secondaryText = stringResource(Res.string.not_now),
                            onPrimaryClick = { openSubscriptionActivity() },
                            onSecondaryClick = { dismissDialog() }
                        )
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyEdgeToEdgePaddingOnBCV(view)
    }

    override fun openSubscriptionActivity() {
        // With no Navigation the subscription screen is skipped, yet the sheet still closes.
        navigation?.openSubscriptionOptionsActivity(requireContext(), "pro")
        dismiss()
    }

    override fun dismissDialog() = dismiss()

    companion object {
        // Only the arguments Bundle survives recreation by the system; the Navigation set here
        // does not, hence the fallback in onAttach.
        @JvmStatic
        fun getInstance(title: String?, description: String?, navigation: Navigation): DialogFragment {
            return ShowLessDisabledDialog().apply {
                arguments = Bundle().apply {
                    putString(TITLE, title)
                    putString(DESCRIPTION, description)
                }
                this.navigation = navigation
            }
        }

        // Keys written by getInstance and read back in onAttach.
        private const val TITLE = "title"
        private const val DESCRIPTION = "description"

        @JvmStatic
        private fun expandOnShow(di: DialogInterface) {
            val d = di as BottomSheetDialog
            d.behavior.apply {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }
}
