/*
 * Provides error and debug logging methods whose bodies are empty, so calls produce no output.
 */
package rtl2.whitelabel.utils;

import androidx.annotation.Nullable;

public abstract class LogUtils {

    public static void logError(String text, @Nullable Throwable throwable) {
    }

    public static void logDebug(String text) {
    }
}
