/*
 * Button resource set with four Drawable getters and four int getters. Every one of them forwards
 * this instance to a distinct ButtonResourceDefaults helper, which is named without qualification
 * because an implemented interface's member types are inherited.
 */
package app.theme;

import android.graphics.drawable.Drawable;

import app.theme2.ButtonResources;

public final class DrawableStyle implements ButtonResources {
    
    @Override
    public Drawable getLeadingIcon() {
        return ButtonResourceDefaults.defaultBackground(this);
    }
    
    @Override
    public Drawable getTrailingIcon() {
        return ButtonResourceDefaults.defaultIcon(this);
    }
    
    @Override
    public Drawable getCheckedIcon() {
        return ButtonResourceDefaults.defaultBackgroundAlt(this);
    }
    
    @Override
    public Drawable getUncheckedIcon() {
        return ButtonResourceDefaults.defaultIconAlt(this);
    }
    
    @Override
    public int getIconWidth() {
        return ButtonResourceDefaults.defaultPadding(this);
    }
    
    @Override
    public int getIconHeight() {
        return ButtonResourceDefaults.defaultMargin(this);
    }
    
    @Override
    public int getIconPadding() {
        return ButtonResourceDefaults.defaultPaddingAlt(this);
    }
    
    @Override
    public int getIconGravity() {
        return ButtonResourceDefaults.defaultRadius(this);
    }
}
