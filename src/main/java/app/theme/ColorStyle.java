/*
 * Color set where primary and divider come straight from StringIds fields and the other two
 * getters delegate to ColorSet.ColorDefaults with this instance.
 */
package app.theme;

import app.resources.StringIds;
import app.theme2.ColorSet;

public final class ColorStyle implements ColorSet {
    
    @Override
    public int getPrimaryColor() {
        return StringIds.primaryColor;
    }
    
    @Override
    public int getSecondaryColor() {
        return ColorSet.ColorDefaults.defaultSecondaryColor(this);
    }
    
    @Override
    public int getAccentColor() {
        return ColorSet.ColorDefaults.defaultPrimaryColor(this);
    }
    
    @Override
    public int getDividerColor() {
        return StringIds.dividerColor;
    }
}
