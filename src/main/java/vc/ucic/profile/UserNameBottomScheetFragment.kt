/*
 * A bottom-sheet dialog for editing the user's full name. It opens prefilled with
 * preferences.user.fullName and the cursor at the end. Save rejects names longer than
 * maxNameLength with a toast; otherwise it passes the text to the UsernameUpdateListener and
 * closes. Both preferences and the listener are supplied through getInstance rather than injected
 * fields, so callers need that factory: setUpViews reads preferences as soon as the view is
 * created and the save button reads the listener. The dialog itself is built like the password
 * sheet, with no title, a navigation bar matched to the host activity and a sheet that is expanded
 * on show.
 */
package vc.ucic.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.multiplatform.ui.core.Preferences
import vc.ucic.profile.dagger.InjectorForProfile
import vc.ucic.profile.databinding.DialogUsernameChangeBinding
import vc.ucic.profile.listener.UsernameUpdateListener
import vc.ucic.util.ViewUtils

class UserNameBottomScheetFragment : BottomSheetDialogFragment() {

    /**
     * Assigned in getInstance; reading it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var preferences: Preferences
    /**
     * Assigned through setUsernameUpdateListener; it must be set before the save button is tapped.
     */
    private lateinit var updateListener: UsernameUpdateListener

    private var _binding: DialogUsernameChangeBinding? = null
    private val binding: DialogUsernameChangeBinding get() = _binding !!

    private fun setUpViews() {
        binding.dialogCancel.setOnClickListener {
            dismiss()
        }
        binding.dialogSave.setOnClickListener {
            val username = binding.editUserNameTextView.text.toString()
            // A name of 150 characters is accepted and one of 151 is refused, leaving the sheet
            // open. An empty name has length 0 and passes on to the listener.
            if (username.length > maxNameLength) {
                Toast.makeText(requireContext(), getString(R.string.max_length, maxNameLength),
                    Toast.LENGTH_SHORT).show()
            } else {
                // The listener receives the raw text, untrimmed; persisting it is left to the
                // listener.
                updateListener.updateUserNameText(username)
                dismiss()
            }
        }
        // With no user or no full name the field stays empty; otherwise the cursor is placed after
        // the existing text so typing appends.
        preferences
            .user
            ?.fullName
            ?.let {
                binding.editUserNameTextView.setText(it)
                binding.editUserNameTextView.setSelection(it.length)
            }
        binding.editUserNameTextView.requestFocus()
        ViewUtils.showKeyboard(binding.editUserNameTextView)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.BottomScheetDialogStyle)
    }

    /**
     * Same setup as the password sheet: no title, a navigation bar matched to the host activity,
     * and expansion when shown.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            val window = dialog.window
            if (window != null) {
                // match the nav bar color and appearance to the hosting activity
                window.navigationBarColor = ContextCompat.getColor(requireContext(),
                    vc.ucic.uciccore.R.color.interfaceBackground)
                val insets = WindowCompat.getInsetsController(window, window.decorView)
                insets.isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(
                        requireActivity().window,
                        requireActivity().window.decorView
                    ).isAppearanceLightNavigationBars
            }
        }

        // Opens the sheet fully expanded instead of at its collapsed peek height.
        dialog.setOnShowListener {
            (it as BottomSheetDialog).behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = DialogUsernameChangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs before setUpViews, although preferences here comes from getInstance.
        InjectorForProfile.inject(this)
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    /**
     * Replaces any listener set earlier; only the most recent one receives the name.
     */
    fun setUsernameUpdateListener(listener: UsernameUpdateListener) {
        updateListener = listener
    }

    companion object {
        @JvmStatic
        fun getInstance(preferences: Preferences, listener: UsernameUpdateListener) : DialogFragment {
            val fragment = UserNameBottomScheetFragment()
            fragment.preferences = preferences
            fragment.setUsernameUpdateListener(listener)
            return fragment
        }

        /**
         * Counted in String.length units, and also passed as the format argument of the max_length
         * message.
         */
        private const val maxNameLength = 150
    }
}
