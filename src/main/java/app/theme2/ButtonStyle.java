package app.theme2;

import android.graphics.drawable.Drawable;
import android.widget.Button;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources.DrawableIds;
import app.resources.StringIds;
import app.util.AppResourcesKt;

/**
 * Stylistic properties for buttons. Default values are provided by
 * {@link ButtonStyleDefaults}.
 */
public interface ButtonStyle {

    /**
     * Returns the icon drawable
     */
    Drawable getIconDrawable();

    /**
     * Returns the background drawable.
     */
    Drawable getBackgroundDrawable();

    /**
     * Returns the text color.
     */
    int getTextColor();

    /**
     * Returns the stroke color.
     */
    int getStrokeColor();

    /**
     * Returns the corner radius.
     */
    float getCornerRadius();

    /**
     * Returns the alpha value.
     */
    float getAlpha();

    /**
     * Indicates whether the button is visible.
     */
    boolean isVisible();

    /**
     * Indicates whether the button is enabled.
     */
    boolean isEnabled();

    /**
     * Minimum width.
     */
    int getMinWidth();

    /**
     * Minimum height.
     */
    int getMinHeight();

    /**
     * Maximum width, may be {@code null}.
     */
    Integer getMaxWidth();

    /**
     * Maximum height, may be {@code null}.
     */
    Integer getMaxHeight();

    /**
     * Padding.
     */
    int getPadding();

    /**
     * Ripple color.
     */
    int getRippleColor();

    /**
     * The matching default, applyDefaultTextStyle, leaves the button unchanged.
     */
    void applyTextStyle(Button button);

    void applyIconBackground(AppCompatImageView imageView);

    /**
     * Share of the screen width that one option of the ranking carousel takes.
     */
    default float rankingItemWidthFactor() {
        return 0.3F;
    }

    /**
     * Share of the screen height that one option of the ranking carousel takes.
     */
    default float rankingItemHeightFactor() {
        return 0.2F;
    }

    /**
     * Pixels the ranking places row scrolls per filled or freed place.
     */
    default int rankingScrollStep() {
        return 240;
    }

    /**
     * Height of the ranking places row, in dp.
     */
    default int rankingPlacesHeight() {
        return 96;
    }

    /**
     * Whether the ranking rows are separated by divider rows.
     */
    default boolean showSeparators() {
        return true;
    }

    /**
     * Visibility for the ranking result rows under a teaser; null keeps the layout's own.
     */
    default Integer getRankingOffset() {
        return null;
    }

    /**
     * Visibility for the swing-o-meter result under a teaser; null keeps the layout's own.
     */
    default Integer getSwingOffset() {
        return null;
    }

    /**
     * Colour of a tagged author's name and flag in the feed headers.
     */
    default Integer getTaggedAuthorColor() {
        return AppResourcesKt.getColor(StringIds.taggedAuthorColor);
    }

    /**
     * Background tint of the type label in a news row's header.
     */
    default int getNewsTypeColor() {
        return AppResourcesKt.getColor(StringIds.primaryColor);
    }

    default int primaryTint() {
        return AppResourcesKt.getColor(StringIds.primaryColor);
    }

    default int getBackgroundTint() {
        return AppResourcesKt.getColor(StringIds.defaultTintColor);
    }

    /**
     * Tints the play icon of a video row.
     */
    default void stylePlayButton(ImageView playButton) {
        ViewTints.applyImageTint(playButton, AppResourcesKt.getColor(StringIds.tintColor));
    }

    /**
     * Gives a row button this style's background and text colour.
     */
    default void styleButton(Button button) {
        button.setBackground(getBackgroundDrawable());
        button.setTextColor(getTextColor());
        applyTextStyle(button);
    }

    /**
     * Whether a swipe gallery shows its "1 von 5" counter.
     */
    default boolean isGalleryCountVisible() {
        return true;
    }

    default Drawable galleryButtonBackground() {
        return AppResourcesKt.getDrawable(DrawableIds.galleryButtonBackground);
    }

    /**
     * Default implementations.
     */
    abstract class ButtonStyleDefaults {

        /**
         * Returns an Integer null, while getIconDrawable returns a Drawable.
         * defaultIconDrawableAlt is the Drawable-typed null.
         */
        public static Integer defaultIconDrawable(ButtonStyle self) {
            return null;
        }

        public static Drawable defaultBackgroundDrawable(ButtonStyle self) {
            return AppResourcesKt.getDrawable(DrawableIds.buttonBackground);
        }

        public static int defaultStrokeColor(ButtonStyle self) {
            return AppResourcesKt.getColor(StringIds.strokeColor);
        }

        /**
         * Always null; this default has no matching getter in ButtonStyle.
         */
        public static Integer defaultIconTintId(ButtonStyle self) {
            return null;
        }

        public static int defaultTextColor(ButtonStyle self) {
            return AppResourcesKt.getColor(StringIds.textColor);
        }

        public static float defaultCornerRadius(ButtonStyle self) {
            // A fixed constant, not a resource lookup. Themes change it only by overriding
            // getCornerRadius.
            return 0.25F;
        }

        public static float defaultAlpha(ButtonStyle self) {
            // A fixed constant as well; overriding getAlpha is the only way to change it.
            return 0.33F;
        }

        public static boolean defaultVisible(ButtonStyle self) {
            return true;
        }

        public static boolean defaultEnabled(ButtonStyle self) {
            // With this default, a button is disabled unless isEnabled is overridden.
            return false;
        }

        public static Drawable defaultIconDrawableAlt(ButtonStyle self) {
            return null;
        }

        /**
         * Reads a separate Alt id, unlike defaultStrokeColor.
         */
        public static int defaultStrokeColorAlt(ButtonStyle self) {
            return AppResourcesKt.getColor(StringIds.strokeColorAlt);
        }

        public static int defaultRippleColor(ButtonStyle self) {
            return AppResourcesKt.getColor(StringIds.rippleColor);
        }

        public static void applyDefaultTextStyle(ButtonStyle self, Button button) {
        }

        /**
         * A null view is skipped. The drawable comes from self.getBackgroundDrawable, so an
         * overridden background is used.
         */
        public static void applyDefaultIconBackground(ButtonStyle self, AppCompatImageView imageView) {
            if (imageView != null) {
                imageView.setBackground(self.getBackgroundDrawable());
            }
        }
    }
}
