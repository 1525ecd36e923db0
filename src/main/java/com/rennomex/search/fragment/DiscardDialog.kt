/*
 * Shows a full-height bottom sheet that asks the user to confirm a discard, with cancel and delete
 * buttons. Delete calls the DiscardListener passed to getInstance before closing. The window is
 * styled in onCreateDialog, the view binding lives from onCreateView to onDestroyView, and the
 * click handlers are wired once the view exists.
 */
package com.rennomex.search.fragment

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
import com.rennomex.search.databinding.DialogDiscardSuggestionBinding
import com.rennomex.search.listener.DiscardListener
import kotlin.jvm.JvmStatic
import vc.ucic.uciccore.R

class DiscardDialog : BottomSheetDialogFragment() {

  private var _binding: DialogDiscardSuggestionBinding? = null
  /**
   * Set only through getInstance and never saved in the arguments bundle. A dialog recreated by
   * the system after process death or a config change leaves it uninitialized, and tapping delete
   * then only dismisses the dialog.
   */
  private lateinit var logoutListener: DiscardListener
  /**
   * Throws NullPointerException if read outside the span from onCreateView to onDestroyView,
   * because _binding is null then.
   */
  private val binding get() = _binding!!

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
    super.onCreateDialog(savedInstanceState).apply {
      // Removes the title bar. The sheet then opens fully expanded, and with skipCollapsed a
      // downward drag hides it instead of stopping at the peek height.
      requestWindowFeature(Window.FEATURE_NO_TITLE)
      if (this is BottomSheetDialog) {
        behavior.apply {
          skipCollapsed = true
          state = BottomSheetBehavior.STATE_EXPANDED
        }

        window?.apply {
          // Paints the sheet's navigation bar with the interface background and copies the
          // activity's light-icon setting, so the bar icons keep the same contrast as they have
          // over the activity.
          navigationBarColor =
            ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
          WindowCompat.getInsetsController(this, decorView).apply {
            isAppearanceLightNavigationBars =
              WindowCompat.getInsetsController(
                requireActivity().window,
                requireActivity().window.decorView
              ).isAppearanceLightNavigationBars
          }
        }
      }
    }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View? {
    _binding =
      DialogDiscardSuggestionBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    super.onDestroyView()
    // The fragment can outlive its view, so the binding is dropped here to release the old view
    // hierarchy.
    _binding = null
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    view.applyEdgeToEdgePaddingOnBCV()
    binding.apply {
      dialogCancel.setOnClickListener { v: View -> dismissDialog(v) }
      dialogDelete.setOnClickListener { v: View -> discardAndDismiss(v) }
    }
  }

  private fun dismissDialog(view: View) {
    dismiss()
  }

  private fun discardAndDismiss(view: View) {
    // The listener runs before dismissal, so its action happens while the dialog is still
    // attached.
    if (::logoutListener.isInitialized) logoutListener.discardAction()
    dismiss()
  }

  companion object {
    @JvmStatic
    fun getInstance(listener: DiscardListener): DialogFragment {
      val discardDialog = DiscardDialog()
      discardDialog.logoutListener = listener
      return discardDialog
    }
  }
}
