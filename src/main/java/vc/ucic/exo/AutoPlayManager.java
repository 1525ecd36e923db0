/*
 * Decides, for each request to show a video in a StreamPlayerView, whether to reuse the single
 * player held by ExoPlayerNewWrapper or to rebuild it. The playerView field tracks the view the
 * player is currently attached to. playNewVideo compares that view and the wrapper's media URL
 * with the request, then chooses between resuming in place, moving the player to another view, or
 * releasing and recreating it. The stop methods differ: stopping only pauses the player, while
 * releasing destroys it and forgets the view.
 */
package vc.ucic.exo;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;

import timber.log.Timber;

import vc.ucic.custom.StreamPlayerView;

public class AutoPlayManager {
    private StreamPlayerView playerView;
    private ExoPlayerNewWrapper playerWrapper;

    public AutoPlayManager(@NonNull ExoPlayerNewWrapper playerWrapper) {
        this.playerWrapper = playerWrapper;
    }

    /**
     * True only when a player exists, is buffering or ready, and holds the same URL; an idle or
     * ended player never counts, so callers fall back to a fresh start.
     */
    private boolean isPlayerReadyFor(String url) {
        String playingUrl = playerWrapper.getMediaUrl();
        SimpleExoPlayer player = playerWrapper.getPlayer();
        Timber.d("Video Check playback");
        if (player != null) {
            int status = player.getPlaybackState();
            Timber.d("Video Player state %s", status);
            if (status == Player.STATE_BUFFERING || status == Player.STATE_READY) {
                Timber.d("Video Player url " + playingUrl + " " + url);
                return TextUtils.equals(playingUrl, url);
            }
        }
        return false;
    }

    /**
     * Hands the live player from the previously tracked view to the new one without rebuilding it,
     * then records the new view as current.
     */
    private void switchPlayerView(StreamPlayerView videoView) {
        playerWrapper.switchTargetView(playerView, videoView);
        playerView = videoView;
    }

    /**
     * Release comes first, so the old view drops the player and the previous instance is released
     * (unless the wrapper is in full-screen mode) before initializePlayer replaces it.
     */
    private void startPlayback(StreamPlayerView playerView, String url) {
        releaseAndDetachView();
        attachAndPlay(playerView, url);
    }

    private void attachAndPlay(StreamPlayerView playerView, String url) {
        this.playerView = playerView;
        playerWrapper.initializePlayer(playerView.getContext(), url);
        playerWrapper.attachPlayer(this.playerView);
    }

    private void stopAndDetachView() {
        playerWrapper.stopPlayer();
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView.setUseArtwork(true);
        }
    }

    /**
     * Unlike stopAndDetachView, this also clears playerView, so the next playNewVideo call never
     * treats any view as the current one.
     */
    private void releaseAndDetachView() {
        playerWrapper.releasePlayer();
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView.setUseArtwork(true);
            playerView = null;
        }
    }

    public void enableSound(boolean enable) {
        playerWrapper.enableSound(enable);
    }

    public SimpleExoPlayer getPlayer() {
        return playerWrapper.getPlayer();
    }

    public boolean isPlaying(String url) {
        return TextUtils.equals(url, playerWrapper.getMediaUrl())
                && isPlayerReadyFor(url) && playerWrapper.isPlaying();
    }

    public boolean isSoundEnabled(String url) {
        return playerWrapper.isSoundEnabled(url);
    }

    public void pauseCurrentPlayback() {
        playerWrapper.stopPlayer();
    }

    /**
     * Example: a view asks again for the URL it already shows while the player is ready, so the
     * player is reattached and resumed. A different view asking for the wrapper's current URL gets
     * the player moved over through resumeLastVideo. Any other URL triggers a full restart.
     */
    public void playNewVideo(View videoView, String url) {
        StreamPlayerView playerView = (StreamPlayerView) videoView;

        // Reference comparison: true when the request comes from the view that already holds the
        // player.
        boolean reattachNeeded = this.playerView == playerView;
        boolean lastVideoReady = this.playerView != null && url.equals(this.playerView.getVideoUrl());

        if (reattachNeeded) {
            //attach
            if (isPlayerReadyFor(url) && lastVideoReady) {
                //resume
                playerWrapper.attachPlayer(playerView);
                playerWrapper.resumePlayer();
            } else {
                //start
                startPlayback(playerView, url);
            }
        } else {
            //switch
            if (url.equals(playerWrapper.getMediaUrl())) {
                resumeLastVideo(playerView, url);
            } else {
                startPlayback(playerView, url);
            }
        }
    }

    /**
     * Only drops the link between the view and the player; the player itself keeps its state and
     * is not released.
     */
    public void reset() {
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView.setUseArtwork(true);
            playerView = null;
        }
    }

    public void resumeLastVideo(StreamPlayerView playerView, String url) {
        if (isPlayerReadyFor(url)) {
            //resume
            switchPlayerView(playerView);
        } else {
            //start
            startPlayback(playerView, url);
        }
    }

    public void stopAnyPlayback() {
        releaseAndDetachView();
    }

    public void stopCurrentPlayback() {
        stopAndDetachView();
    }

    /**
     * Acts only when the given view is the one currently holding the player; requests for any
     * other view are ignored.
     */
    public void stopViewPlayback(View view) {
        if (playerView == view) {
            releaseAndDetachView();
        }
    }

}
