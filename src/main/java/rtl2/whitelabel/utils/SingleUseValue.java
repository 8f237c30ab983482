package rtl2.whitelabel.utils;

import androidx.annotation.Nullable;

/**
 * If the stored value is null, getOnce returns null on every call, so a first use cannot be told
 * apart from a later one.
 */
public class SingleUseValue {

    private final Object mValue;
    private boolean mHasBeenConsumed;

    public SingleUseValue(Object value) {
        mValue = value;
    }

    /**
     * Returns the value on the first call; every later call returns null.
     *
     * @return the value, or null if it was already taken
     */
    @Nullable
    public final Object getOnce() {
        if (mHasBeenConsumed) {
            return null;
        }
        mHasBeenConsumed = true;
        return mValue;
    }
}
