package com.calledex.openad.para;

/**
 * One request of a manager: the ad type ("splash", "fullvideo", "interstitial"), the scene and the
 * partner being tried.
 */
public class RequestParams {

    private final String adType;
    private final String scene;
    /**
     * The only field that changes after construction; setPartner overwrites it for each partner
     * tried.
     */
    private String partner;

    public RequestParams(String adType, String scene) {
        this.adType = adType;
        this.scene = scene;
    }

    public void setPartner(String partner) {
        this.partner = partner;
    }
}
