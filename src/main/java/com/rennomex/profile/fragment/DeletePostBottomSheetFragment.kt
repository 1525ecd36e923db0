/*
 * Bottom sheet that asks whether to delete one post. newInstance must be used to hand in the
 * listener and post. onCreateDialog colours the sheet's navigation bar and copies the activity's
 * light-navigation-bar setting, then opens the sheet fully expanded. Delete passes the post to the
 * listener and dismisses, and cancel only dismisses.
 */
package com.rennomex.profile.fragment

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.content.ContextCompat
import androidx.core.view.WindowCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.rennomex.profile.actions.PostsActions
import com.rennomex.profile.databinding.FragmentDeletePostBottomSheetBinding
import vc.ucic.data.structures.EventItem
import vc.ucic.uciccore.R

public class DeletePostBottomSheetFragment : BottomSheetDialogFragment()
{

    /**
     * Set only by newInstance and never saved, so after the fragment is recreated from saved state
     * these stay uninitialised and a tap on delete only closes the sheet.
     */
    lateinit var listener: PostsActions
    lateinit var post: EventItem
    private var _binding: FragmentDeletePostBottomSheetBinding? = null

    /**
     * Throws if read before onCreateView assigns _binding.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog
    {
        val dialog = super.onCreateDialog(savedInstanceState)

        // A window feature has to be requested before the dialog's content is set, which happens
        // later when it is shown.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        if (dialog is BottomSheetDialog) {
            val window = dialog.window

            if (window != null) {
                window.setNavigationBarColor(
                    ContextCompat.getColor(requireContext(), R.color.interfaceBackground)
                )

                // The sheet's navigation bar icons take the same light or dark appearance as the
                // host activity's, so they contrast in the same way on the colour set above.
                WindowCompat.getInsetsController(window, window.decorView)
                    .isAppearanceLightNavigationBars = WindowCompat.getInsetsController(
                    requireActivity().window, requireActivity().window.decorView
                ).isAppearanceLightNavigationBars
            }
        }

        // Show the sheet fully expanded
        dialog.setOnShowListener { di ->
            val d = di as BottomSheetDialog
            val behaviour = d.behavior

            with(behaviour) {
                state = BottomSheetBehavior.STATE_EXPANDED
            }
        }

        return dialog
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?, savedInstanceState: Bundle?
    ): View
    {
        _binding = FragmentDeletePostBottomSheetBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?)
    {
        super.onViewCreated(view, savedInstanceState)

        // deletePost runs before dismiss, so the listener gets the post while the sheet is still
        // showing.
        binding.dialogDelete.setOnClickListener {
            if (::listener.isInitialized && ::post.isInitialized) {
                listener.deletePost(post)
            }
            dismiss()
        }
        binding.dialogCancel.setOnClickListener {
            dismiss()
        }
    }

    public companion object
    {

        // Makes newInstance callable from Java as a static method on the class.
        @JvmStatic
        public fun newInstance(listener: PostsActions,
                               post: EventItem): DeletePostBottomSheetFragment
        {
            val fragment = DeletePostBottomSheetFragment()

            fragment.listener = listener
            fragment.post = post

            return fragment
        }
    }

}
