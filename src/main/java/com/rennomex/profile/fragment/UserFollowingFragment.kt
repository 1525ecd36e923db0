/*
 * Shows the interests the signed-in user follows as a paged grid, fed by the LiveData streams of
 * UserFollowingFragmentViewModel and refreshed on resume, on swipe and on MainActions
 * screen-refresh requests. onViewCreated builds the view model, layout manager, scroll listener
 * and adapter that onResume, onPause and the callbacks later depend on. The adapter reports taps
 * back through InterestActions, which mostly forward to the view model and show a toast. The
 * scroll listener calls loadMore to fetch further pages while hasMoreLiveData allows it.
 */
package com.rennomex.profile.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.lifecycle.ViewModelProvider
import com.rennomex.core.ui.MainActions
import com.rennomex.core.ui.ScreenRefreshActions
import com.rennomex.core.ui.divider.GridItemDecoration
import com.rennomex.core.ui.gone
import com.rennomex.core.ui.invisible
import com.rennomex.core.ui.isDeviceTablet
import com.rennomex.core.ui.visible
import com.rennomex.discovery.carousel.listener.InterestActions
import com.rennomex.eventlist.open.openInterest
import com.rennomex.multiplatform.ui.tracking.InterestTrackingClickParameters
import com.rennomex.profile.R
import com.rennomex.profile.adapter.UserFollowingAdapter
import com.rennomex.profile.dagger.InjectorForProfile
import com.rennomex.profile.databinding.FragmentUserFollowingBinding
import com.rennomex.profile.viewmodel.UserFollowingFragmentViewModel
import com.rennomex.profile.viewmodel.ViewModelFactory
import java.util.HashMap
import kotlinx.collections.immutable.toImmutableMap
import javax.inject.Inject
import timber.log.Timber
import vc.ucic.adapters.environment.Environment
import vc.ucic.domain.Interest
import vc.ucic.helper.ScreenHelper
import vc.ucic.model.SubscriptionViewModel
import vc.ucic.subviews.BaseFragment
import vc.ucic.subviews.scroll.ScrollListenerWithInterface

