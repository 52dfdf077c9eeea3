/*
 * Supplies the host views that the guide steps highlight and overlay.
 */
package com.calvofen.tomatotime.view.guide;

import android.view.View;

public interface IViewProvider {
    View getMagicProgressBarView();
    View getPresentView();
}
