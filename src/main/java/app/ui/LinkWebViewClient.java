/*
 * Intercepts every URL the sample WebView tries to load and returns true, so the WebView itself
 * never navigates. URLs containing AppConfig.fullVersionUrl open AboutActivity. Other http or
 * https URLs go to an external viewer through ACTION_VIEW. Null URLs and other schemes do nothing.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.settings.AppConfig;
import app.settings.Settings2;

import ru.ixmelin.obraztsov_develop.codesamples.AboutActivity;

public final class LinkWebViewClient extends WebViewClient {
    public final SampleHtmlFragment fragment;

    @Override
    public final boolean shouldOverrideUrlLoading(WebView webView, String url) {
        if (url != null) {
            if (url.contains(AppConfig.fullVersionUrl)) {
                Context context = AppConfig.activity;
                // The tab index passed as the CURRENT_TAB extra is 2 when several locales exist,
                // otherwise 1.
                int tab = AboutActivity.hasMultipleLocales() ? 2 : 1;
                Intent intent = new Intent(context, AboutActivity.class);
                intent.putExtra("CURRENT_TAB", tab);
                AppConfig.activity.startActivity(intent);
            } else if (url.startsWith("http://") || url.startsWith("https://")) {

                // For URLs containing neither substring, the stored playTryKey count is lowered by
                // one before the link opens. When the key is unset the count starts at 10, so 10
                // becomes 9.
                if (!url.contains("dropbox") && !url.contains("code-samples")) {
                    final SharedPreferences prefs = Settings2.getPrefs();
                    int tryCount = prefs.getInt("playTryKey", 10);
                    SharedPreferences.Editor editor = Settings2.getPrefs().edit();
                    editor.putInt("playTryKey", tryCount - 1);
                    editor.apply();
                }

                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                fragment.requireActivity().startActivity(intent);
            }
        }
        return true;
    }

    public LinkWebViewClient(SampleHtmlFragment sampleHtmlFragment) {
        this.fragment = sampleHtmlFragment;
    }
}
