/*
 * A confirmation sheet for reporting one comment. newInstance sets the listener and the post. The
 * confirm button passes the post to reportPost, and both buttons close the sheet.
 */
package com.rennomex.event.comments.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.event.comments.actions.EventCommentActions
import com.rennomex.event.comments.databinding.FragmentReportCommentBottomSheetBinding
import com.rennomex.event.comments.domain.Post

class ReportCommentBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentReportCommentBottomSheetBinding? = null

    lateinit var listener: EventCommentActions
    private val binding get() = _binding!!
    /**
     * Only newInstance assigns listener and post. Both must be set before the confirm click reads
     * them, because a lateinit property read before assignment throws.
     */
    lateinit var post: Post

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentReportCommentBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Here the view named dialogDelete confirms the report rather than a deletion: it reports
        // the post and then closes the sheet.
        binding.dialogDelete.setOnClickListener {
            listener.reportPost(post)
            dismiss()
        }

        // Cancel only closes the sheet and leaves the listener untouched.
        binding.dialogCancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment ReportCommentBottomSheetFragment.
         */
        @JvmStatic
        fun newInstance(listener: EventCommentActions, post: Post) =
            ReportCommentBottomSheetFragment().apply {
                this.listener = listener
                this.post = post
            }
    }
}
