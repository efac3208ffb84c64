/*
 * Shows the splash layout with a fade on its root and a movement on its image, then opens
 * MainActivity after about two seconds. A background thread does the waiting, so the UI thread
 * stays free to run the animations, and destroying the activity interrupts that wait.
 */
package com.test.pulik;

import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.AppCompatActivity;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class SplActivity extends AppCompatActivity {
    /**
     * Kept as a field so onDestroy can interrupt the wait.
     */
    Thread splashThread;

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        Window window = getWindow();
        // Asks for a 32-bit window surface once the window is attached.
        window.setFormat(PixelFormat.RGBA_8888);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_spl);

        startAnimations();
    }

    private void startAnimations(){
        Animation animAlfa = AnimationUtils.loadAnimation(this, R.anim.alpha);
        // reset() rewinds a loaded animation so it starts from its first frame.
        animAlfa.reset();
        final ConstraintLayout linear=findViewById(R.id.lin_lay);
        linear.clearAnimation();
        linear.startAnimation(animAlfa);

        Animation animTran = AnimationUtils.loadAnimation(this, R.anim.translate);
        animTran.reset();
        final ImageView splash = findViewById(R.id.splash_im_me);
        splash.clearAnimation();
        splash.startAnimation(animTran);


        final int splashTime = 2000;
        // Sleeps in 100 ms steps until 2000 ms have been counted; an interrupt during any step
        // throws out of the loop and skips starting MainActivity.
        splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    int waited = 0;
                    while(waited < splashTime) {
                        sleep(100);
                        waited += 100;
                    }
                    // No-animation flag makes the switch from the splash happen without a
                    // transition.
                    Intent i = new Intent(SplActivity.this, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    startActivity(i);
                    finish();

                } catch(InterruptedException e){

                } finally {
                    // Runs on both the normal path and an interrupt, so the splash is always
                    // closed.
                    finish();
                }
            }
        };
        splashThread.start();
    }

    @Override
    protected void onDestroy() {
        // If the activity is destroyed before the two seconds have passed, this stops the thread
        // before it starts MainActivity.
        splashThread.interrupt();
        super.onDestroy();
    }
}
