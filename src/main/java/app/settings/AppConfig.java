/*
 * Holds process-wide static state for the app and derives build facts from a fixed package-style
 * string: the language variant, the free, SQL and pro flags, and the product suffix and language
 * id built from them. Each derived value is computed once and cached in a static field, whose
 * sentinel (None or 3) means not yet computed. Most methods read the static activity for
 * resources, dialogs and screen traits, so it must be assigned before they are called. The license
 * catalog is created lazily by initLicense and rebuilt after Settings2.applyLocale marks it stale.
 */
package app.settings;

import android.content.DialogInterface;

import app.billing.LocaleItem;
import app.database.DatabaseUpdater;
import app.ui.DialogActionListener;
import app.util.PathUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import java.util.Date;
import java.util.List;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public abstract class AppConfig {
    /**
     * Shared host activity used for dialogs, strings and resource queries here and in Settings2;
     * calls made before it is set fail with a NullPointerException.
     */
    public static AppCompatActivity activity;
    /**
     * Id used by Settings2.getViewedSamples to pick the per-id history key; -1 until something
     * assigns it.
     */
    public static int currentId = -1;
    /**
     * "-" marks that the locale has not been loaded yet; getCurrentLocaleInfo replaces it on first
     * use.
     */
    public static String currentLocale = "-";
    public static ProductCatalog licenseManager;
    /**
     * Left at true until Settings2.applyLocale sets it from the chosen LocaleItem.
     */
    public static Boolean rtl = true;
    public static final Date launchDate = new Date();
    public final static String fullVersionUrl = "http://full_v.com";
    public static CodeLanguage appType = CodeLanguage.None;
    /**
     * Tri-state cache: 3 means not computed yet, 1 means the string contains "free", 2 means it
     * does not.
     */
    public static int freeEdition = 3;
    /**
     * Tri-state cache like freeEdition: 3 means not computed, 1 means "sql" appears while the
     * detected type is not SQL, 2 otherwise.
     */
    public static int sqlFlag = 3;
    public static Boolean proEdition = false;

    /**
     * Set by Settings2.applyLocale so that the next initLicense builds a fresh ProductCatalog.
     */
    public static boolean licenseStale = false;
    //==============================================================================================
    public static boolean hasLicense() {
        // Returns true when any product is owned; otherwise it still returns true when
        // ProductCatalog.isRussianRegion() holds, and false only when neither is the case.
        initLicense();
        boolean ret = true;
        if (!licenseManager.isAnyOwned()) {
            initLicense();
            if (!ProductCatalog.isRussianRegion()) ret = false;
        }
        return ret;
    }
    //----------------------------------------------------------------------------------------------
    public static LocaleItem getCurrentLocaleInfo() {

        // Loads the locale lazily; Settings2.getLocale also applies it to the activity resources.
        if (currentLocale.equals("-")) {
            currentLocale =  Settings2.getLocale();
        }

        LocaleItem ret = null;
        // Linear search by exact code; returns null when no entry matches the current locale.
        List<LocaleItem> firstEntryList = DatabaseUpdater.getFirstEntryList();
        for (LocaleItem item : firstEntryList) {
            if (item.code.equals(currentLocale)) {
                ret = item;
                break;
            }
        }

        return ret;
    }
    //----------------------------------------------------------------------------------------------
    public static void showConfirmDialog(String message, DialogInterface.OnClickListener onClickListener, DialogActionListener onClickCancel) {
        // Builds a dialog with an empty title and Yes/No buttons from the platform strings; both
        // listeners receive the button clicks.
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);

        builder.setTitle("");
        builder.setMessage(message);
        builder.setPositiveButton(android.R.string.yes, onClickListener);
        builder.setNegativeButton(android.R.string.no, onClickCancel);
        builder.create().show();
    }
    //----------------------------------------------------------------------------------------------
    public static void showMessageDialog(String title, String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle(title);
        builder.setMessage(message);
        // A null listener on OK means the dialog only closes.
        builder.setPositiveButton(android.R.string.ok, null);
        builder.create().show();
    }
    //----------------------------------------------------------------------------------------------
    public static int getSpanCount() {
        // Each column is given a minimum width in dp, so the count is screen width divided by that
        // width: 360 dp gives 360 / 70 = 5, and a phone in landscape at 800 dp gives 800 / 100 =
        // 8. Integer division rounds down and yields 0 below 70 dp.
        int  maxLength = 70;
        if (AppConfig.isLandscape() && !AppConfig.isTablet()) maxLength = 100;
        return activity.getResources().getConfiguration().screenWidthDp / maxLength;
    }
    //==============================================================================================
    public static ProductCatalog getLicense() {
        initLicense();
        return licenseManager;
    }
    //==============================================================================================
    public static String getProductSuffix() {
        String ret = "";

        // Starts from the suffix of the detected language; a None value matches no case and leaves
        // the suffix empty.
        switch (detectProductType()) {
            case SQL: ret += "_sql"; break;
            case Java: ret += "_java"; break;
            case CSharp: ret += "_csharp"; break;
            case CPlus : ret += "_cplus"; break;
            case Swift : ret += "_swift"; break;
            case Python : ret += "_python"; break;
            case JavaScript : ret += "_javascript"; break;
            case _1C : ret += "_1c"; break;
            case PHP : ret += "_php"; break;
            case TypeScript : ret += "_typescript"; break;
            case Golang: ret += "_golang"; break;
            case Kotlin: ret += "_kotlin"; break;
            case SqlEN: ret += "_sqlen"; break;
        }
        // Adds "_sql" only for non-SQL types, since the SQL type already got it from the switch.
        if (AppConfig.getSqlFlag() == 1 && AppConfig.detectProductType() != CodeLanguage.SQL)
                ret += "_sql";

        // The free and pro markers are appended through PathUtils.join rather than plain
        // concatenation.
        if (AppConfig.getFreeFlag() == 1) ret = PathUtils.join(ret, "_free");
        if (isPro()) ret = PathUtils.join(ret, "_pro");

        return ret;
    }
    //==============================================================================================
    public static int getFreeFlag() {
        // Computes once: the fixed string contains "free", so the flag becomes 1 and isFreeBuild
        // returns true.
        if (freeEdition == 3) {
            freeEdition = 2;
            if ("ru.ixmelin.example_develop.codesamples_sql_free".toLowerCase().contains("free")) freeEdition = 1;
        }

        return freeEdition;
    }
    //==============================================================================================
    public static int getSqlFlag() {
        if (sqlFlag == 3) {
            sqlFlag = 2;
            // For the fixed string, "sql" is present but detectProductType returns SQL, so the
            // flag settles at 2.
            if ("ru.ixmelin.example_develop.codesamples_sql_free".toLowerCase().contains("sql") && AppConfig.detectProductType() != CodeLanguage.SQL) {
                sqlFlag = 1;
            }
        }

        return sqlFlag;
    }
    //----------------------------------------------------------------------------------------------
    public static int getLanguageId() {
        // Stays -1 only when the type matches no case, such as Universal or None; several types
        // share id 1.
        int langID = -1; // unknown

        switch (AppConfig.detectProductType()) {
            case _1C: langID = 1; break;
            case Java: langID = 2; break;
            case CSharp: langID = 3; break;
            case CPlus: langID = 5; break;
            case SQL: langID = 1; break;
            case SqlEN : langID = 1; break;
            case Python: langID = 6; break;
            case JavaScript : langID = 7; break;
            case PHP : langID = 10; break;
            case Golang: langID = 8; break;
            case Kotlin: langID = 9; break;
            case Swift: langID = 1; break;
            case TypeScript: langID = 11; break;
        }
        return langID;
    }
    //----------------------------------------------------------------------------------------------
    public static void initLicense() {
        // Recreates the catalog when none exists or after a locale change has flagged it stale,
        // then clears the flag.
        if (licenseManager == null || licenseStale) {

            licenseManager = new ProductCatalog();
            licenseStale = false;

        }
    }
    //----------------------------------------------------------------------------------------------
    public static CodeLanguage detectProductType() {
        // Returns the cached type once detection has run, so the string is scanned only once.
        if (appType != CodeLanguage.None) return  appType;

        String _f = "ru.ixmelin.example_develop.codesamples_sql_free".toLowerCase();

        // Order matters: "javascript" is tested before "java" because it contains it, and "sqlen"
        // before "sql" for the same reason. For the fixed string no earlier token matches, so the
        // result is SQL.
        if (_f.contains("1c")) appType = CodeLanguage._1C;
        else if (_f.contains("javascript")) appType = CodeLanguage.JavaScript;
        else if (_f.contains("typescript")) appType = CodeLanguage.TypeScript;
        else if (_f.contains("java")) appType = CodeLanguage.Java;
        else if (_f.contains("swift")) appType = CodeLanguage.Swift;
        else if (_f.contains("cplus")) appType = CodeLanguage.CPlus;
        else if (_f.contains("csharp")) appType = CodeLanguage.CSharp;
        else if (_f.contains("python")) appType = CodeLanguage.Python;
        else if (_f.contains("php")) appType = CodeLanguage.PHP;
        else if (_f.contains("golang")) appType = CodeLanguage.Golang;
        else if (_f.contains("kotlin")) appType = CodeLanguage.Kotlin;
        else if (_f.contains("sqlen")) appType = CodeLanguage.SqlEN;
        else if (_f.contains("sql")) appType = CodeLanguage.SQL;
        else appType = CodeLanguage.Universal;

        // The pro flag is set only here, as a side effect of the first detection.
        proEdition = _f.contains("pro");

        return appType;
    }
    //----------------------------------------------------------------------------------------------
    public static boolean isPro() {
        // Forces detection first, because proEdition is filled in only by detectProductType.
        if (appType == CodeLanguage.None) appType = detectProductType();
        return proEdition;
    }
    //----------------------------------------------------------------------------------------------
    public static boolean isFreeBuild() {
        return getFreeFlag() == 1;
    }
    //----------------------------------------------------------------------------------------------
    public static String getStringRes(int resId) {
        return activity.getString(resId);
    }
    //==============================================================================================
    public static Boolean isTablet() {
        // Reads a boolean resource, so the value follows the resource qualifiers selected for the
        // current configuration.
        Boolean isTablet = activity.getResources().getBoolean(R.bool.is_tablet);
        return isTablet;
    }
    //----------------------------------------------------------------------------------------------
    public static Boolean isLandscape() {
        return activity.getResources().getBoolean(R.bool.is_land);
    }
    //----------------------------------------------------------------------------------------------
}
