/*
 * Static lookups of chat colour resources as colour ints. Each pair gives the regular and the VIP
 * value of one element (name, avatar, highlight, text and time), and the caller picks which one to
 * use.
 */
package app.colors;

import app.util.AppResourcesKt;
import rtl2.whitelabel.R;

/**
 * Colours of a chat message row, each in a regular and a VIP variant. Read from the resources on
 * every call.
 */
public final class ThemeColors {

    /**
     * No instances; the class only holds static lookups.
     */
    private ThemeColors() {
    }

    public static int nameColor() {
        return AppResourcesKt.getColor(R.color.chatName);
    }

    public static int vipNameColor() {
        return AppResourcesKt.getColor(R.color.chatNameVip);
    }

    public static int avatarColor() {
        return AppResourcesKt.getColor(R.color.chatAvatar);
    }

    public static int vipAvatarColor() {
        return AppResourcesKt.getColor(R.color.chatAvatarVip);
    }

    public static int highlightColor() {
        return AppResourcesKt.getColor(R.color.chatHighlight);
    }

    public static int vipHighlightColor() {
        return AppResourcesKt.getColor(R.color.chatHighlightVip);
    }

    public static int textColor() {
        return AppResourcesKt.getColor(R.color.chatText);
    }

    public static int vipTextColor() {
        return AppResourcesKt.getColor(R.color.chatTextVip);
    }

    public static int timeColor() {
        return AppResourcesKt.getColor(R.color.chatTime);
    }

    public static int vipTimeColor() {
        return AppResourcesKt.getColor(R.color.chatTimeVip);
    }
}
