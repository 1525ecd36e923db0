/*
 * Bottom sheet whose list is filled from UCICLocale.supportedLocales. LanguageAdapter gets the
 * sheet itself and the injected LocalPreferencesRepository. The binding exists only between
 * onCreateView and onDestroyView. A caller's dismiss listener runs after the sheet's own dismiss
 * handling.
 */
package com.rennomex.more

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.more.adapter.LanguageAdapter
import com.rennomex.more.dagger.InjectorForMore
import com.rennomex.more.databinding.DialogLanguageSelectionBinding
import com.rennomex.multiplatform.repository.LocalPreferencesRepository
import com.rennomex.multiplatform.repository.locale.UCICLocale
import javax.inject.Inject

/**
 * Bottom sheet listing the supported translation languages; picking one stores it (LanguageAdapter) and closes
 * the sheet, and the dismiss listener then refreshes the caller's rows.
 */
class LanguageSelectionFragment : BottomSheetDialogFragment() {

    @Inject
    lateinit var preferences: LocalPreferencesRepository

    /**
     * Non-null only while the view exists; reading binding outside that window throws.
     */
    private var _binding: DialogLanguageSelectionBinding? = null
    private val binding get() = _binding!!

    /**
     * Kept in memory only: a sheet the system recreates has no listener until a caller sets one
     * again.
     */
    private var dismissListener: ((DialogInterface) -> Unit)? = null

    fun setOnDismissListener(listener: (DialogInterface) -> Unit) {
        dismissListener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection follows super.onAttach and must finish before onViewCreated hands preferences
        // to the adapter.
        InjectorForMore.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogLanguageSelectionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogTitle.setText(R.string.settings_translation_language)
        binding.recycler.layoutManager = LinearLayoutManager(requireContext())
        binding.recycler.adapter = LanguageAdapter(this, UCICLocale.supportedLocales, preferences)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The listener runs after the framework's dismiss handling, and only if a caller set one.
        dismissListener?.invoke(dialog)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
