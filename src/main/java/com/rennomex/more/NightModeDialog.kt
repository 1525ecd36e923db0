/*
 * Shows a bottom sheet of night-mode choices, marks the choice saved in preferences, and passes a
 * tapped choice to the hosting activity before it closes. The list built for the running Android
 * version and the two offset helpers must agree. The saved value is shifted into a list index when
 * the adapter is built, and the tapped index is shifted back before it reaches nightModeChanged.
 * onCreateDialog styles the window and onCreateView inflates the view. onViewCreated then injects
 * and builds the list, and it is the first place preferences is read.
 */
package com.rennomex.more

import android.app.Dialog
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.preferences.getDefaultValueDependingOnApi
import com.rennomex.more.adapter.UiModeAdapter
import com.rennomex.more.adapter.listener.LeftSideMenuListener
import com.rennomex.more.dagger.InjectorForMore
import com.rennomex.more.databinding.DialogNightModeBinding
import com.rennomex.multiplatform.ui.core.Preferences
import javax.inject.Inject

class NightModeDialog : BottomSheetDialogFragment() {

    /**
     * Holds the view binding only between onCreateView and onDestroyView; binding throws if it is
     * read outside that window.
     */
    private var _binding: DialogNightModeBinding? = null
    private val binding get() = _binding!!

    @Inject
    lateinit var preferences: Preferences

    companion object {
        @JvmStatic
        fun getInstance(): DialogFragment {
            // Returns a new instance with no arguments; the dialog reads everything it needs from
            // preferences once its view is created.
            return NightModeDialog()
        }
    }

    // Below Android Q there is no "follow system" entry, so list positions are shifted by one.
    private fun adjustSelectionbasedOnApi(position: Int): Int {
        // Example below Q: tapping list index 1 (day) reports 2 to the listener. On Q and later
        // the index passes through unchanged.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) position + 1 else position
    }

    private fun adjustStoredBasedOnApi(position: Int): Int {
        // Inverse of the helper above: below Q a saved value of 2 becomes list index 1, so it
        // marks the second of the two entries.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) position - 1 else position
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            val window = dialog.window
            window?.let {
                // Paints the dialog's navigation bar in the app background colour, then copies the
                // activity window's light-navigation-bar flag so the bar icons keep the same
                // contrast as behind the sheet.
                it.navigationBarColor =
                    ContextCompat.getColor(
                        requireContext(),
                        vc.ucic.uciccore.R.color.interfaceBackground
                    )
                val insetsController =
                    WindowCompat.getInsetsController(
                        it,
                        window.decorView
                    )
                val systemInsetsController =
                    WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView)
                insetsController.isAppearanceLightNavigationBars =
                    systemInsetsController.isAppearanceLightNavigationBars
            }
        }
        // Opens the sheet fully expanded each time it is shown, instead of at the default peek
        // height.
        dialog.setOnShowListener { di ->
            val bs = di as BottomSheetDialog
            val behaviour = bs.behavior
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = DialogNightModeBinding.inflate(inflater, container, false)
        // The dialog already exists here because onCreateDialog runs before onCreateView, so a tap
        // outside the sheet closes it.
        dialog?.setCanceledOnTouchOutside(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the fragment does not hold the destroyed view hierarchy while it
        // stays alive.
        _binding = null
    }

    private fun getAvailableModes(): List<String> {
        // The offset helpers rely on this order. Below Q, night and day sit at indices 0 and 1.
        // From Q on, follow system takes index 0 and pushes night and day to 1 and 2.
        return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            listOf(
                getString(R.string.night),
                getString(R.string.day)
            )
        } else {
            listOf(
                getString(R.string.follow_system),
                getString(R.string.night),
                getString(R.string.day)
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Injection must come before the preferences read below, because preferences is a lateinit
        // field that nothing touches earlier.
        InjectorForMore.inject(this)
        super.onViewCreated(view, savedInstanceState)
        val storedNightMode = preferences.getIntProperty(
            "night_mode_value",
            getDefaultValueDependingOnApi()
        )
        with(binding) {
            dialogModeList.layoutManager =
                LinearLayoutManager(requireContext())
            dialogModeList.adapter = UiModeAdapter(
                modes = getAvailableModes(),
                selectedMode = adjustStoredBasedOnApi(storedNightMode),
                selectionFunction = { position ->
                    (requireActivity() as? LeftSideMenuListener)
                        ?.nightModeChanged(adjustSelectionbasedOnApi(position))
                    dismiss()
                }
            )
        }
    }
}
