/*
 * Shows the splash layout with a zoom animation on its image, waits five seconds on a background
 * thread, then starts the main menu activity and finishes itself.
 */
package com.elrilia.eenglish2;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.v7.app.AppCompatActivity;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class Splash1 extends AppCompatActivity {
    ImageView image;
    Animation anim;
    Thread t;
    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash1);

        image = findViewById(R.id.imageView);


        anim = AnimationUtils.loadAnimation(this , R.anim.zoom);

        image.setAnimation(anim);

        // The wait runs off the main thread, so the animation keeps playing during the 5000 ms
        // sleep; an interrupt sends the thread to the catch instead.
        t = new Thread() {
            public void run() {
                try {
                    sleep(5000);
                    Intent main = new Intent(getApplicationContext(), MainActivity.class);
                    startActivity(main);

                    // Finishing removes the splash from the back stack, so Back from the main menu
                    // does not return to it.
                    finish();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

            }
        };
        t.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A splash that is left or recreated before the wait ends opens no main menu.
        t.interrupt();
    }
}
