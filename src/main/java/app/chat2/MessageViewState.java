package app.chat2;

import app.colors.ThemeColors;
import app.theme2.SizeSet;

import rtl2.whitelabel.core.sockets.models.MessageModel;

/**
 * Prepared view state for a single message item.
 *
 * <p>Interprets the VIP state of the message and exposes the colors used to
 * render the message item.</p>
 */
public final class MessageViewState implements SizeSet {

    private final boolean vip;

    /**
     * Creates a view state based on the provided message model.
     *
     * @param message Source message model, may be {@code null}.
     */
    public MessageViewState(MessageModel message) {
        // A null message and a null or false VIP flag all count as non-VIP. Boolean.TRUE.equals
        // also avoids unboxing a null flag.
        this.vip = message != null && Boolean.TRUE.equals(message.isVip());
    }

    @Override
    public int getPrimarySize() {
        // Sizes always come from the SizeSet defaults; the message never changes them.
        return SizeSet.SizeDefaults.defaultTitleSize(this);
    }

    @Override
    public int getSecondarySize() {
        return SizeSet.SizeDefaults.defaultMarginSize(this);
    }

    /**
     * Each color getter returns the VIP variant only when vip is set.
     */
    public int getNameColor() {
        return vip
                ? ThemeColors.vipNameColor()
                : ThemeColors.nameColor();
    }

    public int getAvatarColor() {
        return vip
                ? ThemeColors.vipAvatarColor()
                : ThemeColors.avatarColor();
    }

    public int getHighlightColor() {
        return vip
                ? ThemeColors.vipHighlightColor()
                : ThemeColors.highlightColor();
    }

    public int getTextColor() {
        return vip
                ? ThemeColors.vipTextColor()
                : ThemeColors.textColor();
    }

    public int getTimeColor() {
        return vip
                ? ThemeColors.vipTimeColor()
                : ThemeColors.timeColor();
    }
}
