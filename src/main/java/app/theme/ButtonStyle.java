/*
 * Button styling with no fields. Of its seventeen methods, fourteen forward to the app.theme2
 * ButtonStyleDefaults helpers. Three compute their results here instead: a fixed dp height
 * converted to pixels, a color looked up by resource key, and a literal constant.
 */
package app.theme;

import android.graphics.drawable.Drawable;
import android.widget.Button;

import androidx.appcompat.widget.AppCompatImageView;

import app.resources.StringIds;
import app.util.AppResourcesKt;
import app.util.DimensionKt;

/**
 * Implements app.theme2.ButtonStyle by its qualified name because this class shares the simple name
 * ButtonStyle. Most getters forward to ButtonStyleDefaults with this instance.
 */
public final class ButtonStyle implements app.theme2.ButtonStyle {
    
    @Override
    public boolean isEnabled() {
        return app.theme2.ButtonStyle.ButtonStyleDefaults.defaultEnabled(this);
    }
    
    @Override
    public boolean isVisible() {
        return app.theme2.ButtonStyle.ButtonStyleDefaults.defaultVisible(this);
    }
    
    @Override
    public float getCornerRadius() {
        return app.theme2.ButtonStyle.ButtonStyleDefaults.defaultCornerRadius(this);
    }
    
    @Override
    public Drawable getBackgroundDrawable() {
        return app.theme2.ButtonStyle.ButtonStyleDefaults.defaultBackgroundDrawable(this);
    }
    
    /**
     * Changes the given Button instead of returning a value; the helper receives both this style
     * and the view.
     */
    @Override
    public void applyTextStyle(Button view) {
        app.theme2.ButtonStyle.ButtonStyleDefaults.applyDefaultTextStyle(this, view);
    }
    
    @Override
    public int getTextColor() {
        return app.theme2.ButtonStyle.ButtonStyleDefaults.defaultTextColor(this);
    }
    
    @Override
    public Drawable getIconDrawable() {
        return app.theme2.ButtonStyle.ButtonStyleDefaults.defaultIconDrawableAlt(this);
    }
    
    /**
     * Like applyTextStyle, this changes the passed image view in place through the defaults
     * helper.
     */
    @Override
    public void applyIconBackground(AppCompatImageView imageView) {
        app.theme2.ButtonStyle.ButtonStyleDefaults.applyDefaultIconBackground(this, imageView);
    }
    
    @Override
    public float getAlpha() {
        return app.theme2.ButtonStyle.ButtonStyleDefaults.defaultAlpha(this);
    }
    
    @Override
    public int getMinWidth() {
        return app.theme2.ButtonStyle.ButtonStyleDefaults.defaultRippleColor(this);
    }
    
    @Override
    public int getMinHeight() {
        // The (int) cast drops any fractional pixel part of the converted value; for example,
        // 215.25 becomes 215.
        return (int) DimensionKt.dpToPx(82);
    }
    
    @Override
    public int getPadding() {
        // Resolves StringIds.buttonColor through AppResourcesKt.getColor on every call; nothing is
        // cached here.
        return AppResourcesKt.getColor(StringIds.buttonColor);
    }
    
    @Override
    public Integer getMaxWidth() {
        // The boxed Integer return type allows null, and unboxing a null in calling code would
        // throw.
        return app.theme2.ButtonStyle.ButtonStyleDefaults.defaultIconDrawable(this);
    }
    
    @Override
    public int getRippleColor() {
        return app.theme2.ButtonStyle.ButtonStyleDefaults.defaultStrokeColorAlt(this);
    }
    
    @Override
    public Integer getMaxHeight() {
        return app.theme2.ButtonStyle.ButtonStyleDefaults.defaultIconTintId(this);
    }
    
    public int getGravity() {
        return 98;
    }
    
    @Override
    public int getStrokeColor() {
        return app.theme2.ButtonStyle.ButtonStyleDefaults.defaultStrokeColor(this);
    }
}
