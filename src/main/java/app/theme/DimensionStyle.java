/*
 * Spacing set with no state. Each of its eight getters returns the result of a
 * SpacingSet.SpacingDefaults helper called with this instance, so every value comes from those
 * shared defaults.
 */
package app.theme;

import app.theme2.SpacingSet;

public final class DimensionStyle implements SpacingSet {
    
    @Override
    public int getSpacingTop() {
        // Each getter calls exactly one helper, and no two getters share a helper, so changing one
        // helper affects one getter here.
        return SpacingSet.SpacingDefaults.defaultSpacingStart(this);
    }
    
    @Override
    public int getSpacingBottom() {
        return SpacingSet.SpacingDefaults.defaultSpacingEnd(this);
    }
    
    @Override
    public int getSpacingStart() {
        return SpacingSet.SpacingDefaults.defaultSpacingBottom(this);
    }
    
    @Override
    public int getSpacingEnd() {
        return SpacingSet.SpacingDefaults.defaultSpacingSmall(this);
    }
    
    @Override
    public int getSpacingSmall() {
        return SpacingSet.SpacingDefaults.defaultSpacingLarge(this);
    }
    
    @Override
    public int getSpacingMedium() {
        return SpacingSet.SpacingDefaults.defaultSpacingXLarge(this);
    }
    
    @Override
    public int getSpacingLarge() {
        return SpacingSet.SpacingDefaults.defaultSpacingTop(this);
    }
    
    @Override
    public int getSpacingXLarge() {
        return SpacingSet.SpacingDefaults.defaultSpacingMedium(this);
    }
}
