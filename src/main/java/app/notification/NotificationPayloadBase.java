/*
 * Serves the notification fields of a push message's data map through the NotificationInfo
 * getters, reading each key when asked. The map is kept by reference, so later changes to it show
 * up in the getters.
 */
package app.notification;

import java.util.Map;

/**
 * Reads the notification fields from a push message's data map (keys title, body, color, tag,
 * topic, deeplink, imageUrl, branchIOLink). A missing key gives null.
 */
public class NotificationPayloadBase implements NotificationInfo {
    private final Map<String, String> data;

    public NotificationPayloadBase(Map<String, String> data) {
        this.data = data;
    }

    /**
     * A null map makes every getter return null instead of throwing.
     */
    private String get(String key) {
        return data != null ? data.get(key) : null;
    }

    @Override
    public String getTag() {
        return get("tag");
    }

    @Override
    public String getTopic() {
        return get("topic");
    }

    @Override
    public String getTitle() {
        return get("title");
    }

    @Override
    public String getBody() {
        return get("body");
    }

    @Override
    public String getDeeplink() {
        return get("deeplink");
    }

    @Override
    public String getImageUrl() {
        return get("imageUrl");
    }

    @Override
    public String getColor() {
        return get("color");
    }

    @Override
    public String getBranchIOLink() {
        return get("branchIOLink");
    }
}
