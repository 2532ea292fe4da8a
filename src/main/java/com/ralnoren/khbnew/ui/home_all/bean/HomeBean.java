/*
 * Holds a name, a type, a link and an int icon id; unlike most classes here it does not extend
 * BaseBean.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import com.google.gson.annotations.SerializedName;

public class HomeBean {
    private String name;
    private String type;
    /**
     * Maps the JSON key conf_url onto the camel-case field; without it Gson would look for
     * confUrl.
     */
    @SerializedName("conf_url")
    private String confUrl;
    private int icon_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getConfUrl() {
        return confUrl;
    }

    public void setConfUrl(String confUrl) {
        this.confUrl = confUrl;
    }

    public int getIcon_id() {
        return icon_id;
    }

    public void setIcon_id(int icon_id) {
        this.icon_id = icon_id;
    }
}
