/*
 * A color contract with two static defaults. Both return the StringIds.defaultColor value
 * directly, without the AppResourcesKt lookup that the other default sets use.
 */
package app.theme2;

import app.resources.StringIds;

/**
 * Collection of color properties with defaults.
 */
public interface ColorSet {

    int getPrimaryColor();

    int getSecondaryColor();

    int getAccentColor();

    int getDividerColor();

    abstract class ColorDefaults {

        public static int defaultPrimaryColor(ColorSet self) {
            return StringIds.defaultColor;
        }

        public static int defaultSecondaryColor(ColorSet self) {
            return StringIds.defaultColor;
        }

    }
}
