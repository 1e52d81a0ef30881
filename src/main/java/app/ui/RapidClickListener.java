/*
 * Counts quick successive clicks and, once ten arrive with each gap under 500 ms, writes 6 under
 * topicTryKey in the preferences from Settings2.getPrefs().
 */
package app.ui;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.settings.AppConfig;
import app.settings.Settings2;

public final class RapidClickListener implements View.OnClickListener {

    public double clickCount = 0.0;

    /**
     * Starts at construction time, but the first click ignores the gap because clickCount is still
     * 0.
     */
    public Date lastClickTime = new Date();

    @Override
    public final void onClick(View v) {

        Date oldTime = lastClickTime;
        Date newTime = new Date();

        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        Activity activity = AppConfig.activity;

        // Converting milliseconds to milliseconds leaves the difference unchanged.
        long timeDiff = timeUnit.convert(newTime.getTime() - oldTime.getTime(), timeUnit);
        // a pause of 500 ms or more restarts the count
        if (clickCount != 0.0) {
            if (timeDiff >= 500) {
                clickCount = 1.0;
            } else {
                clickCount = clickCount + 1.0;
            }
        } else {
            clickCount = clickCount + 1.0;
        }

        // ten quick clicks in a row store topicTryKey = 6
        if (clickCount == 10.0) {
            SharedPreferences preferences = Settings2.getPrefs();
            SharedPreferences.Editor editor = preferences.edit();
            editor.putInt("topicTryKey", 6);
            editor.apply();
        }
        lastClickTime = new Date();
    }
}
