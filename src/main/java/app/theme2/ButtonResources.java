/*
 * A contract for button icon drawables and icon geometry. The nested ButtonResourceDefaults class
 * offers static helpers that resolve defaults from app resources through AppResourcesKt. An
 * implementer can delegate to them by passing itself as self, which none of the helpers reads.
 */
package app.theme2;

import android.graphics.drawable.Drawable;

import app.resources.DrawableIds;
import app.resources.StringIds;
import app.util.AppResourcesKt;

/**
 * Default button resources.
 */
public interface ButtonResources {

    Drawable getLeadingIcon();

    Drawable getTrailingIcon();

    Drawable getCheckedIcon();

    Drawable getUncheckedIcon();

    int getIconWidth();

    int getIconHeight();

    int getIconPadding();

    int getIconGravity();

    abstract class ButtonResourceDefaults {

        public static Drawable defaultBackground(ButtonResources self) {
            return AppResourcesKt.getDrawable(DrawableIds.defaultBackground);
        }

        public static Drawable defaultIcon(ButtonResources self) {
            return AppResourcesKt.getDrawable(DrawableIds.defaultIcon);
        }

        /**
         * Each Alt variant resolves the same resource id as its non-Alt counterpart, so the two
         * return the same resource.
         */
        public static Drawable defaultBackgroundAlt(ButtonResources self) {
            return AppResourcesKt.getDrawable(DrawableIds.defaultBackground);
        }

        public static Drawable defaultIconAlt(ButtonResources self) {
            return AppResourcesKt.getDrawable(DrawableIds.defaultIcon);
        }

        /**
         * The int defaults come from AppResourcesKt.getColor with ids from StringIds, and its
         * result is returned unchanged.
         */
        public static int defaultPadding(ButtonResources self) {
            return AppResourcesKt.getColor(StringIds.buttonPadding);
        }

        public static int defaultMargin(ButtonResources self) {
            return AppResourcesKt.getColor(StringIds.buttonMargin);
        }

        public static int defaultPaddingAlt(ButtonResources self) {
            return AppResourcesKt.getColor(StringIds.buttonPadding);
        }

        public static int defaultRadius(ButtonResources self) {
            return AppResourcesKt.getColor(StringIds.buttonRadius);
        }
    }
}
