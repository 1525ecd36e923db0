/*
 * Shows a dialog with a preview image of a blindspot event and lets the user share or close it.
 * Dependencies are injected in onAttach; onViewCreated gets the view model, wires both buttons,
 * observes the preview bitmap and share link, and requests the image for eventId. Share and close
 * taps are tracked with eventId and screen, and sharing reaches the view model only after a share
 * link has arrived.
 */
package com.rennomex.blindspot

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.rennomex.blindspot.dagger.InjectorForBlindspot
import com.rennomex.blindspot.databinding.FragmentBlindspotReportBinding
import com.rennomex.blindspot.viewmodel.BlindspotReportViewModel
import com.rennomex.blindspot.viewmodel.BlindspotViewModelFactory
import com.rennomex.core.ui.invisible
import com.rennomex.eventlist.tracking.trackBlindspotReport
import com.rennomex.multiplatform.repository.logger.MultiplatformLogger
import javax.inject.Inject
import vc.ucic.adapters.environment.Environment
import vc.ucic.helper.ScreenHelper

class BlindspotReportFragment : DialogFragment() {

    /**
     * Not assigned in this class; it must be set before onViewCreated, where it is read for the
     * image request, and it is also used for sharing and tracking.
     */
    var eventId = ""
    var screen = ""
    /**
     * Stays empty until shareLink emits; it only gates sharing, which is then done by eventId.
     */
    private var imageLink = ""

    @Inject lateinit var logger: MultiplatformLogger
    @Inject lateinit var environment: Environment

    /**
     * Set in onCreateView; reading binding before that throws.
     */
    private var _binding: FragmentBlindspotReportBinding? = null
    private val binding
        get() = _binding!!

    @Inject
    lateinit var viewModelFactory: BlindspotViewModelFactory
    lateinit var viewModel: BlindspotReportViewModel


    private fun onShareClicked(view: View) {

        // The tap is tracked even when no share link has arrived and nothing is shared.
        environment.logger.trackBlindspotReport(eventId, screen, action = "Share")
        if (imageLink.isNotEmpty()) {
            val context = requireContext()
            viewModel.shareBlindspotEvent(eventId, context)
        }

    }

    private fun onShareLinkReceived(imageLink: String) {
        this.imageLink = imageLink
    }

    private fun onPreviewImageReceived(bitmap: Bitmap) {
        binding.previewShareImage.setImageBitmap(bitmap)
        // Hides the loading indicators once the preview bitmap is shown.
        binding.loadingLogo.invisible()
        binding.loadingText.invisible()
    }

    private fun onCloseClicked(view: View) {
        environment.logger.trackBlindspotReport(eventId, screen, action = "Close")
        dismiss()
    }

    override fun onAttach(context: Context) {
        // Injection runs before super.onAttach so logger, environment and viewModelFactory are
        // ready for every later callback.
        InjectorForBlindspot.inject(this)

        super.onAttach(context)

    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = FragmentBlindspotReportBinding.inflate(inflater, container, false)

        dialog?.setCanceledOnTouchOutside(true)

        return binding.root
    }

    override fun onStart() {
        super.onStart()

        dialog?.window?.let { window ->
            //showing dialog in center
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.setGravity(Gravity.CENTER)

            //dims the background behind the dialog
            val params: WindowManager.LayoutParams = window.attributes

            params.dimAmount = 0.5f

            // Width becomes 90% of the screen width, replacing the MATCH_PARENT width set above;
            // for a 1080 px screen, 1080 × 0.9 = 972 px.
            params.width = (ScreenHelper.getScreenWidthNoContext() * 0.9).toInt()
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT

            // The dim flag is OR-ed in so existing window flags are kept; without it dimAmount has
            // no effect.
            params.flags = params.flags or WindowManager.LayoutParams.FLAG_DIM_BEHIND

            window.attributes = params
        }


    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        viewModel = ViewModelProvider(this, viewModelFactory)
            .get(BlindspotReportViewModel::class.java)

        // Leaves 100 dp of screen height free; if the screen is 2000 px and dpToPx(100) gives 300
        // px, the maximum height is 1700 px.
        binding.previewShareImage.maxHeight = ScreenHelper.getScreenHeight(requireActivity()) - ScreenHelper.dpToPx(
            100
        )
        binding.previewShareImage.minimumHeight = ScreenHelper.dpToPx(300)

        binding.dialogClose.setOnClickListener {
            onCloseClicked(it)
        }


        binding.dialogShare.setOnClickListener {
            onShareClicked(it)
        }

        // Observers are bound to viewLifecycleOwner so they stop when the dialog's view is
        // destroyed.
        viewModel.imageData.observe(viewLifecycleOwner, { image ->
            onPreviewImageReceived(image)
        })


        viewModel.shareLink.observe(viewLifecycleOwner, { uri ->
            onShareLinkReceived(uri)
        })

        // Starts loading the preview with the eventId value at this moment; a later change to
        // eventId does not reload it.
        viewModel.getImageForEvent(storyId = eventId)
    }
}
