/*
 * Shows a bottom sheet asking the user to confirm deleting alerts. onCreateDialog styles the
 * window's navigation bar and expands the sheet once shown, and onCreateView and onViewCreated
 * inflate the layout and wire its two buttons. Cancel only dismisses, while delete calls the
 * AlertClearListener passed to getInstance, if one was set, and then dismisses.
 */
package com.rennomex.alerts.dialog

import android.app.Dialog
import android.content.Context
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
import com.rennomex.alerts.dagger.InjectorForAlerts
import com.rennomex.alerts.databinding.DialogRemoveAlertsBinding
import com.rennomex.alerts.listener.AlertClearListener
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.uciccore.R

class DeleteAlertsDialog : BottomSheetDialogFragment() {

    @Inject lateinit var legacyEnvironment : Environment

    private var _binding: DialogRemoveAlertsBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView, because outside that window _binding is
     * null and reading it throws.
     */
    private val binding get() = _binding!!

    private lateinit var clearListener : AlertClearListener

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so injected fields are set before the dialog and its view are created.
        InjectorForAlerts.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        // The window is styled only when the superclass returns a BottomSheetDialog that has a
        // window.
        if (dialog is BottomSheetDialog) {
            val window = dialog.window
            if (window != null) {
                val backgroundColor = ContextCompat.getColor(
                    requireContext(),
                    R.color.interfaceBackground
                )
                window.navigationBarColor = backgroundColor

                // Match navigation bar icon appearance to the current activity
                WindowCompat.getInsetsController(window, window.decorView).apply {
                    isAppearanceLightNavigationBars =
                        WindowCompat.getInsetsController(
                            requireActivity().window,
                            requireActivity().window.decorView)
                            .isAppearanceLightNavigationBars
                }
            }
        }
        // The state is set when the dialog is shown, so the sheet opens fully expanded.
        dialog.setOnShowListener { di ->
            val d = di as BottomSheetDialog
            val sheet: BottomSheetBehavior<*> = d.getBehavior()
            sheet.setState(BottomSheetBehavior.STATE_EXPANDED) // fully expanded by default

        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogRemoveAlertsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding lets the destroyed view hierarchy be released while the fragment
        // itself lives on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogCancel.setOnClickListener { dismiss() }
        binding.dialogDelete.setOnClickListener {
            // Only getInstance sets the listener, so a dialog built another way, such as with the
            // no-argument constructor, skips the callback and just dismisses.
            if (::clearListener.isInitialized) clearListener.clearAlerts()
            dismiss()
        }
    }

    companion object {
        @JvmStatic
        fun getInstance(listener : AlertClearListener): DialogFragment = DeleteAlertsDialog().apply {
            // Kept only in a field, not in the fragment's arguments.
            clearListener = listener
        }
    }
}
