/*
 * A contract for eight abstract spacing values plus four navigation colors that have default
 * bodies. The nested SpacingDefaults class offers one static helper per spacing getter, each
 * resolving the matching StringIds entry through AppResourcesKt.getColor. An implementer can
 * forward each getter to its same-named helper.
 */
package app.theme2;

import app.resources.StringIds;
import app.util.AppResourcesKt;

/**
 * Collection of spacing properties with defaults.
 */
public interface SpacingSet {
    int getSpacingTop();

    int getSpacingBottom();

    int getSpacingStart();

    int getSpacingEnd();

    int getSpacingSmall();

    int getSpacingMedium();

    int getSpacingLarge();

    int getSpacingXLarge();

    /**
     * Colours of the bottom navigation bar items, unselected and selected.
     */
    default int iconColor() {
        return AppResourcesKt.getColor(StringIds.navigationIconColor);
    }

    /**
     * Unlike the spacing getters, the four color methods are default methods. Implementers inherit
     * them and override one only to change that color, and each call resolves its id again.
     */
    default int textColor() {
        return AppResourcesKt.getColor(StringIds.navigationTextColor);
    }

    default int selectedIconColor() {
        return AppResourcesKt.getColor(StringIds.navigationSelectedIconColor);
    }

    default int selectedTextColor() {
        return AppResourcesKt.getColor(StringIds.navigationSelectedTextColor);
    }

    abstract class SpacingDefaults {

        /**
         * self is unused; it lets every helper be called with the implementing instance, in the
         * same way as the other default sets.
         */
        public static int defaultSpacingTop(SpacingSet self) {
            return AppResourcesKt.getColor(StringIds.spacingTop);
        }

        public static int defaultSpacingBottom(SpacingSet self) {
            return AppResourcesKt.getColor(StringIds.spacingBottom);
        }

        public static int defaultSpacingStart(SpacingSet self) {
            return AppResourcesKt.getColor(StringIds.spacingStart);
        }

        public static int defaultSpacingEnd(SpacingSet self) {
            return AppResourcesKt.getColor(StringIds.spacingEnd);
        }

        public static int defaultSpacingSmall(SpacingSet self) {
            return AppResourcesKt.getColor(StringIds.spacingSmall);
        }

        public static int defaultSpacingMedium(SpacingSet self) {
            return AppResourcesKt.getColor(StringIds.spacingMedium);
        }

        public static int defaultSpacingLarge(SpacingSet self) {
            return AppResourcesKt.getColor(StringIds.spacingLarge);
        }

        public static int defaultSpacingXLarge(SpacingSet self) {
            return AppResourcesKt.getColor(StringIds.spacingXLarge);
        }
    }
}
