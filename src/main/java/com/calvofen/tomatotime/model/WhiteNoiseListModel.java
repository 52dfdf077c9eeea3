/*
 * Groups white noise entries under one title. Both values are stored and returned as given, so the
 * list is shared with whoever passed it in.
 */
package com.calvofen.tomatotime.model;

import java.util.List;

public class WhiteNoiseListModel {
    private String title;
    private List<WhiteNoiseModel> whiteNoises;

    public String getTitle() {
        return title;
    }

    public List<WhiteNoiseModel> getWhiteNoises() {
        return whiteNoises;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setWhiteNoises(List<WhiteNoiseModel> whiteNoises) {
        this.whiteNoises = whiteNoises;
    }
}
