/*
 * Gathers static helpers that the app calls from several screens. buildPage reads the theme, font,
 * wrap and line-number settings and the licence each time it runs, so a page reflects the settings
 * current when it is built. The tab helpers rebuild the main screen's TabHost from Settings2's
 * language list and DatabaseUpdater's language entries, and recreateTabs clears before filling.
 */
package app.util;

import android.view.View;
import android.widget.TabHost;

import java.util.ArrayList;

import app.billing.ProductConfig;
import app.database.DatabaseUpdater;
import app.settings.AppConfig;
import app.settings.Settings2;
import billing.client.BillingResult;
import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

/**
 * App helpers in one class: sample page building, text normalising, the main screen's language
 * tabs, a confirm dialog, the licence key placeholder and billing events.
 */
public abstract class BillingEventFactory {
    /**
     * Null gives "", line ends become "\n", and blank lines and spaces at the ends are dropped
     * while the first line keeps its indent.
     */
    public static String normalize(String text) {
        if (text == null) {
            return "";
        }
        // Example: "\r\n\r\n  a\r\n b  \r\n" becomes "\n\n  a\n b  \n"; the leading "\n\n" goes,
        // then the trailing "  \n", giving "  a\n b". Without MULTILINE, ^ matches only at the
        // very start.
        return text.replace("\r\n", "\n").replace('\r', '\n')
                .replaceAll("^(\\s*\n)+", "").replaceAll("\\s+$", "");
    }

    /**
     * Sample text as plain words for search: markup dropped, white space folded.
     */
    public static String toSearchText(String text) {
        // Tags become spaces rather than nothing, so "a<br>b" gives "a b" and the words stay
        // apart.
        return text.replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
    }

    private static String escape(String text) {
        // & is replaced first; done later, it would turn the "&lt;" just made into "&amp;lt;".
        // Example: "<a&b>" gives "&lt;a&amp;b&gt;".
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    /**
     * The body of the sample page: description, code (in the selected font, numbered when
     * showLineNumbersKey is on, wrapped when newLineKey is on), result, links, and in the free
     * build without a purchase a link to the full version.
     */
    public static String buildPage(String text, String result, String url, String imgUrl,
                                   String imgTitle, String startUrl, String description) {
        // The colours follow the dark theme setting as read now, so a theme change needs a rebuilt
        // page.
        boolean dark = Settings2.isDarkThemeEnabled();
        String color = dark ? "#E0E0E0" : "#202020";
        String codeBackground = dark ? "#303030" : "#F2F2F2";
        // Underscores in the font id become hyphens for the CSS font-family, e.g. an id a_b gives
        // a-b.
        String font = Settings2.getSelectedFont().id.replace('_', '-');
        boolean wrap = Settings2.getPrefs().getBoolean("newLineKey", false);
        StringBuilder page = new StringBuilder();
        page.append("<style>body{color:").append(color).append(";background:transparent}")
                .append("pre{font-family:").append(font).append(";background:").append(codeBackground)
                .append(";padding:6px;white-space:").append(wrap ? "pre-wrap" : "pre").append("}")
                .append(".n{color:#888888}a{color:#3F51B5}</style>");
        // description, text and result must not be null, as length() is called on them; only the
        // link and image fields are null-checked.
        if (description.length() > 0) {
            page.append("<p>").append(escape(description)).append("</p>");
        }
        if (text.length() > 0) {
            page.append("<pre>");
            // The -1 limit keeps trailing empty strings, so "a\n" gives two lines, both numbered,
            // and a final blank line is not lost.
            String[] lines = escape(text).split("\n", -1);
            for (int i = 0; i < lines.length; i++) {
                // A newline goes before every line but the first, which rebuilds the original
                // breaks one for one.
                if (i > 0) {
                    page.append('\n');
                }
                if (Settings2.isShowLineNumbers()) {
                    // Numbers start at 1 and sit in class n, styled grey above, followed by a
                    // space before the code.
                    page.append("<span class=\"n\">").append(i + 1).append(" </span>");
                }
                page.append(lines[i]);
            }
            page.append("</pre>");
        }
        if (result.length() > 0) {
            page.append("<pre>").append(escape(result)).append("</pre>");
        }
        if (imgUrl != null && imgUrl.length() > 0) {
            page.append("<p><img src=\"").append(imgUrl).append("\" alt=\"")
                    .append(imgTitle == null ? "" : escape(imgTitle)).append("\"/></p>");
        }
        if (url != null && url.length() > 0) {
            page.append("<p><a href=\"").append(url).append("\">").append(escape(url)).append("</a></p>");
        }
        if (startUrl != null && startUrl.length() > 0) {
            page.append("<p><a href=\"").append(startUrl).append("\">").append(escape(startUrl)).append("</a></p>");
        }
        // The full-version link shows only in the free build while no product is owned.
        if (AppConfig.isFreeBuild() && !AppConfig.getLicense().isAnyOwned()) {
            page.append("<p><a href=\"").append(AppConfig.fullVersionUrl).append("\">")
                    .append(AppConfig.getStringRes(R.string.full_version_title)).append("</a></p>");
        }
        return page.toString();
    }

    /**
     * One tab per chosen language: tag the language id, label its name; the current tab is
     * AppConfig.currentId.
     */
    public static void fillTabs(TabHost tabHost, MainActivity activity) {
        int currentId = AppConfig.currentId;
        ArrayList<ProductConfig> languages = DatabaseUpdater.getUpdates();
        // Tabs follow the order of Settings2's language list; an id with no matching entry gets no
        // tab.
        for (Integer id : Settings2.getLanguageList()) {
            for (ProductConfig language : languages) {
                if (language.quantity == id) {
                    TabHost.TabSpec spec = tabHost.newTabSpec(String.valueOf(id));
                    spec.setIndicator(language.sku);
                    // Each tab's content is a new empty View, so the TabHost serves only to pick
                    // the language.
                    spec.setContent(tag -> new View(activity));
                    tabHost.addTab(spec);
                }
            }
        }
        // The tab is picked by tag, the string form of AppConfig.currentId as read before the
        // loop.
        tabHost.setCurrentTabByTag(String.valueOf(currentId));
    }

    public static void clearTabs(TabHost tabHost) {
        tabHost.clearAllTabs();
    }

    public static void recreateTabs(TabHost tabHost, MainActivity activity) {
        // Clearing first keeps the refill from adding a second copy of every tab.
        clearTabs(tabHost);
        fillTabs(tabHost, activity);
    }

    /**
     * Asks the question in a dialog; the answer comes later, so this reports it as asked.
     */
    public static boolean confirm(String question) {
        AppConfig.showConfirmDialog(question, null, null);
        return true;
    }

    /**
     * A fixed placeholder: no licence key ships with this build.
     */
    public static String getLicenseKey() {
        return "NO-LICENSE-KEY-IN-THIS-BUILD-PLACEHOLDER";
    }

    public static n4.d_2 createEvent(int reason, int operation, BillingResult result) {
        return n4.d_2.q0(reason, operation, result);
    }
}
