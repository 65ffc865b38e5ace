/*
 * Shows language names in a list and, on a tap, stores the code at the same position from a
 * parallel array, then replaces itself with a new Homepage. The back button takes that same route
 * to Homepage instead of just popping the stack.
 */
package com.norvilin.mensfitness.NavigationDrawerActivities.Settings;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.norvilin.mensfitness.Homepage;
import com.norvilin.mensfitness.R;

/**
 * Lets the user choose the app language. The chosen code is stored as "app_lang" in the
 * "settings" preferences, which Homepage applies.
 */
public class SettingsActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        openHomepage();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Names and codes are matched only by position, so both arrays must list the same
        // languages in the same order. A name with no code at its index would throw on tap.
        final String[] languageCodes = getResources().getStringArray(R.array.language_codes);
        ListView languageList = (ListView) findViewById(R.id.languageList);
        languageList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.language_names)));
        languageList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                getSharedPreferences("settings", MODE_PRIVATE).edit()
                        .putString("app_lang", languageCodes[position]).apply();
                openHomepage();
            }
        });
    }

    /**
     * A freshly started Homepage is created after the language is stored, so it can pick up the
     * new value; finish() drops this screen from the back stack.
     */
    private void openHomepage() {
        startActivity(new Intent(SettingsActivity.this, Homepage.class));
        finish();
    }
}
