/*
 * Lets the user pick the content locale from a RecyclerView list and commits the pick when the
 * screen closes. onCreate applies the theme, loads the locale list from DatabaseUpdater, takes the
 * current locale from AppConfig and builds an ItemAdapter over this activity. Both Up and the done
 * item set AppConfig.currentLocale, call Settings2.applyLocale and store the code under localKey
 * before finishing.
 */
package ru.ixmelin.obraztsov_develop.codesamples;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.Window;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.ItemAdapter;

import app.billing.LocaleItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import app.database.DatabaseUpdater;

import app.settings.AppConfig;
import app.settings.Settings2;

import java.util.List;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

import androidx.core.content.ContextCompat;

public class LocalsActivity extends AppCompatActivity
{
    public static final int defaultTabIndex = 0;
    public boolean darkTheme;

    public LocaleItem selectedLocale;

    public List locales;

    public ItemAdapter adapter;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        AppConfig.activity = this;

        // The theme must be applied before setContentView so the inflated views use it.
        this.darkTheme = Settings2.isDarkThemeEnabled();
        if (darkTheme)
        {
            setTheme(R.style.AppThemeDark);
            Window window = getWindow();
            window.setNavigationBarColor(ContextCompat.getColor(this, R.color.colorNavBarDark));
        }

        setContentView(R.layout.activity_locals);

        // The entries the list shows, loaded once per creation.
        this.locales = DatabaseUpdater.getFirstEntryList();
        // Starts at the locale in use, so closing without a pick writes the same code back.
        this.selectedLocale = AppConfig.getCurrentLocaleInfo();
        this.adapter = new ItemAdapter(this);


        RecyclerView localsRecyclerView = (RecyclerView) findViewById(R.id.locals_recycler_view);

        LinearLayoutManager lm = new LinearLayoutManager(this);

        localsRecyclerView.setLayoutManager(lm);
        localsRecyclerView.setAdapter(adapter);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            // Включить кнопку Up
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.local_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        switch (menuItem.getItemId())
        {
            case android.R.id.home:
            // Up shares this branch with done, so leaving either way commits selectedLocale.
            case R.id.menu_done:
            {
                String locale = this.selectedLocale.code;
                // The static field is updated as well as the preference, so screens created later
                // in this process read the new code. MainActivity.onResume compares it with its
                // own lastLanguage and reloads its list when they differ.
                AppConfig.currentLocale = locale;
                Settings2.applyLocale(locale);

                SharedPreferences sPref = Settings2.getPrefs();
                SharedPreferences.Editor ed = sPref.edit();

                // Persisted under localKey so the choice survives a restart of the process.
                ed.putString("localKey", locale);
                ed.apply();

                finish();

                return true;
            }

        }
        return super.onOptionsItemSelected(menuItem);
    }
}
