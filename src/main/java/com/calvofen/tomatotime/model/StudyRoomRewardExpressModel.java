/*
 * Gson fills this class with the shipping details of a reward: address, contact name and phone,
 * courier, tracking number, shipping status and the product. The nested ExpressStatus annotation
 * names the two status codes. The fields themselves are not tied to those codes.
 */
package com.calvofen.tomatotime.model;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StudyRoomRewardExpressModel {

    /**
     * No annotation is present, so the field matches the JSON key "address". The same holds for
     * product.
     */
    private String address;

    @SerializedName("linkman")
    private String contactName;

    @SerializedName("express_company")
    private String expressName;

    @SerializedName("tracking_number")
    private String expressNumber;

    /**
     * Read from shipping_status. Any int is accepted, even though ExpressStatus names only 0 and
     * 1.
     */
    @SerializedName("shipping_status")
    private int expressStatus;

    @SerializedName("phone_number")
    private String phoneNumber;

    /**
     * The same RewardInfoModel type used for the product in StudyRoomPersonalInfoModel. Its fields
     * are mapped from product_id, product_images and product_name.
     */
    private RewardInfoModel product;

    public String getAddress() {
        return address;
    }

    public String getContactName() {
        return contactName;
    }

    public String getExpressName() {
        return expressName;
    }

    public String getExpressNumber() {
        return expressNumber;
    }

    public int getExpressStatus() {
        return expressStatus;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public RewardInfoModel getProduct() {
        return product;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setContactName(String contactName) {
        this.contactName = contactName;
    }

    public void setExpressName(String expressName) {
        this.expressName = expressName;
    }

    public void setExpressNumber(String expressNumber) {
        this.expressNumber = expressNumber;
    }

    public void setExpressStatus(int expressStatus) {
        this.expressStatus = expressStatus;
    }

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setProduct(RewardInfoModel product) {
        this.product = product;
    }

    /**
     * Source retention means the annotation does not survive compilation. The int constants can
     * still be referenced.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ExpressStatus {
        int UNSHIPPED = 0;
        int SHIPPED = 1;
    }
}
