/*
 * Drives a fullscreen video screen through ExoPlayerNewWrapper. createPlayer reuses the player
 * when the URL has not changed, then publishes the player and the sound state as LiveData. onPause
 * and onResume remember whether playback was running and restore it, and releasePlayer only turns
 * fullscreen mode off on the wrapper.
 */
package com.rennomex.ucicvideo.model

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import vc.ucic.exo.ExoPlayerNewWrapper
import vc.ucic.model.BaseViewModel

class VideoViewModel(application: Application, exoPlayerNewWrapper: ExoPlayerNewWrapper) : BaseViewModel(application) {
    /**
     * Starts true, so an onResume that comes before any onPause sets playback running.
     */
    private var playWhenReady = true
    private var videoUrl: String? = null

    private val playerData = MutableLiveData<VideoPlayerDataModel>()
    private val uiData = MutableLiveData<UIStateDataModel>()
    var exoPlayerNewWrapper: ExoPlayerNewWrapper = exoPlayerNewWrapper

    private fun updateUiState() {
        uiData.postValue(UIStateDataModel(false, exoPlayerNewWrapper.isSoundEnabled(videoUrl)))
    }


    fun createPlayer(videoUrl: String?) {
        this.videoUrl = videoUrl
        exoPlayerNewWrapper.setFullScreenModeEnabled()
        // TextUtils.equals treats two nulls as equal, so a null URL while the wrapper has no media
        // URL skips initialization.
        if (!TextUtils.equals(exoPlayerNewWrapper.getMediaUrl(), videoUrl)) {
            exoPlayerNewWrapper.initializePlayer(getApplication(), videoUrl)
        } else {
            exoPlayerNewWrapper.checkCurrentPosition()
        }
        playerData.postValue(VideoPlayerDataModel(exoPlayerNewWrapper.getPlayer()!!))
        val soundEnabled = exoPlayerNewWrapper.isSoundEnabled(videoUrl)
        uiData.postValue(UIStateDataModel(false, soundEnabled))
    }

    fun getPlayerData(): LiveData<VideoPlayerDataModel> = playerData

    fun getUIData(): LiveData<UIStateDataModel> = uiData

    fun onPause() {
        // Read before pausing, so onResume restarts playback only if it was running at pause time.
        playWhenReady = exoPlayerNewWrapper.getPlayWhenReady()
        exoPlayerNewWrapper.getPlayer()?.playWhenReady = false
    }

    fun onResume() {
        if (playWhenReady) {
            exoPlayerNewWrapper.getPlayer()?.playWhenReady = true
        }
    }

    fun releasePlayer() {
        exoPlayerNewWrapper.setFullScreenModeDisabled()
    }

    /**
     * The sound flag is toggled, then re-read from the wrapper and posted, so observers see the
     * wrapper's resulting state.
     */
    fun soundButtonClicked() {
        if (exoPlayerNewWrapper.isSoundEnabled(videoUrl)) {
            exoPlayerNewWrapper.enableSound(false)
        } else {
            exoPlayerNewWrapper.enableSound(true)
        }
        updateUiState()
    }

}
