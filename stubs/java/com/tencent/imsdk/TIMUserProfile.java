package com.tencent.imsdk;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Tencent IM SDK's user profile: the profile fields a user has set about
 * themself, by their tag names (the nickname is "Tag_Profile_IM_Nick").
 */
public class TIMUserProfile {

    static final String TAG_NICK = "Tag_Profile_IM_Nick";

    private final String identifier;
    private final Map<String, Object> fields = new HashMap<>();

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getNickName() {
        Object nick = fields.get(TAG_NICK);
        return nick == null ? "" : nick.toString();
    }

    void putAll(Map<String, Object> values) {
        fields.putAll(values);
    }
}
