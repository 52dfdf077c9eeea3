/*
 * Operations a guide step uses to advance, end the guide, or read the current step.
 */
package com.calvofen.tomatotime.view.guide;

public interface IStepController {
    void nextStep();
    void onPresentClick();
    int getStepLevel();
    /**
     * 移除引导页
     */
    void removeSelf();

    /**
     * 设置背景透明
     */
    void setBackgroundTransparent();
}
