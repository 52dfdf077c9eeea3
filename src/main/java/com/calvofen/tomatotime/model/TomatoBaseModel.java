/*
 * Extends BaseModel<T> with check and key strings, and defines NO=0 and YES=1.
 */
package com.calvofen.tomatotime.model;

import com.calvofen.tomatotime.http.model.BaseModel;

public class TomatoBaseModel<T> extends BaseModel<T> {

    /**
     * These match the 0/1 flag rule that helpers such as ReportModel.hasWinningPrize apply with
     * literal numbers. Those helpers compare with 1 directly rather than using these constants.
     */
    public static final int NO = 0;

    public static final int YES = 1;

    private String check;
    private String key;

    public String getCheck() {
        return check;
    }

    public String getKey() {
        return key;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public void setKey(String key) {
        this.key = key;
    }

}
