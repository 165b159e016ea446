/*
 * A text-only tab entry for FlycoTabLayout; the constructor supplies the title, and no icons are
 * given.
 */
package com.evvemex.home.model;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * 只有标题的Tab
 */
public class TabModel implements CustomTabEntity {

    private String title;

    public TabModel(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    /**
     * Both icon getters return 0, which Android treats as no resource.
     */
    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
