/*
 * Shows a bottom sheet, opened fully expanded, where the user picks one feed option. Setup happens
 * in onViewCreated: it records when the sheet was seen, wires the list adapter, observes the view
 * model's options and then asks it to load them. Adapter taps come back through selectSpecialFeed,
 * which only tells the view model which id is chosen. The Select button then reads that choice,
 * passes it to the parent fragment and closes the sheet. Each pause asks the view model to update
 * the feeds.
 */
package com.rennomex.special.fragment

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.special.SpecialBannerActions
import com.rennomex.special.adapter.SpecialFeedsAdapter
import com.rennomex.special.adapter.action.SpecialFeedActions
import com.rennomex.special.dagger.InjectorForSpecial
import com.rennomex.special.databinding.FragmentSpecialFeedBottomSheetBinding
import com.rennomex.special.domain.SpecialFeedOptions
import com.rennomex.special.viewmodel.SpecialDialogViewModel
import com.rennomex.special.viewmodel.SpecialViewModelFactory
import javax.inject.Inject
import kotlin.jvm.JvmStatic
import vc.ucic.adapters.environment.Environment

/**
 * Implements SpecialFeedActions so the adapter can report taps back to this fragment.
 */
class SpecialFeedBottomSheetFragment : BottomSheetDialogFragment(), SpecialFeedActions {

    @Inject
    lateinit var viewModelFactory: SpecialViewModelFactory

    @Inject
    lateinit var environment: Environment

    private lateinit var specialFeedAdapter: SpecialFeedsAdapter
    private lateinit var viewModel: SpecialDialogViewModel
    private var _binding: FragmentSpecialFeedBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView sets the backing field.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        // Fills the injected fields before the later lifecycle steps read them.
        InjectorForSpecial.inject(this)
        super.onAttach(context)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Open the sheet fully expanded once it is shown
        dialog.setOnShowListener { dialogInterface ->
            val bottomSheetDialog = dialogInterface as BottomSheetDialog
            bottomSheetDialog.behavior.state = BottomSheetBehavior.STATE_EXPANDED
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentSpecialFeedBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onPause() {
        super.onPause()
        // Runs every time the sheet pauses, and relies on onViewCreated having already set
        // viewModel.
        viewModel.updateSpecialFeeds()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Saves the current time in milliseconds under this key as the moment the selection sheet
        // was seen.
        environment.preferences.setLongValue("specialFeedSelectionSeen", System.currentTimeMillis())

        specialFeedAdapter = SpecialFeedsAdapter(this)
        binding.dialogList.adapter = specialFeedAdapter
        binding.dialogList.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
        // The view model is scoped to this fragment, so its selection lasts only as long as the
        // sheet.
        viewModel = ViewModelProvider(this, viewModelFactory).get(SpecialDialogViewModel::class.java)
        // Each emitted list replaces the adapter's options.
        viewModel.availableFeedsLiveData.observe(this, Observer { options: List<SpecialFeedOptions> ->
            specialFeedAdapter.setOptions(options)
        })
        binding.dialogSelect.setOnClickListener {
            // With nothing selected the click is ignored and the sheet stays open.
            viewModel.selected?.let { selected ->
                (parentFragment as? SpecialBannerActions)?.selectSpecialFeed(
                    selected.id,
                    selected.text
                )
                dismiss()
            }
        }

        binding.dialogCancel.setOnClickListener { dismiss() }

        // Starts loading only once the list and observer are set up.
        viewModel.loadSpecialFeeds()
    }

    override fun selectSpecialFeed(id: String, name: String, icon: String) {
        // Only the id is kept. The view model's resulting selection is what the Select button
        // later reads.
        viewModel.selectFeed(id)
    }

    companion object {
        @JvmStatic
        fun newInstance(): SpecialFeedBottomSheetFragment {
            return SpecialFeedBottomSheetFragment()
        }
    }
}
