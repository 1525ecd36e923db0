/*
 * Owns one SimpleExoPlayer and the state that must survive its rebuilds: the current media URL,
 * whether playback should resume, the mute flag and a full-screen lock. initializePlayer builds a
 * new player for each URL. It picks an HLS source for URLs ending in m3u8 and otherwise a
 * progressive source whose requests carry the session id as an Authorization header. Both sources
 * go through the shared OkHttp client with the configured user agent. attachPlayer,
 * switchTargetView and the pause, resume and release calls then act on that player while it
 * exists.
 */
package vc.ucic.exo;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.ext.okhttp.OkHttpDataSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.source.hls.HlsMediaSource;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.rennomex.core.api.Config;
import com.rennomex.core.preferences.Preferences;

import java.util.Collections;

import okhttp3.OkHttpClient;

import vc.ucic.custom.StreamPlayerView;

public class ExoPlayerNewWrapper {
    private final OkHttpClient okHttpClient;
    private SimpleExoPlayer player;
    /**
     * Applied by attachPlayer; releasePlayer saves the released player's flag here, and
     * initializePlayer resets it to true.
     */
    private boolean playWhenReady = true;
    /**
     * Mute state: cleared when initializePlayer gets a different URL, kept when the same URL is
     * rebuilt.
     */
    private boolean soundEnabled = false;
    /**
     * While true, stopPlayer, resumePlayer and releasePlayer do nothing, so the player keeps
     * running.
     */
    private boolean fullScreenMode = false;
    private String mediaUrl;

    protected Preferences preferences;
    protected Config config;

    public ExoPlayerNewWrapper(Preferences preferences, Config config, OkHttpClient okHttpClient) {
        this.preferences = preferences;
        this.config = config;
        this.okHttpClient = okHttpClient;
    }

    private MediaSource createMediaSource(Config config, Uri uri) {
        HttpDataSource.BaseFactory httpDataSourceFactory =
                new OkHttpDataSourceFactory(okHttpClient, config.getUserAgent());
        // Each progressive request carries the session id as its Authorization header; the HLS
        // branch in initializePlayer builds its factory without it.
        httpDataSourceFactory.setDefaultRequestProperties(Collections.singletonMap("Authorization", preferences.getSessionId()));

        return new ProgressiveMediaSource.Factory(httpDataSourceFactory)
                .createMediaSource(MediaItem.fromUri(uri));
    }

    /**
     * Pauses, moves the player between views, rewinds when less than 1 ms remains, then plays.
     * Example: duration 10000 and position 10000 give 0, so playback restarts from the beginning
     * instead of staying at the end.
     */
    void switchTargetView(StreamPlayerView playerViewNull, StreamPlayerView playerView) {
        if (player != null) {
            player.setPlayWhenReady(false);
            StreamPlayerView.switchTargetView(player, playerViewNull, playerView);

            long position = player.getDuration() - player.getCurrentPosition();
            if (position < 1) {
                player.seekTo(0);
            }
            player.setPlayWhenReady(true);
        }
    }

    void attachPlayer(StreamPlayerView playerView) {
        if (player != null) {
            playerView.setPlayer(player);
            playerView.setVideoUrl(mediaUrl);
            player.setPlayWhenReady(playWhenReady);
        }
    }


    /**
     * Same end-of-media check as switchTargetView, without pausing or resuming.
     */
    public void checkCurrentPosition() {
        if (player != null) {
            long position = player.getDuration() - player.getCurrentPosition();
            if (position < 1) {
                player.seekTo(0);
            }
        }
    }

    public void enableSound(boolean enable) {
        soundEnabled = enable;
        if (player != null) {
            player.setVolume(enable ? 100f : 0f);
        }
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public boolean getPlayWhenReady() {
        return player != null && player.getPlayWhenReady();
    }

    @Nullable
    public SimpleExoPlayer getPlayer() {
        return player;
    }

    /**
     * Replaces the player field with a newly built instance; AutoPlayManager.startPlayback calls
     * releasePlayer before this.
     */
    public void initializePlayer(Context context, String url) {
        if (!TextUtils.equals(url, this.mediaUrl)) {
            this.soundEnabled = false;
        }
        this.mediaUrl = url;
        this.playWhenReady = true;

        AdaptiveTrackSelection.Factory trackSelectionFactory = new AdaptiveTrackSelection.Factory();
        // Suffix test only, so a URL with anything after m3u8, such as a query string, takes the
        // progressive branch.
        if (url.endsWith("m3u8")) {
            OkHttpDataSourceFactory mediaDataSourceFactory = new OkHttpDataSourceFactory(okHttpClient, config.getUserAgent());
            MediaSource mediaSource = new HlsMediaSource.Factory(mediaDataSourceFactory).createMediaSource(MediaItem.fromUri(url));
            player = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context))
                    .setTrackSelector(new DefaultTrackSelector(context, trackSelectionFactory)).build();

            // The carried-over mute state is applied before preparing, because a fresh player
            // starts at full volume.
            player.setVolume(soundEnabled ? 100f : 0f);

            // Arguments are resetPosition true and resetState false, so playback starts from the
            // default position.
            player.prepare(mediaSource, true, false);
        } else {
            MediaSource mediaSource = createMediaSource(config, Uri.parse(url));

            player = new SimpleExoPlayer.Builder(context, new DefaultRenderersFactory(context))
                    .setTrackSelector(new DefaultTrackSelector(context, trackSelectionFactory)).build();

            player.setVolume(soundEnabled ? 100f : 0f);

            player.prepare(mediaSource, true, false);
        }
    }

    /**
     * Reports the play-when-ready intent rather than actual output, so a buffering player that is
     * set to play counts as playing.
     */
    public boolean isPlaying() {
        return player != null && player.getPlayWhenReady();
    }


    /**
     * Sound counts as enabled only for the URL the wrapper currently holds; any other URL reports
     * muted.
     */
    public boolean isSoundEnabled(String url) {
        if (TextUtils.equals(mediaUrl, url)) {
            return soundEnabled;
        }
        return false;
    }

    public void releasePlayer() {
        if (player != null && !fullScreenMode) {
            // Saved before release so that attachPlayer can restore it; a later initializePlayer
            // sets it back to true.
            playWhenReady = player.getPlayWhenReady();
            player.release();
            player = null;
        }
    }

    public void resumePlayer(){
        if (player != null && !fullScreenMode) {
            player.setPlayWhenReady(true);
        }
    }

    public void setFullScreenModeDisabled() {
        this.fullScreenMode = false;
    }

    public void setFullScreenModeEnabled() {
        this.fullScreenMode = true;
    }

    public void stopPlayer() {
        if (player != null && !fullScreenMode) {
            player.setPlayWhenReady(false);
        }
    }
}
