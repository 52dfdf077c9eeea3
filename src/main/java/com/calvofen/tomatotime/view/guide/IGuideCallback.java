/*
 * Host hooks that NewUserGuide calls on step entry, present tap and guide finish.
 */
package com.calvofen.tomatotime.view.guide;

public interface IGuideCallback {
    void enterStep(int step);

    void onPresentClick();

    void finishGuide();
}
