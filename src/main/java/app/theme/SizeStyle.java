/*
 * Size set with no state. All thirteen getters pass this instance to a distinct
 * SizeSet.SizeDefaults helper, so every size here comes from those shared defaults, and changing
 * one helper changes exactly one getter.
 */
package app.theme;

import app.theme2.SizeSet;

public final class SizeStyle implements SizeSet {
    
    @Override
    public int getPrimarySize() {
        return SizeSet.SizeDefaults.defaultTitleSize(this);
    }
    
    @Override
    public int getSecondarySize() {
        return SizeSet.SizeDefaults.defaultMarginSize(this);
    }
    
    public int getMinHeight() {
        return SizeSet.SizeDefaults.defaultSubtitleSize(this);
    }
    
    public int getMaxHeight() {
        return SizeSet.SizeDefaults.defaultIconSize(this);
    }
    
    public int getPaddingStart() {
        return SizeSet.SizeDefaults.defaultButtonSize(this);
    }
    
    public int getPaddingEnd() {
        return SizeSet.SizeDefaults.defaultLabelSize(this);
    }
    
    public int getPaddingTop() {
        return SizeSet.SizeDefaults.defaultCaptionSize(this);
    }
    
    public int getPaddingBottom() {
        return SizeSet.SizeDefaults.defaultBodySize(this);
    }
    
    public int getMarginStart() {
        return SizeSet.SizeDefaults.defaultHeaderSize(this);
    }
    
    public int getMarginEnd() {
        return SizeSet.SizeDefaults.defaultFooterSize(this);
    }
    
    public int getMarginTop() {
        return SizeSet.SizeDefaults.defaultTabSize(this);
    }
    
    public int getMarginBottom() {
        return SizeSet.SizeDefaults.defaultChipSize(this);
    }
    
    public int getCornerRadius() {
        return SizeSet.SizeDefaults.defaultPaddingSize(this);
    }
}
