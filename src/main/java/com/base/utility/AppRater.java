/*
 * Decides on each launch whether to show a rate prompt. It keeps a launch count, the first launch
 * time and a never-again flag in a private preferences file. app_launched updates the counters and
 * calls showRateDialog once both thresholds are met. The dialog's buttons then either stop
 * prompting for good or reset the count.
 */
package com.base.utility;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.appsbangla.lovetips.R;

/**
 * Counts launches and, once the app has been launched often enough over enough days, offers to
 * rate it.
 */
public class AppRater {
    public static final int DAYS_UNTIL_PROMPT = 2;
    public static final int LAUNCHES_UNTIL_PROMPT = 5;
    public static final String PREFS = "apprater";
    public static final String KEY_DONT_SHOW = "dontshowagain";
    public static final String KEY_LAUNCH_COUNT = "launch_count";
    public static final String KEY_FIRST_LAUNCH = "date_firstlaunch";

    public static void app_launched(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, 0);
        if (prefs.getBoolean(KEY_DONT_SHOW, false)) {
            return;
        }
        // The count includes the current launch and is saved even when the prompt shows, so a
        // dialog closed without a button comes back on every later launch.
        long launchCount = prefs.getLong(KEY_LAUNCH_COUNT, 0) + 1;
        long firstLaunch = prefs.getLong(KEY_FIRST_LAUNCH, 0);
        // 0 means no first launch is stored yet, so the current time is taken once and then kept.
        if (firstLaunch == 0) {
            firstLaunch = System.currentTimeMillis();
        }
        prefs.edit().putLong(KEY_LAUNCH_COUNT, launchCount).putLong(KEY_FIRST_LAUNCH, firstLaunch).commit();
        // Both conditions must hold. The wait is 2 × 24 × 60 × 60 × 1000 = 172,800,000 ms, and the
        // L suffix makes the last product long. For example, a fifth launch three days after the
        // first prompts, while a fifth launch on the first day does not.
        if (launchCount >= LAUNCHES_UNTIL_PROMPT
                && System.currentTimeMillis() >= firstLaunch + DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000L) {
            showRateDialog(context, prefs);
        }
    }

    private static void showRateDialog(final Context context, final SharedPreferences prefs) {
        new AlertDialog.Builder(context)
                .setTitle(R.string.rate_title)
                .setMessage(R.string.rate_message)
                .setPositiveButton(R.string.rate_yes, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The flag is stored before the market details page is opened, so the
                        // prompt never shows again.
                        prefs.edit().putBoolean(KEY_DONT_SHOW, true).commit();
                        context.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + context.getPackageName())));
                    }
                })
                .setNeutralButton(R.string.rate_later, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Only the count is reset and the first launch time stays, so the day rule
                        // already holds and the prompt returns after five more launches.
                        prefs.edit().putLong(KEY_LAUNCH_COUNT, 0).commit();
                    }
                })
                .setNegativeButton(R.string.rate_never, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        prefs.edit().putBoolean(KEY_DONT_SHOW, true).commit();
                    }
                })
                .show();
    }
}
