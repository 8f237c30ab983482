package app.theme;

import android.view.View;

import app.theme2.TintableView;

/**
 * Stateless TintableView. Both tint getters and both view methods delegate to
 * TintableView.Defaults2, passing this instance and any view given.
 */
public final class ViewStyle implements TintableView {
    
    @Override
    public int getTintColor() {
        return TintableView.Defaults2.getAccentColor(this);
    }
    
    @Override
    public int getAccentColor() {
        return TintableView.Defaults2.getTintColor(this);
    }
    
    @Override
    public void setBackgroundTint(View view, int color) {
        TintableView.Defaults2.setBackgroundTint(this, view, color);
    }
    
    @Override
    public void attachView(View view) {
        TintableView.Defaults2.applyDefaultTint(this, view);
    }
}
