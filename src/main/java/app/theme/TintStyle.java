/*
 * ChoiceStyle with no state. Each of its ten getters forwards this instance to its own
 * ChoiceStyleDefaults helper, which is reachable by simple name because it is inherited from the
 * interface. Text colors, icon, drawable and the five state colors all come from those helpers.
 */
package app.theme;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import app.playnext.ChoiceStyle;

public final class TintStyle implements ChoiceStyle {
    
    @Override
    public int getTextColor() {
        return ChoiceStyleDefaults.getDefaultTextColor(this);
    }
    
    @Override
    public ColorStateList getTextColors() {
        // The helper runs on every access; nothing is cached here, so callers that need the same
        // ColorStateList repeatedly should keep their own reference.
        return ChoiceStyleDefaults.createDefaultTextColors(this);
    }
    
    @Override
    public Drawable getIcon() {
        return ChoiceStyleDefaults.getDefaultIcon(this);
    }
    
    @Override
    public ColorStateList getIconTints() {
        return ChoiceStyleDefaults.createDefaultTints(this);
    }
    
    @Override
    public Drawable getDrawable() {
        return ChoiceStyleDefaults.getDefaultDrawable(this);
    }
    
    @Override
    public int getNormalColor() {
        return ChoiceStyleDefaults.getDefaultStrokeColor(this);
    }
    
    @Override
    public int getSelectedColor() {
        return ChoiceStyleDefaults.getDefaultFillColor(this);
    }
    
    @Override
    public int getHighlightColor() {
        return ChoiceStyleDefaults.getDefaultTintColor(this);
    }
    
    @Override
    public int getHighlightColorSelected() {
        return ChoiceStyleDefaults.getDefaultHighlightColor(this);
    }
    
    @Override
    public int getBorderColor() {
        return ChoiceStyleDefaults.getDefaultBackgroundColor(this);
    }
}
