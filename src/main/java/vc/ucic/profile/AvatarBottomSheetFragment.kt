/*
 * Shows a bottom sheet with three avatar actions; each button passes a numeric code to the host
 * activity and then closes the sheet. The host activity must implement AvatarSelectListener to
 * receive the code. onCreateDialog removes the title, sets the sheet's navigation bar to the app
 * background colour and copies the host window's light-icon setting. It also expands the sheet
 * when it appears. onCreateView inflates the binding, and onViewCreated runs injection before
 * wiring the buttons.
 */
package vc.ucic.profile

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import vc.ucic.profile.dagger.InjectorForProfile
import vc.ucic.profile.databinding.DialogAvatarChangeBinding
import vc.ucic.profile.listener.AvatarSelectListener

@StabilityInferred(parameters = 0)
class AvatarBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: DialogAvatarChangeBinding? = null
    /**
     * Throws NullPointerException if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    private fun setUpViews() {
        // Codes sent to the listener: camera 1, gallery 0, changeAvatar 2; the receiver tells the
        // actions apart only by these numbers.
        binding.camera.setOnClickListener {
            requireActivity().let {
                (it as AvatarSelectListener).selectMenuItem(1)
                dismiss()
            }
        }

        binding.gallery.setOnClickListener {
            requireActivity().let {
                (it as AvatarSelectListener).selectMenuItem(0)
                dismiss()
            }
        }

        binding.changeAvatar.setOnClickListener {
            requireActivity().let {
                (it as AvatarSelectListener).selectMenuItem(2)
                dismiss()
            }
        }
    }


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Must be called before the dialog's content is shown, so it runs here during dialog
        // creation.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (dialog is BottomSheetDialog) {
            dialog.window?.let { window ->
                window.setNavigationBarColor(
                    ContextCompat.getColor(
                        requireContext(),
                        vc.ucic.uciccore.R.color.interfaceBackground
                    )
                )
                // Copies the host window's light-navigation-bar flag so the sheet's bar icons
                // match the contrast the activity uses.
                WindowCompat.getInsetsController(
                    window, window.decorView
                ).isAppearanceLightNavigationBars =
                    WindowCompat.getInsetsController(
                        requireActivity().window, requireActivity().window.decorView
                    ).isAppearanceLightNavigationBars

            }
        }

        // Open the sheet fully expanded
        dialog.setOnShowListener {
            // This cast assumes the dialog is a BottomSheetDialog, unlike the is-check above,
            // which guards only the window styling.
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
        _binding = DialogAvatarChangeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection runs before setUpViews, so any injected members are ready when the listeners
        // are wired.
        InjectorForProfile.inject(this)
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    companion object {
        /**
         * Takes no arguments, so the sheet keeps no state in its arguments bundle.
         */
        @JvmStatic
        fun newInstance() = AvatarBottomSheetFragment()
    }
}
