/*
 * Runs the main browsing screen. onCreate extracts and updates the topic databases, settles theme,
 * locale and language id, restores topic ids from saved state, and places a topic list on the
 * left. On screens wider than 600 dp it also adds an HTML sample pane on the right, then starts a
 * license request. The maps topicIds and htmlTopicIds, keyed by CodeLanguage, mirror each enabled
 * database's parentTopicId and topicId: saveTopicState copies the databases into the maps, and
 * onResume and refreshTopicState copy the maps back. onResume compares favourites, locale,
 * language list, theme and database revision with the values recorded earlier, then reloads the
 * list, rebuilds the tabs or restarts the activity to match.
 */
package ru.ixmelin.obraztsov_develop.codesamples;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TabHost;
import android.widget.TabWidget;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.ui.AdFragment;
import app.ui.ListController;
import app.ui.MainActivityLayoutListener;
import app.ui.SampleHost;
import app.ui.SampleHtmlFragment;
import app.ui.TabChangeListener;
import app.ui.TopicListFragment;

import app.license.LicenseChecker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.ActionBar;

import app.database.DatabaseUpdater;
import app.database.SearchKey;
import app.database.TopicDatabase;

import app.settings.AppConfig;
import app.settings.CodeLanguage;
import app.settings.Settings2;

import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.util.BillingEventFactory;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

public class MainActivity extends AppCompatActivity implements SampleHost
{

    public static final int defaultTabIndex = 0;
    /**
     * Favourites as last seen at the root topic (id 0). onResume compares a fresh read against
     * this set to decide whether the list must reload.
     */
    public HashSet<String> bestList = new HashSet<>();


    public String defaultTopic = "1";
    // Идентификатор языка при последнем обновлении
    public int lastLanguageId = -1;
    /**
     * rightFragment is set only in two-pane mode and stays null otherwise. onResume,
     * refreshTopicState and the topic list's listener all depend on that null.
     */
    public ListController leftFragment, rightFragment;


    /**
     * Per data source: topicIds holds the list level (parentTopicId) and htmlTopicIds holds the
     * shown sample (topicId). getSavedTopic reads a missing source as 0.
     */
    public final HashMap<CodeLanguage, Integer> topicIds = new HashMap<>();
    public final HashMap<CodeLanguage, Integer> htmlTopicIds = new HashMap<>();

    public Boolean darkTheme;

    /**
     * From the ACTIVITY_INFO extra. When true, the left pane shows an HTML sample instead of the
     * topic list and no right pane is created.
     */
    public boolean openedFromInfo;
    public boolean needPay;

    /**
     * Baseline taken in onCreate. reloadTabsIfStale rebuilds when the stored update date or the
     * database version moves past these values.
     */
    public Date lastUpdate;
    public double lastRevision;

    /**
     * Language-list string at creation. onResume rebuilds the tabs when Settings2 later returns a
     * different one.
     */
    public String savedSetting;
    public String lastLanguage;

    public TabHost tabHost;
    public TabWidget tabWidget;