class UserFollowingFragment : BaseFragment()
        , InterestActions
        , ScrollListenerWithInterface.ScrollLoadMoreInterface
        , SwipeRefreshLayout.OnRefreshListener
        , ScreenRefreshActions {
    // SCREEN is passed to the adapter. LOCAL is the interest id that openProfile routes to the
    // local-interest activity instead of the navigation graph.
    companion object {
        private const val SCREEN = "Following"
        private const val LOCAL = "localInterest"
        private const val SPAN_COUNT_TABLET = 4
        private const val SPAN_COUNT = 2

        fun newInstance(): UserFollowingFragment {
            return UserFollowingFragment()
        }
    }

    // These lateinit fields are set only in onViewCreated, so any lifecycle method or callback
    // that runs before it would throw UninitializedPropertyAccessException.
    private lateinit var viewModel: UserFollowingFragmentViewModel
    private lateinit var subscriptionViewModel: SubscriptionViewModel
    private lateinit var gridLayoutManager: GridLayoutManager
    private lateinit var scrollListener: ScrollListenerWithInterface
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var environment: Environment

    private lateinit var userFollowingAdapter: UserFollowingAdapter
    private var _binding: FragmentUserFollowingBinding? = null

    // Valid only between onCreateView and onDestroyView. Outside that window the `!!` throws.
    private val binding get() = _binding!!

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory and environment are set
        // before onViewCreated uses them.
        InjectorForProfile.inject(this)
        super.onCreate(savedInstanceState)
        Timber.d("Lifecycle UserFollowing onCreate()")
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?
            , savedInstanceState: Bundle?
    ): View {
        Timber.d("Lifecycle UserFollowing onCreateView()")
        _binding = FragmentUserFollowingBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        Timber.d("Lifecycle UserFollowing onDestroyView()")
        // Drops the binding so the fragment holds no views after they are destroyed, while the
        // fragment instance itself may live on.
        _binding = null
    }

    override fun onPause() {
        super.onPause()
        Timber.d("Lifecycle UserFollowing onPause()")
        // Asks the view model to unfollow interests and removes the refresh listener. This pairs
        // with addScreenRefreshListener in onResume, so the activity reaches this screen only
        // while it is resumed.
        viewModel.unfollowInterests()
        (requireActivity() as? MainActions)?.removeScreenRefreshListener(this)
    }

    // Acts only when preferences holds a user. The interests argument is not used: the view
    // model's no-argument unfollowInterests is called.
    override fun unfollowInterests(interests: List<Interest>) {
        preferences.user?.let {
            viewModel.unfollowInterests()
        }
    }

    override fun onRefresh() {
        // Swipe-to-refresh calls unfollowInterests rather than getUserFollowing. The spinner stops
        // only when followingLiveData next emits.
        viewModel.unfollowInterests()
    }

    override fun onResume() {
        super.onResume()
        Timber.d("Lifecycle UserFollowing onResume()")
        // Android's lifecycle runs onViewCreated before onResume, so viewModel and the adapter
        // used here are already set.
        loadUserFollowingInterest()
        (requireActivity() as? MainActions)?.addScreenRefreshListener(this)
        subscriptionViewModel.getSubscriptionStatusUpdate()
    }

    @SuppressLint("InflateParams")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Timber.d("Lifecycle UserFollowing onViewCreated()")

        viewModel = ViewModelProvider(this, viewModelFactory)[UserFollowingFragmentViewModel::class.java]
        // Scoped to the activity, so this instance is shared with anything else in the same
        // activity that asks for SubscriptionViewModel.
        subscriptionViewModel = ViewModelProvider(
                requireActivity(), viewModelFactory
        )[SubscriptionViewModel::class.java]
        // Four columns on tablets, two otherwise. The same span count goes to GridItemDecoration
        // so the 8dp spacing matches the columns.
        gridLayoutManager = GridLayoutManager(requireContext(), getSpanSize(), RecyclerView.VERTICAL, false)
        // The listener calls loadMore on this fragment when scrolling nears the bottom.
        scrollListener = ScrollListenerWithInterface(
                gridLayoutManager
                , this
        )
        userFollowingAdapter = UserFollowingAdapter(
                this, environment, SCREEN, requireActivity().isDeviceTablet()
        )
        binding.followingRecycler.apply {
            addItemDecoration(GridItemDecoration(getSpanSize(), ScreenHelper.dpToPx(8)))
            layoutManager = gridLayoutManager
            adapter = userFollowingAdapter
            addOnScrollListener(scrollListener)
        }
        // Logs the onboarding event, then navigates only if the parent is a FollowingFragment.
        // Under any other parent the tap just logs.
        binding.getStartedButton.setOnClickListener {
            multiplatformLogger.logAmplitudeEvent(
                    "Onboarding-Topics", HashMap<String, String>().apply {
                put("View", "GetStarted")
            }.toImmutableMap()
            )
            (parentFragment as? FollowingFragment)?.navigateToAddTopics()
        }
        // Hidden from the start; each buttonLiveData emission then decides whether it is shown.
        binding.getStartedButton.gone()
        binding.swipeRefreshContainer.setOnRefreshListener(this)

        // Each emission ends the refresh spinner and the progress view. A null or empty list shows
        // the empty view and clears the adapter. Otherwise the items are replaced.
        viewModel.followingLiveData.observe(viewLifecycleOwner) {
            binding.swipeRefreshContainer.isRefreshing = false
            binding.progressView.invisible()
            binding.followingRecycler.visible()
            if (it.isNullOrEmpty()) {
                binding.emptyView.visible()
                userFollowingAdapter.clear()
            } else {
                binding.emptyView.invisible()
                binding.followingRecycler.visible()
                // Read before setInterests, so the jump to the top happens only when the grid goes
                // from empty to filled. For example, on the first page a later page appended while
                // scrolling keeps the position.
                val wasEmpty = userFollowingAdapter.isEmpty()
                userFollowingAdapter.setInterests(it)
                if (wasEmpty) gridLayoutManager.scrollToPosition(0)
                // Lets the scroll listener request the next page again after this one arrived.
                scrollListener.resetLoadingBottom()
            }
        }

        viewModel.emptyTextLiveData.observe(viewLifecycleOwner) {
            binding.emptyText.setText(it)
        }

        // -1 means there is no description to show
        viewModel.emptySubTextLiveData.observe(viewLifecycleOwner) {
            if (it != -1) {
                binding.emptyTextDescription.apply {
                    setText(it)
                    visible()
                }
            } else {
                binding.emptyTextDescription.gone()
            }
        }

        viewModel.emptyImageLiveData.observe(viewLifecycleOwner) {
            binding.emptyImage.setImageResource(it)
        }

        viewModel.hasMoreLiveData.observe(viewLifecycleOwner) {
            // When false, the scroll listener stops asking for further pages.
            scrollListener.hasMoreData = it
        }
        viewModel.buttonLiveData.observe(viewLifecycleOwner) {
            // The value is a View visibility constant. Anything other than VISIBLE, including
            // INVISIBLE, hides the button with gone.
            if (it == View.VISIBLE) {
                binding.getStartedButton.visible()
            } else {
                binding.getStartedButton.gone()
            }
        }
    }

    // Unlike loadUserFollowingInterest, this scrolls to the top even when the adapter is empty.
    override fun refreshScreenContents() {
        loadUserFollowingInterest()
        gridLayoutManager.scrollToPosition(0)
    }

    // Does nothing when no user is stored in preferences. The scroll to the top applies only if
    // items are already shown.
    private fun loadUserFollowingInterest() {
        preferences.user?.let {
            viewModel.getUserFollowing()
            if (!userFollowingAdapter.isEmpty()) {
                gridLayoutManager.scrollToPosition(0)
            }
        }
    }

    override fun loadMore(position: Int) {
        // The position comes straight from the scroll listener. Paging offsets are left to the
        // view model.
        viewModel.loadMoreFollowingResults(position)
    }

    override val firebaseScreen: String get() = ""

    override fun getLayoutResource(): Int = R.layout.fragment_user_following

    override fun showBottomDialog(interest: Interest) {
        with(FollowingBottomSheetFragment.newInstance(interest)) {
            // Shown on childFragmentManager, so the sheet belongs to this fragment.
            show(this@UserFollowingFragment.childFragmentManager, tag)
        }
    }

    override fun openProfile(interest: Interest) {
        // Both branches log the same event with the interest name. Only the LOCAL id opens the
        // local-interest activity; every other id goes through openInterest with the three
        // following-graph actions and "ManageTopics" tracking.
        if (interest.id == LOCAL) {
            multiplatformLogger.logAmplitudeEvent("Browse-HamMenuItem", HashMap<String, String>().apply {
                put("View", interest.name)
            }.toImmutableMap())
            navigation.openLocalInterestActivity(requireContext(), interest.id)
        } else {
            multiplatformLogger.logAmplitudeEvent("Browse-HamMenuItem", HashMap<String, String>().apply {
                put("View", interest.name)
            }.toImmutableMap())
            openInterest(R.id.action_following_to_interest, R.id.action_following_to_event
                    , R.id.action_following_to_source
                    , requireActivity(), environment, InterestTrackingClickParameters(interest.id, "ManageTopics"
                    , interest.name))
        }
    }

    override fun disablePushInterest(interest: Interest) {

    }

    override fun enablePushInterest(interest: Interest) {

    }

    override fun followInterest(interest: Interest) {
        // The toast appears right after the call, and this code does not check the call's outcome.
        // The same holds for pin, unfollow and unpin.
        viewModel.followInterest(interest)
        Toast.makeText(
                requireContext(), requireContext().getString(
                R.string.follow_feedback,
                interest.name
        ), Toast.LENGTH_SHORT
        ).show()
    }

    override fun openFeedback(interest: Interest) {

    }

    // Logs the "Add Topic" event, then navigates only if the host activity implements MainActions.
    override fun openDiscovery() {
        multiplatformLogger.logAmplitudeEvent("Browse-HamMenuItem", HashMap<String, String>().apply {
            put("View", "Add Topic")
        }.toImmutableMap())
        (activity as? MainActions)?.navigateToFollowing()
    }

    override fun pinInterest(interest: Interest) {
        viewModel.pinInterest(interest)
        Toast.makeText(
                requireContext(), requireContext().getString(
                R.string.pin_feedback,
                interest.name
        ), Toast.LENGTH_SHORT
        ).show()
    }

    override fun unfollowInterest(interest: Interest) {
        viewModel.unfollowInterest(interest)
        Toast.makeText(
                requireContext(), requireContext().getString(
                R.string.unfollow_feedback,
                interest.name
        ), Toast.LENGTH_SHORT
        ).show()
    }

    override fun unpinInterest(interest: Interest) {
        viewModel.unpinInterest(interest)
        Toast.makeText(
                requireContext(), requireContext().getString(
                R.string.unpin_feedback,
                interest.name
        ), Toast.LENGTH_SHORT
        ).show()
    }

    override fun showAll() {

    }

    // Reads the device type on each call, so it needs an attached activity.
    private fun getSpanSize(): Int {
        return if (requireActivity().isDeviceTablet()) {
            SPAN_COUNT_TABLET
        } else {
            SPAN_COUNT
        }
    }
}
