package com.calledex.openad.bean;

/**
 * One partner of a scene: "toutiao", "gdt", "bqt" or "ks", its placement id and an optional style.
 */
public class AdStrategy {

    /**
     * Gson fills fields by name, so the JSON key must be partener; renaming the field breaks
     * parsing.
     */
    private String partener;
    private String placement;
    private String style;

    public String getPartener() {
        return partener;
    }

    public String getPlacement() {
        return placement;
    }

    public String getStyle() {
        return style;
    }

    @Override
    public String toString() {
        return "AdStrategy{partener=" + partener + ", placement=" + placement + ", style=" + style + "}";
    }
}
