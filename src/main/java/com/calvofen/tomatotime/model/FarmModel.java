/*
 * Holds a farm summary: a sign-in count, a tomato user number and a list of FarmFruitModel
 * entries, each with an icon URL, a product number and a sort value. All members are plain
 * accessors with no checks, so the list may be null and nothing here orders its entries by their
 * sort field.
 */
package com.calvofen.tomatotime.model;

import java.util.List;

public class FarmModel {
    private int signInCount;
    private int tomatoUserNum;
    private List<FarmFruitModel> userFruitsRunResponses;

    public int getSignInCount() {
        return signInCount;
    }

    public int getTomatoUserNum() {
        return tomatoUserNum;
    }

    public List<FarmFruitModel> getUserFruitsRunResponses() {
        return userFruitsRunResponses;
    }

    public void setSignInCount(int signInCount) {
        this.signInCount = signInCount;
    }

    public void setTomatoUserNum(int tomatoUserNum) {
        this.tomatoUserNum = tomatoUserNum;
    }

    public void setUserFruitsRunResponses(List<FarmFruitModel> userFruitsRunResponses) {
        this.userFruitsRunResponses = userFruitsRunResponses;
    }

    /**
     * Static nested class, so entries can be built without a FarmModel instance.
     */
    public static class FarmFruitModel {
        private String iconUrl;
        private int productNumber;
        private int sort;

        public String getIconUrl() {
            return iconUrl;
        }

        public int getProductNumber() {
            return productNumber;
        }

        public int getSort() {
            return sort;
        }

        public void setIconUrl(String iconUrl) {
            this.iconUrl = iconUrl;
        }

        public void setProductNumber(int productNumber) {
            this.productNumber = productNumber;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }
}
