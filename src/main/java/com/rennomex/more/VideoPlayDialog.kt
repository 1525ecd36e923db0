/*
 * Shows a bottom sheet of three auto-play options, marks the option saved under "auto_play_mode",
 * and passes a tapped option to a listener before it closes. The listener is handed in through
 * getInstance or setListener rather than looked up from the activity. Injection runs in onAttach,
 * so preferences is ready by the time onViewCreated builds the list. onCreateDialog sets up window
 * styling and full expansion the same way NightModeDialog does. Saved values are used directly as
 * list indices, with no offset.
 */
package com.rennomex.more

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
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.getDefaultValueAutoPlay
import com.rennomex.more.adapter.VideoAdapter
import com.rennomex.more.adapter.listener.LeftSideMenuListener
import com.rennomex.more.dagger.InjectorForMore
import com.rennomex.more.databinding.DialogVideoModeBinding
import com.rennomex.multiplatform.ui.core.Preferences
import javax.inject.Inject

class VideoPlayDialog : BottomSheetDialogFragment() {

    private var _binding: DialogVideoModeBinding? = null
    /**
     * Set only through getInstance or setListener; a selection made before either call only dismisses.
     */
    private lateinit var leftSideMenuListener: LeftSideMenuListener
    /**
     * Valid only between onCreateView and onDestroyView; the !! throws if it is read at any other
     * time.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var preferences: Preferences

    companion object {
        @JvmStatic
        fun getInstance(leftSideMenuListener: LeftSideMenuListener): DialogFragment {
            val videoPlayDialog = VideoPlayDialog()
            // Attaches the listener right after construction, so a dialog made this way reports
            // selections.
            videoPlayDialog.setListener(leftSideMenuListener)
            return videoPlayDialog
        }
    }

    fun setListener(listener: LeftSideMenuListener) {
        leftSideMenuListener = listener
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting on attach fills preferences before onViewCreated reads it.
        InjectorForMore.inject(this)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (dialog is BottomSheetDialog) {
            val window = dialog.window
            window?.let {
                // Matches the sheet's navigation bar to the app background colour and copies the
                // activity's light-bar flag, so the bar icons keep their contrast.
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
        // Expands the sheet fully each time it is shown, instead of leaving it at peek height.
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
        _binding = DialogVideoModeBinding.inflate(inflater, container, false)
        // The dialog already exists at this point, so a tap outside the sheet closes it.
        dialog?.setCanceledOnTouchOutside(true)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so the view hierarchy is not held after it is destroyed.
        _binding = null
    }

    private fun getAvailableAutoPlayModes(): List<String> {
        // The indices here are the saved values: 0 is mobile and wifi, 1 is wifi only and 2 is
        // off. Reordering this list changes what an already saved value means.
        return listOf(
            getString(R.string.mobile_and_wifi),
            getString(R.string.wifi_only),
            getString(R.string.auto_off)
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val storedAutoPlay: Int = preferences.getIntProperty(
            "auto_play_mode",
            getDefaultValueAutoPlay()
        )
        with(binding) {
            dialogModeList.layoutManager =
                LinearLayoutManager(requireContext())
            dialogModeList.adapter = VideoAdapter(
                editions = getAvailableAutoPlayModes(),
                selectedEdition = storedAutoPlay,
                selectionFunction = { position ->
                    if (::leftSideMenuListener.isInitialized) {
                        // The tapped index goes to the listener unchanged; this dialog never
                        // writes the preference itself.
                        leftSideMenuListener.autoPlayModeChanged(position)
                    }
                    dismiss()
                }
            )
        }
    }
}
