package rtl2.whitelabel.utils;

import androidx.annotation.Nullable;

/**
 * If the stored value is null, getOnce returns null on every call, so a first use cannot be told
 * apart from a later one.
 */
public class SingleUseValue<T> {

    private final T mValue;
    private boolean mHasBeenConsumed;

    public SingleUseValue(T value) {
        mValue = value;
    }

    /**
     * Returns the value on the first call; every later call returns null.
     *
     * @return the value, or null if it was already taken
     */
    @Nullable
    public final T getOnce() {
        if (mHasBeenConsumed) {
            return null;
        }
        mHasBeenConsumed = true;
        return mValue;
    }
}
