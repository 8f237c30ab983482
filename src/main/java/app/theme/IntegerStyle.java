/*
 * Nullable id set whose two boxed Integer ids both come from NullableIdDefaults, so either one can
 * be null.
 */
package app.theme;

import app.theme2.NullableIdSet;

public final class IntegerStyle implements NullableIdSet {
    
    @Override
    public Integer getPrimaryId() {
        return NullableIdSet.NullableIdDefaults.defaultPrimaryId(this);
    }
    
    @Override
    public Integer getSecondaryId() {
        return NullableIdSet.NullableIdDefaults.defaultSecondaryId(this);
    }
}
