/*
 * Shows a bottom sheet with share and delete actions for one post and hands the chosen action to a
 * listener. The listener, post and repository are plain fields, so they are set only through
 * newInstance. setUpViews wires both buttons once the view exists. Share first loads the event on
 * the lifecycle scope to get its share URL, while delete calls the listener directly.
 */
package com.rennomex.profile.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.profile.actions.PostsListener
import com.rennomex.profile.databinding.FragmentPostsBottomSheetBinding
import com.rennomex.profile.repository.ProfileRepository
import com.rennomex.multiplatform.repository.utils.safeLet
import kotlinx.coroutines.launch
import vc.ucic.data.structures.EventItem

class PostsBottomSheetFragment : BottomSheetDialogFragment() {
    private var _binding: FragmentPostsBottomSheetBinding? = null
    /**
     * Throws if read before onCreateView has assigned _binding.
     */
    private val binding get() = _binding!!
    private var listener: PostsListener? = null
    private var eventItem: EventItem? = null
    internal var repository: ProfileRepository? = null

    companion object {
        @JvmStatic
        fun newInstance(
            listener: PostsListener,
            post: EventItem,
            repository: ProfileRepository
        ) =
            PostsBottomSheetFragment().apply {
                this.listener = listener
                this.eventItem = post
                this.repository = repository
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Passes false for attachToRoot because the fragment framework attaches the returned root
        // itself.
        _binding = FragmentPostsBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
    }

    private fun setUpViews() {
        binding.share.setOnClickListener {
            safeLet(listener, eventItem) { clickedListener, event ->
                lifecycleScope.launch {
                    // If the repository is absent or the story can't be loaded, no share dialog is
                    // shown.
                    repository?.loadEvent(event.eventId)?.apply {
                        clickedListener.showShareDialog(event, shareUrl)
                    }
                    // Runs inside the coroutine, so the sheet stays open until loadEvent returns;
                    // allowing state loss avoids a failure if this happens after state was saved.
                    dismissAllowingStateLoss()
                }
            }
        }
        binding.delete.setOnClickListener {
            safeLet(listener, eventItem) { clickedListener, event ->
                clickedListener.showDeleteDialog(event)
            }
            // Delete dismisses at once, even when the listener or post is missing, unlike share,
            // which dismisses only after the load.
            dismissAllowingStateLoss()
        }
    }
}
