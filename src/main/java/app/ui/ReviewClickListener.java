/*
 * Handles the six buttons on ReviewFragment's three review panels; each action code is the one
 * ReviewFragment assigns. Yes on the first question leads to the store panel, and no leads to the
 * message panel. The store answers either open the market page or postpone the prompt, and the
 * message answers either compose a mail or hide the panel. Postponing works by writing the
 * "reviweTimeKey" date that ReviewFragment measures from.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.text.Html;
import android.view.View;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

import app.settings.AppConfig;
import app.settings.Settings2;
import app.util.BillingEventFactory;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public final class ReviewClickListener implements View.OnClickListener {
    public final int action;
    public final ReviewFragment fragment;

    public ReviewClickListener(ReviewFragment fr, int action) {
        this.action = action;
        this.fragment = fr;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        ReviewFragment review = this.fragment;
        switch (action) {
            case 0:
                {
                    review.firstQuestionPanel.setVisibility(View.GONE);
                    review.sendPanel.setVisibility(View.VISIBLE);
                }
                break;
            case 1:
                {
                    review.firstQuestionPanel.setVisibility(View.GONE);
                    review.messagePanel.setVisibility(View.VISIBLE);
                    Date now = new Date();

                    // ask again one day later
                    Calendar c = Calendar.getInstance();
                    c.setTime(now);
                    c.add(Calendar.DATE, 1);
                    Date nextDate = c.getTime();
                    // ReviewFragment needs at least one whole day since this date, and the date is
                    // set to tomorrow, so a no on day 0 lets the prompt return from day 2.
                    Settings2.saveDate("reviweTimeKey", nextDate);
                }
                break;
            case 2:
                {
                    review.sendPanel.setVisibility(View.GONE);
                    // openMarketReview also sets "isReviewOkKey", after which ReviewFragment never
                    // asks again.
                    ReviewFragment.openMarketReview();
                }
                break;
            case 3:
                {
                    review.sendPanel.setVisibility(View.GONE);
                    Date now = new Date();
                    // Storing the current time holds the prompt off for one day.
                    Settings2.saveDate("reviweTimeKey", now);
                }
                break;
            case 4:
                {
                    review.messagePanel.setVisibility(View.GONE);
                    androidx.appcompat.app.AppCompatActivity current = AppConfig.activity;

                    String subject = current.getString(
                        R.string.questions_and_offers).replace(":", "")
                        + " (android";

                    String suff = AppConfig.getProductSuffix().replace("_", "");
                    if (suff.length() > 0)
                        subject += ", " + suff;

                    subject += ")";

                    String addr = current.getString(R.string.email);
                    String text = "..." + current.getString(R.string.suggestions);
                    String answerText = AppConfig.getStringRes(R.string.code_sent_question);

                    answerText += " " + AppConfig.getStringRes(R.string.by_email) + "?";

                    // The mail is composed when addr equals the email string from
                    // AppConfig.getStringRes, or when BillingEventFactory.confirm returns false.
                    if (addr.equals(AppConfig.getStringRes(R.string.email))
                        || !BillingEventFactory.confirm(answerText))
                    {
                        Intent i = new Intent(Intent.ACTION_SEND);
                        i.setType("message/rfc822");

                        // An empty address leaves EXTRA_EMAIL out of the intent.
                        if (addr.length() > 0)
                            i.putExtra(Intent.EXTRA_EMAIL  , new String[]{addr});

                        i.putExtra(Intent.EXTRA_SUBJECT,subject);

                        i.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(text));
                        // An ActivityNotFoundException from the start becomes a short toast
                        // instead of a crash.
                        try {
                            current.startActivity(Intent.createChooser(i, "Send mail..."));
                        } catch (ActivityNotFoundException ex) {
                            Toast.makeText(current,
                                "There are no email clients installed.", Toast.LENGTH_SHORT).show();
                        }
                    }
                }
                break;
            default:
            // case 5
                review.messagePanel.setVisibility(View.GONE);
                break;
        }
    }
}
