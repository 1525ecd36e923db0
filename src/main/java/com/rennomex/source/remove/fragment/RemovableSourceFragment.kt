/*
 * Shows the sources returned by the view model for its hidden-sources request as a vertical list,
 * and lets the user add a source back. onAttach injects the view model factory. onViewCreated then
 * builds the adapter, creates the view model, observes its results and starts the request. Row
 * actions come back through addSource, which passes this fragment to the view model as the result
 * listener. Outcomes then arrive in the success and error callbacks as snackbars or a subscription
 * dialog. While resumed, the view model's refresh flag is passed on to the activity.
 */
package com.rennomex.source.remove.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.example.core.coroutine.scope.CancelOnPauseScope
import com.google.android.material.snackbar.Snackbar
import com.rennomex.core.preferences.items.SubscriptionStatus
import com.rennomex.source.remove.R
import com.rennomex.source.remove.adapter.SourceSectionAdapter
import com.rennomex.source.remove.dagger.RemoveSourceInjector
import com.rennomex.source.remove.databinding.FragmentRemoveSourcesBinding
import com.rennomex.source.remove.domain.TitleSection
import com.rennomex.source.remove.listener.SourceActionResultListener
import com.rennomex.source.remove.listener.SourceActions
import com.rennomex.source.remove.viewmodel.RemoveSourceViewModel
import com.rennomex.source.remove.viewmodel.ViewModelFactory
import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableMap
import kotlinx.coroutines.launch
import vc.ucic.subviews.BaseFragment
import vc.ucic.utils.SnackbarUtils

class RemovableSourceFragment : BaseFragment(), SourceActions, SourceActionResultListener {

    companion object {
        @JvmStatic
        fun newInstance() = RemovableSourceFragment()
    }

    /**
     * This is filled in by RemoveSourceInjector during onAttach, and it must be set before
     * onViewCreated builds the view model with it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * This holds the view binding only from onCreateView until onDestroyView, and binding throws
     * if it is read outside that window.
     */
    private var _binding: FragmentRemoveSourcesBinding? = null
    private val binding get() = _binding!!

    /**
     * Both are assigned in onViewCreated; onResume reads viewModel, which relies on the view
     * having been created first.
     */
    private lateinit var viewModel: RemoveSourceViewModel
    private lateinit var sourceAdapter: SourceSectionAdapter

    override val firebaseScreen: String get() {
        return ""
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_remove_sources
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting here runs before onCreateView and onViewCreated, so viewModelFactory is ready
        // when the view model is requested.
        RemoveSourceInjector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRemoveSourcesBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding drops references to the destroyed view hierarchy while the fragment
        // instance itself may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter receives this fragment as SourceActions, so row actions call addSource
        // below.
        sourceAdapter = SourceSectionAdapter(this)

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            adapter = sourceAdapter
        }

        // The provider is scoped to this fragment, so the factory is only used when no existing
        // instance is stored.
        viewModel = ViewModelProvider(this, viewModelFactory)[RemoveSourceViewModel::class.java]

        // Observing with viewLifecycleOwner stops updates after onDestroyView, so the observer
        // never reads a null binding.
        viewModel.searchResultLiveData.observe(
            viewLifecycleOwner,
            FunctionObserver { searchResults ->
                if (searchResults.isEmpty()) {
                    binding.emptyContainer.visibility = View.VISIBLE
                    binding.loadingContainer.visibility = View.GONE
                    // The adapter is cleared so rows from an earlier non-empty result do not stay
                    // behind the empty state.
                    sourceAdapter.setItems(emptyList())
                } else {
                    // The hidden sources are shown below a title row
                    sourceAdapter.setItems(listOf(TitleSection(getString(R.string.source_hidden))) + searchResults)
                    binding.emptyContainer.visibility = View.GONE
                    binding.loadingContainer.visibility = View.GONE
                }
            }
        )

        // The request is started after the observer is registered, and its results arrive through
        // searchResultLiveData.
        viewModel.getHiddenSources()
    }

    override fun onResume() {
        super.onResume()
        // Collection is tied to the pause state of this fragment, so refresh updates stop reaching
        // the activity while paused and start again on resume.
        CancelOnPauseScope(this).launch {
            // Every resume launches a fresh collection in a new scope, because the previous one
            // was cancelled on pause.
            viewModel.isRefreshing.collect(RefreshingCollector(this@RemovableSourceFragment))
        }
    }

    override fun addSource(id: String, name: String) {
        // The name is not passed on; the view model reports the outcome back through this
        // fragment's result callbacks.
        viewModel.addSource(id, this)
    }

    override fun addSourceSuccess(name: String) {
        // If the result arrives after the view is gone, no snackbar is shown.
        view?.let {
            SnackbarUtils.make(
                it,
                getString(R.string.source_add_success, name)
            ).show()
        }
    }

    override fun removalSourceSuccess(name: String) {
        view?.let {
            SnackbarUtils.make(
                it,
                getString(R.string.source_hide_success, name)
            ).show()
        }
    }

    override fun errorSource(errorCode: Int, message: String) {
        // Error code 429 logs a subscription alert and opens the subscription dialog with the
        // server message instead of a snackbar.
        if (errorCode == 429) {
            val params = hashMapOf<String, String>()
            params["Trigger"] = "blockedSourceLimit"
            params["Screen"] = "Event"

            multiplatformLogger.logAmplitudeEvent("SubscriptionAlert", params.toImmutableMap())

            // A missing stored user passes null into SubscriptionStatus.fromString.
            navigation.openSubscriptionForSourceRemovalDialog(
                requireActivity(),
                SubscriptionStatus.fromString(preferences.user?.subscriptionStatus),
                message
            )
        } else {
            // Any other error code just shows its message briefly, and only while the view exists.
            view?.let {
                SnackbarUtils.make(
                    it,
                    message,
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }
}
