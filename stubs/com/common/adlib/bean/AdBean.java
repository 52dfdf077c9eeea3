// Stand-in for the old splash library com.common.adlib (AdBean): not served.
package com.common.adlib.bean;

/**
 * Which platform, app and code id a legacy ad loads.
 */
public class AdBean {

    private int type;
    private String platform;
    private String appId;
    private String codeId;

    public void setType(int type) {
        this.type = type;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setCodeId(String codeId) {
        this.codeId = codeId;
    }
}
