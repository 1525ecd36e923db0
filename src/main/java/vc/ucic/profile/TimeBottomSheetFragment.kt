/*
 * Shows a bottom sheet time picker whose minute wheel is cut to quarter hours and reports the
 * chosen time, in minutes since midnight, to the host activity. getInstance sets the time and type
 * directly on fields, and onSaveInstanceState with onCreateView carries them across recreation.
 * Changes on the picker update the time field, and save sends it through TimeSelectionListener
 * only for the "update" type. The host activity must implement TimeSelectionListener, or the cast
 * on save throws.
 */
package vc.ucic.profile

import android.app.Dialog
import android.content.DialogInterface
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.NumberPicker
import android.widget.TimePicker

import androidx.fragment.app.DialogFragment

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV

import java.util.Locale

import vc.ucic.profile.databinding.DialogTimePickerLayoutBinding
import vc.ucic.profile.listener.TimeSelectionListener

/**
 * BottomSheetFragment TimePicker embedded layout
 */
class TimeBottomSheetFragment : BottomSheetDialogFragment(),
    TimePicker.OnTimeChangedListener {

    companion object {

        /**
         * Minute wheel step; the wheel's index 0..3 is multiplied by this to get minutes.
         */
        private const val TIME_PICKER_INTERVAL = 15
        private const val TIME = "time"
        private const val TYPE = "type"

        @JvmStatic
        fun getInstance(time: Int, type: String): DialogFragment {
            val fragment = TimeBottomSheetFragment()
            fragment.time = time
            fragment.type = type
            return fragment
        }
    }

    private var _binding: DialogTimePickerLayoutBinding? = null
    private val binding get() = _binding!!

    /**
     * Minutes since midnight; 480 is 08:00, used when getInstance does not set it.
     */
    private var time = 480
    private var type: String = ""

    private fun onSaveClicked(view: View) {
        // Other types just dismiss without reporting.
        if (type == "update") {
            (requireActivity() as TimeSelectionListener).setNewUpdateTime(time)
        }
        dismiss()
    }

    private fun expandOnShow(dialogInterface: DialogInterface) {
        val sheetDialog = dialogInterface as BottomSheetDialog
        sheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // BottomSheetDialogFragment creates a BottomSheetDialog, so the cast in expandOnShow
        // holds; the sheet opens fully expanded instead of peeking.
        dialog.setOnShowListener { shownDialog -> expandOnShow(shownDialog) }
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binding = DialogTimePickerLayoutBinding.inflate(inflater, container, false)
        dialog?.setCanceledOnTouchOutside(true)

        // A recreated fragment is rebuilt with its defaults, so time and type are restored here
        // from the saved state.
        if (savedInstanceState != null) {
            time = savedInstanceState.getInt(TIME)
            type = savedInstanceState.getString(TYPE) ?: ""
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt(TIME, time)
        outState.putString(TYPE, type)
    }

    override fun onTimeChanged(timePicker: TimePicker?, hourOfDay: Int, minutes: Int) {
        // minutes is the wheel index, not real minutes: hour 8 with index 2 gives 8*60 + 15*2 =
        // 510.
        time = hourOfDay * 60 + TIME_PICKER_INTERVAL * minutes
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        applyEdgeToEdgePaddingOnBCV(view)

        (binding.timePickerDailyNewsUpdate.findViewById<View>(Resources.getSystem().getIdentifier("minute", "id", "android")) as? NumberPicker)?.let { picker ->
            val displayedValues = Array(4) {
                // Labels "00", "15", "30", "45".
                String.format(Locale.US, "%02d", TIME_PICKER_INTERVAL * it)
            }
            // The wheel now holds indexes 0..3; if the system minute picker is not found, this
            // block is skipped.
            picker.minValue = 0
            picker.maxValue = 3
            picker.displayedValues = displayedValues
        }
        binding.timePickerDailyNewsUpdate?.hour = time / 60
        // Stores the index: 510 gives (510 % 60) / 15 = 2; a time off the grid such as 490 rounds
        // down to index 0.
        binding.timePickerDailyNewsUpdate?.minute = (time % 60) / TIME_PICKER_INTERVAL
        binding.dialogSave.setOnClickListener(::onSaveClicked)
        binding.timePickerDailyNewsUpdate?.setOnTimeChangedListener(this)
    }
}
