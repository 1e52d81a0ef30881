/*
 * Opens a chooser for sending mail to the address in R.string.email with a fixed subject, and
 * shows a short toast when no app can take it.
 */
package app.common;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import app.ui.InfoFragment;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

/**
 * Case 3: the about tab's e-mail address opens a mail chooser addressed to it.
 */
public final class ViewClickListener implements View.OnClickListener {
    public final InfoFragment fragment;
    public final int kind;

    public ViewClickListener(InfoFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The message/rfc822 type keeps the chooser to apps that handle e-mail.
        intent.setType("message/rfc822");
        intent.putExtra(Intent.EXTRA_EMAIL, new String[]{fragment.getString(R.string.email)});
        intent.putExtra(Intent.EXTRA_SUBJECT, fragment.getString(R.string.questions_and_offers));
        // startActivity throws ActivityNotFoundException when no app takes the intent; the catch
        // turns that into a toast instead of a crash.
        try {
            fragment.startActivity(Intent.createChooser(intent, "Send mail..."));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(fragment.getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
        }
    }
}
