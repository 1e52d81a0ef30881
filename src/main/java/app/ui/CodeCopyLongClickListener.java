/*
 * A long press asks the code-copy question through SampleQuestionEntry, and the boolean it returns
 * becomes the long-click result.
 */
package app.ui;

import android.view.View;

import app.dialog.SampleQuestionEntry;
import app.settings.AppConfig;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public final class CodeCopyLongClickListener implements View.OnLongClickListener {
    @Override
    public final boolean onLongClick(View view) {
        return SampleQuestionEntry.askQuestion(AppConfig.getStringRes(R.string.code_copy_sent_question));
    }
}
