/*
 * Models one joined room; save() reads the stored JSON array, adds this object and writes the
 * whole array back as one string.
 */
package com.ralnoren.khbnew.ui.home_all.bean;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ralnoren.khbnew.base.KHBApplication;

import java.util.ArrayList;
import java.util.List;

/**
 * 入会记录: a room the user joined (user id "-1" for a guest), kept on the device.
 */
public class ConfIdBean {

    /**
     * Preference file name; the history itself lives under the key "list" inside it.
     */
    private static final String FILE = "confHistory";

    private String confId;
    private String confName;
    private String userId;

    public String getConfId() {
        return confId;
    }

    public void setConfId(String confId) {
        this.confId = confId;
    }

    public String getConfName() {
        return confName;
    }

    public void setConfName(String confName) {
        this.confName = confName;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * Adds this room to the stored history.
     */
    public void save() {
        SharedPreferences sp = KHBApplication.getApp().getSharedPreferences(FILE, Context.MODE_PRIVATE);
        Gson gson = new Gson();
        // The "[]" default covers the first save; a stored value that parses to null is handled
        // just below.
        List<ConfIdBean> list = gson.fromJson(sp.getString("list", "[]"), new TypeToken<List<ConfIdBean>>() {
        }.getType());
        if (list == null) {
            list = new ArrayList<>();
        }
        // There is no check for an entry with the same confId, so each call adds a new element;
        // Gson skips the static FILE and, by default, null fields.
        list.add(this);
        // apply() writes in the background and reports no failure.
        sp.edit().putString("list", gson.toJson(list)).apply();
    }
}
