/*
 * Styles a leading @mention in bold with the given color and leaves text that does not start with
 * "@" unstyled.
 */
package rtl2.whitelabel.utils;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

public abstract class MentionSpanUtils {

    public static Spannable createMentionSpan(String source, Boolean isIncludeAtWhenNoSpace, int atMentionTextColorId) {
        Spannable spannable = new SpannableStringBuilder(source);
        if (!source.startsWith("@")) {
            return spannable;
        }
        int nextSpace = source.indexOf(" ");
        // indexOf returns -1 when there is no space, so "@user" is styled as a whole only when
        // isIncludeAtWhenNoSpace is true. For "@user hi" the span covers indices 0 to 5. A null
        // flag throws on unboxing, but only when there is no space.
        if (nextSpace <= 0 && isIncludeAtWhenNoSpace) {
            nextSpace = source.length();
        }
        if (nextSpace > 0) {
            spannable.setSpan(new ForegroundColorSpan(atMentionTextColorId), 0, nextSpace, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, nextSpace, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        }
        return spannable;
    }
}
