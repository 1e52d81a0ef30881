/*
 * Persists user settings in a private SharedPreferences file opened lazily from
 * AppConfig.activity, and layers defaults from AppConfig and DatabaseUpdater over what is stored.
 * The language list and language order are two comma-separated id strings kept in step:
 * saveLanguageOrder rewrites both, and getLanguageList fills and saves the list when it is empty.
 * Locale handling validates the stored code against DatabaseUpdater's entry list, applies it to
 * the activity resources and marks the license stale. Counters and dates, including the no-ad
 * count, the dark-theme start count and the first-date key, feed the ad and new-session checks.
 */
package app.settings;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;

import app.billing.LocaleItem;
import app.billing.ProductConfig;
import app.billing.ProductId;
import app.database.DatabaseUpdater;
import app.util.PathUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public abstract class Settings2 {
    public static SharedPreferences prefs;
    /**
     * Per-id cache of viewed-sample history strings, filled from preferences by getViewedSamples.
     */
    public static final HashMap<Integer, String> viewedSamples = new HashMap<>();
    //==============================================================================================
    public static void markInAppKey(String inAppKey) {
        // Stored device hashes are one growing string; membership is tested by substring, so a
        // hash that is already contained anywhere in it is not added again.
        String str = getPrefs().getString("inAppKeyStrings", "");
        AppConfig.initLicense();
        String id = AppConfig.licenseManager.findProduct(inAppKey).deviceHash();
        if (!str.contains(id)) {
            str = PathUtils.join(str, id);

            SharedPreferences.Editor editor;
            editor = getPrefs().edit();
            editor.putString("inAppKeyStrings", str);
            editor.apply();
        }
    }
    //==============================================================================================
    public static boolean isNewUserSession() {
        boolean ret = false;

        // Reads the first-date value, creating and saving "now" (0 days offset) when it is missing
        // or unparsable, so the first call always sees a difference near zero.
        Date firstDate = getOrCreateDate("firstDarkKey", 0);
        long diffInMillies = (new Date()).getTime() - firstDate.getTime();
        long diff = TimeUnit.MINUTES.convert(diffInMillies,TimeUnit.MILLISECONDS);
        long x = getPrefs().getInt("darkThemeStartCountKey", 0);

        // Any one of three conditions makes the session count as new: under 61 minutes since the
        // first date, a dark-theme start count of 0 or 1, or an owned or region-granted license.
        if (diff < 61) ret = true;
        if (x <= 1) ret = true;
        if (AppConfig.hasLicense()) ret = true;

        return ret;

    }
    //==============================================================================================
    public static void reduceNoAdCount(int val) {
        int nvQtyVal = getPrefs().getInt("noAdCount", 0);
        // Subtracts without a lower bound, so the stored count can go negative; shouldShowAds only
        // compares it against 10.
        nvQtyVal -= val;

        SharedPreferences.Editor editor;
        editor = getPrefs().edit();
        editor.putInt("noAdCount", nvQtyVal);
        editor.apply();
    }
    //==============================================================================================
    public static Set<String> getBestList(int id) {
        // Each id gets its own preference key built by PathUtils.withNumber; an empty set is
        // returned when nothing is stored.
        String spKey = PathUtils.withNumber("bestList", id);
        return getPrefs().getStringSet(spKey, new HashSet<>());
    }
    //----------------------------------------------------------------------------------------------
    public static Date getOrCreateDate(String dateKey, int daysToCreate) {
        String str = getPrefs().getString(dateKey, "");
        Date date;
        try {
            // Uses a fixed US short date-time format, matching saveDate, so the stored text parses
            // no matter what the default locale is; the short style keeps no seconds.
            date = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.US).parse(str);
        } catch (ParseException ex) {
            // Reached for a missing key, because the empty default does not parse; the new date is
            // now plus daysToCreate days and is saved so later calls read the same value.
            date = new Date();
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            calendar.add(Calendar.DAY_OF_MONTH, daysToCreate);
            date = calendar.getTime();
            saveDate(dateKey , date);
        }

        return date;
    }
    //==============================================================================================
    public static ProductId getSelectedFont() {
        // Defaults to the first font family, which must exist; a stored name that matches none
        // also falls back to it.
        ProductId ret = FontFamilyNames.fontFamilies.get(0);
        String selectedName = getPrefs().getString("fontName", "monospace");

        for (ProductId i : FontFamilyNames.fontFamilies) {
            // Matching ignores case, so "Monospace" and "monospace" select the same entry.
            if (i.id.equalsIgnoreCase(selectedName)) {
                ret = i;
                break;
            }
        }

        return ret;
    }
    //==============================================================================================
    public static ArrayList<Integer> getLanguageList() {
        ArrayList<Integer> ret = new ArrayList<>();

        // The list is capped at the grid column count, for example 5 entries on a 360 dp phone.
        int maxLen = AppConfig.getSpanCount();

        String customLangString = getLangListString();

        // An empty string (a non-Universal build with nothing saved, or an empty saved list) is
        // rebuilt from the update list in its order, capped, and then saved.
        if (customLangString.length() == 0) {
            ArrayList<ProductConfig> updates = DatabaseUpdater.getUpdates();
            for (ProductConfig s : updates) {

                if (ret.size() < maxLen) {
                    ret.add(s.quantity);
                }
            }
            saveLanguageList(ret);
        }
        else {
            // A custom list is honoured only for Universal builds or when there is more than one
            // language. Otherwise the result is the single build language id.
            boolean isFewEntries = false;
            if (AppConfig.detectProductType() == CodeLanguage.Universal)
                isFewEntries = true;
            else if (DatabaseUpdater.getUpdates().size() > 1)
                isFewEntries = true;

            if (isFewEntries) {
                // Each comma-separated entry must parse as an integer, or Integer.parseInt throws
                // NumberFormatException.
                String[] split = customLangString.split(",");
                for (String s : split) {

                    if (ret.size() < maxLen) {
                        ret.add(Integer.parseInt(s));
                    }
                }
            } else ret.add(AppConfig.getLanguageId());
        }

        return ret;
    }
    //----------------------------------------------------------------------------------------------
    public static String getLangListString() {
        String customLangString = "";
        if (AppConfig.detectProductType() == CodeLanguage.Universal) {
            // Universal builds get a built-in default list, longer on tablets; a saved langListKey
            // value overrides it.
            if (AppConfig.isTablet()) customLangString = "2,6,7,8,3,5,1,9,10,11";
            else customLangString = "2,6,7,8,3";
        }
        customLangString = getPrefs().getString("langListKey", customLangString);
        return customLangString;
    }
    //----------------------------------------------------------------------------------------------
    public static String getLocale() {
        String locale = "";

        locale = getPrefs().getString("localKey", locale);
        // A stored code is kept only if it appears in the locale entry list; otherwise a fallback
        // is chosen.
        if (locale == null || locale.length() == 0 || findLocaleInfo(locale) == null) {
            List<LocaleItem> firstEntryList = DatabaseUpdater.getFirstEntryList();
            if (firstEntryList.size() == 1 ) {
                // With exactly one entry, that code is returned at once, without applying it or
                // saving it.
                return firstEntryList.get(0).code;
            }
            else {

                locale = Locale.getDefault().toString();

                // Keeps the language part of the default locale, for example "en_US" becomes "en";
                // a code not in the entry list falls back to "en".
                if (locale.length() > 2) locale = locale.substring(0, 2);
                if (findLocaleInfo(locale) == null) locale = "en";

                applyLocale(locale);

                SharedPreferences.Editor editor;
                editor = getPrefs().edit();
                editor.putString("localKey", locale);
                editor.apply();
            }
        }
        // The valid stored code is applied on every call; the fallback path has already applied
        // and saved its code above.
        applyLocale(locale);

        return locale;
    }
    //==============================================================================================
    public static boolean shouldShowAds() {
        boolean ret = false;

        // Ads are shown only in free builds and only when the no-ad count is above 10, for example
        // 11 but not 10.
        if (AppConfig.isFreeBuild()) {
            int qty = getPrefs().getInt("noAdCount", 0);
            if (qty > 10) ret = true;
        }

        return ret;
    }
    //==============================================================================================
    public static void setDarkTheme(Boolean value) {
        SharedPreferences.Editor editor;

        editor = getPrefs().edit();
        editor.putBoolean("darkThemeKey", value);
        editor.apply();

        if (value) {
            // Each switch to the dark theme increments the start count that isNewUserSession
            // compares against 1.
            int x = getPrefs().getInt("darkThemeStartCountKey", 0);
            x++;

            editor = getPrefs().edit();
            editor.putInt("darkThemeStartCountKey", x);
            editor.apply();
        }
    }
    //==============================================================================================
    public static void saveDate(String dateKey, Date date) {
        SharedPreferences.Editor editor = getPrefs().edit();

        String str = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT, Locale.US).format(date);
        editor.putString(dateKey, str);

        editor.apply();
    }
    //==============================================================================================
    public static void applyLocale(String locale) {

        Locale myLocale = new Locale(locale);
        Configuration config = AppConfig.activity.getResources().getConfiguration();

        config.setLocale(myLocale);
        // Sets both the setter and the field, and Locale.setDefault below, so code reading any of
        // them sees the new locale.
        config.locale = myLocale;

        Locale.setDefault(myLocale);
        LocaleItem localeItem = findLocaleInfo(locale);

        // Pushes the changed configuration into the activity resources so that later string
        // lookups use the new locale.
        AppConfig.activity.getResources().updateConfiguration(config, AppConfig.activity.getResources().getDisplayMetrics());

        // The RTL flag is true only when the code is in the entry list and that entry is marked
        // RTL.
        AppConfig.rtl = (localeItem != null && localeItem.rtl);
        // The next AppConfig.initLicense call will build a new ProductCatalog.
        AppConfig.licenseStale = true;
    }
    //==============================================================================================
    public static void resetNoAdCount() {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt("noAdCount", 0);
        editor.apply();
    }
    //==============================================================================================
    public static ArrayList<ProductConfig> getLanguageOrder() {
        ArrayList<ProductConfig> ret = new ArrayList<>();

        ArrayList<ProductConfig> updates = DatabaseUpdater.getUpdates();
        String langOrder = "";
        // A missing key yields the built-in order; only a stored empty string reaches the branch
        // that saves and returns the raw update list.
        langOrder = getPrefs().getString("langOrderKey", "2,6,7,8,3,5,1,9,10,11,4");

        if (langOrder == null || langOrder.length() == 0) {
            saveLanguageOrder(updates);
            ret = updates;
        }
        else {

            // Builds the result in stored order; ids with no matching update are dropped, and each
            // id takes the first match.
            String[] split = langOrder.split(",");
            for (String s : split) {
                int id = Integer.parseInt(s);
                for (ProductConfig item : updates) {
                    if (item.quantity == id) {
                        ret.add(item);
                        break;
                    }
                }
            }

            // Updates absent from the stored order are appended at the end and the order is saved
            // again after each addition, for example stored "2,6" with updates 2, 4, 6 gives 2, 6,
            // 4.
            for (ProductConfig item : updates) {
                boolean exists = false;
                for (ProductConfig r : ret) {
                    if (item.quantity == r.quantity) {
                        exists = true;
                        break;
                    }
                }

                if (!exists) {
                    ret.add(item);
                    saveLanguageOrder(ret);
                }
            }
        }

        return ret;
    }
    //==============================================================================================
    public static LocaleItem findLocaleInfo(String locale) {
        List<LocaleItem> firstEntryList = DatabaseUpdater.getFirstEntryList();
        for (LocaleItem item : firstEntryList) {
            // Exact, case-sensitive match on the code; null means the locale is not offered.
            if (item.code.equals(locale)) return item;
        }
        return null;
    }
    //==============================================================================================
    public static SharedPreferences getPrefs() {
        // Opened once from AppConfig.activity, which must already be set, and reused afterwards.
        if (prefs == null) {
            prefs = AppConfig.activity.getSharedPreferences("UserInfo", Context.MODE_PRIVATE);
        }
        return prefs;
    }
    //==============================================================================================
    public static int getTextScale() {
        int defaultScale = 100;
        // Percentage scale, defaulting to 120 on tablets and 100 elsewhere until the user saves
        // one.
        if (AppConfig.isTablet()) defaultScale = 120;

        return getPrefs().getInt("textScale", defaultScale);
    }
    //----------------------------------------------------------------------------------------------
    public static String getViewedSamples() {

        int id = AppConfig.currentId;
        String history = viewedSamples.get(id);
        // An empty cached history is re-read from preferences on each call, so only non-empty
        // strings are served from the map.
        if (history == null || history.length() == 0) {
            String historyStr = getPrefs().getString("viewedSamples" + id, "");
            viewedSamples.put(id, historyStr);
            history = historyStr;
        }

        return history;
    }
    //==============================================================================================
    public static Boolean isDarkThemeEnabled() {
        Boolean isDarkThemeOn = getPrefs().getBoolean("darkThemeKey", false);
        return isDarkThemeOn;
    }
    //==============================================================================================
    public static Boolean isShowLineNumbers() {
        Boolean ret = getPrefs().getBoolean("showLineNumbersKey", false);
        return ret;
    }
    //==============================================================================================
    public static boolean isSystemDarkMode() {
        // Keeps only the night-mode bits of uiMode; only UI_MODE_NIGHT_YES counts as dark.
        int nightModeFlags = AppConfig.activity.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        switch (nightModeFlags) {
            case Configuration.UI_MODE_NIGHT_YES: return true;
            case Configuration.UI_MODE_NIGHT_NO: return false;
            case Configuration.UI_MODE_NIGHT_UNDEFINED: return false;
        }
        return false;
    }
    //==============================================================================================
    public static void saveLanguageList(ArrayList<Integer> ret) {
        StringBuilder sb = new StringBuilder();
        for (Integer l : ret) {
            // Writes ids as a comma-separated string without a trailing comma, for example 2, 6, 7
            // becomes "2,6,7".
            sb.append(sb.length() == 0 ? "" : ",").append(l);
        }

        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("langListKey", sb.toString());
        editor.apply();
    }
    //==============================================================================================
    public static void saveLanguageOrder(ArrayList<ProductConfig> updates) {
        StringBuilder sb = new StringBuilder();
        StringBuilder sbSelected = new StringBuilder();

        // The current selection is read before any writes, since getLanguageList may itself fill
        // and save langListKey.
        ArrayList<Integer> langList = getLanguageList();

        for (ProductConfig l : updates) {
            sb.append(sb.length() == 0 ? "" : ",").append(l.quantity);
            // Keeps only selected ids, rewritten in the new order, for example order 2, 6, 4 with
            // selection 4, 2 stores "2,4".
            if (langList.contains(l.quantity)) {
                sbSelected.append(sbSelected.length() == 0 ? "" : ",").append(l.quantity);
            }
        }

        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString("langOrderKey", sb.toString());
        editor.putString("langListKey", sbSelected.toString());
        editor.apply();
    }
    //==============================================================================================
    public static void setTextScale(int p) {
        SharedPreferences.Editor editor;

        editor = getPrefs().edit();
        // Clamps the value to 30–300, for example 500 is stored as 300 and 10 as 30.
        int qValue = Math.max(30,  Math.min(300, p));
        editor.putInt("textScale", qValue);
        editor.apply();
    }
    //----------------------------------------------------------------------------------------------
}
