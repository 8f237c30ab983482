/*
 * A contract for two int sizes. The nested SizeDefaults class holds thirteen static helpers, each
 * of which looks up one StringIds entry through AppResourcesKt.getColor and returns the resulting
 * int. The helper names (title, subtitle, icon, button and so on) do not match the primary and
 * secondary getters, so each implementer chooses which default backs each getter.
 */
package app.theme2;

import app.resources.StringIds;
import app.util.AppResourcesKt;

/**
 * Collection of size properties with defaults.
 */
public interface SizeSet {
    int getPrimarySize();

    int getSecondarySize();

    abstract class SizeDefaults {

        /**
         * The lookup runs on every call and nothing here caches the result; self is accepted but
         * never read.
         */
        public static int defaultTitleSize(SizeSet self) {
            return AppResourcesKt.getColor(StringIds.titleSize);
        }

        public static int defaultSubtitleSize(SizeSet self) {
            return AppResourcesKt.getColor(StringIds.subtitleSize);
        }

        public static int defaultIconSize(SizeSet self) {
            return AppResourcesKt.getColor(StringIds.iconSize);
        }

        public static int defaultButtonSize(SizeSet self) {
            return AppResourcesKt.getColor(StringIds.buttonSize);
        }

        public static int defaultLabelSize(SizeSet self) {
            return AppResourcesKt.getColor(StringIds.labelSize);
        }

        public static int defaultCaptionSize(SizeSet self) {
            return AppResourcesKt.getColor(StringIds.captionSize);
        }

        public static int defaultBodySize(SizeSet self) {
            return AppResourcesKt.getColor(StringIds.bodySize);
        }

        public static int defaultHeaderSize(SizeSet self) {
            return AppResourcesKt.getColor(StringIds.headerSize);
        }

        public static int defaultFooterSize(SizeSet self) {
            return AppResourcesKt.getColor(StringIds.footerSize);
        }

        public static int defaultTabSize(SizeSet self) {
            return AppResourcesKt.getColor(StringIds.tabSize);
        }

        public static int defaultChipSize(SizeSet self) {
            return AppResourcesKt.getColor(StringIds.chipSize);
        }

        public static int defaultMarginSize(SizeSet self) {
            return AppResourcesKt.getColor(StringIds.marginSize);
        }

        public static int defaultPaddingSize(SizeSet self) {
            return AppResourcesKt.getColor(StringIds.paddingSize);
        }
    }
}
