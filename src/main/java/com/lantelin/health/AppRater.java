package com.lantelin.health;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

public class AppRater {
    private final static int DAYS_UNTIL_PROMPT = 3;
    private final static int LAUNCHES_UNTIL_PROMPT = 7;

    public static void app_launched(final Context mContext) {
        final SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        long date_firstLaunch = prefs.getLong("date_firstlaunch", System.currentTimeMillis());
        prefs.edit().putLong("launch_count", launch_count).putLong("date_firstlaunch", date_firstLaunch).apply();
        if (prefs.getBoolean("dontshowagain", false) || launch_count < LAUNCHES_UNTIL_PROMPT
                || System.currentTimeMillis() < date_firstLaunch + DAYS_UNTIL_PROMPT * 86400000L) {
            return;
        }
        DialogInterface.OnClickListener never = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                prefs.edit().putBoolean("dontshowagain", true).apply();
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=" + mContext.getPackageName())));
                }
            }
        };
        new AlertDialog.Builder(mContext).setMessage("Enjoying Health? Please rate it.")
                .setPositiveButton("Rate", never).setNeutralButton("Later", null)
                .setNegativeButton("No thanks", never).show();
    }
}
