/*
 * Builds the AboutActivity tab bar once, on the first global layout in which the tab widget has a
 * width and the host has no current tab. Tabs are added in a fixed order: language (only with
 * several locales), settings, in-app (only when not pro) and about. Each tag is its localized
 * title, which TabChangeListener kind 0 later shows as the activity title. A second pass sizes
 * each tab and styles its title view, then the tab stored in activity.currentTab is selected.
 */
package app.ui;

import android.view.ViewTreeObserver;
import android.widget.TabHost;
import android.widget.TabWidget;
import android.widget.TextView;

import app.settings.AppConfig;
import ru.ixmelin.obraztsov_develop.codesamples.AboutActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public final class AboutTabsLayoutListener
    implements ViewTreeObserver.OnGlobalLayoutListener
{
    public final AboutActivity activity;
    public final TabWidget tabWidget;

    public AboutTabsLayoutListener(AboutActivity activity, TabWidget tabWidget) {
        this.activity = activity;
        this.tabWidget = tabWidget;
    }

    @Override
    public final void onGlobalLayout() {
        int currentIndex = AboutActivity.defaultTabIndex;
        AboutActivity activity = this.activity;
        TabWidget widget = this.tabWidget;
        // Global layout fires repeatedly; build only once the widget has a width and the host has
        // no tab yet.
        if (widget.getWidth() <= 0 || activity.tabHost.getCurrentTabTag() != null) {
            return;
        }

        TabHost hostView = activity.tabHost;
        boolean isLand = AppConfig.isLandscape();
        // After the two tests below, isTablet is true only on a non-tablet in landscape, where it
        // picks the title string as the indicator; otherwise indicators are empty strings and the
        // loop below gives each title view an icon background.
        boolean isTablet = false;
		if (AppConfig.isTablet() || !isLand)
			isLand = false;

		// text indicators are only used on phones in landscape
		if (isLand)
		    isTablet = true;

        // ix counts the tabs added; the styling loop below walks the tabs the widget actually holds
        // (on a device the same number).
        int ix = 0;
        if (AboutActivity.hasMultipleLocales())
        {
			TabHost.TabSpec tabLang = hostView.newTabSpec(
                    activity.getString(R.string.languages_select));

			tabLang.setContent(
                    R.id.lang_select_container);

			tabLang.setIndicator(isTablet
                    ? activity.getString(
				    R.string.languages_select)
                    : "");

			hostView.addTab(tabLang);
			ix++;
		}
        // end of lang
        TabHost.TabSpec settings = hostView.newTabSpec(
            activity.getString(R.string.settings));

		settings.setContent(
            R.id.setting_container);

		settings.setIndicator(isTablet
            ? activity.getString(
                R.string.settings)
            : "");

        hostView.addTab(settings);
        ix++;

		if (!AppConfig.isPro())
		{
            TabHost.TabSpec inApp = hostView.newTabSpec(
                activity.getString(
                    R.string.in_app));

			inApp.setContent(
                R.id.in_app_container);

			inApp.setIndicator(isTablet
                ? activity.getString(
                    R.string.in_app)
                : "");

			hostView.addTab(inApp);
			ix++;
        }

        // end of in_app

        TabHost.TabSpec info = hostView.newTabSpec(
            activity.getString(R.string.about_program));

		info.setContent(
            R.id.info_container);

		info.setIndicator(isTablet
            ? activity.getString(
                R.string.about_program)
            : "");

        hostView.addTab(info);
        ix++;
        // end of info

		final int tabsCount = widget.getTabCount();
        // The measured height of the whole widget, read after the tabs are added; it sizes the
        // icon tabs below.
        int tabHeight = hostView.getTabWidget().getMeasuredHeight();
		for (int i = 0; i < tabsCount; i++)
		{

			TextView tv = (TextView) hostView.getTabWidget()
                .getChildAt(i).findViewById(android.R.id.title);

			// isLand is already false on tablets, so this branch is the phone-in-landscape case:
			// text tabs get the fixed tab_bar_height dimension and no icon.
			if (!AppConfig.isTablet() && isLand)
			{
				float tabBarHeight = AppConfig.activity.getResources().
                    getDimension(R.dimen.tab_bar_height);

				hostView.getTabWidget().getChildAt(i).
                    getLayoutParams().height = (int) tabBarHeight;
			}
			else
			{
				// icon index: the language tab and the in-app tab may be missing
				int ik = i + (!AboutActivity.hasMultipleLocales() ? 1 : 0);
				// Maps the child index to a fixed icon slot from 0 to 3. Example: with one locale
				// and pro, child 0 gives ik 1 (settings), and child 1 gives ik 2, bumped to 3
				// (about) because no in-app tab exists.
				if (ik == 2 && AppConfig.isPro()) ik++;
				switch (ik)
				{
					case 0: tv.setBackgroundResource(activity.darkTheme ? R.drawable.lang_select_dark : R.drawable.lang_select); break;
					case 1:	tv.setBackgroundResource(activity.darkTheme ? R.drawable.settings_dark : R.drawable.settings); break;
					case 2:	tv.setBackgroundResource(activity.darkTheme ? R.drawable.in_app_dark : R.drawable.in_app); break;
					case 3:	tv.setBackgroundResource(activity.darkTheme ?
                        R.drawable.about_dark : R.drawable.about); break;
					default: tv.setBackgroundResource(-1);
				}

				// Makes the title view a square at 90% of the bar height, e.g. 100 px gives 90 px,
				// while the tab itself keeps the full height.
				int size = (int)(tabHeight * 0.9);
				tv.setWidth(size);
				tv.setHeight(size);
				hostView.getTabWidget().getChildAt(i).
                    getLayoutParams().height = tabHeight;
			}
		}


		// Runs last, so the chosen index refers to tabs that have already been added.
		hostView.setCurrentTab(activity.currentTab);

    }
}
