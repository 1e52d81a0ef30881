/*
 * Handles clicks on controls of SampleHtmlFragment, choosing the behaviour by the action code
 * given at construction. Code 0 shares the sample as text, and 1 shows or hides the left
 * topic-list container. Code 2 flips line wrapping and reloads, and any other code toggles the
 * current topic in the favourites. Preference changes are written with apply.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

import app.database.DatabaseUpdater;
import app.database.TopicDatabase;
import app.dialog.SampleQuestionEntry;
import app.settings.AppConfig;
import app.settings.Settings2;
import app.util.PathUtils;

import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public final class TopicActionClickListener implements View.OnClickListener {
    public final int action;
    public final SampleHtmlFragment fragment;

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                // Share the current sample as plain text
                String title = (String) fragment.requireActivity().getTitle();
                String body = DatabaseUpdater.getDatabaseHandle().getExample(false);
                // The stored example body is wrapped in a minimal UTF-8 HTML page before
                // htmlToText turns it into the plain text that is shared.
                String html = "<html><head>\n    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n</head><body>" + body + "</body></html>";
                String code = SampleQuestionEntry.htmlToText(html);
                Context context = this.fragment.getActivity();

                // The share chooser opens only when askQuestion returns false; when it returns
                // true, nothing is shared.
                if (!SampleQuestionEntry.askQuestion(AppConfig.getStringRes(R.string.code_copy_sent_question))) {
                    String subject = title;
                    String text = code;
                    Intent shareIntent = new Intent("android.intent.action.SEND");
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra("android.intent.extra.SUBJECT", subject);
                    shareIntent.putExtra("android.intent.extra.TEXT", text);
                    try {
                        String title2 = "Share sample...";
                        context.startActivity(Intent.createChooser(shareIntent, title2));
                        return;
                    } catch (ActivityNotFoundException unused) {
                        String msg = "Failed to share sample.";
                        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                return;
            }
            case 1: {
                // Toggle the topic list panel
                if (fragment.getActivity() instanceof SampleHost) {
                    SampleHost activity = (SampleHost) fragment.getActivity();
                    ListController leftFragment = ((MainActivity) activity).leftFragment;
                    // The container toggles only when leftFragment is a TopicListFragment.
                    // Visibility 0 is VISIBLE and 8 is GONE, so each click flips between the two.
                    if ((leftFragment != null && (leftFragment instanceof TopicListFragment) ? 1 : 0) != 0) {
                        LinearLayout leftLayout = (LinearLayout) ((MainActivity) activity).findViewById(R.id.left_fragment_container);
                        leftLayout.setVisibility(leftLayout.getVisibility() == 0 ? 8 : 0);
                        return;
                    }
                    return;
                }
                return;
            }
            case 2: {
                // Toggle line wrapping and reload the sample
                SampleHtmlFragment fragment = this.fragment;
                // newLineKey, false when absent, is inverted and saved before loadContent runs, so
                // the reload sees the new value.
                boolean newLine = !Settings2.getPrefs().getBoolean("newLineKey", false);
                SharedPreferences.Editor edit = Settings2.getPrefs().edit();
                edit.putBoolean("newLineKey", newLine);
                edit.apply();

                String format;
                fragment.loadContent();
                format = AppConfig.getStringRes(newLine ? R.string.new_line_activated : R.string.new_line_deactivated);
                Toast.makeText(fragment.getActivity(), format, Toast.LENGTH_LONG).show();
                return;
            }
            default: {
                // Add the current topic to or remove it from the favourites
                SampleHtmlFragment fragment = this.fragment;
                StringBuilder sb = new StringBuilder();
                TopicDatabase databaseUpdater = DatabaseUpdater.getDatabaseHandle();
                // Favourites are stored as strings, so the numeric topicId becomes text before the
                // lookup; topic 42 becomes "42".
                String s = sb.append(databaseUpdater.topicId).toString();
                int currentId = AppConfig.currentId;
                // The set is copied before editing and copied again when saved. It is kept per
                // AppConfig.currentId under the key that PathUtils.withNumber builds from
                // "bestList".
                Set bestList = new HashSet(Settings2.getBestList(currentId));
                boolean contains = bestList.contains(s);
                ImageView imageview = fragment.bestButton;
                if (contains) {
                    imageview.setImageResource(R.drawable.best_add);
                    bestList.remove(s);
                } else {
                    imageview.setImageResource(R.drawable.best);
                    bestList.add(s);
                }
                SharedPreferences.Editor edit = Settings2.getPrefs().edit();
                edit.putStringSet(PathUtils.withNumber("bestList", currentId), new HashSet(bestList));
                edit.apply();
                return;
            }
        }
    }

    public TopicActionClickListener(SampleHtmlFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }
}
