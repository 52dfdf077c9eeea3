// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) AdSlot: the SDK is not served.
package com.bytedance.sdk.openadsdk;

public class AdSlot {

    private int rewardAmount;
    private String rewardName;

    public static class Builder {
        private final AdSlot slot = new AdSlot();

        /**
         * Every setting except the reward name and amount is ignored in this stub, unlike Pangle's
         * AdSlot, which keeps them for the ad request.
         */
        public Builder setCodeId(String codeId) {
            return this;
        }

        public Builder setSupportDeepLink(boolean support) {
            return this;
        }

        public Builder setAdCount(int count) {
            return this;
        }

        public Builder setExpressViewAcceptedSize(float width, float height) {
            return this;
        }

        public Builder setImageAcceptedSize(int width, int height) {
            return this;
        }

        public Builder setOrientation(int orientation) {
            return this;
        }

        public Builder setRewardName(String name) {
            slot.rewardName = name;
            return this;
        }

        public Builder setRewardAmount(int amount) {
            slot.rewardAmount = amount;
            return this;
        }

        public Builder setUserID(String userId) {
            return this;
        }

        public Builder setMediaExtra(String extra) {
            return this;
        }

        public AdSlot build() {
            return slot;
        }
    }

    int getRewardAmount() {
        return rewardAmount;
    }

    String getRewardName() {
        return rewardName;
    }
}
