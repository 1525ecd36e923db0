/*
 * A bottom-sheet menu of actions on one comment: share, report, delete and reply. newInstance
 * stores the post and event in fields. onAttach injects environment and requires the host context
 * to implement EventItemActions. setUpViews then shows or hides each button based on whether the
 * signed-in user created the post and on the post's type. Each button sends its values, with a
 * small action object, to safeLet and then closes the sheet.
 */
package com.rennomex.event.comments.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.event.comments.actions.EventItemActions
import com.rennomex.event.comments.dagger.InjectorForEventComments
import com.rennomex.event.comments.databinding.FragmentCommentBottomSheetBinding
import com.rennomex.event.comments.domain.Post
import com.rennomex.event.comments.domain.PostType
import com.rennomex.eventlist.domain.Event
import com.rennomex.multiplatform.repository.utils.safeLet
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.utils.StringUtils

class CommentBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentCommentBottomSheetBinding? = null

    @Inject
    lateinit var environment: Environment

    /**
     * These are plain fields set only by newInstance, not fragment arguments, so an instance the
     * system recreates from its default constructor starts with both null.
     */
    private var post: Post? = null
    private var event: Event? = null

    private var listener: EventItemActions? = null
    /**
     * Valid only between onCreateView and onDestroyView, where _binding is cleared so the old
     * view is not kept referenced.
     */
    private val binding get() = _binding!!

    override fun onAttach(context: Context) {
        // Injection happens first, so environment is filled before setUpViews reads its
        // preferences.
        InjectorForEventComments.inject(this)
        super.onAttach(context)
        // A host that does not implement EventItemActions makes the attach fail with a
        // RuntimeException, so listener is non-null after this point.
        if (context is EventItemActions) {
            listener = context
        } else {
            throw RuntimeException("$context must implement ItemClickListener")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentCommentBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Each action is a stateless singleton function whose parameters are non-null, so the listener
     * method it calls always gets non-null values. Share is the only action that also needs the
     * event.
     */
    private object ShareAction : ((EventItemActions, Post, Event) -> Unit) {

        override fun invoke(listener: EventItemActions, post: Post, event: Event) {
            listener.share(post, event)
        }
    }

    private object ReportAction : ((EventItemActions, Post) -> Unit) {

        override fun invoke(listener: EventItemActions, post: Post) {
            listener.report(post)
        }
    }

    private object DeleteAction : ((EventItemActions, Post) -> Unit) {

        override fun invoke(listener: EventItemActions, post: Post) {
            listener.delete(post)
        }
    }

    private object ReplyAction : ((EventItemActions, Post) -> Unit) {

        override fun invoke(listener: EventItemActions, post: Post) {
            listener.reply(post)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpViews()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun setUpViews() {
        val user = environment.preferences.user
        // For example, creatorId "u1" and userId "u1" give isYour = true. That hides report and
        // shows delete; a mismatch does the reverse, so exactly one of the two is visible.
        val isYour = StringUtils.isEqual(post?.creatorId, user?.userId)

        binding.share.setOnClickListener {
            safeLet(listener, post, event, ShareAction)
            // The sheet closes after every click, whether or not the action ran. The
            // allowing-state-loss variant avoids an exception when the host has already saved its
            // state.
            dismissAllowingStateLoss()
        }

        binding.report.visibility = if (isYour) View.GONE else View.VISIBLE
        binding.report.setOnClickListener {
            safeLet(listener, post, ReportAction)
            dismissAllowingStateLoss()
        }

        binding.delete.visibility = if (isYour) View.VISIBLE else View.GONE
        binding.delete.setOnClickListener {
            safeLet(listener, post, DeleteAction)
            dismissAllowingStateLoss()
        }

        // Replies cannot be replied to. If post is null, type compares as null and the reply
        // button stays visible.
        binding.reply.visibility = if (post?.type == PostType.REPLY) View.GONE else View.VISIBLE
        binding.reply.setOnClickListener {
            safeLet(listener, post, ReplyAction)
            dismissAllowingStateLoss()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment CommentBottomSheetFragment.
         */
        @JvmStatic
        fun newInstance(post: Post, event: Event) =
            CommentBottomSheetFragment().apply {
                // These values are not stored in a Bundle, so they do not survive recreation of
                // the fragment.
                this.post = post
                this.event = event
            }
    }
}
