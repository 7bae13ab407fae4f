/*
 * Counts app launches in private preferences and shows a rating dialog once both a launch count
 * and a number of days since the first launch are reached. Choosing Rate or No thanks stops all
 * later prompts.
 */
package com.lantelin.health;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateUtils;

public class AppRater {
    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 7;

    public static void app_launched(final Context context) {
        final SharedPreferences prefs = context.getSharedPreferences("apprater", Context.MODE_PRIVATE);
        long launchCount = prefs.getLong("launch_count", 0) + 1;
        // The first-launch time falls back to now only when none is stored, so writing it back on
        // every launch keeps the original value fixed.
        long firstLaunch = prefs.getLong("date_firstlaunch", System.currentTimeMillis());
        prefs.edit().putLong("launch_count", launchCount).putLong("date_firstlaunch", firstLaunch).apply();
        // Example: on launch 7, three days after launch 1, no condition returns and the dialog
        // shows. Later passes a null listener and leaves the flag unset, so the next launch asks
        // again.
        if (prefs.getBoolean("dontshowagain", false) || launchCount < LAUNCHES_UNTIL_PROMPT
                || System.currentTimeMillis() < firstLaunch + DAYS_UNTIL_PROMPT * DateUtils.DAY_IN_MILLIS) {
            return;
        }
        DialogInterface.OnClickListener never = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Rate and No thanks share this listener, so either one sets the flag; only the
                // positive button also opens the store page.
                prefs.edit().putBoolean("dontshowagain", true).apply();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + context.getPackageName())));
                }
            }
        };
        new AlertDialog.Builder(context).setMessage("Enjoying Health? Please rate it.")
                .setPositiveButton("Rate", never).setNeutralButton("Later", null)
                .setNegativeButton("No thanks", never).show();
    }
}
