/*
 * Lets the user edit a bio in a fully expanded bottom sheet, prefilled from the stored user's
 * tagLine in Preferences. On save, text longer than 250 characters shows a toast and keeps the
 * sheet open. Shorter text goes to the host activity through BioUpdateListener, and the sheet
 * closes. Preferences are injected in onViewCreated before setUpViews reads them, so that order
 * must stay.
 */
package vc.ucic.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.multiplatform.ui.core.Preferences
import javax.inject.Inject
import vc.ucic.profile.dagger.InjectorForProfile
import vc.ucic.profile.databinding.DialogBioChangeBinding
import vc.ucic.profile.listener.BioUpdateListener
import vc.ucic.util.ViewUtils

@StabilityInferred(parameters = 0)
class BioBottomScheetFragment : BottomSheetDialogFragment() {

    private var _binding: DialogBioChangeBinding? = null

    /**
     * Set by InjectorForProfile.inject in onViewCreated; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferences: Preferences

    /**
     * Throws NullPointerException if used before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private fun setUpViews() {
        binding.dialogCancel.setOnClickListener {
            dismiss()
        }
        binding.dialogSave.setOnClickListener {
            val bioText = binding.editBioTextView.text.toString()
            // String.length counts UTF-16 units: 250 characters save, 251 show the toast, and the
            // sheet stays open for editing.
            if(bioText.length > 250){
                Toast.makeText(
                    requireContext(),
                    getString(R.string.max_length, 250), Toast.LENGTH_SHORT
                ).show()
            }
            else {
                // The text is passed as typed, with no trimming, so an empty bio is also sent.
                // Throws ClassCastException if the host activity does not implement
                // BioUpdateListener.
                requireActivity().let { (it as BioUpdateListener).updateBioText(bioText) }
                dismiss()
            }
        }

        // Prefills only when the user and tagLine are non-null and tagLine is non-empty; otherwise
        // the field keeps its layout default.
        preferences.user?.let { user ->
            user.tagLine?.let {
                if (it.isNotEmpty()) {
                    binding.editBioTextView.setText(it)
                    // Moves the cursor to the end; for example, a 12-character tagLine puts the
                    // cursor at index 12.
                    binding.editBioTextView.setSelection(it.length)
                }
            }
        }

        // Focus is requested before showing the keyboard so the keyboard targets this field.
        binding.editBioTextView.requestFocus()
        ViewUtils.showKeyboard(binding.editBioTextView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate because onCreateDialog, which runs later, builds the dialog with this
        // style.
        setStyle(STYLE_NORMAL, R.style.BottomScheetDialogStyle)
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (dialog is BottomSheetDialog) {
            dialog.window?.let { window ->
                window.setNavigationBarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        vc.ucic.uciccore.R.color.interfaceBackground
                    )
                )
                // Matches the sheet's navigation bar icon contrast to the host activity's window.
                WindowCompat.getInsetsController(
                    window, window.decorView
                ).isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(
                        requireActivity().window,
                        requireActivity().window.decorView
                    ).isAppearanceLightNavigationBars

            }
        }

        dialog.setOnShowListener {
            // Expanding when shown skips the collapsed peek height, so the field and buttons are
            // visible above the keyboard.
            val behavior = (it as BottomSheetDialog).behavior
            behavior.setState(BottomSheetBehavior.STATE_EXPANDED)

        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog attaches the returned root view itself.
        _binding = DialogBioChangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Must come before setUpViews, which reads the injected preferences.
        InjectorForProfile.inject(this)
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    companion object {
        /**
         * The result is typed as DialogFragment, so callers see only DialogFragment members.
         */
        @JvmStatic
        fun getInstance(): DialogFragment = BioBottomScheetFragment()
    }
}
