/*
 * Holds an HTML-to-plain-text helper and the gate that either lets copying and sending go on or,
 * when nothing needed is owned, asks a question instead.
 */
package app.dialog;

import android.text.Html;

import app.settings.AppConfig;
import app.settings.ProductCatalog;
import app.ui.DialogActionListener;

/**
 * The purchase check in front of copying and sending a sample.
 */
public abstract class SampleQuestionEntry {
    public static String htmlToText(String html) {
        return Html.fromHtml(html).toString();
    }

    /**
     * Returns false when the copy ability (or the full version) is owned, so the caller goes on.
     * Otherwise it asks the question, whose yes explains the requirement and leads to the in-app
     * tab, and returns true.
     */
    public static boolean askQuestion(String question) {
        ProductCatalog catalog = AppConfig.getLicense();
        // Either the copy ability product alone or any owned product is enough to skip the
        // question.
        if (catalog.copyAbilityProduct.hasAccess() || catalog.isAnyOwned()) {
            return false;
        }
        AppConfig.showConfirmDialog(question, new DialogActionListener(4), null);
        // true is returned before the user answers; the answer reaches only the dialog's listener.
        return true;
    }
}
