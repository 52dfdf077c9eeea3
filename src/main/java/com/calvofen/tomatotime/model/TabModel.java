/*
 * An immutable holder that the tab layout reads through the CustomTabEntity getters.
 */
package com.calvofen.tomatotime.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * One tab of the home tab bar: its title and its two icons.
 */
public class TabModel implements CustomTabEntity {

    private final String title;
    private final int unselectedIcon;
    private final int selectedIcon;

    /**
     * Takes the unselected icon before the selected one. Both are ints, so swapping them still
     * compiles and only shows up as the wrong icons.
     */
    public TabModel(String title, int unselectedIcon, int selectedIcon) {
        this.title = title;
        this.unselectedIcon = unselectedIcon;
        this.selectedIcon = selectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public int getTabUnselectedIcon() {
        return unselectedIcon;
    }
}
