/*
 * Plays a video whose URL arrives in the launching intent, with custom sound and exit controls on
 * the player view. Injection supplies a view-model factory, and the view model owns the player and
 * publishes two observable streams: one carrying the player, which is attached to the view, and
 * one carrying UI state, which drives the system bars, controller visibility and icons. Leaving by
 * the fullscreen button or by back releases the player before finishing. Pause and resume are
 * forwarded to the view model.
 */
package com.rennomex.ucicvideo

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView

import androidx.lifecycle.ViewModelProvider

import com.google.android.exoplayer2.ui.StyledPlayerControlView
import com.rennomex.ucicvideo.R
import com.rennomex.ucicvideo.dagger.InjectorForVideo
import com.rennomex.ucicvideo.databinding.ActivityPlayerBinding
import com.rennomex.ucicvideo.model.UIStateDataModel
import com.rennomex.ucicvideo.model.VideoPlayerDataModel
import com.rennomex.ucicvideo.model.VideoViewModel
import com.rennomex.ucicvideo.model.VideoViewModelFactory

import javax.inject.Inject

import vc.ucic.BaseActivity

class GroundVideoActivity : BaseActivity() {

    companion object {
        @JvmStatic
        fun newIntent(context: Context?, url: String?): Intent {
            val bungeeActivityIntent = Intent(context, GroundVideoActivity::class.java)
            bungeeActivityIntent.putExtra("video_url", url)
            return bungeeActivityIntent
        }
    }

    private lateinit var binding: ActivityPlayerBinding
    private lateinit var videoViewModel: VideoViewModel
    @Inject
    lateinit var viewModelFactory: VideoViewModelFactory

    private fun bindSoundButton() {
        // The !! makes a control missing from the layout throw during onCreate instead of leaving
        // the button unbound.
        val controller = binding.videoView.findViewById<StyledPlayerControlView>(R.id.exo_controller)!!
        val btnExoSoundButton = controller.findViewById<FrameLayout>(R.id.exo_sound_button)!!
        btnExoSoundButton.setOnClickListener {
            videoViewModel.soundButtonClicked()
        }
    }

    private fun applyAspectRatio() {
        binding.videoView.setAspectRatio(4, 3)
    }

    /**
     * The immersive case adds fullscreen, hide-navigation and low-profile flags; the other case
     * keeps only the immersive flag, which clears those hide flags so the bars show again.
     */
    private fun setImmersiveUi(immersive: Boolean) {
        val uiOptions: Int = if (immersive) {
            (View.SYSTEM_UI_FLAG_IMMERSIVE
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LOW_PROFILE)
        } else {
            View.SYSTEM_UI_FLAG_IMMERSIVE
        }
        binding.videoView.systemUiVisibility = uiOptions
    }

    private fun bindFullscreenButton() {
        val controller = binding.videoView.findViewById<StyledPlayerControlView>(R.id.exo_controller)!!
        val btnExoFullscreenButton = controller.findViewById<FrameLayout>(R.id.exo_fullscreen_button)!!
        btnExoFullscreenButton.setOnClickListener {
            videoViewModel.releasePlayer()
            finish()
        }
    }

    /**
     * Back releases the player, then finishes, the same as the fullscreen button; the press goes
     * no further.
     */
    private fun releaseOnBack(): Boolean {
        videoViewModel.releasePlayer()
        finish()
        return false
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection runs before super.onCreate so that viewModelFactory is set before the view
        // model is built below.
        InjectorForVideo.inject(this)
        super.onCreate(savedInstanceState)
        binding = ActivityPlayerBinding.inflate(layoutInflater)
        val view: View = binding.getRoot()
        setContentView(view)
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR)
        applyAspectRatio()
        // These listeners are bound before videoViewModel is assigned, which works because they
        // read the lateinit field only when clicked, after onCreate has finished.
        bindFullscreenButton()
        bindSoundButton()
        videoViewModel = ViewModelProvider(this, viewModelFactory)
            .get(VideoViewModel::class.java)

        setOnBackPressListener(::releaseOnBack)

        videoViewModel.getPlayerData().observe(this) { model: VideoPlayerDataModel ->
            binding.videoView.player = model.player
        }

        // The UI state is destructured into its first two components, so their order in
        // UIStateDataModel matters.
        videoViewModel.getUIData().observe(this) { (hideSystemUi, soundOn): UIStateDataModel ->
            setImmersiveUi(hideSystemUi)
            if (hideSystemUi) {
                binding.videoView.hideController()
            } else {
                binding.videoView.showController()
            }
            // The fullscreen icon always shows the exit image, because on this screen that button
            // only releases the player and finishes.
            binding.videoView.findViewById<ImageView>(R.id.exo_fullscreen_icon)!!
                .setImageResource(R.drawable.ic_exit_fullscreen_exit_36dp)
            binding.videoView.findViewById<ImageView>(R.id.exo_sound_icon)!!.setImageResource(if (soundOn) R.drawable.ic_sound_on_36dp else R.drawable.ic_sound_off_36dp)
        }

        // If the intent has no extras, the !! throws and the activity finishes; any exception from
        // createPlayer ends it the same way.
        try {
            val extras = intent.extras
            videoViewModel.createPlayer(extras!!.getString("video_url"))
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onPause() {
        super.onPause()
        // Called after super.onPause, letting the view model react to the lifecycle while it keeps
        // the player.
        videoViewModel.onPause()
    }

    override fun onResume() {
        super.onResume()
        videoViewModel.onResume()
    }
}
