/*
 * Reacts to tab changes in two hosts. Kind 0 sets the AboutActivity title to the tab tag, which is
 * the localized tab name. Any other kind treats the tag as a numeric language id in MainActivity
 * and may first check whether its topic is paid and locked. A locked topic sends the user back to
 * the previous tab and shows a sample question. Otherwise the new id becomes current, is stored as
 * "lastIdLang" and the topic state is refreshed.
 */
package app.ui;

import android.content.SharedPreferences;
import android.database.Cursor;
import android.widget.TabHost;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.database.DatabaseUpdater;
import app.database.TopicDatabase;
import app.settings.AppConfig;
import app.settings.ProductCatalog;
import app.settings.Settings2;
import ru.ixmelin.obraztsov_develop.codesamples.AboutActivity;
import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;

public final class TabChangeListener implements TabHost.OnTabChangeListener {
    public final int kind;
    public final androidx.appcompat.app.AppCompatActivity target;

    public TabChangeListener(androidx.appcompat.app.AppCompatActivity target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onTabChanged(String tabId) {
        int kind = this.kind;
        androidx.appcompat.app.AppCompatActivity target = this.target;
        switch (kind) {
            case 0:
                ((AboutActivity) target).setTitle(tabId);
                return;
            default:
                {
                    MainActivity activity = (MainActivity) target;

                    // The change is handled unless the bar holds exactly one tab and savedSetting
                    // is at most one character long.
                    if (activity.tabWidget.getTabCount() != 1
                        || activity.savedSetting.length() <= 1)
                    {
                        // Tags here must be integers; any other tag makes parseInt throw
                        // NumberFormatException.
                        int lastIdLang = Integer.parseInt(tabId);
                        // Kept so that a refused switch can restore the previous id.
                        int lastIdLangInner = AppConfig.currentId;
                        boolean needPay = false;
                        // The paid check runs only while a left fragment exists and openedFromInfo
                        // is set; otherwise needPay stays false and the switch is accepted.
                        if (activity.leftFragment != null && activity.openedFromInfo)
                        {
                            needPay = false;
                            AppConfig.currentId = lastIdLang;
                            TopicDatabase topicDb = DatabaseUpdater.getDatabaseHandle();

                            String sql = "select need_pay from topic where   " +
                                "topic.id_topic = " + topicDb.topicId;

                            Cursor c = topicDb.getDatabase().rawQuery(sql, null);
                            c.moveToFirst();
                            // An empty result leaves needPay false.
                            if (!c.isAfterLast()) {
                                needPay = c.getInt(0) > 0;
                            }
                            c.close();
                        }

                        if (needPay) {
                            AppConfig.initLicense();
                            if (AppConfig.licenseManager.shouldShowPaywall()) {
                                // Example: with shouldShowAds false, a first start ten minutes ago
                                // and topicTryKey 0 lock the topic; the same with topicTryKey 2,
                                // or with a first start one minute ago, does not.
                                boolean isLocked = false;
                                Date firstDate = Settings2.getOrCreateDate("firstStartKey", 0);
                                Date now = new Date();
                                long elapsed = now.getTime() - firstDate.getTime();
                                // Needs at least two whole minutes since the first start; e.g. 90
                                // seconds converts to 1 and fails.
                                boolean isOnTime = TimeUnit.MINUTES.convert(elapsed, TimeUnit.MILLISECONDS) >= 2;
                                SharedPreferences p = Settings2.getPrefs();
                                // Defaults to 3 tries when the key is absent.
                                int counter = p.getInt("topicTryKey", 3);

                                // a paid topic stays locked while ads are shown or once the tries are used up
                                if (Settings2.shouldShowAds() || (isOnTime && counter <= 0))
                                    isLocked = true;

                                if (isLocked) {
                                    // Jumping back to the previous default topic changes the tab
                                    // again, so this listener runs once more for that tag. When
                                    // the locked tag is that topic there is no change to make (a
                                    // host TabHost that reports it anyway would recurse here).
                                    if (!tabId.equals(activity.defaultTopic))
                                        activity.tabHost.setCurrentTabByTag(activity.defaultTopic);
                                    AppConfig.initLicense();

                                    // The locked id is passed on for the sample question, while
                                    // currentId and the stored "lastIdLang" fall back to the
                                    // previous id.
                                    ProductCatalog.showSampleQuestion(lastIdLang);
                                    AppConfig.currentId = lastIdLangInner;
                                    SharedPreferences s = Settings2.getPrefs();
                                    SharedPreferences.Editor e = s.edit();
                                    e.putInt("lastIdLang", lastIdLangInner);
                                    e.apply();
                                    return;
                                }
                            }
                        }
                        // An accepted switch is remembered as the tab to return to if a later one
                        // is locked.
                        activity.defaultTopic = tabId;

                        AppConfig.currentId = lastIdLang;
                        activity.lastLanguageId = lastIdLang;
                        SharedPreferences s = Settings2.getPrefs();
                        SharedPreferences.Editor e = s.edit();
                        e.putInt("lastIdLang", lastIdLang);
                        e.apply();
                        // Runs after currentId, lastLanguageId and the preference are updated, so
                        // it sees the new id.
                        activity.refreshTopicState();
                    }
                }
        }
    }
}