    @Override
    public final void onCreate(Bundle savedInstanceState)
    {

        super.onCreate(savedInstanceState);

        AppConfig.activity = this;

        // Must run before any DatabaseUpdater read below. onDestroy deletes these files again while
        // this screen is still AppConfig.activity.
        DatabaseUpdater.extractDatabases();

        SharedPreferences sPref = Settings2.getPrefs();

        SharedPreferences.Editor ed = sPref.edit();
        // Records whether the system was in dark mode at this start.
        ed.putBoolean("lastSystemDarkKey", Settings2.isSystemDarkMode());
        ed.apply();

        AdFragment.loadAds();

        // A stored dark-theme preference is switched off unless Settings2 reports a new user
        // session.
        if (Settings2.isDarkThemeEnabled() && !Settings2.isNewUserSession())
        {
            Settings2.setDarkTheme(false);
        }

        // Включение поддержки тёной темы с помощью SharedPreference приложения
        darkTheme = Settings2.isDarkThemeEnabled();
        if (darkTheme)
        {
            setTheme(R.style.AppThemeDark);
            Window window = getWindow();
            window.setNavigationBarColor(getResources().getColor(R.color.colorNavBarDark));
        }

        // "-" marks a locale not yet loaded in this process, so it is read from preferences only
        // once.
        if (AppConfig.currentLocale.equals("-"))
        {
            AppConfig.currentLocale = Settings2.getLocale();
        }

        // Получение текущего номера настройки языков
        if (AppConfig.currentId == -1)
        {
            // -1 means the first creation in this process. For a Universal product, or with more
            // than one enabled entry, the remembered lastIdLang is used; when that key is absent
            // the id stays -1. Otherwise the fixed language id from AppConfig is used.
            AppConfig.currentId = (AppConfig.detectProductType() == CodeLanguage.Universal || DatabaseUpdater.getEnabledEntries().size() > 1) ?
                    Settings2.getPrefs().getInt("lastIdLang", AppConfig.currentId) : AppConfig.getLanguageId();
            // The first start of the process reopens the remembered topic (lastIdTopic above 0).
            int lastIdTopic = Settings2.getPrefs().getInt("lastIdTopic", -1);
            if (lastIdTopic > 0)
            {
                DatabaseUpdater.getDatabaseHandle().parentTopicId = lastIdTopic;
            }
        }
        // Runs after currentId is settled, because the update works with that id.
        DatabaseUpdater.updateDatabases(false);



        this.tabHost = (TabHost) findViewById(R.id.tabHost);

        this.openedFromInfo = getIntent().getBooleanExtra("ACTIVITY_INFO", false);
        this.needPay = getIntent().getBooleanExtra("NEED_PAY", false);

        this.savedSetting = Settings2.getLangListString();

        // Seeds both maps from the databases' current ids. The saved-state loop below then
        // overwrites them for a recreated screen.
        saveTopicState(false);
        this.lastLanguage = AppConfig.currentLocale;

        if (savedInstanceState != null)
        {
            int i = 0;
            // Keys are numbered 1, 2, … in enabled-entry order and must match the order in
            // onSaveInstanceState. For example, the second enabled source reads ID_TOPIC2. A
            // missing key gives -1, and that value goes straight into the database.
            for (SearchKey searchKey : DatabaseUpdater.getEnabledEntries())
            {
                i++;
                int idTopic = savedInstanceState.getInt("ID_TOPIC" + i, -1);
                this.topicIds.remove(searchKey.source);
                this.topicIds.put(searchKey.source, idTopic);
                searchKey.database.parentTopicId = idTopic;

                int idHtmlTopic = savedInstanceState.getInt("ID_HTML_TOPIC" + i, -1);
                this.htmlTopicIds.remove(searchKey.source);
                this.htmlTopicIds.put(searchKey.source, idHtmlTopic);
                searchKey.database.topicId = idHtmlTopic;
            }

            int currentTopicId = getCurrentTopicId();
            // Favourites are restored only at the root topic, and only from the key BEST_LIST_0.
            if (currentTopicId == 0)
            {
                String[] hArray;
                if ((hArray = savedInstanceState.getStringArray("BEST_LIST_" + currentTopicId)) != null)
                {
                    List<String> list = Arrays.asList(hArray);
                    this.bestList = new HashSet<>(list);
                }
            }
        }

        this.lastUpdate = new Date();
        this.lastRevision = DatabaseUpdater.getDatabaseHandle().getVersion();


        setContentView(R.layout.activity_main);
        // Looked up again now that setContentView has inflated the layout that contains the
        // TabHost.
        this.tabHost = (TabHost) findViewById(R.id.tabHost);
        this.tabHost.setup();

        this.tabWidget = tabHost.getTabWidget();
        int color = darkTheme ? R.color.colorTabHostDark : R.color.colorTextBackground;

        this.tabWidget.setBackgroundResource(color);

        this.tabHost.setOnTabChangedListener(new TabChangeListener(this, 1));

        this.tabWidget.getViewTreeObserver().addOnGlobalLayoutListener(new MainActivityLayoutListener(this));

        FragmentManager fm = getSupportFragmentManager();


        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        float widthPixels = displayMetrics.widthPixels;
        float density = getResources().getDisplayMetrics().density;

        // Screen width in dp, e.g. 1600 px at density 2.0 gives 800 dp, which is above 600 and
        // selects two panes.
        int i = (int) (widthPixels / density);

        // Определяем планшет ли это
        boolean isTablet = AppConfig.isTablet();
        // Two panes require a wide screen and a normal launch. In every other case isTablet is
        // forced to false, so the fragments below receive a single-pane flag.
        if (i > 600 && openedFromInfo == false)
        {
            LinearLayout llv = (LinearLayout) findViewById(R.id.right_fragment_container);
            {
                // Делаем доступной правую секцию для отображения конечного результата
                llv.setVisibility(View.VISIBLE);

                // Выполняем создание нужных фрагментов
                rightFragment = (ListController) fm.findFragmentById(R.id.right_fragment_container);
                // After recreation the restored fragment is reused and no new one is added.
                if (rightFragment == null)
                {

                    boolean isTabletTemp = isTablet;
                    boolean needPayTemp = needPay;

                    // Создание фрагмента
                    SampleHtmlFragment htmlFragment = new SampleHtmlFragment();

                    // Создание бандла с данными для фрагмента
                    Bundle args = new Bundle();
                    // IS_TABLET and NEED_PAY reach the sample fragment only through its arguments.
                    args.putBoolean("IS_TABLET", isTabletTemp);
                    args.putBoolean("NEED_PAY", needPayTemp);
                    htmlFragment.setArguments(args);
                    rightFragment = htmlFragment;

                    fm.beginTransaction().add(R.id.right_fragment_container, htmlFragment).commit();
                }
            }
        }
        else
        {
            isTablet = false;
        }

        // Всегда создаём фрагмент с основной информацией
        Fragment fragment = fm.findFragmentById(R.id.left_fragment_container);
        // The cast assumes any fragment restored into the left container implements
        // ListController.
        leftFragment = (ListController) fragment;

        if (fragment == null)
        {
            if (openedFromInfo)
            {
                // То же создание, но для фрагмента с инфорацией
                boolean isTabletTemp = isTablet;
                boolean needPayTemp = needPay;

                SampleHtmlFragment htmlFragment = new SampleHtmlFragment();

                Bundle args = new Bundle();
                args.putBoolean("IS_TABLET", isTabletTemp);
                args.putBoolean("NEED_PAY", needPayTemp);
                htmlFragment.setArguments(args);
                leftFragment = htmlFragment;
                fragment = htmlFragment;
            }
            else
            {
                // создание фрагмента
                TopicListFragment topicListFragment = new TopicListFragment();
                leftFragment = topicListFragment;
                fragment = topicListFragment;
            }

            // Создание и установка фрагментов
            fm.beginTransaction().add(R.id.left_fragment_container, fragment).commit();
        }

        // The topic list sends selections to rightFragment, which is null in single-pane mode.
        if (fragment instanceof TopicListFragment)
        {
            // Установка слушателя на элементы
            ((TopicListFragment) fragment).listener = this.rightFragment;
        }

        updateAdFragment();

        // Показать/скрыть кнопку назад
        if (Settings2.getPrefs().getBoolean("showBackBotton", true))
        {
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null)
            {
                // Up is shown only below the root topic or when the screen was opened from info.
                actionBar.setDisplayHomeAsUpEnabled(this.getCurrentTopicId() > defaultTabIndex || this.openedFromInfo);
            }
        }


