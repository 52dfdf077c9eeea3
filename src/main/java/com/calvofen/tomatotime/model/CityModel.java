/*
 * Models a three-level place tree: each instance has a name and a list of CityBean entries, and
 * each CityBean has a name and a list of area name strings.
 */
package com.calvofen.tomatotime.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.List;

/**
 * Implements IPickerViewData so the picker can show this province by its name.
 */
public class CityModel implements IPickerViewData {
    private String name;
    private List<CityBean> city;

    public List<CityBean> getCityList() {
        return city;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the same value as getName, so a null name reaches the picker as null text.
     */
    @Override
    public String getPickerViewText() {
        return this.name;
    }

    public void setCityList(List<CityBean> city) {
        this.city = city;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Second level of the tree; it does not implement IPickerViewData, so it offers only its name
     * and area list.
     */
    public static class CityBean {

        private String name;
        private List<String> area;

        public List<String> getArea() {
            return area;
        }

        public String getName() {
            return name;
        }

        public void setArea(List<String> area) {
            this.area = area;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
