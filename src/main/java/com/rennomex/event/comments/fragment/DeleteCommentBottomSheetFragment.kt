package com.rennomex.event.comments.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.event.comments.actions.EventCommentActions
import com.rennomex.event.comments.databinding.FragmentDeleteCommentBottomSheetBinding
import com.rennomex.event.comments.domain.Post

class DeleteCommentBottomSheetFragment : BottomSheetDialogFragment() {

    private var _binding: FragmentDeleteCommentBottomSheetBinding? = null

    lateinit var listener: EventCommentActions
    private val binding get() = _binding!!
    /**
     * Set only by newInstance; a system-recreated instance has neither listener nor post, and a
     * click then only closes the sheet.
     */
    lateinit var post: Post

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentDeleteCommentBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Delete is forwarded before dismiss so the listener acts while the sheet is still
        // attached; cancel just closes.
        binding.dialogDelete.setOnClickListener {
            if (::listener.isInitialized && ::post.isInitialized) listener.deletePost(post)
            dismiss()
        }

        binding.dialogCancel.setOnClickListener {
            dismiss()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @return A new instance of fragment DeleteCommentBottomSheetFragment.
         */
        @JvmStatic
        fun newInstance(listener: EventCommentActions, post: Post) =
            DeleteCommentBottomSheetFragment().apply {
                this.listener = listener
                this.post = post
            }
    }
}
