/*
 * Shows the main menu layout and wires its only button to start the track list activity,
 * MainActivity1; the menu is not finished, so it stays in the back stack under the list.
 */
package com.elrilia.eenglish2;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Main menu, opened after the splash: its one button opens the track list.
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        findViewById(R.id.button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the activity as the context, since the anonymous listener's own this is not
                // a Context.
                startActivity(new Intent(MainActivity.this, MainActivity1.class));
            }
        });
    }
}
