/*
 * Counts app launches in the "apprater" preferences and shows a rating dialog once there have been
 * at least 15 launches and at least 5 days have passed since the first recorded launch. The dialog
 * can open the store listing, just close (remind me later) or set dontshowagain, which makes
 * app_launched return at once from then on.
 */
package com.teldatia.clinician.util;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.teldatia.AppFlavorHelper;
import com.teldatia.clinician.R;

public class AppRater {

    private static final int DAYS_UNTIL_PROMPT = 5;
    private static final int LAUNCHES_UNTIL_PROMPT = 15;
    private static final String APP_TITLE = AppFlavorHelper.isNourishly() ? "Nourishly" : "Recovery Record";
    private static final String APP_PNAME = "com.moodlinks.clinician";

    public static void app_launched(Context mContext) {
        SharedPreferences prefs = mContext.getSharedPreferences("apprater", 0);
        if (prefs.getBoolean("dontshowagain", false)) {
            return;
        }

        SharedPreferences.Editor editor = prefs.edit();

        // Increment launch counter
        long launch_count = prefs.getLong("launch_count", 0) + 1;
        editor.putLong("launch_count", launch_count);

        // Get date of first launch
        Long date_firstLaunch = prefs.getLong("date_firstlaunch", 0);
        // A stored 0 means no launch has been recorded yet, so the first call stores the current
        // time.
        if (date_firstLaunch == 0) {
            date_firstLaunch = System.currentTimeMillis();
            editor.putLong("date_firstlaunch", date_firstLaunch);
        }

        // Wait for enough launches and at least n days before opening
        if (launch_count >= LAUNCHES_UNTIL_PROMPT) {
            // Five days is 432,000,000 ms, which still fits in the int arithmetic before it is
            // widened to long.
            if (System.currentTimeMillis() >= date_firstLaunch +
                    (DAYS_UNTIL_PROMPT * 24 * 60 * 60 * 1000)) {
                // The same editor is passed on; the no-thanks button later writes to it and
                // commits, after this method has already applied the launch data.
                showRateDialog(mContext, editor);
            }
        }

        editor.apply();
    }

    public static void showRateDialog(final Context mContext, final SharedPreferences.Editor editor) {
        final Dialog dialog = new Dialog(mContext);
        dialog.setTitle("Rate " + APP_TITLE);

        LinearLayout ll = new LinearLayout(mContext);
        ll.setOrientation(LinearLayout.VERTICAL);

        TextView tv = new TextView(mContext);
        tv.setText(R.string.give_5_star_review);
        tv.setWidth(240);
        tv.setPadding(12, 0, 12, 10);
        ll.addView(tv);

        Button b1 = new Button(mContext);
        b1.setText(mContext.getString(R.string.reate_) + APP_TITLE);
        b1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // If no app handles the market scheme, the exception is swallowed and the
                    // dialog still closes.
                    mContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + APP_PNAME)));
                } catch (ActivityNotFoundException e) {
                    // No app handles the market scheme; just close the dialog.
                }
                dialog.dismiss();
            }
        });
        ll.addView(b1);

        Button b2 = new Button(mContext);
        // Only dismisses, and the counters stay past the threshold, so the dialog comes back on
        // the next launch.
        b2.setText(R.string.remind_me_later);
        b2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        ll.addView(b2);

        Button b3 = new Button(mContext);
        b3.setText(R.string.no_comma_thanks);
        b3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // showRateDialog is public and may be given a null editor; in that case no-thanks
                // just closes the dialog.
                if (editor != null) {
                    editor.putBoolean("dontshowagain", true);
                    editor.commit();
                }
                dialog.dismiss();
            }
        });
        ll.addView(b3);

        dialog.setContentView(ll);
        dialog.show();
    }
}
