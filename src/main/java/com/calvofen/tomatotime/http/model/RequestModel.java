/*
 * Holds the three string fields of a request body: check, key and data.
 */
package com.calvofen.tomatotime.http.model;

public class RequestModel {
    private String check;
    private String key;
    private String data;

    /**
     * Stores the values as given, with no checks or encoding.
     */
    public RequestModel(String check, String key, String data) {
        this.check = check;
        this.key = key;
        this.data = data;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }
}
