/*
 * Shows a bottom sheet that lists story source sort options and passes the chosen one back through
 * a SortActions listener. newInstance writes the event id, listener, current sort and available
 * sorts straight into fields, so it has to run before the sheet is shown. onCreateDialog makes the
 * sheet open fully expanded and styles its navigation bar. In onViewCreated, a tap in the list
 * only updates selectedSort; the listener hears about it only when dialogClose is tapped. The view
 * binding exists only between onCreateView and onDestroyView.
 */
package com.rennomex.event.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.core.ui.applyEdgeToEdgePaddingOnBCV
import com.rennomex.event.adapter.listener.SortActions
import com.rennomex.event.databinding.FragmentSourceSortBottomSheetBinding
import com.rennomex.event.sort.SortFiltersAdapter
import com.rennomex.event.sort.decorator.SortDividerItemDecoration
import com.rennomex.multiplatform.repository.type.SortOder
import com.rennomex.multiplatform.ui.domain.story.StorySourceSort
import vc.ucic.uciccore.R

class SourceSortingBottomSheetFragment: BottomSheetDialogFragment(){

    companion object {

        @JvmStatic
        fun newInstance(
            eventId: String,
            listener: SortActions,
            currentSortOder: SortOder,
            availableSorts: List<StorySourceSort>
        ): SourceSortingBottomSheetFragment {
            val fragment = SourceSortingBottomSheetFragment()
            fragment.eventId = eventId
            fragment.sortSelectionListener = listener
            fragment.selectedSort = currentSortOder
            fragment.availableSorts = availableSorts
            return fragment
        }

        /**
         * The show listener set in onCreateDialog calls this, and the cast assumes that dialog is
         * a BottomSheetDialog. Setting STATE_EXPANDED makes the whole list visible at once instead
         * of stopping at the peek height.
         */
        private fun expandOnShow(di: DialogInterface) {
            val dialog = di as BottomSheetDialog
            val bottomSheet = dialog.behavior
            bottomSheet.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    private lateinit var sortSelectionListener: SortActions
    /**
     * Starts as the sort given to newInstance and is replaced on each tap in the list; it reaches
     * the listener only through dialogClose.
     */
    private var selectedSort: SortOder? = null
    private var availableSorts: List<StorySourceSort> = emptyList()
    private var _binding: FragmentSourceSortBottomSheetBinding? = null

    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that span throws
     * NullPointerException.
     */
    private val binding get() = _binding!!
    private lateinit var eventId: String

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Drops the dialog title bar so only the sheet content is drawn.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (dialog is BottomSheetDialog) {
            dialog.window?.let { w ->
                w.navigationBarColor =
                    ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
                // Match the navigation bar icon appearance of the host activity
                WindowCompat.getInsetsController(w, w.decorView).apply {
                    // The flag is read once from the activity window when the dialog is created,
                    // so the icons stay readable on the interfaceBackground colour set just above.
                    isAppearanceLightNavigationBars =
                        WindowCompat.getInsetsController(requireActivity().window, requireActivity().window.decorView).isAppearanceLightNavigationBars
                }
            }
        }

        // Runs each time the dialog is shown, not only the first time.
        dialog.setOnShowListener { expandOnShow(it) }
        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSourceSortBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy so the fragment does not keep it alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.dialogBottomSpace.applyEdgeToEdgePaddingOnBCV()

        with(binding) {
            // Closes without calling the listener, so a selection made in the list is thrown away.
            closeIcon.setOnClickListener{
                dismissAllowingStateLoss()
            }

            dialogClose.setOnClickListener {
                // The listener is called only if a sort is set, and the sheet is dismissed in
                // either case; dismissAllowingStateLoss still works after state has been saved.
                selectedSort?.let {
                    sortSelectionListener.changeSourcesSort(sortOder = it)
                }
                dismissAllowingStateLoss()
            }

            dialogSortList.apply {

                layoutManager = LinearLayoutManager(requireContext())
                // The position passed to the decoration comes from getIndexes and can be -1.
                addItemDecoration(
                    SortDividerItemDecoration(
                        requireContext(),
                        getIndexes(availableSorts),
                        com.rennomex.event.R.drawable.line_tiny_divider
                    )
                )

                adapter = SortFiltersAdapter(
                    availableSorts,
                    availableSorts.indexOfFirst { it.sortOder == selectedSort },
                    selectionFunction = { sort ->
                        selectedSort = sort.sortOder
                    },
                    subscribeFunction = { subscribeAndDismiss() }
                )
            }
        }
    }

    /**
     * Returns the index just before the first sort with available false. For availability [true,
     * true, false, false], the first unavailable item is at 2, so it returns 1. It returns -1 both
     * when every sort is available and when the first sort is already unavailable (0 - 1).
     */
    private fun getIndexes(
        availableSorts: List<StorySourceSort>
    ): Int {
        val index = availableSorts.indexOfFirst { it.available.not() }
        return if (index != -1) index - 1 else -1
    }

    /**
     * Starts the listener's subscription flow and closes the sheet without passing on any pending
     * selection.
     */
    private fun subscribeAndDismiss() {
        sortSelectionListener.subscribeForSort()
        dismissAllowingStateLoss()
    }

}
