/*
 * Hosts the settings screen as a tab host. onCreate applies the dark theme before inflating the
 * layout, fills the settings, in-app, language-selection and info containers with fragments, and
 * attaches tab-change and layout listeners to the TabWidget. The selected tab comes from the
 * CURRENT_TAB intent extra, is replaced by the saved instance state when one exists, and is
 * written back from the TabHost in onSaveInstanceState. AppConfig.activity is pointed at this
 * screen on create and again on resume, so shared code that reads it finds the screen in front.
 */
package ru.ixmelin.obraztsov_develop.codesamples;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.AboutTabsLayoutListener;
import app.ui.InAppFragment;
import app.ui.InfoFragment;
import app.ui.LangSelectFragment;
import app.ui.SettingsFragment;
import app.ui.TabChangeListener;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import app.database.DatabaseUpdater;

import app.settings.AppConfig;
import app.settings.Settings2;

import java.util.List;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public class AboutActivity extends AppCompatActivity
{
    /**
     * Index of the tab to show. It starts at defaultTabIndex and is replaced in onCreate from the
     * intent or from the saved state.
     */
    public int currentTab = defaultTabIndex;

    public static final int defaultTabIndex = 0;

    public InAppFragment inAppFragment;

    public Boolean darkTheme = false;
    public boolean showDarkDialog = false;
    public TabHost tabHost;

    /**
     * True only when DatabaseUpdater.getUpdates returns more than one entry. With zero or one
     * entry the language-selection fragment is never added.
     */
    public static boolean hasMultipleLocales()
    {
        List enabledLocales = DatabaseUpdater.getUpdates();
        return enabledLocales.size() > 1;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppConfig.activity = this;
        // The theme has to be set before setContentView, because only views inflated after
        // setTheme pick it up.
        darkTheme = Settings2.isDarkThemeEnabled();
        if (darkTheme)
        {
            setTheme(R.style.AppThemeDark);
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorNavBarDark));
        }

        AppConfig.getLicense();

        setContentView(R.layout.activity_about);

        currentTab = getIntent().getIntExtra("CURRENT_TAB", defaultTabIndex);
        showDarkDialog = getIntent().getBooleanExtra("SHOW_DARK_DIALOG", false);
        {
            // Saved state takes precedence over the intent extra, so a recreated screen returns to
            // the tab it was showing rather than the one it was launched with.
            if (savedInstanceState != null)
            {
                currentTab = savedInstanceState.getInt("CURRENT_TAB", defaultTabIndex);
            }

            FragmentManager fm = getSupportFragmentManager();

            // Each fragment is added only when its container is empty. After recreation the
            // FragmentManager has already restored it, and adding it again would stack a second
            // copy.
            if (fm.findFragmentById(R.id.setting_container) == null)
            {
                Boolean showDarkDialog = this.showDarkDialog;
                Fragment settings = new SettingsFragment();

                // Создание бандла с данными для фрагмента
                Bundle args = new Bundle();
                // Forwards the SHOW_DARK_DIALOG intent flag to the settings fragment through its
                // arguments.
                args.putBoolean("SHOW_DARK_DIALOG", showDarkDialog);
                settings.setArguments(args);

                fm.beginTransaction().add(R.id.setting_container, settings).commit();

            }
            // The in-app fragment is kept in a field, whether it is the restored instance or a new
            // one, so other code can reach it through this activity.
            inAppFragment = (InAppFragment) fm.findFragmentById(R.id.in_app_container);
            if (inAppFragment == null)
            {
                inAppFragment = new InAppFragment();
                fm.beginTransaction().add(R.id.in_app_container, inAppFragment).commit();
            }

            if (fm.findFragmentById(R.id.lang_select_container) == null)
            {
                if (hasMultipleLocales())
                {
                    Fragment langs = new LangSelectFragment();
                    fm.beginTransaction().add(R.id.lang_select_container, langs).commit();
                }
            }

            if (fm.findFragmentById(R.id.info_container) == null)
            {
                Fragment info = new InfoFragment();
                fm.beginTransaction().add(R.id.info_container, info).commit();
            }

            tabHost = (TabHost) findViewById(R.id.tabHost);
            // setup() is required on a TabHost found by id before it can take tabs or a listener.
            tabHost.setup();
            TabWidget widget = tabHost.getTabWidget();
            {
                // The tab bar background follows the dark-theme flag read above.
                int color = darkTheme ? R.color.colorTabHostDark : R.color.colorTextBackground;

                widget.setBackgroundResource(color);
            }

            tabHost.setOnTabChangedListener(new TabChangeListener(this, 0));
            widget.getViewTreeObserver().addOnGlobalLayoutListener(new AboutTabsLayoutListener(this, widget));

            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
            {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {

        if (menuItem.getItemId() == android.R.id.home)
        {
            // Up closes this screen and returns to whatever started it.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        AppConfig.activity = this;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);

        // The tab is read live from tabHost, so the saved value is the tab on screen at save time,
        // not the one set in onCreate.
        outState.putInt("CURRENT_TAB", this.tabHost.getCurrentTab());
    }
}
