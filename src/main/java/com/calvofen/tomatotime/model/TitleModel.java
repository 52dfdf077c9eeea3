package com.calvofen.tomatotime.model;

/**
 * A group title row of a list.
 */
public class TitleModel {
    /**
     * Fixed at construction; a different title needs a new model.
     */
    private final String title;

    public TitleModel(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
