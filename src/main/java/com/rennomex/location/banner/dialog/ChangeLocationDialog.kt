/*
 * Shows a bottom sheet asking the user to confirm a location change, and on confirm hands the
 * stored location string to a ChangeListener. getInstance is where both values are set.
 * onCreateDialog removes the title, colours the navigation bar, copies the activity's light-bar
 * setting and adds a show listener that opens the sheet fully expanded. The view binding exists
 * only between onCreateView and onDestroyView.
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
import com.rennomex.location.banner.action.ChangeListener
import com.rennomex.location.banner.databinding.DialogChangeLocationBinding
import kotlin.jvm.JvmStatic
import vc.ucic.uciccore.R

class ChangeLocationDialog: BottomSheetDialogFragment() {

    private var _binding: DialogChangeLocationBinding? = null
    /**
     * Non-null view of _binding; throws if read before onCreateView or after onDestroyView.
     */
    private val binding: DialogChangeLocationBinding get() = _binding!!

    /**
     * Both fields are set only by getInstance; a dialog rebuilt any other way only closes on confirm.
     */
    private lateinit var clearListener: ChangeListener
    private lateinit var location: String

    /**
     * Forces the sheet fully open; the cast holds because the dialog comes from
     * BottomSheetDialogFragment, which creates a BottomSheetDialog.
     */
    private fun expandBottomSheet(di: DialogInterface) {
        val sheetDialog: BottomSheetDialog = di as BottomSheetDialog
        val behavior: BottomSheetBehavior<FrameLayout> = sheetDialog.behavior
        behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    private fun onConfirmClicked(view: View) {
        // Listener and location are assigned together, so checking the listener alone also guards
        // the read of location.
        if (::clearListener.isInitialized) clearListener.changeLocation(location)
        dismiss()
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            // The window changes only run when the dialog is a BottomSheetDialog that has a
            // window; otherwise it keeps its defaults.
            dialog.window?.let { window ->
                window.navigationBarColor = ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
                // Copies the host activity's light or dark navigation bar icon setting onto the
                // dialog window to match the colour just set.
                WindowCompat.getInsetsController(window, window.decorView).isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).isAppearanceLightNavigationBars
            }
        }

        // Runs each time the dialog is shown, expanding the sheet.
        dialog.setOnShowListener { dialogInterface ->
            expandBottomSheet(dialogInterface)
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogChangeLocationBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the reference to the destroyed views; binding throws after this.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyEdgeToEdgePaddingOnBCV(view)
        binding.dialogCancel.setOnClickListener { onCancelClicked(it) }
        // dialogDelete is the confirm button: it runs the listener before dismissing.
        binding.dialogDelete.setOnClickListener { onConfirmClicked(it) }
    }

    companion object {

        @JvmStatic
        fun getInstance(loc: String, listener: ChangeListener): DialogFragment {
            val instance = ChangeLocationDialog()
            instance.location = loc
            instance.clearListener = listener
            return instance
        }
    }

}
