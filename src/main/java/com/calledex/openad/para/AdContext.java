package com.calledex.openad.para;

import android.app.Activity;
import android.view.ViewGroup;

/**
 * What one ad request is made for: the activity, the scene, the size [width, height] and, for a
 * splash, the container it is shown in.
 */
public class AdContext {

    private Activity activity;
    private ViewGroup container;
    private int[] size;
    private String scene;

    /**
     * Returns the activity set with setActivity, despite the name.
     */
    public Activity getContext() {
        return activity;
    }

    public ViewGroup getContainer() {
        return container;
    }

    public int[] getSize() {
        return size;
    }

    public String getScene() {
        return scene;
    }

    /**
     * Logs of the adapters start with it: the scene.
     */
    public String getTag() {
        // Always the same value as getScene.
        return scene;
    }

    public static class Builder {
        /**
         * build returns this same instance, so a setter called after build still changes the built
         * context.
         */
        private final AdContext adContext = new AdContext();

        public Builder setActivity(Activity activity) {
            adContext.activity = activity;
            return this;
        }

        public Builder setContainer(ViewGroup container) {
            adContext.container = container;
            return this;
        }

        /**
         * The array is stored, not copied, so later changes to it show through; index 0 is width,
         * 1 is height.
         */
        public Builder setSize(int[] size) {
            adContext.size = size;
            return this;
        }

        /**
         * setSlotId and setAdPosition both set the scene; whichever is called last wins.
         */
        public Builder setSlotId(String scene) {
            adContext.scene = scene;
            return this;
        }

        public Builder setAdPosition(String scene) {
            adContext.scene = scene;
            return this;
        }

        public AdContext build() {
            return adContext;
        }
    }
}