        // Проверка лицензии
        byte[] salt = new byte[20];
        AppCompatActivity activity = AppConfig.activity;
        if (activity instanceof Activity)
        {
            String deviceId = Settings.Secure.getString(activity.getContentResolver(), Settings.Secure.ANDROID_ID);
            u1.a_2 callback = new u1.a_2(0);
            Object random = LicenseChecker.j;
            if (salt[0] == 0)
            {
                // Соль вычисляется из символов ключа лицензии
                String keySource = BillingEventFactory.getLicenseKey();
                for (int index = 0; index < 20; index++)
                {
                    char symbol = keySource.charAt(index);
                    int value = (index % 2 + 1) * symbol;
                    if (value > 128)
                    {
                        value -= 256;
                    }
                    salt[index] = (byte) value;
                }
            }
            String applicationId = activity.getPackageName();
            // Built from the salt, the package name and the device's ANDROID_ID, then passed to
            // the policy that the checker uses.
            c4.a_2 obfuscator = new c4.a_2(salt, applicationId, deviceId);
            c4.g_2 policy = new c4.g_2(activity, obfuscator);
            String licenseKey = BillingEventFactory.getLicenseKey();

            LicenseChecker checker = new LicenseChecker(activity, policy, licenseKey);

            // Shows the activity's indeterminate progress indicator while the check runs.
            activity.setProgressBarIndeterminateVisibility(true);
            // The checker object is locked while its queue and connection are read and changed.
            synchronized (checker)
            {
                // When this check passes, the log reports a cached response and no request is
                // sent.
                if (checker.d.a())
                {
                    Log.i("LicenseChecker", "Using cached license response");
                    Log.i("LICENSE", "allow");
                }
                else
                {
                    c4.g_2 checkerPolicy = checker.d;
                    f2.e_2 limiter = new f2.e_2(19, 0);
                    // A fresh nonce is drawn from LicenseChecker.j for every request.
                    int nonce = LicenseChecker.j.nextInt();
                    String packageName = checker.f;
                    String versionCode = checker.g;
                    c4.d_2 validator = new c4.d_2(checkerPolicy, limiter, callback, nonce, packageName, versionCode);
                    // With no connection held in checker.a, the service is bound first and the
                    // request is queued only if binding succeeds. When binding fails, checker.b is
                    // handed the request instead.
                    if (checker.a == null)
                    {
                        Log.i("LicenseChecker", "Binding to licensing service.");
                        try
                        {
                            Context context = checker.c;
                            byte[] actionBytes = z2.a_2.t("Y29tLmFuZHJvaWQudmVuZGluZy5saWNlbnNpbmcuSUxpY2Vuc2luZ1NlcnZpY2U=");
                            String action = new String(actionBytes);
                            Intent intent = new Intent(action);
                            byte[] packageBytes = z2.a_2.t("Y29tLmFuZHJvaWQudmVuZGluZw==");
                            if (context.bindService(intent.setPackage(new String(packageBytes)), checker, 1))
                            {
                                checker.i.offer(validator);
                            }
                            else
                            {
                                Log.e("LicenseChecker", "Could not bind to service.");
                                checker.b(validator);
                            }
                        }
                        catch (SecurityException e)
                        {
                            // A SecurityException is logged only when Build.FINGERPRINT does not
                            // contain "generic".
                            if (!Build.FINGERPRINT.contains("generic"))
                            {
                                Log.i("LICENSE", "applicationError");
                            }
                        }
                        catch (d4.a_2 e)
                        {
                            e.printStackTrace();
                        }
                    }
                    else
                    {
                        // With a connection already held, the request is queued and checker.c() is
                        // called straight away.
                        checker.i.offer(validator);
                        checker.c();
                    }
                }
            }
        }



    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu)
    {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.main_menu, menu);
        if (Settings2.isDarkThemeEnabled())
        {
            menu.findItem(R.id.menu_info).setIcon(R.drawable.settings_dark);
        }
        MenuItem item = menu.findItem(R.id.menu_topic_search);
        SearchView searchView = (SearchView) item.getActionView();
        // Search is hidden when the screen was opened from info on a non-tablet.
        if (this.openedFromInfo && !AppConfig.isTablet())
        {
            item.setVisible(false);
        }
        searchView.setOnQueryTextListener(new androidx.appcompat.widget.a0_2(this, searchView, 26));
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem menuItem)
    {
        if (menuItem.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        // Переход к настройкам
        else if (menuItem.getItemId() == R.id.menu_info)
        {
            // Opens the settings screen on its first tab.
            Intent intent = new Intent(this, AboutActivity.class);
            intent.putExtra("CURRENT_TAB", defaultTabIndex);
            startActivity(intent);
            return true;
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @Override
    public final void onDestroy()
    {
        super.onDestroy();

        // This also runs on configuration-change recreation. The next onCreate extracts the files
        // again. A screen relaunched meanwhile has taken AppConfig.activity and keeps its files.
        if (AppConfig.activity == this) DatabaseUpdater.deleteDatabaseFiles(false);
    }

    @Override
    public final void onPause()
    {
        super.onPause();
        // Passing true refreshes only htmlTopicIds and lastIdTopic, leaving the list levels in
        // topicIds as they were.
        saveTopicState(true);
    }

    @Override
    public final void onResume()
    {
        super.onResume();
        AppConfig.activity = this;

        // Pushes the cached ids back into every enabled database, which may have been changed by
        // other screens. Sample ids are pushed only when a right pane exists.
        for (SearchKey searchKey : DatabaseUpdater.getEnabledEntries())
        {
            searchKey.database.parentTopicId = (getSavedTopic(this.topicIds, searchKey.source));
            if (this.rightFragment != null)
            {
                searchKey.database.topicId = (getSavedTopic(this.htmlTopicIds, searchKey.source));
            }
        }
        {
            TopicDatabase database = DatabaseUpdater.getDatabaseHandle();
            String title;
            // The title follows the shown sample when opened from info, or the list level
            // otherwise. At 0 it shows main_title.
            int topicId = openedFromInfo ? database.topicId : database.parentTopicId;
            if (topicId == 0)
            {
                title = database.context.getString(R.string.main_title);
            }
            else
            {
                // Converts the global language id into one local to this database, e.g. currentId
                // 5 with offset 4 gives 1.
                int localCode = AppConfig.currentId - database.offset + 1;
                String localeCode = TopicDatabase.getLocaleCode();
                title = database.getTopicPath(topicId, localCode, localeCode);
            }
            setTitle(title);
        }
        // The preference no longer matches the theme this instance was built with. Because a theme
        // applies only to views inflated after setTheme, the activity restarts itself with the
        // same intent and no transition animation.
        if (darkTheme != Settings2.isDarkThemeEnabled())
        {
            darkTheme = Settings2.isDarkThemeEnabled();
            int resId = darkTheme ? R.style.AppThemeDark : R.style.AppTheme;

            setTheme(resId);

            Intent intent = getIntent();
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);

            finish();

            overridePendingTransition(defaultTabIndex, defaultTabIndex);
            startActivity(intent);
            overridePendingTransition(defaultTabIndex, defaultTabIndex);
        }

        // The tabs are cleared only when the language id changed since the previous resume. The -1
        // start value skips this on the first resume.
        if (lastLanguageId != -1 && lastLanguageId != AppConfig.currentId)
        {
            BillingEventFactory.clearTabs(this.tabHost);
        }
        int currentTopicId = getCurrentTopicId();

        // Загрузка избранных топиков
        Set<String> list = new HashSet<>();
        // Favourites matter only at the root. Elsewhere the set stays empty, so it never differs
        // from an unchanged bestList there.
        if (currentTopicId == 0){
            list = Settings2.getBestList(AppConfig.currentId);
        }

        if (leftFragment != null)
        {
            // Если элементы списка утратили свою актуальность, выполнить перезагрузку списка
            boolean needsReload = leftFragment.getCount() != currentTopicId;
            if (!needsReload && !list.equals(this.bestList))
            {
                int parentTopicId = DatabaseUpdater.getDatabaseHandle().parentTopicId;
                needsReload = parentTopicId == 0 || parentTopicId == 1000;
            }
            if (!needsReload && !lastLanguage.equals(AppConfig.currentLocale))
            {
                needsReload = true;
            }
            if (needsReload)
            {
                refreshTopicState();
                // The ids may be unchanged (changed favourites), so the list is asked to load again.
                leftFragment.setQuery("");
            }

            // если языки все таки поменялись, как этого бояться
            if (!savedSetting.equals(Settings2.getLangListString()))
            {
                BillingEventFactory.recreateTabs(this.tabHost, this);
                savedSetting = Settings2.getLangListString();
                refreshTopicState();
            }

            // Проверить устаревший кэш табов и заново обновить их для избежания ошибок
            reloadTabsIfStale();

            updateAdFragment();
        }

        // Records language id, favourites (only at the root) and locale for the next resume's
        // comparisons.
        lastLanguageId = AppConfig.currentId;
        if (currentTopicId == 0)
        {
            bestList = new HashSet<>(list);
        }
        lastLanguage = AppConfig.currentLocale;
    }

    @Override
    public final void onSaveInstanceState(Bundle outState)
    {
        // i starts at 0 and is incremented before each use, so the keys begin at 1, matching the
        // restore loop in onCreate.
        int i = defaultTabIndex;
        super.onSaveInstanceState(outState);

        for (SearchKey searchKey : DatabaseUpdater.getEnabledEntries())
        {
            i++;
            outState.putInt("ID_TOPIC" + i, getSavedTopic(this.topicIds, searchKey.source));
            outState.putInt("ID_HTML_TOPIC" + i, getSavedTopic(this.htmlTopicIds, searchKey.source));
        }
        // Written under the current topic id, although onCreate restores only BEST_LIST_0.
        if (this.bestList != null && this.bestList.size() > 0)
        {
            String key = "BEST_LIST_" + getCurrentTopicId();
            int size = this.bestList.size();
            String[] items = this.bestList.toArray(new String[size]);
            outState.putStringArray(key, items);
        }

    }

    /**
     * Обновить состояние сохранённого топика
     */
    public final void refreshTopicState()
    {
        if (leftFragment != null)
        {
            for (SearchKey searchKey : DatabaseUpdater.getEnabledEntries())
            {
                searchKey.database.parentTopicId = (getSavedTopic(this.topicIds, searchKey.source));

                int htmlTopicId = getSavedTopic(this.htmlTopicIds, searchKey.source);

                // The saved sample id is pushed into the database unless a right pane exists and
                // that id is 0 or less. In that case the database's topicId is left as it is.
                boolean rightPartExists = this.rightFragment != null && htmlTopicId <= 0;// Правая секция содержит данные или нет
                if (!rightPartExists)
                {
                    searchKey.database.topicId = (htmlTopicId);
                }
            }
            // lastIdTopic is rewritten only when the key already holds a value above -1. When the
            // key is absent, nothing is written here.
            if (Settings2.getPrefs().getInt("lastIdTopic", -1) > -1)
            {
                int topicId = DatabaseUpdater.getDatabaseHandle().parentTopicId;
                SharedPreferences.Editor editor = Settings2.getPrefs().edit();

                editor.putInt("lastIdTopic", topicId);
                editor.apply();
            }
            // Called last, so the fragment reloads against the ids just pushed into the databases.
            leftFragment.onReload();
        }
    }

    /**
     * Сохранить текущий список справочников, чтобы была возможность возвращаться к этой позиции без
     * необходимости повторно находить эту позицию
     *
     * @param isPausing - Не сохранять идентификаторы родительских топиков
     */
    public final void saveTopicState(boolean isPausing)
    {
        for (SearchKey searchKey : DatabaseUpdater.getEnabledEntries())
        {
            // With isPausing true, topicIds keeps its earlier values and only the sample ids are
            // refreshed.
            if (!isPausing)
            {
                this.topicIds.remove(searchKey.source);
                this.topicIds.put(searchKey.source, searchKey.database.parentTopicId);
            }
            this.htmlTopicIds.remove(searchKey.source);
            this.htmlTopicIds.put(searchKey.source, searchKey.database.topicId);
        }
        // Same rule as in refreshTopicState: lastIdTopic is updated only when the key already
        // holds a value above -1.
        if (Settings2.getPrefs().getInt("lastIdTopic", -1) > -1)
        {
            int lastId = DatabaseUpdater.getDatabaseHandle().parentTopicId;
            SharedPreferences.Editor editor = Settings2.getPrefs().edit();

            editor.putInt("lastIdTopic", lastId);
            editor.apply();
        }
    }

    /**
     * Показать или скрыть фрагмент с рекламой
     */
    public final void updateAdFragment()
    {
        FragmentManager fm;
        // initLicense runs first because licenseManager is read on the next line.
        AppConfig.initLicense();
        // With no owned product, the banner fragment is added once per container. Otherwise the
        // container is hidden, and nothing here shows it again.
        if (!AppConfig.licenseManager.isAnyOwned())
        {
            // Создать фрагмент с баннером, если он ещё не добавлен
            fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentById(R.id.ad_fragment_container);
            if (fragment == null)
            {
                fragment = new AdFragment();

                fm.beginTransaction().add(R.id.ad_fragment_container, fragment).commit();
            }
        }
        else
        {
            // Скрыть контейнер рекламы
            View adFrameLayout = findViewById(R.id.ad_fragment_container);
            adFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Проверить устаревший кэш табов и завить заново обновить их для избежания ошибок
     */
    public final void reloadTabsIfStale()
    {
        // Returns early while lastUpdate is not before the stored lastUpdateKey date and the
        // database version has not risen past lastRevision. Otherwise it resets the timestamp,
        // clears the tab indicators and reloads. It dereferences leftFragment, so it is called
        // from onResume only after a null check.
        if (this.lastUpdate.compareTo(Settings2.getOrCreateDate("lastUpdateKey", -5)) >= 0 && this.lastRevision >= DatabaseUpdater.getDatabaseHandle().getVersion())
        {
            return;
        }

        this.lastUpdate = new Date();
        TabWidget tabIndicator = this.tabHost.getTabWidget();

        tabIndicator.removeAllViews();
        refreshTopicState();
        // The ids may be unchanged, so the list is asked to load again from the new database.
        leftFragment.setQuery("");
    }

    /**
     * Получить идентификатор закэшированного топика
     *
     * @param key - Код языка
     * @return Идентификатор закэшированного топика если он есть
     */
    public static int getSavedTopic(HashMap<CodeLanguage, Integer> cacheMap, CodeLanguage key)
    {
        // A source with no entry, or with a null value, reads as 0, the root topic.
        if (!cacheMap.containsKey(key))
        {
            return defaultTabIndex;
        }

        Integer savedId = cacheMap.get(key);
        return savedId != null ? savedId.intValue() : defaultTabIndex;
    }

    /**
     * Возвращает текущий топик (список) для текущего источника данных
     *
     * @return Идентификатор активного топика
     */
    public final int getCurrentTopicId()
    {
        // Uses the data source of the database handle currently active in DatabaseUpdater.
        CodeLanguage dataSource = DatabaseUpdater.getDatabaseHandle().dataSource;
        return getSavedTopic(this.topicIds, dataSource);
    }




}
