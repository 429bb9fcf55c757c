/*
 * Shows the splash layout while a background thread counts to 3000 ms in 100 ms steps, then starts
 * the next screen through an implicit intent action and finishes. Lifecycle callbacks set two
 * flags the thread reads: pausing stops the count, and destruction ends the loop without starting
 * anything.
 */
package sata.com.co.catalogosata.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import carlos.com.co.catalogosata.R;

public class SplashActivity extends AppCompatActivity {
    /**
     * Set by lifecycle callbacks on the main thread and read by the timer thread.
     */
    private boolean vb_Active, vb_Pause;
    /**
     * 3000 ms is 30 counted ticks of 100 ms.
     */
    private long vn_Time = 3000L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        vb_Active = true; vb_Pause = false;

        Thread vo_SplashTimer = new Thread() {
            public void run() {
                try {
                    long vn_Elapsed = 0L;

                    // Time only advances while the activity is not paused
                    while (vb_Active && vn_Elapsed < vn_Time) {
                        sleep(100);
                        // While paused, the loop keeps sleeping but does not count; pausing at
                        // 1000 ms holds the count at 1000 until resume, so wall time is 3 s plus
                        // the paused time, to 100 ms.
                        if (!vb_Pause) vn_Elapsed += 100;
                    }
                    // Started from the timer thread through an implicit action, unless the
                    // screen was destroyed first. Any failure is only printed.
                    if (vb_Active) {
                        startActivity(new Intent("co.com.apextoolgroup.catalogosata.Activity.CLEARSPLASH"));
                        finish();
                    }
                } catch (Exception ex) {
                    System.out.println(ex.toString());
                }
            }
        };

        vo_SplashTimer.start();
        setContentView(R.layout.activity_splash);
    }

    @Override
    protected void onStop(){
        super.onStop();

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the splash countdown without ending the thread.
        vb_Pause = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Resumes counting from where the pause left it.
        vb_Pause = false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the loop on its next check, so the next screen is not started after the splash is
        // destroyed.
        vb_Active = false;
    }


}
