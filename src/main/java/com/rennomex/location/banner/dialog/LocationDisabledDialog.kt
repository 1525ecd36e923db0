/*
 * Shows an informational bottom sheet with a single dismiss button and no callback. Setup matches
 * the change-location sheet: onCreateDialog drops the title, colours the navigation bar, copies
 * the activity's light-bar flag and adds a show listener that expands the sheet fully. The binding
 * is created in onCreateView and read in onViewCreated to wire the button.
 */
package com.rennomex.location.banner.dialog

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
import com.rennomex.location.banner.databinding.DialogLocationDisabledBinding
import kotlin.jvm.JvmStatic
import vc.ucic.uciccore.R

class LocationDisabledDialog: BottomSheetDialogFragment() {

    private var _binding: DialogLocationDisabledBinding? = null
    /**
     * Throws if read before onCreateView has set _binding.
     */
    private val binding: DialogLocationDisabledBinding get() = _binding!!

    private fun expandBottomSheet(di: DialogInterface) {
        // The cast holds because BottomSheetDialogFragment creates a BottomSheetDialog in
        // onCreateDialog.
        val sheetDialog: BottomSheetDialog = di as BottomSheetDialog
        val behavior: BottomSheetBehavior<FrameLayout> = sheetDialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onDismissClicked(view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The window changes only run for a BottomSheetDialog that has a window; otherwise the
        // dialog keeps its defaults.
        if (dialog is BottomSheetDialog) {
            dialog.window?.let { window ->
                window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).isAppearanceLightNavigationBars
            }
        }
        // Runs each time the dialog is shown, opening the sheet fully expanded.
        dialog.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialogInterface)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogLocationDisabledBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyEdgeToEdgePaddingOnBCV(view)
        // Dismissing is the button's only effect; nothing is reported back to the caller.
        binding.dialogDismiss.setOnClickListener { onDismissClicked(it) }
    }

    companion object {

        @JvmStatic
        fun getInstance(): DialogFragment {
            // Takes no arguments, since the sheet carries no state.
            return LocationDisabledDialog()
        }
    }

}
