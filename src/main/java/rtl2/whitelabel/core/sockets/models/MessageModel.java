/*
 * Holds one chat message as parsed from the socket, with read-only content fields and mutable
 * local flags for likes, liked, reported and removed. The timestamp is kept in seconds and
 * converted on request. Identity rests only on the id, so copies of one message match in sets and
 * maps.
 */
package rtl2.whitelabel.core.sockets.models;

import androidx.annotation.Keep;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

/**
 * A chat message as the chat socket sends it (JSON keys: id, uid, userName, avatar, text, likes,
 * timestamp in seconds, vip, referring, showLikes), plus the local state of the user's like and
 * report. Two messages are equal when their ids are.
 */
@Keep
public class MessageModel {
    private String id;
    private String uid;
    private String userName;
    private String avatar;
    private String text;
    private int likes;
    private long timestamp;
    /**
     * A boxed Boolean, so it stays null when the key is absent; isVip returns that null as is.
     */
    private Boolean vip;
    private boolean referring;
    /**
     * Starts as true, so likes show unless the payload sets it to false.
     */
    private boolean showLikes = true;
    private boolean liked;
    private boolean reported;
    /**
     * transient keeps it out of Java serialization and Gson's JSON; it has a setter but no getter.
     */
    private transient boolean removed;

    public String getId() {
        return id;
    }

    public String getUid() {
        return uid;
    }

    public String getUserName() {
        return userName;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getText() {
        return text;
    }

    public int getLikes() {
        return likes;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }

    public boolean isLiked() {
        return liked;
    }

    public void setLiked(boolean liked) {
        this.liked = liked;
    }

    public boolean isReported() {
        return reported;
    }

    public void setReported(boolean reported) {
        this.reported = reported;
    }

    public void setIsRemoved(boolean removed) {
        this.removed = removed;
    }

    public Boolean isVip() {
        return vip;
    }

    public boolean isReferring() {
        return referring;
    }

    public boolean showLikes() {
        return showLikes;
    }

    /**
     * The time the message was sent, in the given unit.
     */
    public long getTimeInTimeUnit(TimeUnit unit) {
        // Example: timestamp 90 with TimeUnit.MINUTES gives 1, since convert truncates.
        return unit.convert(timestamp, TimeUnit.SECONDS);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MessageModel)) return false;
        // Other fields such as likes or text are ignored, and two messages with null ids are
        // equal.
        return Objects.equals(id, ((MessageModel) o).id);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(id);
    }
}
