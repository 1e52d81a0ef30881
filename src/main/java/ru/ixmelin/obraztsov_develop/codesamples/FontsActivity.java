/*
 * Shows a list of fonts in a RecyclerView and stores the choice when the screen closes. onCreate
 * applies the theme, reads the stored font into selectedFont and builds an ItemAdapter over this
 * activity. Both the Up button and the done menu item write selectedFont.id to preferences under
 * fontName and finish.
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

import app.billing.ProductId;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import app.settings.AppConfig;
import app.settings.Settings2;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

import androidx.core.content.ContextCompat;

public class FontsActivity extends AppCompatActivity
{
    public static final int defaultTabIndex = 0;
    public boolean darkTheme;

    public ProductId selectedFont;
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

        // Reuses the activity_locals layout and its locals_recycler_view for the font list.
        setContentView(R.layout.activity_locals);

        // Starts from the stored font, so leaving without a new pick writes the same id back.
        this.selectedFont = Settings2.getSelectedFont();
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
            // Up falls into the same block as done, so leaving by either route saves the current
            // selection.
            case R.id.menu_done:
            {
                ProductId selectedFont = this.selectedFont;

                SharedPreferences sPref = Settings2.getPrefs();
                SharedPreferences.Editor ed = sPref.edit();

                ed.putString("fontName", selectedFont.id);
                // apply() writes asynchronously and finish() does not wait for it. Any reader of
                // fontName goes through the in-memory preferences, which already hold the new
                // value.
                ed.apply();

                finish();

                return true;
            }
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        AppConfig.activity = this;
    }

}
