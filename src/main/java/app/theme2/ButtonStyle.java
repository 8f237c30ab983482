package app.theme2;

import android.graphics.drawable.Drawable;
import android.widget.Button;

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
