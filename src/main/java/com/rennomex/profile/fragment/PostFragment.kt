/*
 * Shows one user's posts in a paged list and sends post actions (options sheet, delete
 * confirmation, sharing, deletion) to a PostFragmentViewModel. createFragment sets userId and
 * ownProfile, and onCreate restores them from the saved bundle after recreation. onViewCreated
 * builds the view model, adapter and scroll listener, so onResume must run after it; onResume
 * requests the first page only while the adapter is empty. postLiveData fills or clears the list,
 * and hasMoreLiveData tells the scroll listener whether more pages may be requested.
 */
package com.rennomex.profile.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.rennomex.core.ui.divider.SimpleDividerItemDecoration
import com.rennomex.core.ui.divider.TopItemDecoration
import com.rennomex.core.ui.gone
import com.rennomex.profile.R as ProfileResources
import com.rennomex.profile.actions.PostsActions
import com.rennomex.profile.actions.PostsListener
import com.rennomex.profile.adapter.PostsAdapter
import com.rennomex.profile.dagger.InjectorForProfile
import com.rennomex.profile.databinding.FragmentPostsBinding
import com.rennomex.profile.repository.ProfileRepository
import com.rennomex.profile.viewmodel.PostFragmentViewModel
import com.rennomex.profile.viewmodel.ViewModelFactory
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.data.structures.EventItem
import vc.ucic.subviews.BaseFragment
import vc.ucic.subviews.scroll.ScrollListenerWithInterface

class PostFragment : BaseFragment(),
    PostsListener,
    PostsActions,
    ScrollListenerWithInterface.ScrollLoadMoreInterface {

    override fun deletePost(eventItem: EventItem) {
        // Deletion always targets the profile user held in userId, not the post's creator.
        viewModel.deletePost(userId, eventItem)
    }

    override val firebaseScreen: String
        get() = ""
    override fun getLayoutResource(): Int = ProfileResources.layout.fragment_posts

    @Inject
    lateinit var profileRepository: ProfileRepository

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var _binding: FragmentPostsBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding: FragmentPostsBinding
        get() = _binding!!

    private lateinit var viewModel: PostFragmentViewModel
    private lateinit var scrollListener: ScrollListenerWithInterface
    private lateinit var userId: String
    private var ownProfile: Boolean = false

    @Inject
    lateinit var environment: Environment

    private lateinit var postsAdapter: PostsAdapter
    /**
     * Called by the scroll listener with the position to continue from; the request is scoped to
     * the same userId as the first page.
     */
    override fun loadMore(position: Int) {
        viewModel.loadMorePostsResults(userId, position)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentPostsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        InjectorForProfile.inject(this)
        super.onCreate(savedInstanceState)
        // On a fresh start the bundle is null, so the values set by createFragment stand; after
        // recreation a missing ARG_USER key falls back to the logged-in user's id from
        // preferences.
        savedInstanceState?.let {
            userId = savedInstanceState.getString(ARG_USER, preferences.user?.userId)
            ownProfile = savedInstanceState.getBoolean(ARG_OWN_PROFILE)
        }
    }

    override fun onResume() {
        super.onResume()
        // Skipping the load when items are present keeps already-loaded pages from being refetched
        // each time the screen resumes.
        if (postsAdapter.isEmpty()) {
            viewModel.loadPosts(userId)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // userId may not be initialized yet; failures are ignored
        runCatching {
            outState.putString(ARG_USER, userId)
            outState.putBoolean(ARG_OWN_PROFILE, ownProfile)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this, viewModelFactory).get(PostFragmentViewModel::class.java)
        postsAdapter = PostsAdapter(environment, this)

        // setup recycler
        val linearLayoutManager = LinearLayoutManager(requireActivity())
        // The listener shares the recycler's layout manager and receives this fragment as its
        // load-more callback.
        scrollListener = ScrollListenerWithInterface(linearLayoutManager, this)
        binding.postRecycler.run {
            layoutManager = linearLayoutManager
            addOnScrollListener(scrollListener)
            adapter = postsAdapter
            // An 8dp offset is handed to TopItemDecoration along with the span count, which is 1
            // here.
            resources.getDimensionPixelOffset(ProfileResources.dimen.ui_margin_8dp).run {
                addItemDecoration(TopItemDecoration(this, getSpanCount()))
            }
            addItemDecoration(SimpleDividerItemDecoration(requireContext(), ProfileResources.drawable.line_divider))
        }

        // listeners
        viewModel.postLiveData.observe(
            viewLifecycleOwner,
            Observer { list ->
                scrollListener.resetLoadingBottom()
                // Every emission, including an empty one, resets the listener's bottom-loading
                // state and hides the progress view.
                binding.progressView.gone()

                // An empty result clears the adapter. The empty placeholder appears only on the
                // user's own profile, so other visitors see a blank list.
                if (list.isEmpty()) {
                    postsAdapter.clear()
                    binding.emptyContainer.visibility = if (ownProfile) View.VISIBLE else View.GONE
                } else {
                    binding.emptyContainer.gone()
                    postsAdapter.setPosts(list)
                }
            }
        )
        // When hasMore is false, the scroll listener's hasMoreData flag is turned off.
        viewModel.hasMoreLiveData.observe(
            viewLifecycleOwner,
            Observer { hasMore -> scrollListener.hasMoreData = hasMore }
        )
    }

    override fun showBottomDialog(eventItem: EventItem) {
        // The options sheet receives this fragment as its action target, so its choices come back
        // through the PostsActions overrides.
        PostsBottomSheetFragment.newInstance(this, eventItem, profileRepository).apply {
            show(this@PostFragment.childFragmentManager, this.tag)
        }
    }

    override fun showDeleteDialog(eventItem: EventItem) {
        DeletePostBottomSheetFragment.newInstance(this, eventItem).apply {
            show(this@PostFragment.childFragmentManager, this.tag)
        }
    }

    /**
     * The shared text is: the share message, a blank line, "<userName> said:", the post text, a
     * blank line, the event title, a blank line, then the URL.
     */
    override fun showShareDialog(eventItem: EventItem, shareUrl: String) {
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, getString(ProfileResources.string.share_media_text))
            putExtra(Intent.EXTRA_TITLE, getString(ProfileResources.string.share_media_text))
            // The replace call turns each literal two-character backslash-n in the assembled text
            // into a real line break, wherever it came from.
            putExtra(
                Intent.EXTRA_TEXT,
                StringBuilder(getString(ProfileResources.string.share_media_text))
                    .append("\n\n")
                    .append(eventItem.creator.userName)
                    .append(" said:\n")
                    .append(eventItem.post.text)
                    .append("\n\n")
                    .append(eventItem.event.title)
                    .append("\n\n")
                    .append(shareUrl)
                    .toString()
                    .replace("\\n", "\n")
            )
        }
        startActivity(Intent.createChooser(intent, getString(ProfileResources.string.settings_share)))
    }

    /**
     * A fixed value of 1 matches the single-column LinearLayoutManager.
     */
    private fun getSpanCount(): Int {
        return 1
    }

    companion object {
        private const val ARG_USER = "userID"
        private const val ARG_OWN_PROFILE = "ownProfile"

        /**
         * The values are written straight into fields rather than into fragment arguments. They
         * survive recreation only through onSaveInstanceState.
         */
        fun createFragment(id: String, currentUser: Boolean): Fragment {
            return PostFragment().apply {
                userId = id
                ownProfile = currentUser
            }
        }
    }
}
