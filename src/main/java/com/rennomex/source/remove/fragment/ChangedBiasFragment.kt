/*
 * Shows a paged list of personalized sources from ChangedBiasViewModel in a RecyclerView, with a
 * scroll listener that asks the view model for more through loadMore. Each emission of the view
 * model's search result redraws the list: an empty result shows the empty container, any other
 * result gets a title row in front of its sources. Tapping a source's bias opens an edit dialog
 * only when the paid-feature storage allows it. The chosen bias goes to the view model, which
 * reports success back through this fragment's callbacks, and those show a snackbar.
 */
package com.rennomex.source.remove.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.rennomex.bias.BiasEditDialog
import com.rennomex.bias.BiasSelectionListener
import com.rennomex.bias.SourceEditBiasDisabledDialog
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.visible
import com.rennomex.multiplatform.repository.manager.PaidFeatureStorage
import com.rennomex.multiplatform.ui.domain.BiasList
import com.rennomex.multiplatform.ui.extensions.isEditBiasEnabled
import com.rennomex.multiplatform.ui.listener.BiasActionResultListener
import com.rennomex.source.remove.R
import com.rennomex.source.remove.adapter.PersonalizedSourceAdapter
import com.rennomex.source.remove.dagger.RemoveSourceInjector
import com.rennomex.source.remove.databinding.FragmentChangedBiasBinding
import com.rennomex.source.remove.domain.TitleSection
import com.rennomex.source.remove.listener.SourcePersonalizeActions
import com.rennomex.source.remove.viewmodel.ChangedBiasViewModel
import com.rennomex.source.remove.viewmodel.ViewModelFactory
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.subviews.BaseFragment
import vc.ucic.subviews.scroll.ScrollListenerWithInterface
import vc.ucic.utils.SnackbarUtils

class ChangedBiasFragment : BaseFragment(), SourcePersonalizeActions, BiasSelectionListener, BiasActionResultListener,
    ScrollListenerWithInterface.ScrollLoadMoreInterface {

    private var _binding: FragmentChangedBiasBinding? = null
    /**
     * Force-unwraps _binding, so any use before onCreateView or after onDestroyView throws.
     */
    private val binding get() = _binding!!

    private lateinit var viewModel: ChangedBiasViewModel
    private lateinit var scrollListener: ScrollListenerWithInterface
    private lateinit var sourceAdapter: PersonalizedSourceAdapter

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var environment: Environment

    @Inject
    lateinit var paidFeatureStorage: PaidFeatureStorage

    override fun getLayoutResource(): Int {
        return R.layout.fragment_changed_bias
    }

    override val firebaseScreen: String get() {
        return ""
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, so viewModelFactory, environment and paidFeatureStorage are
        // set before onViewCreated reads them.
        RemoveSourceInjector.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChangedBiasBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The adapter is detached while binding is still valid, and _binding is nulled only after
        // super.onDestroyView.
        binding.recycler.adapter = null
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        sourceAdapter = PersonalizedSourceAdapter(environment, this)

        val manager = LinearLayoutManager(requireContext())
        // The listener calls back into this fragment's loadMore.
        scrollListener = ScrollListenerWithInterface(manager, this)

        binding.recycler.layoutManager = manager
        binding.recycler.addOnScrollListener(scrollListener)
        binding.recycler.adapter = sourceAdapter

        // The view model is scoped to this fragment through the injected factory.
        viewModel = ViewModelProvider(this, viewModelFactory).get(ChangedBiasViewModel::class.java)

        viewModel.getSearchResultLiveData().observe(viewLifecycleOwner) {
            // The empty branch also removes the title row and leaves hasMoreData untouched.
            if (it.sources.isEmpty()) {
                binding.emptyContainer.visible()
                binding.loadingContainer.gone()
                sourceAdapter.setItems(emptyList())
            } else {
                // The title adds one row ahead of the sources, so 15 sources fill 16 adapter rows.
                sourceAdapter.setItems(listOf(TitleSection(getString(R.string.source_bias_changed))) + it.sources)

                binding.emptyContainer.gone()
                binding.loadingContainer.gone()
                // For example, 30 sources give hasMoreData true and 22 give false.
                scrollListener.resetLoadingBottom()
                // A full page of 15 items means more may follow
                scrollListener.hasMoreData = it.sources.size % 15 == 0
            }
        }

        // The first request starts at position 0.
        viewModel.getPersonalizedSources(0)
    }

    override fun loadMore(position: Int) {
        viewModel.getPersonalizedSources(position)
    }

    override fun changeSourceBias(biasList: BiasList) {
        // Both dialogs use the same BIAS_TAG in childFragmentManager.
        if(paidFeatureStorage.isEditBiasEnabled) {
            BiasEditDialog.getInstance(biasList, this).show(childFragmentManager, BIAS_TAG)
        } else {
            SourceEditBiasDisabledDialog.getInstance().show(childFragmentManager, BIAS_TAG)
        }

    }

    override fun selectBias(sourceId: String, interestId: String, originalBias: String, newBias: String) {
        // The view model takes newBias before originalBias, the reverse of this method's
        // parameters. This fragment is passed in as the BiasActionResultListener, so the success
        // callbacks below are called on it.
        viewModel.changeBias(sourceId, interestId, newBias, originalBias, this)

        // The loading container is hidden again only when the search result live data next emits.
        binding.loadingContainer.visible()
    }

    override fun changeSourceBiasSuccess() {
        // The snackbar is skipped if the view is already gone when the result arrives.
        view?.let {
            SnackbarUtils.make(it, getString(R.string.bias_rating_updated), Snackbar.LENGTH_SHORT).show()
        }
    }

    override fun restoreSourceBiasSuccess() {
        view?.let {
            SnackbarUtils.make(it, getString(R.string.bias_rating_restored), Snackbar.LENGTH_SHORT).show()
        }
    }

    companion object {
        private const val BIAS_TAG = "bias_dialog"

        @JvmStatic
        fun newInstance(): ChangedBiasFragment {
            return ChangedBiasFragment()
        }
    }
}
