/*
 * Confirmation sheet for signing out. Confirming calls logOutAction on the parent fragment, then
 * closes the sheet. The binding lives only between onCreateView and onDestroyView.
 */
package com.rennomex.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.more.databinding.DialogLogOutUserBinding
import com.rennomex.more.listener.LogoutListener

/**
 * Bottom sheet asking to confirm signing out; the confirm button hands over to the fragment that shows it (its
 * LogoutListener), cancel only closes.
 */
class LogOutDialog : BottomSheetDialogFragment() {

    private var _binding: DialogLogOutUserBinding? = null
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogLogOutUserBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogCancel.setOnClickListener { dismiss() }
        // If the sheet has no parent fragment, or the parent is not a LogoutListener, confirming
        // only closes the sheet.
        binding.dialogDelete.setOnClickListener {
            (parentFragment as? LogoutListener)?.logOutAction()
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        /**
         * JvmStatic lets Java code call LogOutDialog.getInstance() directly; each call returns a
         * new sheet typed as DialogFragment.
         */
        @JvmStatic
        fun getInstance(): DialogFragment = LogOutDialog()
    }
}
