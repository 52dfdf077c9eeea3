// Stand-in for the zzhoujay RichText library (not served), with the calls WelcomeActivity makes:
// renders HTML into a TextView and hands link clicks to the callback.
package com.zzhoujay.richtext;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

import com.zzhoujay.richtext.callback.OnUrlClickListener;

public class RichText {

    private final String source;
    private OnUrlClickListener urlClickListener;

    private RichText(String source) {
        this.source = source;
    }

    /**
     * A rich text over the given HTML.
     */
    public static RichText fromHtml(String html) {
        return new RichText(html);
    }

    /**
     * 0 is HTML, the only type the app uses.
     */
    public RichText type(int type) {
        // The type is ignored here and the text is always read as HTML, while the library also
        // renders Markdown.
        return this;
    }

    /**
     * The callback for clicks on links.
     */
    public RichText urlClick(OnUrlClickListener listener) {
        this.urlClickListener = listener;
        return this;
    }

    /**
     * Renders the HTML into the view, its links clickable.
     */
    public void into(TextView textView) {
        SpannableStringBuilder text = new SpannableStringBuilder(Html.fromHtml(source));
        for (URLSpan span : text.getSpans(0, text.length(), URLSpan.class)) {
            final String url = span.getURL();
            text.setSpan(new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    if (urlClickListener != null) {
                        urlClickListener.urlClicked(url);
                    }
                }
            }, text.getSpanStart(span), text.getSpanEnd(span), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            text.removeSpan(span);
        }
        textView.setText(text);
        textView.setMovementMethod(LinkMovementMethod.getInstance());
    }

    /**
     * Lets go of the callback.
     */
    public void clear() {
        urlClickListener = null;
    }
}
