/*
 * Resource id provider that returns the value AppResourcesKt.getColor gives for
 * StringIds.textColor, looked up again on each call.
 */
package app.theme;

import app.resources.StringIds;
import app.theme2.ResourceIdProvider;
import app.util.AppResourcesKt;

public final class TextStyle implements ResourceIdProvider {
    
    @Override
    public int getResourceId() {
        return AppResourcesKt.getColor(StringIds.textColor);
    }
}
