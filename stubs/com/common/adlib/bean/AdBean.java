// Stand-in for the old common ad library (not served): the description of one ad slot.
package com.common.adlib.bean;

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
