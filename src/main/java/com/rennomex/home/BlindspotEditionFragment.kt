package com.rennomex.home

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.home.dialog.BlindspotLimitDialog
import com.rennomex.home.viewmodel.HomeViewModelFactory
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.blindspot.BlindspotFilterComposable
import com.rennomex.multiplatform.ui.viewmodel.BlindspotEditionViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import vc.ucic.adapters.environment.Environment

class BlindspotEditionFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var environment: Environment

    /**
     * Instance of the BlindspotEditionViewModel used by the view.
     */
    lateinit var viewModel: BlindspotEditionViewModel

    /**
     * View model factory of this fragment. Used to create the view model of this fragment.
     */
    @Inject
    lateinit var viewModelFactory: HomeViewModelFactory

    /**
     * Called to have the fragment instantiate its user interface view.
     *
     * @param inflater The LayoutInflater object that can be used to inflate
     * any views in the fragment,
     * @param container If non-null, this is the parent view that the fragment's
     * UI should be attached to.  The fragment should not add the view itself,
     * but this can be used to generate the LayoutParams of the view.
     * @param savedInstanceState If non-null, this fragment is being re-constructed
     * from a previous saved state as given here.
     *
     * @return Return the View for the fragment's UI.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // dialog may still be null here when the fragment is shown embedded rather than as a
        // dialog; the safe call then skips the setting.
        dialog?.setCanceledOnTouchOutside(true)

        return ComposeView(requireContext()).apply {
            // Dispose of the Composition when the view's LifecycleOwner is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
            )
            // The lambdas given to BlindspotFilterComposable are close, subscribe and open-rating,
            // in that positional order.
            setContent {
                GroundKmpAppTheme {
                    Surface(
                        color = MaterialTheme.colorScheme.background,
                    ) {
                        BlindspotFilterComposable(viewModel, {
                            // Dismissing with state loss allowed avoids an exception if the close
                            // fires after onSaveInstanceState.
                            dismissAllowingStateLoss()
                        }, ::showSubscribeDialog, ::openRatingScreen)
                    }
                }
            }
        }
    }

    /**
     * Opens the rating screen in a web activity.
     *
     * @param url URL to be opened in the web activity.
     */
    private fun openRatingScreen(url: String) {
        // Launched in the fragment's lifecycle scope so the navigation call is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            environment.navigation.openWebActivity(
                requireActivity(),
                url,
                getString(R.string.settings_bias),
            )
        }
    }

    /**
     * Shows the Blindspot limit dialog if it isn't already shown.
     */
    private fun showSubscribeDialog() {
        // The tag check keeps repeated taps from stacking several limit dialogs in the child
        // fragment manager.
        if (childFragmentManager.findFragmentByTag(DIALOG_TAG) == null) {
            val subscribeDialog: DialogFragment = BlindspotLimitDialog.getInstance(
                environment.navigation,
            )

            // showNow commits synchronously and throws after state is saved, so it is only called
            // while resumed; otherwise the request is dropped silently.
            if (isResumed) {
                subscribeDialog.showNow(childFragmentManager, DIALOG_TAG)
            }
        }
    }

    /**
     * Injection must run before super.onAttach and before the ViewModelProvider call, because
     * viewModelFactory is lateinit and reading it uninjected throws.
     */
    override fun onAttach(context: Context) {
        // Inject the dependencies
        InjectorForHome.inject(this)
        super.onAttach(context)

        // Created in onAttach so viewModel is set before onCreateView hands it to the composable;
        // the provider scopes it to this fragment, so it survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory).get(
            BlindspotEditionViewModel::class.java,
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must be called before the dialog's content is set, which super.onCreateDialog has not
        // done yet.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (dialog is BottomSheetDialog) {
            val bottomSheetDialog = dialog
            val window = bottomSheetDialog.window

            // Check if the window is not null
            if (window != null) {
                // Handle the device navigation bar color according to the theme
                // Set the navigation bar color to match the app background.
                window.setNavigationBarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        vc.ucic.uciccore.R.color.interfaceBackground,
                    ),
                )

                // Copies the activity's light/dark navigation bar appearance onto the sheet window
                // so the icons stay readable against the interfaceBackground color.
                val windowInsets = WindowCompat.getInsetsController(
                    window,
                    window.decorView,
                )
                // Set the navigation bar theme to match the app light or dark theme
                windowInsets.isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(
                        requireActivity().window,
                        requireActivity().window.decorView,
                    ).isAppearanceLightNavigationBars
            }
        }

        // Forces the sheet to fully expanded each time it appears instead of the default peek
        // height.
        dialog.setOnShowListener { dialogInterface ->
            expandBottomSheet(
                dialogInterface,
            )
        }
        return dialog
    }

    companion object {

        /**
         * Shared by the lookup and the show call in showSubscribeDialog; both must use the same
         * tag for the duplicate check to work.
         */
        private const val DIALOG_TAG = "subscription_dialog"

        /**
         * Creates a new instance of this fragment.
         */
        @JvmStatic
        fun newInstance(): BlindspotEditionFragment =
            BlindspotEditionFragment()

        /**
         * Expands a dialog.
         * This method is used when the dialog is showed.
         *
         * @param di DialogInterface of the dialog to be expanded.
         */
        @Suppress("MemberVisibilityCanBePrivate")
        @JvmStatic
        fun expandBottomSheet(di: DialogInterface) {
            (di as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }
}
