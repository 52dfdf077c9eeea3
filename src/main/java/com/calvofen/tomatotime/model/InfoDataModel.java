/*
 * Carries two text values, a focus description and a focus grade, both Strings with plain
 * accessors, so the grade is not parsed or validated here.
 */
package com.calvofen.tomatotime.model;

public class InfoDataModel {
    private String focusDescribe;
    private String focusGrade;

    public String getFocusDescribe() {
        return focusDescribe;
    }

    public String getFocusGrade() {
        return focusGrade;
    }

    public void setFocusDescribe(String focusDescribe) {
        this.focusDescribe = focusDescribe;
    }

    public void setFocusGrade(String focusGrade) {
        this.focusGrade = focusGrade;
    }
}
