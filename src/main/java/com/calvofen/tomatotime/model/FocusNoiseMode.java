/*
 * Pairs a display name with a resIdName string through plain accessors; the class can be written
 * with Java serialization.
 */
package com.calvofen.tomatotime.model;

import java.io.Serializable;

public class FocusNoiseMode implements Serializable {
    private String name;
    private String resIdName;

    public String getName() {
        return name;
    }

    public String getResIdName() {
        return resIdName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setResIdName(String resIdName) {
        this.resIdName = resIdName;
    }
}
