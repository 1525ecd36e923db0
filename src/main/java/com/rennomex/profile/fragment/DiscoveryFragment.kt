/*
 * Shows a vertically scrolling list of interest carousels for one SearchType, loaded through
 * DiscoverFragmentViewModel and drawn by DiscoveryAdapter. The type is set by
 * createDiscoveryFragment, written to the saved state and read back in onCreate, and every load,
 * follow and unfollow call passes it to the view model. Loads start on resume, on swipe-to-refresh
 * and when the activity asks for a screen refresh. LiveData observers bound in onViewCreated push
 * results into the adapter and switch the progress, empty and refresh views. Follow outcomes come
 * back through the toast and dialog callbacks below.
 */
package com.rennomex.profile.fragment

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.listener.InterestFollowListener
import com.rennomex.core.ui.visible
import com.rennomex.discovery.carousel.listener.DiscoveryInterestActions
import com.rennomex.discovery.carousel.menu.InterestBottomSheetFragment
import com.rennomex.eventlist.open.openInterest
import com.rennomex.multiplatform.ui.domain.Interest
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.multiplatform.ui.tracking.followInterest
import com.rennomex.multiplatform.ui.tracking.trackOpenInterest
import com.rennomex.multiplatform.ui.tracking.unfollowInterest
import com.rennomex.profile.R as ProfileResources
import com.rennomex.profile.adapter.DiscoveryAdapter
import com.rennomex.profile.dagger.InjectorForProfile
import com.rennomex.profile.databinding.FragmentDiscoveryBinding
import com.rennomex.profile.viewmodel.DiscoverFragmentViewModel
import com.rennomex.profile.viewmodel.ViewModelFactory
import javax.inject.Inject
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import vc.ucic.navigation.SearchType
import vc.ucic.subviews.BaseFragment

