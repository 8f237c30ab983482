/*
 * Converts an HTML string into styled text in legacy mode. A null input is treated as empty, and
 * trailing newline characters can optionally be stripped.
 */
package rtl2.whitelabel.utils;

import android.text.Spanned;

import androidx.core.text.HtmlCompat;

public abstract class HtmlUtils {

    public static CharSequence fromHtmlTrimmed(String source, boolean isTrimEnd) {
        if (source == null) {
            source = "";
        }
        CharSequence text = fromHtml(source);
        if (isTrimEnd) {
            return trimEnd(text);
        }
        return text;
    }

    private static Spanned fromHtml(String s) {
        return HtmlCompat.fromHtml(s, HtmlCompat.FROM_HTML_MODE_LEGACY);
    }

    private static CharSequence trimEnd(CharSequence text) {
        CharSequence result = text;
        // Removes only '\n' from the end, one at a time, so "a\n\n" becomes "a" while trailing
        // spaces stay.
        while (result.length() > 0 && result.charAt(result.length() - 1) == '\n') {
            result = result.subSequence(0, result.length() - 1);
        }
        return result;
    }

}
