/*
 * Declares the views an action screen exposes. Implementers must supply the two icons, the overlay
 * and the bottom view. Header, footer and content fall back to the nested ActionViewDefaults
 * helpers, which all return null, so callers must handle null from those three getters unless an
 * implementer overrides them.
 */
package app.action;

import android.view.View;
import android.widget.ImageView;

/**
 * Views that make up an action screen.
 */
public interface ActionViews {


    ImageView getPrimaryIcon();

    ImageView getSecondaryIcon();


    View getOverlayView();

    default View getHeaderView() {
        return ActionViewDefaults.defaultHeaderView(this);
    }

    default View getFooterView() {
        return ActionViewDefaults.defaultFooterView(this);
    }

    View getBottomView();


    default View getContentView() {
        return ActionViewDefaults.defaultContentView(this);
    }

    /**
     * Default implementations; all return {@code null}.
     */
    abstract class ActionViewDefaults {
        public static View defaultHeaderView(ActionViews self) {
            return null;
        }

        public static View defaultFooterView(ActionViews self) {
            return null;
        }

        public static View defaultContentView(ActionViews self) {
            return null;
        }
    }
}
