/*
 * Shows a plain list of tip strings chosen by the launching intent's style extra. The value all
 * joins three fixed string arrays in order. Any other value becomes an array resource name by
 * replacing spaces with underscores.
 */
package com.lantelin.health;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Collections;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        String style = getIntent().getStringExtra("style");
        // Example: style Our Apps resolves to the Our_Apps array. The extra must be present, since
        // equals is called on it directly.
        int[] arrays = style.equals("all") ? new int[]{R.array.wtloss, R.array.diebetis, R.array.bp}
                : new int[]{getResources().getIdentifier(style.replace(' ', '_'), "array", getPackageName())};
        ArrayList<String> lines = new ArrayList<>();
        for (int id : arrays) {
            Collections.addAll(lines, getResources().getStringArray(id));
        }
        ((ListView) findViewById(R.id.list)).setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, lines));
    }
}
