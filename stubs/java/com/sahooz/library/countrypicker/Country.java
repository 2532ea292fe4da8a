package com.sahooz.library.countrypicker;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Stand-in for the sahooz country picker's country (not served by a public registry): a calling
 * code and a name, read from the app's assets/countries.json
 * ({@code [{"code":86,"zh":"中国"}, ...]}), and passed between screens as JSON.
 */
public class Country {

    public int code;
    String name;

    private Country(int code, String name) {
        this.code = code;
        this.name = name;
    }

    /** The countries in the app's list, named in the given language. */
    public static ArrayList<Country> load(Context context, Language language) throws IOException, JSONException {
        JSONArray array;
        try (InputStream in = context.getAssets().open("countries.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            array = new JSONArray(bytes.toString("UTF-8"));
        }
        ArrayList<Country> countries = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            JSONObject item = array.getJSONObject(i);
            countries.add(new Country(item.getInt("code"), item.getString(language.key)));
        }
        return countries;
    }

    public static Country fromJson(String json) {
        try {
            JSONObject object = new JSONObject(json);
            return new Country(object.getInt("code"), object.getString("name"));
        } catch (JSONException e) {
            throw new IllegalArgumentException("not a country: " + json, e);
        }
    }

    public String toJson() {
        try {
            return new JSONObject().put("code", code).put("name", name).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
