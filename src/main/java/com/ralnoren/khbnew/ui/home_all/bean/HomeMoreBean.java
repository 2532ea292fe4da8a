/*
 * Built only through its constructor and exposing getters alone, so an item cannot change after
 * creation.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

/**
 * 更多弹窗的一项: label, icon and what it does (its type).
 */
public class HomeMoreBean {

    private String name;
    private int icon;
    private String type;

    /**
     * No argument is checked; a null name or type is stored as given.
     */
    public HomeMoreBean(String name, int icon, String type) {
        this.name = name;
        this.icon = icon;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getIcon() {
        return icon;
    }

    public String getType() {
        return type;
    }
}
