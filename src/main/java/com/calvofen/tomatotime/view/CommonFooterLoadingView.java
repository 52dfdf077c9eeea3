/*
 * Builds a centred horizontal row of a small indeterminate spinner followed by the loading text,
 * entirely in code with no layout file; one padding value sets every gap.
 */
package com.calvofen.tomatotime.view;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calvofen.tomatotime.R;

/**
 * The list footer shown while the next page loads: a small spinner and "加载中".
 */
public class CommonFooterLoadingView extends LinearLayout {

    public CommonFooterLoadingView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12dp converted to pixels, e.g. 24px at density 2; it pads all four sides and also
        // separates the text from the spinner.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        addView(new ProgressBar(context, null, android.R.attr.progressBarStyleSmall));
        TextView textView = new TextView(context);
        textView.setText(R.string.loading);
        textView.setPadding(padding, 0, 0, 0);
        addView(textView);
    }
}
