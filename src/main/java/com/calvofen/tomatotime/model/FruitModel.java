/*
 * Describes one fruit: its id, name, icon URL, three growUp strings, a minute value, a sort key,
 * an unlocked state code and a list of FocusTagModel labels. Beside these it carries isSelected
 * and a public retryCount counter. isUnLockedState turns the int unlock code into a boolean that
 * is true only for exactly 1. The nested label type is Serializable too, so labels in the list do
 * not stop Java serialization of the fruit.
 */
package com.calvofen.tomatotime.model;

import java.io.Serializable;
import java.util.List;

public class FruitModel implements Serializable {

    /**
     * Public and also wrapped by getRetryCount and setRetryCount, so code can change it either
     * way.
     */
    public int retryCount;//重试次数
    private List<FocusTagModel> appFruitsProductLabelList;
    private String name;
    private String growUp1;
    private String growUp2;
    private String growUp3;
    private String iconUrl;//图标地址
    private long id;//果实id
    private int minute;//专注时长
    private long sort;//图标排序
    /**
     * Read raw by getUnlockedState or as a boolean by isUnLockedState; 1 reads as unlocked, while
     * 0, 2 or any other value reads as locked.
     */
    private int unlockedState;//是否已经解锁
    private boolean isSelected;//是否选中

    public List<FocusTagModel> getAppFruitsProductLabelList() {
        return appFruitsProductLabelList;
    }

    public String getGrowUp1() {
        return growUp1;
    }

    public String getGrowUp2() {
        return growUp2;
    }

    public String getGrowUp3() {
        return growUp3;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public long getId() {
        return id;
    }

    public int getMinute() {
        return minute;
    }

    public String getName() {
        return name;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public long getSort() {
        return sort;
    }

    public int getUnlockedState() {
        return unlockedState;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public boolean isUnLockedState() {
        return unlockedState == 1;
    }

    public void setAppFruitsProductLabelList(List<FocusTagModel> appFruitsProductLabelList) {
        this.appFruitsProductLabelList = appFruitsProductLabelList;
    }

    public void setGrowUp1(String growUp1) {
        this.growUp1 = growUp1;
    }

    public void setGrowUp2(String growUp2) {
        this.growUp2 = growUp2;
    }

    public void setGrowUp3(String growUp3) {
        this.growUp3 = growUp3;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setMinute(int minute) {
        this.minute = minute;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setSort(long sort) {
        this.sort = sort;
    }

    public void setUnlockedState(int unlockedState) {
        this.unlockedState = unlockedState;
    }

    /**
     * Each label records the fruitsId it belongs to plus its own labelId and labelName.
     */
    public static class FocusTagModel implements Serializable{

        private int fruitsId;
        private int labelId;
        private String labelName;

        public int getFruitsId() {
            return fruitsId;
        }

        public int getLabelId() {
            return labelId;
        }

        public String getLabelName() {
            return labelName;
        }

        public void setFruitsId(int fruitsId) {
            this.fruitsId = fruitsId;
        }

        public void setLabelId(int labelId) {
            this.labelId = labelId;
        }

        public void setLabelName(String labelName) {
            this.labelName = labelName;
        }
    }
}
