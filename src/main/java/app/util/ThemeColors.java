/*
 * Stateless singleton whose getters resolve each voting arc colour id through
 * AppResourcesKt.getColor at call time, so no colour value is ever cached here.
 */
package app.util;

import app.resources.ColorIds;

/**
 * Colours of the voting arc in the navigation bar: the progress stroke, its end indicator and the
 * gradient behind them. Read from the resources on every call.
 */
public final class ThemeColors {

    /**
     * Created once when the class loads; the private constructor keeps it the only instance.
     */
    private static final ThemeColors INSTANCE = new ThemeColors();

    private ThemeColors() {
    }

    public static ThemeColors getInstance() {
        return INSTANCE;
    }

    public int getProgressColor() {
        return AppResourcesKt.getColor(ColorIds.votingProgress);
    }

    public int getIndicatorColor() {
        return AppResourcesKt.getColor(ColorIds.votingIndicator);
    }

    public int getGradientStartColor() {
        return AppResourcesKt.getColor(ColorIds.votingGradientStart);
    }

    public int getGradientEndColor() {
        return AppResourcesKt.getColor(ColorIds.votingGradientEnd);
    }
}
