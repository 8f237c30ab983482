/*
 * Stand-in for HtmlTextView of the html text view library (org.sufficientlysecure.htmltextview),
 * which the registry does not serve (the app's tree holds only other classes of that package): a
 * TextView that shows an HTML string, rendered with HtmlCompat.
 */
package org.sufficientlysecure.htmltextview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.text.HtmlCompat;

public class HtmlTextView extends AppCompatTextView {

    private String html = "";

    public HtmlTextView(Context context) {
        super(context);
    }

    public HtmlTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HtmlTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** The HTML last set. */
    public String getHtml() {
        return html;
    }

    public void setHtml(String html) {
        this.html = html;
        // Plain HtmlCompat rendering; the library's setHtml adds its own handling of tags such as
        // lists.
        setText(HtmlCompat.fromHtml(html, HtmlCompat.FROM_HTML_MODE_LEGACY));
    }
}
