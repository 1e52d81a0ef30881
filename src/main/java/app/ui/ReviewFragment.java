/*
 * Shows an in-app review prompt and wires its buttons to ReviewClickListener. onCreate counts
 * fragment creations in a static field. onCreateView hides all panels, then reveals the first
 * question only when four conditions hold: no review has been accepted, a day has passed since the
 * saved "reviweTimeKey" date, the app has run for over three minutes, and the fragment has been
 * created more than four times. openMarketReview opens the store page and marks the review as done
 * for good.
 */
package app.ui;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import app.settings.AppConfig;
import app.settings.Settings2;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public class ReviewFragment extends Fragment
{
	public LinearLayout firstQuestionPanel;
	public LinearLayout messagePanel;
	public LinearLayout sendPanel;
	/**
	 * Static, so it counts creations across all instances for the life of the process.
	 */
	public static int launchCount = 0;
    /**
     * A static count of prompts shown in this process; onCreateView caps it at 3.
     */
    public static int reviewShownCount = 0;

    @Override
	public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view;
		try {
			view = inflater.inflate(R.layout.fragment_review, container, false);
		} catch (Exception ex) {
			// When inflation fails, an empty hidden view is returned and no panels or listeners
			// are set up.
			view = new View(getContext());
			view.setVisibility(View.GONE);
			return view;
		}


		firstQuestionPanel = (LinearLayout) view.findViewById(R.id.review_first);
		sendPanel = (LinearLayout) view.findViewById(R.id.review_send);
        messagePanel = view.findViewById(R.id.review_message);

		firstQuestionPanel.setVisibility(View.GONE);
		sendPanel.setVisibility(View.GONE);
		messagePanel.setVisibility(View.GONE);
		view.setVisibility(View.GONE);

		boolean isReviewUsed = Settings2.getPrefs()
            .getBoolean("isReviewOkKey", false);

            boolean isNeedToReview = false;

		// ask for a review at most once a day, after a few minutes of use and several launches
		if (!isReviewUsed)
		{
			Date savedDate = Settings2.getOrCreateDate("reviweTimeKey", 0);
			Date now = new Date();
			long days = TimeUnit.DAYS.convert(now.getTime() - savedDate.getTime(), TimeUnit.MILLISECONDS);
			Date startDate = AppConfig.launchDate;
			Date now1 = new Date();
			long minutes = TimeUnit.MINUTES.convert(now1.getTime() - startDate.getTime(), TimeUnit.MILLISECONDS);

			// Example: a saved date two days ago, a launch four minutes ago and the fifth creation
			// give 2 >= 1, 4 > 3 and 5 > 4, so the prompt is due.
			isNeedToReview = days >= 1 && minutes > 3 && launchCount > 4;
		}

		if (isNeedToReview) {
            if (reviewShownCount < 3) {
				view.setVisibility(View.VISIBLE);
				firstQuestionPanel.setVisibility(View.VISIBLE);
                reviewShownCount++;
            }
            else if (reviewShownCount == 3) {
                Date now = new Date();
                Settings2.saveDate("reviweTimeKey", now);
            }
        }



		TextView tv = (TextView) view.findViewById(R.id.review_first_yes);
        tv.setOnClickListener(new ReviewClickListener(this, 0));

		tv = (TextView) view.findViewById(R.id.review_first_no);
        tv.setOnClickListener(new ReviewClickListener(this, 1));

        tv = view.findViewById(R.id.review_send_yes);
        tv.setOnClickListener(new ReviewClickListener(this, 2));

        tv = view.findViewById(R.id.review_send_no);
        tv.setOnClickListener(new ReviewClickListener(this, 3));

        tv = view.findViewById(R.id.review_message_yes);
        tv.setOnClickListener(new ReviewClickListener(this, 4));

        tv = view.findViewById(R.id.review_message_no);
        tv.setOnClickListener(new ReviewClickListener(this, 5));

        return view;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        launchCount ++;
    }

    public static void openMarketReview()
    {
        String appPackageName = AppConfig.activity.getPackageName();
        try {
            // The market: scheme needs a store app; without one, the web store address is opened
            // instead.
            AppConfig.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appPackageName)));
        } catch (ActivityNotFoundException anfe) {
            AppConfig.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + appPackageName)));
        }

        final SharedPreferences prefs = Settings2.getPrefs();
        final SharedPreferences.Editor e = prefs.edit();
        // Once this is set, onCreateView skips the whole due check, so the prompt never appears
        // again.
        e.putBoolean("isReviewOkKey", true);
        e.apply();

    }
}
