// Stand-in for the zzhoujay RichText library (not served), under the names WelcomeActivity calls:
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

public class b_2 {

    private final String source;
    private OnUrlClickListener urlClickListener;

    private b_2(String source) {
        this.source = source;
    }

    /**
     * fromHtml: a rich text over the given HTML.
     */
    public static b_2 a(String html) {
        return new b_2(html);
    }

    /**
     * type: 0 is HTML, the only type the app uses.
     */
    public b_2 a(int type) {
        return this;
    }

    /**
     * urlClick: the callback for clicks on links.
     */
    public b_2 a(OnUrlClickListener listener) {
        this.urlClickListener = listener;
        return this;
    }

    /**
     * into: renders the HTML into the view, its links clickable.
     */
    public void a(TextView textView) {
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
     * clear: lets go of the callback.
     */
    public void a() {
        urlClickListener = null;
    }
}
