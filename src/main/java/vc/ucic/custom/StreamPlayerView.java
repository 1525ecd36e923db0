/*
 * Wraps a controller-less StyledPlayerView that fills this frame, and mirrors the attached
 * player's playing state onto two optional views: the play hint while stopped, the sound button
 * while playing. setPlayer moves one shared listener between players, so only the current player
 * drives the buttons. switchTargetView hands one player from view to view. Setting a button or a
 * player refreshes visibility at once from isPlaying(), so these setters can be called in any
 * order.
 */
package vc.ucic.custom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;

/**
 * The app's video view: an ExoPlayer surface without controls, with artwork until the video plays,
 * an optional fixed aspect ratio, and a play hint and sound button that it shows or hides as
 * playback starts and stops. One player moves between these views as lists scroll.
 */
public class StreamPlayerView extends FrameLayout {

    private final StyledPlayerView playerView;
    /**
     * One instance is reused so that removeListener in setPlayer detaches exactly what addListener
     * attached.
     */
    private final Player.Listener playbackListener = new Player.Listener() {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            updateButtons(isPlaying);
        }
    };

    @Nullable private Player player;
    @Nullable private View playButton;
    @Nullable private View soundButton;
    @Nullable private Bitmap defaultArtwork;
    @Nullable private String videoUrl;
    private boolean keepContentOnPlayerReset;
    private int aspectWidth;
    private int aspectHeight;

    public StreamPlayerView(Context context) {
        this(context, null);
    }

    public StreamPlayerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StreamPlayerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The controller starts disabled; only showController turns it on.
        playerView = new StyledPlayerView(context);
        playerView.setUseController(false);
        addView(playerView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Moves a player from one view to another without a black frame; either view may be null.
     */
    public static void switchTargetView(Player player, @Nullable StreamPlayerView oldView, @Nullable StreamPlayerView newView) {
        // With the same non-null view on both sides, the steps below would attach the player and
        // then detach it, leaving that view with no player.
        if (oldView == newView) {
            return;
        }
        // The new view takes the player before the old one releases it; reversing these steps
        // would leave the player briefly attached to no view.
        if (newView != null) {
            newView.setPlayer(player);
        }
        if (oldView != null) {
            oldView.setPlayer(null);
        }
    }

    @Nullable
    public Player getPlayer() {
        return player;
    }

    public void setPlayer(@Nullable Player player) {
        // Detach from the previous player first, or it would keep toggling this view's buttons
        // after being replaced.
        if (this.player != null) {
            this.player.removeListener(playbackListener);
        }
        this.player = player;
        playerView.setPlayer(player);
        if (player != null) {
            player.addListener(playbackListener);
        }
        // onIsPlayingChanged fires only on changes, so sync now; a null player shows the play hint
        // and hides the sound button.
        updateButtons(player != null && player.isPlaying());
    }

    public boolean getUseArtwork() {
        return playerView.getUseArtwork();
    }

    public void setUseArtwork(boolean useArtwork) {
        playerView.setUseArtwork(useArtwork);
    }

    @Nullable
    public Bitmap getDefaultArtwork() {
        return defaultArtwork;
    }

    public void setDefaultArtwork(@Nullable Bitmap artwork) {
        defaultArtwork = artwork;
        // The bitmap is kept for the getter; the inner view gets it wrapped as a drawable, or null
        // to clear it.
        playerView.setDefaultArtwork(artwork == null ? null : new BitmapDrawable(getResources(), artwork));
    }

    public boolean getKeepContentOnPlayerReset() {
        return keepContentOnPlayerReset;
    }

    public void setKeepContentOnPlayerReset(boolean keepContent) {
        keepContentOnPlayerReset = keepContent;
        playerView.setKeepContentOnPlayerReset(keepContent);
    }

    @Nullable
    public View getPlayButton() {
        return playButton;
    }

    /**
     * The hint shown while the video doesn't play.
     */
    public void setPlayButton(@Nullable View playButton) {
        this.playButton = playButton;
        updateButtons(player != null && player.isPlaying());
    }

    @Nullable
    public View getSoundButton() {
        return soundButton;
    }

    /**
     * The mute toggle, shown only while the video plays.
     */
    public void setSoundButton(@Nullable View soundButton) {
        this.soundButton = soundButton;
        updateButtons(player != null && player.isPlaying());
    }

    @Nullable
    public String getVideoUrl() {
        return videoUrl;
    }

    public void setVideoUrl(@Nullable String videoUrl) {
        this.videoUrl = videoUrl;
    }

    /**
     * Shows the playback controls (the full-screen player's); list items keep them off.
     */
    public void showController() {
        // The constructor disabled the controller, and showController has no effect while it is
        // off, so it is enabled first.
        playerView.setUseController(true);
        playerView.showController();
    }

    public void hideController() {
        playerView.hideController();
    }

    /**
     * Keeps the view's height at width * height / width, e.g. 4:3.
     */
    public void setAspectRatio(int width, int height) {
        aspectWidth = width;
        aspectHeight = height;
        // requestLayout makes onMeasure apply the new ratio; a zero for either part turns the
        // fixed ratio off.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both parts must be positive: a zero width part would divide by zero. For example, 1080
        // wide at 16:9 gives 1080 * 9 / 16 = 607 high, since integer division rounds down.
        if (aspectWidth > 0 && aspectHeight > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(width * aspectHeight / aspectWidth, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void updateButtons(boolean isPlaying) {
        // Unset buttons are skipped; GONE rather than INVISIBLE lets the layout reclaim their
        // space.
        if (playButton != null) {
            playButton.setVisibility(isPlaying ? View.GONE : View.VISIBLE);
        }
        if (soundButton != null) {
            soundButton.setVisibility(isPlaying ? View.VISIBLE : View.GONE);
        }
    }
}
