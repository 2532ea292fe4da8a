package com.sahooz.library.countrypicker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import org.json.JSONException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the sahooz country picker's screen (not served by a public registry): a plain list
 * of the app's countries ("name +code"); tapping one returns RESULT_OK with the country as JSON in
 * the extra "country" ({@link Country#fromJson}).
 */
public class PickActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        List<Country> countries;
        try {
            countries = Country.load(this, Language.SIMPLIFIED_CHINESE);
        } catch (IOException | JSONException e) {
            Toast.makeText(this, e.toString(), Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        List<String> rows = new ArrayList<>();
        for (Country country : countries) {
            rows.add(country.name + " +" + country.code);
        }
        ListView list = new ListView(this);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows));
        list.setOnItemClickListener((parent, view, position, id) -> {
            setResult(RESULT_OK, new Intent().putExtra("country", countries.get(position).toJson()));
            finish();
        });
        setContentView(list);
    }
}
