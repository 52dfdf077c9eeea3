/*
 * Holds two color values as strings, for a flipper and for a time display.
 */
package com.calvofen.tomatotime.model;

public class ThemeBean {
    /**
     * The field names use underscores, and the getters and setters keep them. Color strings are
     * stored unparsed.
     */
    private String flipper_color;
    private String time_color;

    public String getFlipper_color() {
        return flipper_color;
    }

    public String getTime_color() {
        return time_color;
    }

    public void setFlipper_color(String flipper_color) {
        this.flipper_color = flipper_color;
    }

    public void setTime_color(String time_color) {
        this.time_color = time_color;
    }
}
