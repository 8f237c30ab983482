/*
 * Describes how a choice element is drawn: its drawables, colors, and selected-state color lists.
 * The nested defaults read colors and drawables from app resources through AppResourcesKt. The two
 * create methods build ColorStateLists from the style's own getters, so an implementation can
 * return them from getTextColors and getIconTints.
 */
package app.playnext;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import app.resources.DrawableIds;
import app.resources.StringIds;
import app.util.AppResourcesKt;

public interface ChoiceStyle {

    /**
     * Static helpers an implementing class can call to fill in its interface methods.
     */
    public static abstract class ChoiceStyleDefaults {
        public static int getDefaultTextColor(ChoiceStyle style) {
            return AppResourcesKt.getColor(StringIds.choiceText);
        }

        public static int getDefaultBackgroundColor(ChoiceStyle style) {
            return AppResourcesKt.getColor(StringIds.choiceBackground);
        }

        public static ColorStateList createDefaultTextColors(ChoiceStyle style) {
            // ColorStateList uses the first state set that matches, so the selected entry comes
            // first. The empty array matches every state and acts as the fallback. Example: a
            // selected view gets getSelectedColor(), and any other view gets getNormalColor().
            int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[0]};
            int[] colors = new int[]{style.getSelectedColor(), style.getNormalColor()};
            return new ColorStateList(states, colors);
        }

        public static int getDefaultStrokeColor(ChoiceStyle style) {
            return AppResourcesKt.getColor(StringIds.choiceStroke);
        }

        public static int getDefaultFillColor(ChoiceStyle style) {
            return AppResourcesKt.getColor(StringIds.choiceFill);
        }

        public static int getDefaultHighlightColor(ChoiceStyle style) {
            return AppResourcesKt.getColor(StringIds.choiceHighlight);
        }

        public static int getDefaultTintColor(ChoiceStyle style) {
            return AppResourcesKt.getColor(StringIds.choiceTint);
        }

        public static ColorStateList createDefaultTints(ChoiceStyle style) {
            int[][] states = new int[][]{new int[]{android.R.attr.state_selected}, new int[0]};
            // Same ordering as the text colors: selected views get getHighlightColorSelected(),
            // all others get getHighlightColor().
            int[] colors = new int[]{style.getHighlightColorSelected(), style.getHighlightColor()};
            return new ColorStateList(states, colors);
        }

        public static Drawable getDefaultIcon(ChoiceStyle style) {
            return AppResourcesKt.getDrawable(DrawableIds.choiceIcon);
        }

        public static Drawable getDefaultDrawable(ChoiceStyle style) {
            return AppResourcesKt.getDrawable(DrawableIds.choiceDrawable);
        }
    }

    Drawable getDrawable();

    Drawable getIcon();

    int getHighlightColorSelected();

    int getNormalColor();

    int getSelectedColor();

    ColorStateList getTextColors();

    int getTextColor();

    int getBorderColor();

    int getHighlightColor();

    ColorStateList getIconTints();
}
