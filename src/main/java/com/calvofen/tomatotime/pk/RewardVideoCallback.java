/*
 * Reports a reward video's outcome: reward earned, load failure, or close.
 */
package com.calvofen.tomatotime.pk;

public interface RewardVideoCallback {
    void onRewarded(boolean reward);
    void onRewardFailed();
    void onClose();
}
