package com.rennomex.source.remove.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.snackbar.Snackbar
import com.rennomex.core.ui.RemoveResult
import com.rennomex.core.ui.SnackbarActions
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.visible
import com.rennomex.multiplatform.repository.removal.InterestState
import com.rennomex.multiplatform.repository.removal.RemovableInterest
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.interest.HideTopicsDialogV1EmbeddedSheet
import com.rennomex.multiplatform.ui.domain.interest.InterestRemovalDialogState
import com.rennomex.multiplatform.ui.growthbook.MultiplatformGrowthBook
import com.rennomex.multiplatform.ui.growthbook.displayHideTopicsModal
import com.rennomex.multiplatform.ui.viewmodel.TopicsSettingsTab
import com.rennomex.source.remove.R
import com.rennomex.source.remove.adapter.InterestRemovalAdapter
import com.rennomex.source.remove.dagger.RemoveSourceInjector
import com.rennomex.source.remove.databinding.DialogLessInterestLikeThisBinding
import com.rennomex.source.remove.domain.RemovableType
import com.rennomex.source.remove.listener.InterestActionListener
import com.rennomex.source.remove.viewmodel.RemoveInterestViewModel
import com.rennomex.source.remove.viewmodel.ViewModelFactory
import javax.inject.Inject
import vc.ucic.navigation.Navigation
import vc.ucic.utils.SnackbarUtils

class InterestFromProfileRemovalDialog : BottomSheetDialogFragment(), InterestActionListener {

    private var _binding: DialogLessInterestLikeThisBinding? = null
    /**
     * Only valid between onCreateView and onDestroyView, and only on the non-Compose path; in the
     * Compose layout _binding stays null and any access throws.
     */
    private val binding get() = _binding!!

    private lateinit var adapter: InterestRemovalAdapter
    private var useHideTopicsDialogV1: Boolean = false
    private lateinit var viewModel: RemoveInterestViewModel

    private var interestId: String? = ""

    @Inject
    lateinit var multiplatformGrowthBook: MultiplatformGrowthBook

    @Inject
    lateinit var navigation: Navigation

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    fun setInterestId(eventId: String?) {
        interestId = eventId
    }

    override fun onAttach(context: Context) {
        // Injection must run before the flag is read, because displayHideTopicsModal needs the
        // injected multiplatformGrowthBook.
        RemoveSourceInjector.inject(this)
        // The flag is read once per attach, before any view exists; onCreateDialog, onCreateView
        // and onViewCreated all branch on it, so changing it later would mix the Compose and
        // binding layouts.
        useHideTopicsDialogV1 = displayHideTopicsModal(multiplatformGrowthBook)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            dialog.window?.let { window ->
                val activityWindow = requireActivity().window
                val activityInsetsController = WindowCompat.getInsetsController(activityWindow, activityWindow.decorView)
                val dialogInsetsController = WindowCompat.getInsetsController(window, window.decorView)

                if (useHideTopicsDialogV1) {
                    // Transparent nav bar; appearance flags follow the host Activity.
                    window.navigationBarColor = Color.TRANSPARENT
                    dialogInsetsController.isAppearanceLightNavigationBars =
                        activityInsetsController.isAppearanceLightNavigationBars
                    dialogInsetsController.isAppearanceLightStatusBars =
                        activityInsetsController.isAppearanceLightStatusBars
                } else {
                    // Opaque nav bar; icon contrast follows the host Activity.
                    window.navigationBarColor = ContextCompat.getColor(
                        requireContext(),
                        vc.ucic.uciccore.R.color.interfaceBackground,
                    )
                    dialogInsetsController.isAppearanceLightNavigationBars =
                        activityInsetsController.isAppearanceLightNavigationBars
                }
            }
        }

