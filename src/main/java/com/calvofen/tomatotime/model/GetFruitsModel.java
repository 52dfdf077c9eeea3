/*
 * Records one fruit product a user can receive: its id, name, icon URL, a received int and a sort
 * int, with snake_case field names and plain accessors.
 */
package com.calvofen.tomatotime.model;

public class GetFruitsModel {
    private int fruits_product_id;
    private String fruits_product_name;
    private String icon_url;
    /**
     * Unlike the default and unlock flags in AddressModel and FruitModel, this one has no boolean
     * helper; callers compare the raw int themselves.
     */
    private int received;
    private int sort;

    public int getFruits_product_id() {
        return fruits_product_id;
    }

    public String getFruits_product_name() {
        return fruits_product_name;
    }

    public String getIcon_url() {
        return icon_url;
    }

    public int getReceived() {
        return received;
    }

    public int getSort() {
        return sort;
    }

    public void setFruits_product_id(int fruits_product_id) {
        this.fruits_product_id = fruits_product_id;
    }

    public void setFruits_product_name(String fruits_product_name) {
        this.fruits_product_name = fruits_product_name;
    }

    public void setIcon_url(String icon_url) {
        this.icon_url = icon_url;
    }

    public void setReceived(int received) {
        this.received = received;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }
}
