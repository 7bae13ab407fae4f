/*
 * Serves as the home screen: on creation it loads a banner ad, reports a screen view through the
 * shared analytics tracker and starts looping text-colour animations on seven buttons. Each click
 * handler records a screen view, then either opens MainActivity with a "style" extra naming a
 * section or offers a plain-text share chooser. The tracker field and the animator array are
 * filled in onCreate and read by the later methods, so those methods rely on onCreate having run
 * first. onDestroy cancels the animators.
 */
package com.lantelin.health;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

public class HomePage extends AppCompatActivity {
    /**
     * Set once in onCreate. Every handler renames the screen on this same tracker before sending,
     * and a tracker keeps its screen name for later hits until it is set again.
     */
    Tracker mTracker;
    /**
     * Holds the seven text-colour animators from onCreate so that onDestroy can reach and cancel
     * each one.
     */
    ObjectAnimator[] colorAnims;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);
        AppRater.app_launched(this);
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // A request built with addTestDevice gets test ads when it runs on the listed device and
        // normal ads elsewhere.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice("6DB9A1AC270B788DF2D7ABB0C97A653A")
                .build();

        // Loading is asynchronous, so the rest of onCreate runs without waiting for the ad.
        mAdView.loadAd(adRequest);

        // Obtain the shared Tracker instance.
        AnalyticsApplication application = (AnalyticsApplication) getApplication();
        mTracker = application.getDefaultTracker();
        // The name is set on the tracker before send because the hit built next carries whatever
        // screen name the tracker holds at that moment.
        mTracker.setScreenName("Home - Health");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        Button ourAppsButton = (Button) findViewById(R.id.other_btn);
        Button shareButton = (Button) findViewById(R.id.share_btn);
        Button bpButton=(Button)findViewById(R.id.btbp);
        Button diebetisButton=(Button)findViewById(R.id.btdiebetis);
        Button wtlossButton=(Button)findViewById(R.id.btwtloss);
        Button allButton=(Button)findViewById(R.id.btall);
        Button hindiButton=(Button)findViewById(R.id.bthindi);

        // ofInt animates "textColor" through setTextColor(int). The ArgbEvaluator blends each
        // colour channel separately, because plain int interpolation between RED and BLUE would
        // pass through unrelated colours. REVERSE with INFINITE runs red to blue for 1000 ms, then
        // back, in a 2 s cycle until onDestroy cancels it. The same setup repeats for each button below.
        ObjectAnimator colorAnim = ObjectAnimator.ofInt(ourAppsButton, "textColor", Color.RED, Color.BLUE);
        colorAnim.setDuration(1000);
        colorAnim.setEvaluator(new ArgbEvaluator());
        colorAnim.setRepeatCount(ObjectAnimator.INFINITE);
        colorAnim.setRepeatMode(ObjectAnimator.REVERSE);
        colorAnim.start();

        ObjectAnimator colorAnim1 = ObjectAnimator.ofInt(shareButton, "textColor", Color.RED, Color.BLUE);
        colorAnim1.setDuration(1000);
        colorAnim1.setEvaluator(new ArgbEvaluator());
        colorAnim1.setRepeatCount(ObjectAnimator.INFINITE);
        colorAnim1.setRepeatMode(ObjectAnimator.REVERSE);
        colorAnim1.start();

        ObjectAnimator colorAnim2 = ObjectAnimator.ofInt(bpButton, "textColor", Color.RED, Color.BLUE);
        colorAnim2.setDuration(1000);
        colorAnim2.setEvaluator(new ArgbEvaluator());
        colorAnim2.setRepeatCount(ObjectAnimator.INFINITE);
        colorAnim2.setRepeatMode(ObjectAnimator.REVERSE);
        colorAnim2.start();

        ObjectAnimator colorAnim3 = ObjectAnimator.ofInt(diebetisButton, "textColor", Color.RED, Color.BLUE);
        colorAnim3.setDuration(1000);
        colorAnim3.setEvaluator(new ArgbEvaluator());
        colorAnim3.setRepeatCount(ObjectAnimator.INFINITE);
        colorAnim3.setRepeatMode(ObjectAnimator.REVERSE);
        colorAnim3.start();

        ObjectAnimator colorAnim4 = ObjectAnimator.ofInt(wtlossButton, "textColor", Color.RED, Color.BLUE);
        colorAnim4.setDuration(1000);
        colorAnim4.setEvaluator(new ArgbEvaluator());
        colorAnim4.setRepeatCount(ObjectAnimator.INFINITE);
        colorAnim4.setRepeatMode(ObjectAnimator.REVERSE);
        colorAnim4.start();

        ObjectAnimator colorAnim5 = ObjectAnimator.ofInt(allButton, "textColor", Color.RED, Color.BLUE);
        colorAnim5.setDuration(1000);
        colorAnim5.setEvaluator(new ArgbEvaluator());
        colorAnim5.setRepeatCount(ObjectAnimator.INFINITE);
        colorAnim5.setRepeatMode(ObjectAnimator.REVERSE);
        colorAnim5.start();

        ObjectAnimator colorAnim6 = ObjectAnimator.ofInt(hindiButton, "textColor", Color.RED, Color.BLUE);
        colorAnim6.setDuration(1000);
        colorAnim6.setEvaluator(new ArgbEvaluator());
        colorAnim6.setRepeatCount(ObjectAnimator.INFINITE);
        colorAnim6.setRepeatMode(ObjectAnimator.REVERSE);
        colorAnim6.start();
        // Order in this array does not matter. It gathers the animators because the local
        // variables go out of scope when onCreate returns.
        colorAnims = new ObjectAnimator[]{colorAnim, colorAnim1, colorAnim2, colorAnim3, colorAnim4, colorAnim5, colorAnim6};


    }

    /**
     * A public void method taking a View is the signature an XML android:onClick handler needs.
     * The six section handlers here share one pattern: put a "style" extra, log the screen view,
     * then start MainActivity. Only the extra and the screen name differ, so adding a section
     * means copying that pattern with a new pair of strings.
     */
    public void wtloss(View view) {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("style", "wtloss");
        mTracker.setScreenName("Weight-loss - Health");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        startActivity(i);

    }

    public void OurApps(View view) {


        Intent i = new Intent(this, MainActivity.class);
        // Unlike the other section values, this one contains a space and capitals, so any code
        // matching it must use the exact string.
        i.putExtra("style", "Our Apps");
        mTracker.setScreenName("OurApps - Health");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        startActivity(i);

    }

    public void diebetis(View view) {


        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("style", "diebetis");
        mTracker.setScreenName("Diebetis - Health");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        startActivity(i);

    }

    public void bp(View view) {


        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("style", "bp");
        mTracker.setScreenName("BP - Health");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        startActivity(i);

    }

    public void all(View view) {


        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("style", "all");
        mTracker.setScreenName("All - Health");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        startActivity(i);

    }

    public void hindi(View view) {
        Intent i = new Intent(this, MainActivity.class);
        i.putExtra("style", "hindi");
        mTracker.setScreenName("Hindi - Health");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        startActivity(i);

    }



    /**
     * The screen view is logged before the chooser opens, so it is counted even if the user closes
     * the chooser without sharing.
     */
    public void ShareApp(View view) {
        mTracker.setScreenName("ShareApp - Health");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        String shareBody = "https://play.google.com/store/apps/details?id=com.lantelin.health";
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "HomeMade Face Pack");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        // createChooser shows the app picker on every share, rather than letting a remembered
        // default handle ACTION_SEND.
        startActivity(Intent.createChooser(sharingIntent, "Share via"));

    }

    @Override
    protected void onDestroy() {
        // Each animator repeats indefinitely and keeps a reference to its button, so cancelling
        // here stops it from running on after the activity is gone.
        for (ObjectAnimator anim : colorAnims) {
            anim.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