        // The sheet is forced to fully expanded each time it is shown, rather than opening at the
        // peek height.
        dialog.setOnShowListener { expandBottomSheet(it) }

        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewModel = ViewModelProvider(this, viewModelFactory)[RemoveInterestViewModel::class.java]
        return if (useHideTopicsDialogV1) {
            createHideTopicsComposeView(requireContext())
        } else {
            _binding = DialogLessInterestLikeThisBinding.inflate(layoutInflater, container, false)

            binding.root
        }
    }

    private fun createHideTopicsComposeView(context: Context): View = ComposeView(context).apply {
        // Disposes the composition with the fragment's view lifecycle instead of on window detach,
        // so the composition does not outlive the view across onDestroyView.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            // Starts with an empty list so the sheet can render before the view model emits its
            // first state.
            val state by viewModel.composeDialogStateLiveData.observeAsState(
                InterestRemovalDialogState(emptyList()),
            )
            val screenHeightDp = LocalConfiguration.current.screenHeightDp.dp

            // Keep the sheet open while saving (no swipe-dismiss, no outside-tap dismiss).
            SideEffect {
                (dialog as? BottomSheetDialog)?.let { bs ->
                    bs.behavior.isDraggable = !state.isSaving
                    bs.setCancelable(!state.isSaving)
                }
            }

            GroundKmpAppTheme {
                HideTopicsDialogV1EmbeddedSheet(
                    state = state,
                    screenHeightDp = screenHeightDp,
                    onCancelClicked = { dismiss() },
                    onRemoveInterest = viewModel::removeInterest,
                    onAllInterestsHidden = viewModel::setAllInterestsHidden,
                    onRemoveInterests = viewModel::removeInterests,
                    onShowManageInterests = {
                        val appContext = requireContext()
                        dismiss()
                        navigation.openTopicsSettings(appContext, TopicsSettingsTab.HIDDEN)
                    },
                    onUseFullHeightChanged = ::updateHideTopicsSheetBackground,
                )
            }
        }
    }

    private fun onInterestsChanged(interests: List<RemovableInterest>) {
        adapter.setItems(interests)
        // Any interest whose state is not DEFAULT counts as a pending change; with none, the save
        // button gets the unselected text colour.
        val removableCount = interests.count { it.state != InterestState.DEFAULT }
        val shouldHighlight = removableCount > 0
        binding.dialogSave.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (shouldHighlight) R.color.textColorInverted else R.color.interfaceUnselectedText,
            ),
        )
    }

    private fun onSelectAllChanged(selectedAll: Boolean) {
        binding.allInterests.setImageResource(if (selectedAll) R.drawable.ic_add_interest else R.drawable.ic_remove_interest)
        binding.allInterestsText.setTextColor(
            ContextCompat.getColor(
                requireContext(),
                if (selectedAll) R.color.textColor else R.color.textColorSecondary,
            ),
        )
    }

    private fun onComposeStateChanged(state: InterestRemovalDialogState) {
        // Only hides the loading overlay; showing it is done by the save click handler, so a state
        // emitted while still saving leaves the overlay as it is.
        if (!state.isSaving) {
            binding.loadingContainer.invisible()
        }
    }

    private fun observeDismissEvent() {
        viewModel.dismissLiveData.observe(viewLifecycleOwner) { event ->
            if (!event.hasBeenHandled) {
                val context = requireActivity()
                val removeResult = event.contentIfNotHandled

                // Let the activity show the result if it can, otherwise show it here
                if (context is SnackbarActions) {
                    (context as SnackbarActions).showInterestModifySnackBar(removeResult)
                } else {
                    // removeResult may be null here once the content has been taken; showSnackBar
                    // then shows nothing.
                    showSnackBar(context, removeResult)
                }

                dismiss()
            }
        }
    }

    private fun expandBottomSheet(di: DialogInterface) {
        val behaviour = (di as BottomSheetDialog).behavior
        behaviour.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun showSnackBar(applicationContext: Context, removeResult: RemoveResult?) {
        // Attached to the activity's root view so the snackbar stays visible after this sheet is
        // dismissed.
        val rootView = requireActivity().findViewById<View>(android.R.id.content).rootView
        if (rootView != null) {
            // The removed result takes precedence; if both removed and restored are set, only the
            // restore-topics snackbar is shown.
            if (removeResult != null && removeResult.removed) {
                val snackBar: Snackbar = SnackbarUtils.make(rootView, R.string.restore_topics, Snackbar.LENGTH_LONG)
                snackBar.setAction(R.string.open) {
                    navigation.openRemoveSources(applicationContext, RemovableType.TOPIC.type)
                }
                snackBar.addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {}
                })
                snackBar.show()
            } else if (removeResult != null && removeResult.restored) {
                SnackbarUtils.make(
                    rootView,
                    R.string.interest_restore_toast,
                ).show()
            }
        }
    }

    // Switches the bottom sheet background between opaque (full height) and transparent.
    fun updateHideTopicsSheetBackground(useFullHeight: Boolean) {
        val backgroundColor = if (useFullHeight) {
            ContextCompat.getColor(requireContext(), vc.ucic.uciccore.R.color.interfaceBackground)
        } else {
            Color.TRANSPARENT
        }
        (dialog as? BottomSheetDialog)
            ?.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            ?.setBackgroundColor(backgroundColor)
    }

    override fun clickOnInterest(topic: String, interestKey: String) {
        viewModel.removeInterest(topic)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeDismissEvent()
        // The Compose layout observes its own state inside setContent, so the binding-based
        // observers and listeners below must not run; they would dereference a null binding.
        if (useHideTopicsDialogV1) return

        applyEdgeToEdgePaddingOnBCV(view)

        viewModel.interestsLiveData.observe(viewLifecycleOwner, ::onInterestsChanged)
        viewModel.selectedAllLiveData.observe(viewLifecycleOwner, ::onSelectAllChanged)
        viewModel.composeDialogStateLiveData.observe(viewLifecycleOwner, ::onComposeStateChanged)

        adapter = InterestRemovalAdapter(this)

        binding.interestRecycler.layoutManager =
            object : LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false) {
                override fun onLayoutCompleted(state: RecyclerView.State?) {
                    super.onLayoutCompleted(state)

                    fun isLastItemCompletelyVisible(): Boolean {
                        // Check if last item is fully visible
                        return findLastCompletelyVisibleItemPosition() == itemCount - 1
                    }
                    // With an empty list the divider is left in whatever state it already had.
                    if (itemCount > 0) {
                        if (isLastItemCompletelyVisible()) {
                            binding.divider.invisible()
                        } else {
                            binding.divider.visible()
                        }
                    }
                }
            }
        binding.interestRecycler.adapter = adapter
        binding.interestRecycler.setHasFixedSize(true)

        binding.allInterests.setOnClickListener {
            viewModel.removeAllInterest()
        }

        binding.dialogCancel.setOnClickListener {
            this.dismiss()
        }

        binding.dialogSave.setOnClickListener {
            // Nothing happens on save when there are no pending changes, so the loading overlay is
            // never shown without a request.
            if (viewModel.hasInterestsToRemove() || viewModel.hasInterestsToAdd()) {
                binding.loadingContainer.visible()
                viewModel.removeInterests()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the interest is fetched again each time the sheet returns to
        // the foreground. A null id skips the fetch, while the default empty string is still
        // passed on.
        interestId?.let { viewModel.getInterest(it) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view reference so the fragment does not hold the destroyed view hierarchy
        // while it lives on.
        _binding = null
    }
}
