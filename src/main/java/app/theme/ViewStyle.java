package app.theme;

import android.view.View;

import app.theme2.TintableView;

/**
 * Stateless TintableView. Both tint getters and both view methods delegate to
 * the TintableView defaults, passing any view given.
 */
public final class ViewStyle implements TintableView {
    
    @Override
    public int getTintColor() {
        return TintableView.super.getAccentColor();
    }
    
    @Override
    public int getAccentColor() {
        return TintableView.super.getTintColor();
    }
    
    @Override
    public void setBackgroundTint(View view, int color) {
        TintableView.super.setBackgroundTint(view, color);
    }
    
    @Override
    public void applyDefaultTint(View view) {
        TintableView.super.applyDefaultTint(view);
    }
}
