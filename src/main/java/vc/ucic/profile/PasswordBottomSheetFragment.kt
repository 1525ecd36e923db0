/*
 * A bottom-sheet dialog that lets the signed-in Firebase user set a new password by typing it
 * twice. onCreate applies the sheet style, onCreateDialog removes the title, matches the
 * navigation bar to the host activity and expands the sheet when shown, onCreateView inflates the
 * binding, and onViewCreated injects dependencies before setUpViews wires the controls. Save
 * validates the two fields, then calls Firebase updatePassword. On success it opens a notification
 * sheet through environment navigation and closes itself. The eye buttons switch masking on each
 * field, and text watchers restyle a field and its eye icon depending on whether the field is
 * empty.
 */
package vc.ucic.profile

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.core.widget.ImageViewCompat
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.firebase.auth.FirebaseAuth
import com.rennomex.multiplatform.ui.core.Preferences
import javax.inject.Inject
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import vc.ucic.profile.dagger.InjectorForProfile
import vc.ucic.profile.databinding.DialogPasswordChangeBinding
import vc.ucic.util.ViewUtils

/**
 * A password change dialog.  Builds on [BottomSheetDialogFragment]
 */
class PasswordBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Filled by InjectorForProfile.inject in onViewCreated, so it must not be read before the view
     * exists.
     */
    @Inject
    lateinit var preferences: Preferences

    /**
     * Injected in onViewCreated before setUpViews runs, so it is ready by the time the save
     * listener can fire and use its navigation.
     */
    @Inject
    lateinit var environment: Environment

    /**
     * Set in onCreateView; the binding getter below throws NullPointerException if it is read
     * while this is still null.
     */
    private var _binding: DialogPasswordChangeBinding? = null
    private val binding: DialogPasswordChangeBinding get() = _binding !!

    /**
     * Needs the inflated binding, so it is only called from onViewCreated.
     */
    private fun setUpViews() {
        binding.dialogCancel.setOnClickListener {
            dismiss()
        }

        binding.dialogSave.setOnClickListener {
            val password = binding.editPasswordTextView.text.toString()
            val confirmPassword = binding.editConfirmPasswordTextView.text.toString()
            // Only the confirmation field is tested for emptiness, and the order decides the
            // message: "" and "" gives password_empty, "abc" and "" gives password_empty, "" and
            // "x" gives password_mismatch. Reaching else therefore means both fields are equal and
            // non-empty.
            when {
                confirmPassword.isEmpty() -> {
                    showToast(R.string.password_empty)
                }
                confirmPassword != password -> {
                    showToast(R.string.password_mismatch)
                }
                else -> {
                    // When no user is signed in, currentUser is null and the safe-call chain
                    // stops, so the tap has no visible effect.
                    FirebaseAuth.getInstance().currentUser
                        ?.updatePassword(password)
                        ?.addOnSuccessListener {
                            // Runs asynchronously after the update succeeds, so the fragment may
                            // already be detached by then; nothing is shown in that case.
                            val hostActivity = activity ?: return@addOnSuccessListener
                            // The notice is opened on the activity's fragment manager rather than
                            // this fragment's, because this sheet is dismissed right afterwards.
                            environment.navigation.openGroundBottomSheetFragment(
                                hostActivity.supportFragmentManager,
                                hostActivity.getString(R.string.settings_password_notify)
                            )
                            // The sheet is dismissed only on success; on failure it stays open and
                            // the error is logged and shown to the user.
                            dismiss()
                        }
                        ?.addOnFailureListener { ex ->
                            Timber.e(ex, "Failed to change password")
                            // context is null once the fragment is detached, in which case no
                            // toast is shown; the application context keeps the toast independent
                            // of this dialog.
                            context?.let {
                                Toast.makeText(it.applicationContext, ex.localizedMessage, Toast.LENGTH_LONG).show()
                            }
                        }
                }
            }
        }

        // Toggles masking of the first field.
        binding.password1SecureImageButton.setOnClickListener {
            toggleSecurePassword()
        }

        // Toggles masking of the confirmation field.
        binding.password2SecureImageButton.setOnClickListener {
            toggleSecureConfirmPassword()
        }

        // Styles the first field and its eye icon according to whether it holds text.
        binding.editPasswordTextView.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                // Typing the first character switches to textColor and the active background;
                // deleting the last character switches back to inactiveColor and the plain
                // background.
                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val nextColor = ContextCompat.getColor(requireContext(),
                        if (s.isEmpty()) R.color.inactiveColor else R.color.textColor,
                    )
                    ImageViewCompat.setImageTintList(binding.password1SecureImageButton, ColorStateList.valueOf(nextColor))
                    binding.editPasswordTextView.setBackgroundResource(
                        if (s.isEmpty()) {
                            R.drawable.dialog_text_enter_background
                        } else {
                            R.drawable.dialog_text_enter_active_background
                        }
                    )
                }

            }
        )
        // Same styling as the first field, applied to the confirmation field and the second eye
        // button.
        binding.editConfirmPasswordTextView.addTextChangedListener(
            object : TextWatcher {
                override fun afterTextChanged(s: Editable) {
                }

                override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                    val nextColor = ContextCompat.getColor(requireContext(),
                        if (s.isEmpty()) R.color.inactiveColor else R.color.textColor,
                    )
                    ImageViewCompat.setImageTintList(binding.password2SecureImageButton, ColorStateList.valueOf(nextColor))
                    binding.editConfirmPasswordTextView.setBackgroundResource(
                        if (s.isEmpty()) {
                            R.drawable.dialog_text_enter_background
                        } else {
                            R.drawable.dialog_text_enter_active_background
                        }
                    )
                }
            }
        )
        // Opens the sheet ready for typing in the first field.
        binding.editPasswordTextView.requestFocus()
        ViewUtils.showKeyboard(binding.editPasswordTextView)
    }

    /**
     * requireContext throws IllegalStateException when the fragment is detached, which is one
     * failure the catch turns into a log entry.
     */
    private fun showToast(@StringRes phrase: Int) {
        // showing the toast may fail; log it instead of crashing
        try {
            Toast.makeText(requireContext().applicationContext, phrase, Toast.LENGTH_LONG).show()
        } catch (ex: Throwable) {
            Timber.e(ex, "showToast($phrase) failed to display")
        }
    }

    /**
     * Reads the password-variation bit to decide the direction. For example, an inputType of
     * TYPE_CLASS_TEXT (1) lacks bit 0x80, so makeSecured is true, the field becomes TEXT or
     * PASSWORD (129) and the icon becomes the struck eye. Any other input-type flags on the field
     * are replaced, not kept.
     */
    private fun toggleSecurePassword() {
        val type = binding.editPasswordTextView.inputType
        val makeSecured = (type and InputType.TYPE_TEXT_VARIATION_PASSWORD) == 0
        binding.password1SecureImageButton.setImageResource(
            if (makeSecured) R.drawable.ic_eye_strike else R.drawable.ic_eye)
        binding.editPasswordTextView.inputType = (
                InputType.TYPE_CLASS_TEXT or
                        if (makeSecured) InputType.TYPE_TEXT_VARIATION_PASSWORD else 0)

        // keep the cursor at the end of the text after changing the input type
        binding.editPasswordTextView.setSelection(binding.editPasswordTextView.text.length)
    }

    /**
     * Same toggle as toggleSecurePassword, acting on the confirmation field and the second eye
     * button.
     */
    private fun toggleSecureConfirmPassword() {
        val type = binding.editConfirmPasswordTextView.inputType
        val makeSecured = (type and InputType.TYPE_TEXT_VARIATION_PASSWORD) == 0
        binding.password2SecureImageButton.setImageResource(
            if (makeSecured) R.drawable.ic_eye_strike else R.drawable.ic_eye)
        binding.editConfirmPasswordTextView.inputType = (
                InputType.TYPE_CLASS_TEXT or
                        if (makeSecured) InputType.TYPE_TEXT_VARIATION_PASSWORD else 0)

        // keep the cursor at the end of the text after changing the input type
        binding.editConfirmPasswordTextView.setSelection(
            binding.editConfirmPasswordTextView.text.length)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before onCreateDialog builds the dialog for the theme to apply.
        setStyle(STYLE_NORMAL, R.style.BottomScheetDialogStyle)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // A window feature must be requested before the dialog's content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The window tweaks are applied only when the base class actually produced a
        // BottomSheetDialog.
        if (dialog is BottomSheetDialog) {
            val window = dialog.window
            if (window != null) {
                // match the nav bar color and appearance to the hosting activity
                window.navigationBarColor = ContextCompat.getColor(requireContext(),
                    vc.ucic.uciccore.R.color.interfaceBackground)
                // Copies the host activity's light or dark navigation-bar icon setting onto the
                // dialog window.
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
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = DialogPasswordChangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come before setUpViews, whose save listener uses environment.
        InjectorForProfile.inject(this)
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    companion object {
        @JvmStatic
        fun getInstance(): DialogFragment {
            return PasswordBottomSheetFragment()
        }
    }
}
