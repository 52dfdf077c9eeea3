// Stand-in for Pangle's (com.bytedance.sdk.openadsdk) TTAdConstant: the SDK is not served.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
