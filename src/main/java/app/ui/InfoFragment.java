/*
 * Builds the info screen. It reads the app's version name from the package manager, lists a
 * version per enabled database entry and a line of counts per update entry, underlines the
 * app-name text so it looks like a link, and wires click listeners to the name, email, review and
 * image views. All text is computed once per view creation, so values change only when the view is
 * recreated.
 */
package app.ui;

import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.billing.ProductConfig;
import app.common.ViewClickListener;
import app.database.DatabaseUpdater;
import app.database.SearchKey;
import app.settings.AppConfig;
import app.settings.Settings2;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public class InfoFragment extends Fragment {

	/**
	 * Passed as the flags argument of getPackageInfo, where zero asks for no extra package details
	 * beyond basics such as versionName.
	 */
	public static final int INITIAL_VALUE = 0;

	@Override
	/* Inflates the info screen and fills in the version and statistics texts */
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.fragment_info, container, false);

		TextView appVersion = view.findViewById(R.id.app_version_text_view);
		SharedPreferences preferences = Settings2.prefs;
		String versionName;
		try {
			PackageInfo pInfo = AppConfig.activity.getPackageManager().getPackageInfo(AppConfig.activity.getPackageName(), INITIAL_VALUE);
			versionName = pInfo.versionName;
		} catch (PackageManager.NameNotFoundException exception) {
			exception.printStackTrace();
			versionName = "";
		}
		appVersion.setText(versionName);

		TextView dbVersion = view.findViewById(R.id.db_version_text_view);
		StringBuilder builder = new StringBuilder();
		for (SearchKey sk: DatabaseUpdater.getEnabledEntries()) {
			// A separator goes before every entry but the first, so the text has no leading or
			// trailing newline, and an empty list gives an empty text.
			if (builder.length() > 0) {
				builder.append("\n");
			}
			builder.append(sk.source.toString());
			builder.append(": ");
			builder.append(sk.database.getVersion());
		}
		dbVersion.setText(builder.toString());

		TextView examplesVersion = view.findViewById(R.id.numbers_of_examples_text_view);
		builder = new StringBuilder();
		for (ProductConfig product: DatabaseUpdater.getUpdates()) {
			// Entries without examples are skipped
			if (product.priority == 0) {
				continue;
			}
			if (builder.length() > 0) {
				builder.append("\n");
			}
			// Integer division truncates: version 30 and priority 120 give 3000 / 120 = 25, shown
			// as "sku: 120;  free: 30;  25%". The zero check above keeps this from dividing by
			// zero.
			int percent = product.version * 100 / product.priority;
			builder.append(product.sku);
			builder.append(": ");
			builder.append(product.priority);
			builder.append(";  free: ");
			builder.append(product.version);
			builder.append(";  ");
			builder.append(percent);
			builder.append("%");
		}
		examplesVersion.setText(builder.toString());

		/* Imitate link appearance for App Name */
		TextView textView = view.findViewById(R.id.app_name_text_view);
		SpannableString appName = new SpannableString(AppConfig.getStringRes(R.string.app_name_full));
		// The span covers the whole string and is set with no flags.
		appName.setSpan(new UnderlineSpan(), 0, appName.length(), 0);
		textView.setText(appName);

		textView.setOnClickListener(new ActionClickListener(0));

		textView = view.findViewById(R.id.email_text_view);
		textView.setOnClickListener(new ViewClickListener(this, 3));

		textView = view.findViewById(R.id.leave_review_text_view);
		textView.setOnClickListener(new ActionClickListener(1));

		ImageView callibriImg = view.findViewById(R.id.callibri_image_view);
		callibriImg.setOnClickListener(new RapidClickListener());
		return view;
	}
}
