/*
 * Hosts a full-screen Compose removal sheet for one interest inside a DialogFragment, and connects
 * the sheet's callbacks to a RemoveInterestViewModel and to navigation. Dependencies are injected
 * in onAttach. onCreate builds and loads the view model, and onCreateView then collects its saved
 * stream. Each emitted RemoveResult is reported through the host activity if it implements
 * SnackbarActions, or through a local snackbar otherwise, and then the dialog closes. onStart
 * makes the window transparent and edge-to-edge, and copies the host's bar icon contrast.
 */
package com.rennomex.source.remove.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.Window
import android.view.WindowManager
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.rennomex.core.ui.RemoveResult
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.interest.InterestFromProfileRemovalDialogCompose
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.viewmodel.SettingsContentType
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.source.remove.R
import com.rennomex.source.remove.dagger.RemoveSourceInjector
import com.rennomex.source.remove.domain.RemovableType
import com.rennomex.source.remove.viewmodel.RemoveInterestViewModel
import com.rennomex.source.remove.viewmodel.ViewModelFactory
import javax.inject.Inject
import vc.ucic.navigation.Navigation
import vc.ucic.utils.SnackbarUtils

/**
 * The less-like-this sheet for one interest, opened from its profile. The Compose dialog picks its
 * variant (hide topics or less like this) from the feature flags itself.
 */
class InterestFromProfileRemovalDialog : DialogFragment() {

    private lateinit var viewModel: RemoveInterestViewModel

    /**
     * Must be set through setInterest before onCreate runs; otherwise onCreate passes nothing to
     * the view model.
     */
    private var interest: Interest? = null

    @Inject
    lateinit var navigation: Navigation

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Call this before the dialog is shown, because a value set after onCreate never reaches the
     * view model.
     */
    fun setInterest(interest: Interest) {
        this.interest = interest
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach, so navigation and viewModelFactory are ready when
        // onCreate builds the view model.
        RemoveSourceInjector.inject(this)
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The view model is scoped to this fragment through the injected factory, so the same
        // instance survives configuration changes.
        viewModel = ViewModelProvider(this, viewModelFactory)[RemoveInterestViewModel::class.java]
        // The interest is handed in by the caller; after a recreation the view model keeps it.
        interest?.let { viewModel.load(it) }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Removes the dialog's title area so only the Compose content is visible.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // The composition is disposed when the fragment's view lifecycle is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            val state by viewModel.state.collectAsState()
            // Keyed on viewModel, so the collection starts once for this composition and is
            // cancelled when the composition leaves.
            LaunchedEffect(viewModel) {
                viewModel.saved.collect { removeResult ->
                    // Let the activity show the result if it can, otherwise show it here
                    val activity = requireActivity()
                    if (activity is SnackbarActions) {
                        activity.showInterestModifySnackBar(removeResult)
                    } else {
                        showSnackBar(activity, removeResult)
                    }
                    // The dialog is dismissed after every result, whichever path showed the
                    // message.
                    close()
                }
            }
            GroundKmpAppTheme {
                // The callbacks are, in order: dismiss, toggle one interest, toggle all interests,
                // save, open hidden topics, open subscribed topics and open notification settings.
                InterestFromProfileRemovalDialogCompose(
                    state,
                    { close() },
                    viewModel::toggleInterest,
                    viewModel::toggleAllInterests,
                    viewModel::save,
                    { navigation.openTopicsSettings(context, TopicsSettingsTab.HIDDEN) },
                    { navigation.openTopicsSettings(context, TopicsSettingsTab.SUBSCRIBED) },
                    { navigation.openSettingsActvity(context, SettingsContentType.Notifications) },
                )
            }
        }
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Full-screen and transparent: the Compose content draws its own sheet and scrim.
            setLayout(MATCH_PARENT, MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // Lets the content draw behind the status and navigation bars, so the sheet handles
            // insets itself.
            WindowCompat.setDecorFitsSystemWindows(this, false)
            // Icon contrast follows the host Activity.
            val hostWindow = requireActivity().window
            val hostController = WindowCompat.getInsetsController(hostWindow, hostWindow.decorView)
            val dialogController = WindowCompat.getInsetsController(this, decorView)
            dialogController.isAppearanceLightStatusBars = hostController.isAppearanceLightStatusBars
            dialogController.isAppearanceLightNavigationBars = hostController.isAppearanceLightNavigationBars
        }
    }

    private fun close() {
        if (isAdded) {
            // The isAdded check skips dismissal when the fragment is no longer attached. Allowing
            // state loss lets the dismissal go through even after the state has been saved.
            dismissAllowingStateLoss()
        }
    }

    private fun showSnackBar(applicationContext: Context, removeResult: RemoveResult) {
        // The snackbar anchors to the activity's root view; if the content view is missing,
        // nothing is shown.
        val rootView = requireActivity().findViewById<View>(android.R.id.content)?.rootView
        if (rootView != null) {
            // removed is checked first: if both flags are true, only the restore-topics snackbar
            // with its Open action appears, and if neither is true, nothing is shown.
            if (removeResult.removed) {
                val snackBar: Snackbar = SnackbarUtils.make(rootView, R.string.restore_topics, Snackbar.LENGTH_LONG)
                snackBar.setAction(R.string.open) {
                    // Opens the remove-sources screen for the topic type, using the activity that
                    // was passed in as the context.
                    navigation.openRemoveSources(applicationContext, RemovableType.TOPIC.type)
                }
                snackBar.show()
            } else if (removeResult.restored) {
                SnackbarUtils.make(
                    rootView,
                    R.string.interest_restore_toast,
                ).show()
            }
        }
    }
}
