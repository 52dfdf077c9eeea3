/*
 * Bundles a fruit listing: the FruitModel list and a list of TimePopModel entries, plus
 * extendCount, ranking and unlockedIp numbers.
 */
package com.calvofen.tomatotime.model;

import java.util.List;

public class FruitsProductModel {

    private int extendCount;
    private int ranking;
    /**
     * A long, unlike the int counters beside it; nothing in this class links it to the fruit list.
     */
    private long unlockedIp;
    /**
     * Both lists are stored by reference and stay null until set.
     */
    private List<FruitModel> fruitsList;
    private List<TimePopModel> timePopList;

    public int getExtendCount() {
        return extendCount;
    }

    public List<FruitModel> getFruitsList() {
        return fruitsList;
    }

    public int getRanking() {
        return ranking;
    }

    public List<TimePopModel> getTimePopList() {
        return timePopList;
    }

    public long getUnlockedIp() {
        return unlockedIp;
    }

    public void setExtendCount(int extendCount) {
        this.extendCount = extendCount;
    }

    public void setFruitsList(List<FruitModel> fruitsList) {
        this.fruitsList = fruitsList;
    }

    public void setRanking(int ranking) {
        this.ranking = ranking;
    }

    public void setTimePopList(List<TimePopModel> timePopList) {
        this.timePopList = timePopList;
    }

    public void setUnlockedIp(long unlockedIp) {
        this.unlockedIp = unlockedIp;
    }
}
