/*
 * Shows a bottom sheet where the user picks a notification option, drawing the view model's UI
 * state with Compose and passing the final choice to a listener. onAttach injects the factory and
 * builds the view model before any view is composed, and it may replace the listener with a parent
 * fragment that implements the listener interface. The composed content switches between loading,
 * content and dismiss states. The loading view keeps showing the options from the last content
 * state, and the dismiss state reports to the listener and closes the sheet. Cancelling tells the
 * view model to cancel the selection.
 */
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.home.dagger.InjectorForHome
import com.rennomex.home.dialog.NotificationSelectionListener
import com.rennomex.home.viewmodel.HomeViewModelFactory
import com.rennomex.multiplatform.ui.GroundKmpAppTheme
import com.rennomex.multiplatform.ui.compose.alerts.NotificationSettingsDialogContentCompose
import com.rennomex.multiplatform.ui.compose.alerts.NotificationSettingsDialogLoadingCompose
import com.rennomex.multiplatform.ui.domain.SelectionOption
import com.rennomex.multiplatform.ui.viewmodel.NotificationDialogUiState
import com.rennomex.multiplatform.ui.viewmodel.NotificationsDialogViewModel
import javax.inject.Inject
import kotlinx.collections.immutable.ImmutableList

class NotificationsDialog : BottomSheetDialogFragment() {
  companion object {
    @JvmStatic
    fun getInstance(leftSideMenuListener: NotificationSelectionListener): DialogFragment {
      // The listener is set before attach. A fragment that the system restores is built with the
      // no-argument constructor, so after a restore only the parent-fragment branch in onAttach
      // can set the listener.
      val notificationsDialog = NotificationsDialog()
      notificationsDialog.setBiasListener(listener = leftSideMenuListener)
      return notificationsDialog
    }
  }

  private lateinit var leftSideMenuListener: NotificationSelectionListener
  private lateinit var viewModel: NotificationsDialogViewModel

  @Inject lateinit var viewModelFactory: HomeViewModelFactory

  override fun onAttach(context: Context) {
    // Injection has to come first, because the next line reads the lateinit viewModelFactory.
    InjectorForHome.inject(target = this)
    // Scoped to this fragment, so every later call and the composed UI share one view model
    // instance.
    viewModel = ViewModelProvider(this, viewModelFactory)[NotificationsDialogViewModel::class.java]
    // When the parent implements the listener, it replaces any listener already given through
    // getInstance.
    if (parentFragment is NotificationSelectionListener) {
      leftSideMenuListener = parentFragment as NotificationSelectionListener
    }
    super.onAttach(context)
  }

  override fun onCancel(dialog: DialogInterface) {
    super.onCancel(dialog)
    // Runs after the base cancel handling, so the view model can drop the pending selection.
    viewModel.cancelSelection()
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val dialog: Dialog = super.onCreateDialog(savedInstanceState)
    with(receiver = dialog) {
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      // Expands the sheet fully and turns off dragging once it is shown, so it cannot be swiped
      // down to close.
      setOnShowListener {
        with(receiver = (it as BottomSheetDialog).behavior) {
          state = BottomSheetBehavior.STATE_EXPANDED
          isDraggable = false
        }
      }
      setOnDismissListener { /* no-op*/ }
      setOnCancelListener { /* no-op*/ }
      setCanceledOnTouchOutside(false)
    }
    return dialog
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View {
    // onCreateView runs after onCreateDialog, so this true replaces the false set there, and a
    // touch outside cancels through onCancel.
    dialog?.setCanceledOnTouchOutside(true)
    return ComposeView(requireContext()).apply {
      // The composition is disposed together with the fragment's view lifecycle, not with the
      // window.
      setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
      setContent {
        GroundKmpAppTheme {
          Surface(color = MaterialTheme.colorScheme.background) {
            // Stays null until the first Content state arrives, so the loading view may get null
            // options.
            val pushOptions = remember { mutableStateOf<ImmutableList<SelectionOption>?>(null) }
            val state by viewModel.uiState.collectAsState()

            // Remember the last shown options so the loading view can keep displaying them.
            LaunchedEffect(state) {
              val currentState = state
              if (currentState is NotificationDialogUiState.Content) {
                pushOptions.value = currentState.pushOptions
              }
            }

            // Each state replaces the previous view. States not listed here draw nothing.
            when (val currentState = state) {
              is NotificationDialogUiState.Loading -> {
                NotificationSettingsDialogLoadingCompose(options = pushOptions.value)
              }
              is NotificationDialogUiState.Content -> {
                // The view model handles each tap and the save. A later Dismiss state closes the
                // sheet.
                NotificationSettingsDialogContentCompose(
                  options = currentState.pushOptions,
                  optionSelected = { occurrence -> viewModel.notificationsSelected(occurrence) },
                  save = { viewModel.save() },
                )
              }
              is NotificationDialogUiState.Dismiss -> {
                // Runs once per Dismiss state in an effect, not again on recomposition.
                // leftSideMenuListener must already be set, by getInstance or by a
                // parent fragment in onAttach, or this throws.
                LaunchedEffect(currentState) {
                  leftSideMenuListener.notificationsSelected(type = currentState.type)
                  this@NotificationsDialog.dismiss()
                }
              }
              else -> Unit
            }
          }
        }
      }
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.applyEdgeToEdgePaddingOnBCV()
  }

  /**
   * Plain assignment, used by getInstance. Calling it after onAttach has set a parent listener
   * replaces that listener.
   */
  fun setBiasListener(listener: NotificationSelectionListener) {
    leftSideMenuListener = listener
  }
}
