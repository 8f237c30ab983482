/*
 * Collects the settings for an emoji reaction view in a mutable holder whose setters return the
 * same instance, so calls can be chained. Nothing is validated, and each getter returns whatever
 * was last set.
 */
package app.feed;

import chat.listeners.EmojiReactionListener;

import kotlin.Unit;

import rtl2.whitelabel.core.config.configinnerclasses.SegmentControlData;
import rtl2.whitelabel.core.feed.data.EmojiReactionsModel;

public final class ReactionBuilder {

    /**
     * Defaults to Kotlin's Unit rather than null when no payload is set.
     */
    private Object payload = Unit.INSTANCE;

    private EmojiReactionsModel reactions;

    private EmojiReactionListener listener;

    /**
     * Stays null until setMaxCount is called, and getMaxCount reports 0 in that case.
     */
    private Integer maxCount;

    private SegmentControlData segmentControl;

    /**
     * Starts as TRUE, but setEnabled accepts null, so getEnabled can return null.
     */
    private Boolean enabled = Boolean.TRUE;

    public final ReactionBuilder setListener(EmojiReactionListener listener) {
        this.listener = listener;
        return this;
    }

    public final ReactionBuilder setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public final ReactionBuilder setReactions(EmojiReactionsModel reactions) {
        this.reactions = reactions;
        return this;
    }

    public final Object getPayload() {
        return this.payload;
    }

    public final EmojiReactionsModel getReactions() {
        return this.reactions;
    }

    public final EmojiReactionListener getListener() {
        return this.listener;
    }

    public final int getMaxCount() {
        return this.maxCount != null ? this.maxCount : 0;
    }

    public final SegmentControlData getSegmentControl() {
        return this.segmentControl;
    }

    public final Boolean getEnabled() {
        return this.enabled;
    }

    public final ReactionBuilder setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        return this;
    }

    public final ReactionBuilder setSegmentControl(SegmentControlData segmentControl) {
        this.segmentControl = segmentControl;
        return this;
    }

    public final ReactionBuilder setEnabled(Boolean enabled) {
        this.enabled = enabled;
        return this;
    }
}
