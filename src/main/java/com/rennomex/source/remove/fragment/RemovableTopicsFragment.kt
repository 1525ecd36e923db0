/*
 * Lists the hidden topics so the user can restore one, loading them page by page while the list
 * scrolls. onViewCreated sets up the adapter and scroll listener, observes the view model's result
 * LiveData and asks for the first page at offset 0. Each result goes through showTopics, which
 * replaces the adapter's items and the paging state. Restoring a topic goes through the view
 * model, which reports back through the result listener methods here. While resumed, the refresh
 * state is forwarded to the host activity.
 */
package com.rennomex.source.remove.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.rennomex.core.ui.listener.RefreshListener
import com.example.core.coroutine.scope.CancelOnPauseScope
import com.rennomex.source.remove.R
import com.rennomex.source.remove.adapter.InterestSectionAdapter
import com.rennomex.source.remove.dagger.RemoveSourceInjector
import com.rennomex.source.remove.databinding.FragmentRemoveTopicsBinding
import com.rennomex.multiplatform.repository.removal.RemovableInterest
import com.rennomex.source.remove.domain.TitleSection
import com.rennomex.source.remove.listener.InterestActionListener
import com.rennomex.source.remove.listener.InterestActionResultListener
import com.rennomex.source.remove.viewmodel.RemoveTopicsViewModel
import com.rennomex.source.remove.viewmodel.ViewModelFactory
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.FlowCollector
import vc.ucic.subviews.BaseFragment
import vc.ucic.subviews.scroll.ScrollListenerWithInterface
import vc.ucic.utils.SnackbarUtils

class RemovableTopicsFragment : BaseFragment(), InterestActionListener, InterestActionResultListener, ScrollListenerWithInterface.ScrollLoadMoreInterface {

    private var _binding: FragmentRemoveTopicsBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView. Only code that runs while the
     * view exists may use it.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var viewModel: RemoveTopicsViewModel

    private lateinit var sourceAdapter: InterestSectionAdapter
    private lateinit var scrollListener: ScrollListenerWithInterface

    companion object {
        @JvmStatic
        fun newInstance(): RemovableTopicsFragment {
            return RemovableTopicsFragment()
        }

        /**
         * Runs for every LiveData value. An empty list shows the empty container and clears the
         * adapter, but leaves the scroll listener's paging state unchanged.
         */
        private fun showTopics(
            fragment: RemovableTopicsFragment,
            list: List<RemovableInterest>
        ) {
            if (list.isEmpty()) {
                fragment.binding.emptyContainer.visibility = View.VISIBLE
                fragment.binding.loadingContainer.visibility = View.GONE
                fragment.sourceAdapter.setItems(emptyList())
            } else {
                // Section title goes first, followed by the hidden topics
                fragment.sourceAdapter.setItems(
                    listOf(TitleSection(fragment.getString(R.string.topics_hidden))) + list
                )
                fragment.binding.emptyContainer.visibility = View.GONE
                fragment.binding.loadingContainer.visibility = View.GONE
                fragment.scrollListener.resetLoadingBottom()
                // A list whose size is a multiple of 15 is taken as possibly having more. For
                // example, 30 items gives 30 % 15 == 0, so paging continues. 37 items gives 7, so
                // it stops. Empty lists never reach this line.
                fragment.scrollListener.hasMoreData = list.size % 15 == 0
            }
        }

    }

    override val firebaseScreen: String get() {
        return ""
    }

    override fun getLayoutResource(): Int {
        return R.layout.fragment_remove_topics
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        RemoveSourceInjector.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentRemoveTopicsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone. After this, binding throws until the
        // view is created again.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        sourceAdapter = InterestSectionAdapter(this)
        with(binding.recycler) {
            val linearLayoutManager = LinearLayoutManager(
                requireContext(), RecyclerView.VERTICAL,
                false
            )
            // Both sourceAdapter and scrollListener must be set before the observer below is
            // registered. LiveData may deliver a stored value right away, and showTopics reads
            // both lateinit fields.
            scrollListener = ScrollListenerWithInterface(linearLayoutManager, this@RemovableTopicsFragment)
            layoutManager = linearLayoutManager
            addOnScrollListener(scrollListener)
            adapter = sourceAdapter
        }
        // The provider is scoped to this fragment. The observer is tied to viewLifecycleOwner, so
        // showTopics stops being called once the view is destroyed and binding becomes null.
        viewModel = ViewModelProvider(this, viewModelFactory).get(RemoveTopicsViewModel::class.java)
            .apply {
                getSearchResultLiveData().observe(viewLifecycleOwner, FunctionObserver { showTopics(this@RemovableTopicsFragment, it) })
            }

        // Requests the first page again each time the view is created.
        viewModel.getLessTopics(0)
    }

    override fun onResume() {
        super.onResume()
        // Collection of the refresh state is cancelled when the fragment pauses and starts again
        // on resume.
        CancelOnPauseScope(this)
            .launch {
                viewModel.isRefreshing().collect(RefreshCollector(this@RemovableTopicsFragment))
            }
    }

    override fun clickOnInterest(id: String, name: String) {
        // Passes this fragment as the result listener, so the outcome arrives through
        // addInterestSuccess or errorInterest.
        viewModel.addInterest(id, this)
    }

    override fun addInterestSuccess(name: String) {
        // The result can arrive after the view is destroyed. In that case no snackbar is shown.
        view?.let { view ->
            SnackbarUtils.make(view, getString(R.string.interest_restore_success, name)).show()
        }
    }

    override fun errorInterest(code: Int, message: String) {
    }

    override fun loadMore(currentItems: Int) {
        // The count of items already loaded becomes the offset of the next request, just as 0 is
        // used for the first page.
        viewModel.getLessTopics(currentItems)
    }

    class FunctionObserver(private val function: Function1<List<@JvmSuppressWildcards RemovableInterest>, Unit>) : Observer<List<@JvmSuppressWildcards RemovableInterest>> {
        override fun onChanged(value: List<RemovableInterest>) {
            function.invoke(value)
        }

    }

    class RefreshCollector(private val fragment: RemovableTopicsFragment) : FlowCollector<Boolean> {

        override suspend fun emit(value: Boolean) {
            notifyRefreshing(value)
        }

        /**
         * Updates are dropped when the host activity does not implement RefreshListener.
         */
        private fun notifyRefreshing(isRefreshing: Boolean) {
            (fragment.activity as? RefreshListener)?.isRefreshing(isRefreshing)
        }

    }

}