class DiscoveryFragment : BaseFragment(),
    SwipeRefreshLayout.OnRefreshListener,
    DiscoveryInterestActions,
    InterestFollowListener,
    ScreenRefreshActions {

    @Inject
    lateinit var environment: Environment
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var discoveryAdapter: DiscoveryAdapter

    private lateinit var viewModel: DiscoverFragmentViewModel
    private lateinit var discoveryType: SearchType
    /**
     * Holds a value only between onViewCreated and onDestroyView; reading binding outside that
     * window throws through the !! below.
     */
    private var _binding: FragmentDiscoveryBinding? = null
    private val binding get() = _binding!!

    override val firebaseScreen = "Discover"
    override fun getLayoutResource(): Int = ProfileResources.layout.fragment_discovery

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before the view model and adapter are built below, since both need the
        // injected factory and environment.
        InjectorForProfile.inject(this)
        super.onCreate(savedInstanceState)
        Timber.d("Lifecycle Discovery onCreate()")

        // The view model is scoped to this fragment, so it outlives each view, and its LiveData
        // hands the latest values to the observers of a new view.
        viewModel = ViewModelProvider(this, viewModelFactory).get(DiscoverFragmentViewModel::class.java)

        // Created once per fragment instance and attached again to each new RecyclerView in
        // onViewCreated.
        discoveryAdapter = DiscoveryAdapter(environment, this, "Interests")

        // On recreation the type is read from the key written in onSaveInstanceState; on first
        // creation it was already set by createDiscoveryFragment.
        savedInstanceState?.let {
            discoveryType = it.getSerializable("discovery_type") as SearchType
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("Lifecycle Discovery onDestroyView()")
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        Timber.d("Lifecycle Discovery onPause()")
        (requireActivity() as? MainActions)?.removeScreenRefreshListener(this)
    }

    override fun onRefresh() {
        // Started by the swipe gesture; the spinner it shows is cleared by the discovery observer
        // when a result arrives.
        viewModel.getDiscovery(discoveryType, false)
    }

    override fun onResume() {
        super.onResume()
        Timber.d("Lifecycle Discovery onResume()")
        // Reloads on every resume, including each return from a screen opened from this list.
        viewModel.getDiscovery(discoveryType)
        requireActivity()?.let { requireActivity ->
            (requireActivity as? MainActions)?.addScreenRefreshListener(this)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // The key must match the one read in onCreate.
        outState.putSerializable("discovery_type", discoveryType)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("Lifecycle Discovery onViewCreated()")
        _binding = FragmentDiscoveryBinding.bind(view)

        binding.swipeRefreshContainer.setOnRefreshListener(this)
        binding.discoverRecycler.layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
        binding.discoverRecycler.adapter = discoveryAdapter

        viewModel.getDiscoveryLiveData().observe(viewLifecycleOwner, {
            // The refresh spinner is cleared whenever a result arrives; an empty result hides the
            // progress view and shows the empty container.
            if (it.isNotEmpty()) {
                binding.swipeRefreshContainer.isRefreshing = false
                // Only a non-empty list replaces the adapter content; an empty result leaves the
                // adapter's earlier carousels untouched.
                discoveryAdapter.setCarouselInterests(it)
                binding.progressView.gone()
                binding.emptyContainer.gone()
            } else {
                binding.swipeRefreshContainer.isRefreshing = false
                binding.progressView.gone()
                binding.emptyContainer.visible()
            }
        })

        viewModel.getEmptyTextLiveData().observe(viewLifecycleOwner, {
            showEmptyText((it))
        })

        viewModel.getEmptySubTextLiveData().observe(viewLifecycleOwner, {
            showEmptyTextDescription(it)
        })

        viewModel.getEmptyImageLiveData().observe(viewLifecycleOwner, {
            showEmptyImage(it)
        })

        // Changes of the follow state are observed but not shown
        viewModel.getFollowEnableLiveData().observe(viewLifecycleOwner, {
        })
    }

    private fun showEmptyText(text: Int) {
        binding.emptyText.setText(text)
    }


    private fun showEmptyTextDescription(text: Int?) {
        // -1 means no description and hides the view; any other value is used as a string resource
        // id, and a null value must not be sent because it fails at the !!.
        if (text == -1) {
            binding.emptyTextDescription.gone()
        } else {
            binding.emptyTextDescription.setText(text!!)
            binding.emptyTextDescription.visible()
        }
    }

    private fun showEmptyImage(image: Int) {
        binding.emptyImage.setImageResource(image)
    }

    override fun openProfile(interest: Interest) {
        // Logged before the branch, so every open is tracked whichever screen follows.
        multiplatformLogger.trackOpenInterest(interest.name, "Discovery")
        // An interest whose id equals LOCAL opens the local-interest activity; every other id goes
        // through openInterest with the following-graph navigation actions.
        if (interest.id == LOCAL) {
            navigation.openLocalInterestActivity(requireContext(), interest.id)
        } else {
            openInterest(
                ProfileResources.id.action_following_to_interest,
                ProfileResources.id.action_following_to_event,
                ProfileResources.id.action_following_to_source,
                requireActivity(),
                environment,
                InterestTrackingClickParameters(
                    interest.id,
                    "ManageTopics",
                    interest.name
                )
            )
        }
    }

    override fun refreshScreenContents() {
        viewModel.getDiscovery(discoveryType)
        // Reached only while the fragment is registered with the activity, from onResume to
        // onPause, so a view and binding exist here.
        binding.discoverRecycler.layoutManager?.scrollToPosition(0)
    }


    override fun showFollowError(error: String) {
        Toast.makeText(context, error, Toast.LENGTH_LONG).show()
    }

    override fun showFollowInterest(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun showInterestDialog(message: String) {
        navigation.openSubscriptionForInterestDialog(requireActivity(), message)
    }

    override fun unfollowInterest(interest: Interest) {
        multiplatformLogger.unfollowInterest(interest.name, "Discover")
        viewModel.unfollowInterest(interest, discoveryType)
    }

    override fun followInterest(carouselType: String, interest: Interest) {
        multiplatformLogger.followInterest(interest.name, "Discover")
        // Passes this fragment as the listener, so the view model can report back through
        // showFollowError, showFollowInterest or showInterestDialog.
        viewModel.followInterest(carouselType, interest, discoveryType, this)
    }

    override fun openFeedback(interest: Interest) {
    }

    override fun disablePushInterest(interest: Interest) {
    }

    override fun enablePushInterest(interest: Interest) {
    }

    override fun pinInterest(interest: Interest) {
    }

    override fun unpinInterest(interest: Interest) {
    }

    override fun showBottomDialog(interest: Interest) {
        val fromDiscoverBottomSheetFragment = InterestBottomSheetFragment.newInstance(interest, environment)
        // Uses childFragmentManager, so the sheet belongs to this fragment rather than to the
        // activity.
        fromDiscoverBottomSheetFragment.show(
            childFragmentManager,
            fromDiscoverBottomSheetFragment.tag
        )
    }

    override fun openDiscovery() {
    }

    override fun showAll() {
    }

    override fun unfollowInterests(interests: List<Interest>) {
    }

    override fun followInterest(interest: Interest) {
    }

    companion object {
        /**
         * Compared with Interest.id in openProfile to choose the local-interest screen.
         */
        private const val LOCAL = "localInterest"

        /**
         * The type is set on the instance, not in the arguments bundle; it survives recreation
         * only through onSaveInstanceState and the restore in onCreate.
         */
        fun createDiscoveryFragment(type: SearchType): Fragment {
            val theFragment = DiscoveryFragment()
            theFragment.discoveryType = type
            return theFragment
        }
    }
}
