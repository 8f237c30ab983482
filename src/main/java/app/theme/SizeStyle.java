package app.theme;

import app.theme2.SizeSet;

/**
 * Stateless SizeSet. Each getter delegates to a SizeDefaults helper with this instance, and no
 * value is cached. The helper paired with each getter below is the one in effect, so edit a
 * pairing only together with its callers.
 */
public final class SizeStyle implements SizeSet {
    
    /**
     * Results are plain ints returned unchanged, with no scaling applied in this class.
     */
    @Override
    public int getPrimarySize() {
        return SizeSet.SizeDefaults.defaultTitleSize(this);
    }
    
    @Override
    public int getSecondarySize() {
        return SizeSet.SizeDefaults.defaultMarginSize(this);
    }
    
    @Override
    public int getMinHeight() {
        return SizeSet.SizeDefaults.defaultSubtitleSize(this);
    }
    
    @Override
    public int getMaxHeight() {
        return SizeSet.SizeDefaults.defaultIconSize(this);
    }
    
    @Override
    public int getPaddingStart() {
        return SizeSet.SizeDefaults.defaultButtonSize(this);
    }
    
    @Override
    public int getPaddingEnd() {
        return SizeSet.SizeDefaults.defaultLabelSize(this);
    }
    
    @Override
    public int getPaddingTop() {
        return SizeSet.SizeDefaults.defaultCaptionSize(this);
    }
    
    @Override
    public int getPaddingBottom() {
        return SizeSet.SizeDefaults.defaultBodySize(this);
    }
    
    @Override
    public int getMarginStart() {
        return SizeSet.SizeDefaults.defaultHeaderSize(this);
    }
    
    @Override
    public int getMarginEnd() {
        return SizeSet.SizeDefaults.defaultFooterSize(this);
    }
    
    @Override
    public int getMarginTop() {
        return SizeSet.SizeDefaults.defaultTabSize(this);
    }
    
    @Override
    public int getMarginBottom() {
        return SizeSet.SizeDefaults.defaultChipSize(this);
    }
    
    @Override
    public int getCornerRadius() {
        return SizeSet.SizeDefaults.defaultPaddingSize(this);
    }
}
