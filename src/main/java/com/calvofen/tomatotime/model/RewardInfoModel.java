/*
 * Gson fills this class from a product object: the keys product_id, product_images and
 * product_name map onto id, imgS and name. If a key is absent from the JSON, the field keeps its
 * default: 0 for id, or null for the list and name.
 */
package com.calvofen.tomatotime.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RewardInfoModel {

    @SerializedName("product_id")
    private int id;

    /**
     * Stored and returned as the same list reference. It is null rather than empty when the JSON
     * has no product_images key.
     */
    @SerializedName("product_images")
    private List<String> imgS;

    @SerializedName("product_name")
    private String name;

    public int getId() {
        return id;
    }

    public List<String> getImgS() {
        return imgS;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setImgS(List<String> imgS) {
        this.imgS = imgS;
    }

    public void setName(String name) {
        this.name = name;
    }
}
