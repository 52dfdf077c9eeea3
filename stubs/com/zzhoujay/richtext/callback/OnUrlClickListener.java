// Stand-in for the zzhoujay RichText library (not served): the link-click callback.
package com.zzhoujay.richtext.callback;

public interface OnUrlClickListener {

    /**
     * @return true when the click is handled
     */
    boolean urlClicked(String url);
}
