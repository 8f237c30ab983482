/*
 * Stand-in for MediaSessionConnector of the player's media session extension
 * (com.google.android.exoplayer2.ext.mediasession), which the registry does not serve (the
 * player's core and ui are served). It ties a MediaSessionCompat to a Player: the player's state,
 * position and the actions it allows are published as the session's playback state, and the
 * session's transport controls (play, pause, seek, stop, fast forward, rewind, skip) drive the
 * player. A QueueNavigator publishes the queue and handles the skip actions.
 */
package com.google.android.exoplayer2.ext.mediasession;

import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ControlDispatcher;
import com.google.android.exoplayer2.DefaultControlDispatcher;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;

public final class MediaSessionConnector {

    /** Publishes the player's timeline as the session's queue and handles the skip actions. */
    public interface QueueNavigator {
        long getSupportedQueueNavigatorActions(Player player);

        void onTimelineChanged(Player player);

        void onSkipToPrevious(Player player, ControlDispatcher controlDispatcher);

        void onSkipToNext(Player player, ControlDispatcher controlDispatcher);

        void onSkipToQueueItem(Player player, ControlDispatcher controlDispatcher, long id);
    }

    /**
     * Shuffle and repeat mode actions are left out here, while ExoPlayer's connector includes them
     * among its base actions.
     */
    private static final long BASE_ACTIONS = PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_PLAY | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_STOP;

    public final MediaSessionCompat mediaSession;
    private final ControlDispatcher controlDispatcher = new DefaultControlDispatcher();
    private final Timeline.Window window = new Timeline.Window();
    private Player player;
    private QueueNavigator queueNavigator;

    private final Player.Listener playerListener = new Player.Listener() {
        @Override
        public void onEvents(Player player, Player.Events events) {
            if (events.contains(Player.EVENT_TIMELINE_CHANGED) && queueNavigator != null) {
                queueNavigator.onTimelineChanged(player);
            }
            invalidateMediaSessionPlaybackState();
        }
    };

    /**
     * Only the callback is set; this class never publishes metadata, unlike ExoPlayer's connector,
     * which publishes metadata for the current item by default.
     */
    public MediaSessionConnector(MediaSessionCompat mediaSession) {
        this.mediaSession = mediaSession;
        mediaSession.setCallback(new SessionCallback());
    }

    /** Connects the session to player, or disconnects it with null. */
    public void setPlayer(Player player) {
        if (this.player != null) {
            this.player.removeListener(playerListener);
        }
        this.player = player;
        if (player != null) {
            player.addListener(playerListener);
            if (queueNavigator != null) {
                queueNavigator.onTimelineChanged(player);
            }
        }
        invalidateMediaSessionPlaybackState();
    }

    public void setQueueNavigator(QueueNavigator queueNavigator) {
        this.queueNavigator = queueNavigator;
        if (player != null && queueNavigator != null) {
            queueNavigator.onTimelineChanged(player);
        }
        invalidateMediaSessionPlaybackState();
    }

    /**
     * A player error still maps through sessionState, never to STATE_ERROR, and no buffered
     * position or active item id is set, unlike ExoPlayer's connector.
     */
    private void invalidateMediaSessionPlaybackState() {
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        if (player == null) {
            builder.setActions(0).setState(PlaybackStateCompat.STATE_NONE, 0, 0f, SystemClock.elapsedRealtime());
        } else {
            float speed = player.isPlaying() ? player.getPlaybackParameters().speed : 0f;
            builder.setActions(supportedActions())
                    .setState(sessionState(), player.getCurrentPosition(), speed, SystemClock.elapsedRealtime());
        }
        mediaSession.setPlaybackState(builder.build());
    }

    private int sessionState() {
        switch (player.getPlaybackState()) {
            case Player.STATE_BUFFERING:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_BUFFERING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_READY:
                return player.getPlayWhenReady() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
            case Player.STATE_ENDED:
                return PlaybackStateCompat.STATE_STOPPED;
            default:
                return PlaybackStateCompat.STATE_NONE;
        }
    }

    private long supportedActions() {
        long actions = BASE_ACTIONS;
        Timeline timeline = player.getCurrentTimeline();
        if (!timeline.isEmpty() && !player.isPlayingAd()
                && timeline.getWindow(player.getCurrentWindowIndex(), window).isSeekable) {
            actions |= PlaybackStateCompat.ACTION_SEEK_TO;
            if (controlDispatcher.isFastForwardEnabled()) {
                actions |= PlaybackStateCompat.ACTION_FAST_FORWARD;
            }
            if (controlDispatcher.isRewindEnabled()) {
                actions |= PlaybackStateCompat.ACTION_REWIND;
            }
        }
        if (queueNavigator != null) {
            actions |= queueNavigator.getSupportedQueueNavigatorActions(player);
        }
        return actions;
    }

    private boolean allows(long action) {
        return player != null && (supportedActions() & action) != 0;
    }

    private final class SessionCallback extends MediaSessionCompat.Callback {
        @Override
        public void onPlay() {
            if (!allows(PlaybackStateCompat.ACTION_PLAY)) {
                return;
            }
            if (player.getPlaybackState() == Player.STATE_IDLE) {
                controlDispatcher.dispatchPrepare(player);
            } else if (player.getPlaybackState() == Player.STATE_ENDED) {
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), C.TIME_UNSET);
            }
            controlDispatcher.dispatchSetPlayWhenReady(player, true);
        }

        @Override
        public void onPause() {
            if (allows(PlaybackStateCompat.ACTION_PAUSE)) {
                controlDispatcher.dispatchSetPlayWhenReady(player, false);
            }
        }

        @Override
        public void onSeekTo(long positionMs) {
            if (allows(PlaybackStateCompat.ACTION_SEEK_TO)) {
                controlDispatcher.dispatchSeekTo(player, player.getCurrentWindowIndex(), positionMs);
            }
        }

        @Override
        public void onStop() {
            if (allows(PlaybackStateCompat.ACTION_STOP)) {
                controlDispatcher.dispatchStop(player, true);
            }
        }

        @Override
        public void onFastForward() {
            if (allows(PlaybackStateCompat.ACTION_FAST_FORWARD)) {
                controlDispatcher.dispatchFastForward(player);
            }
        }

        @Override
        public void onRewind() {
            if (allows(PlaybackStateCompat.ACTION_REWIND)) {
                controlDispatcher.dispatchRewind(player);
            }
        }

        @Override
        public void onSkipToPrevious() {
            if (queueNavigator != null && allows(PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS)) {
                queueNavigator.onSkipToPrevious(player, controlDispatcher);
            }
        }

        @Override
        public void onSkipToNext() {
            if (queueNavigator != null && allows(PlaybackStateCompat.ACTION_SKIP_TO_NEXT)) {
                queueNavigator.onSkipToNext(player, controlDispatcher);
            }
        }

        @Override
        public void onSkipToQueueItem(long id) {
            if (queueNavigator != null && allows(PlaybackStateCompat.ACTION_SKIP_TO_QUEUE_ITEM)) {
                queueNavigator.onSkipToQueueItem(player, controlDispatcher, id);
            }
        }
    }
}
