/*
 * Shows the sample selected in the shared database handle as an HTML page in a WebView, with send,
 * hide, new-line and best buttons under it. onCreateView restores the sample id, reads NEED_PAY,
 * wires the listeners and calls loadContent. loadContent renders the page, sets the button states,
 * updates several SharedPreferences counters and the viewed-samples list, and records the
 * language, sample, theme and locale it used. onReload and onResume compare those recorded values
 * with the current settings and reload only when one of them has changed.
 */
package app.ui;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.ArrayList;
import java.util.HashMap;

import app.billing.ProductConfig;
import app.database.DatabaseUpdater;
import app.database.TopicDatabase;
import app.settings.AppConfig;
import app.settings.ProductCatalog;
import app.settings.Settings2;
import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

/**
 * Фрагмент для отображения текста приклада в HTML-формате с использованием {@link WebView}.
 */
public class SampleHtmlFragment extends Fragment implements ListController {
    /** Веб-представление для отображения кода */
    public WebView webView;
    /** Кнопка «скрыть» */
    public ImageButton hideButton;

    public double scaleFactor = -1;
    /** Последний загруженный идентификатор приклада */
    public int lastSampleCode = -1;
    /** Язык последней загрузки */
    public int lastLangCode = -1;
    /** Цветовая тема последней загрузки */
    public boolean lastDark = false;

    /**
     * Font id at the last load, set in onCreateView and compared case-insensitively in onResume.
     */
    public String lastTheme;
    /**
     * Line-number option at the last load, compared in onResume.
     */
    public boolean lastOption;
    /**
     * Value of Settings2.getLocale() at the last load; onReload compares it with equals, so it
     * must not be null.
     */
    public String lastStyleName = "";

    /** Счётчик возобновлений фрагмента */
    public static int adCounter = 0;

    /**
     * Инициализирует обработчики и внешний вид после создания представления.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // On recreation, the id saved in onSaveInstanceState under "HTML_CODE" goes back into the
        // shared handle before loadContent reads it.
        if (savedInstanceState != null) {
            TopicDatabase handle = DatabaseUpdater.getDatabaseHandle();
            handle.topicId = savedInstanceState.getInt("HTML_CODE");
        }
        // Arguments must exist; a missing NEED_PAY key reads as false.
        needPay = getArguments().getBoolean("NEED_PAY");

        // These are cached here rather than in loadContent, so onResume reloads only when the font
        // or line-number option differs from what the view was created with.
        lastTheme = Settings2.getSelectedFont().id;
        lastOption = Settings2.isShowLineNumbers();

        View view = inflater.inflate(R.layout.fragment_html, container, false);

        webView = (WebView) view.findViewById(R.id.html_web_view);

        if (Settings2.isDarkThemeEnabled()) {
            view.setBackgroundColor(getResources().getColor(R.color.colorTextBackgroundDark));
            webView.setBackgroundColor(getResources().getColor(R.color.colorTextBackgroundDark));
        }

        // A ReviewFragment is added only when review_container holds no fragment, so recreation
        // does not add a second one; any exception here is ignored and the view is still built.
        try {
            FragmentManager fragmentManager = requireActivity().getSupportFragmentManager();
            if (fragmentManager.findFragmentById(R.id.review_container) == null) {
                ReviewFragment review = new ReviewFragment();
                fragmentManager.beginTransaction().add(R.id.review_container, review).commit();
            }
        } catch (Exception e) {
        }

        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        webView.setOnTouchListener(new PinchZoomTouchListener(this));
        webView.setWebViewClient(new LinkWebViewClient(this));
        // обработчик длинного нажатия
        webView.setOnLongClickListener(new CodeCopyLongClickListener());

        // The text zoom is a percentage from the settings, and onResume applies it again.
        int zoom = Settings2.getTextScale();
        webView.getSettings().setTextZoom(zoom);

        sendButton = (ImageButton) view.findViewById(R.id.send_button);
        // The index 0 to 3 passed to the listener tells it which of the four buttons was pressed.
        sendButton.setOnClickListener(new TopicActionClickListener(this, 0));

        hideButton = (ImageButton) view.findViewById(R.id.hide_button);
        hideButton.setOnClickListener(new TopicActionClickListener(this, 1));

        if (!canShowNext()) {
            hideButton.setVisibility(View.GONE);
        }

        newLineButton = (ImageButton) view.findViewById(R.id.new_line_button);
        newLineButton.setOnClickListener(new TopicActionClickListener(this, 2));
        bestButton = (ImageButton) view.findViewById(R.id.best_button);
        bestButton.setOnClickListener(new TopicActionClickListener(this, 3));

        // All four buttons must be assigned before this call, because loadContent sets their
        // images and visibility.
        loadContent();

        webView.setVisibility(View.VISIBLE);

        return view;
    }

    /**
     * Возвращает идентификатор родительского топика.
     */
    @Override
    public int getCount() {
        // The value returned is the parent topic id, not a number of items.
        TopicDatabase handle = DatabaseUpdater.getDatabaseHandle();
        return handle.parentTopicId;
    }

    /** Проверяет, что активность держит {@link TopicListFragment} и выбран приклад (topicId > 0). */
    public boolean canShowNext() {
        // The result is true only when the activity is a SampleHost, its left fragment is a
        // TopicListFragment, and a sample (topicId > 0) is selected.
        boolean parentIsTopic = getActivity() instanceof SampleHost;
        if (parentIsTopic) {
            ListController left = ((MainActivity) getActivity()).leftFragment;
            parentIsTopic = left != null && left instanceof TopicListFragment;
        }
        return parentIsTopic && DatabaseUpdater.getDatabaseHandle().topicId > 0;
    }

    public ImageButton sendButton;
    public ImageButton newLineButton;
    public ImageButton bestButton;

    /**
     * Загружает приклад в веб-представление и обновляет состояние кнопок.
     */
    public void loadContent() {
        // The best list stores ids as strings for each language, so the id is turned into a string
        // before the lookup.
        String topicId = "" + DatabaseUpdater.getDatabaseHandle().topicId;

        int img = Settings2.getBestList(AppConfig.currentId).contains(topicId) ? R.drawable.best : R.drawable.best_add;
        bestButton.setImageResource(img);

        // A topicId of 0 or below means no sample; the buttons then become INVISIBLE and keep
        // their space, while hide becomes GONE.
        boolean isSample = DatabaseUpdater.getDatabaseHandle().topicId > 0;

        hideButton.setVisibility(canShowNext() && isSample ? View.VISIBLE : View.GONE);
        newLineButton.setVisibility(isSample ? View.VISIBLE : View.INVISIBLE);
        sendButton.setVisibility(isSample ? View.VISIBLE : View.INVISIBLE);
        bestButton.setVisibility(isSample ? View.VISIBLE : View.INVISIBLE);

        int currentId = AppConfig.currentId;

        // Each update whose quantity equals the current language id and which is auto-renewing or
        // has a priority above 170 lowers "lang_<id>" by one, starting from a default of 3. For
        // example, one match with no stored key writes 2, and two matches write 1.
        ArrayList<ProductConfig> detail = (ArrayList<ProductConfig>) DatabaseUpdater.getUpdates();
        for (ProductConfig product : detail) {
            boolean affected = product.quantity == currentId;
            if (affected) {
                boolean subscribed = product.autoRenewing || product.priority > 170;
                if (subscribed) {
                    String key = "lang_" + currentId;
                    int counter = Settings2.getPrefs().getInt(key, 3) - 1;
                    SharedPreferences.Editor editor = Settings2.getPrefs().edit();
                    editor.putInt(key, counter);
                    editor.apply();
                }
            }
        }
        // The counter drops on every load, starting from a default of 0, so the first load stores
        // -1.
        int adPayCount = Settings2.getPrefs().getInt("adPayCount", 0) - 1;
        SharedPreferences.Editor adPayEditor = Settings2.getPrefs().edit();
        adPayEditor.putInt("adPayCount", adPayCount);
        adPayEditor.apply();

        // The example is wrapped in a UTF-8 document; the asset base URL lets relative references
        // resolve to bundled assets.
        String example = DatabaseUpdater.getDatabaseHandle().getExample(true);
        example = "<html><head>\n"
                + "    <meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\"/>\n"
                + "</head><body>" + example + "</body></html>";

        webView.getSettings().setDefaultTextEncodingName("utf-8");
        webView.loadDataWithBaseURL("file:///android_asset/", example, "text/html; charset=utf-8", "utf-8", null);

        int topicCode = DatabaseUpdater.getDatabaseHandle().topicId;
        // The viewed list is ids each ended by ';'. Adding a leading ';' lets the first id match
        // too: "5;12;" becomes ";5;12;", so 12 is found and 2 is not. For 2, the list becomes
        // "5;12;2;" and is written to the cache map and to "viewedSamples<lang>".
        if (!(";" + Settings2.getViewedSamples()).contains(";" + topicCode + ";")) {
            int langCode = AppConfig.currentId;
            String value = Settings2.getViewedSamples() + topicCode + ";";
            HashMap viewedCache = Settings2.viewedSamples;
            viewedCache.remove(Integer.valueOf(langCode));
            viewedCache.put(langCode, value);
            SharedPreferences.Editor viewedEditor = Settings2.getPrefs().edit();
            viewedEditor.putString("viewedSamples" + langCode, value);
            viewedEditor.apply();
        }

        // These are recorded for the comparison in onReload.
        lastLangCode = AppConfig.currentId;
        lastSampleCode = DatabaseUpdater.getDatabaseHandle().topicId;
        lastDark = Settings2.isDarkThemeEnabled();
        lastStyleName = Settings2.getLocale();
    }

    /**
     * Перезагружает контент при смене языка, примера или темы.
     */
    @Override
    public void onReload() {
        boolean update = lastLangCode != AppConfig.currentId
                || lastSampleCode != DatabaseUpdater.getDatabaseHandle().topicId
                || lastDark != Settings2.isDarkThemeEnabled()
                || !lastStyleName.equals(Settings2.getLocale());

        if (update) {
            loadContent();
        }
    }

    /**
     * Обновляет содержимое при смене шрифта или настройки и применяет масштаб текста.
     */
    @Override
    public void onResume() {
        super.onResume();
        String theme = Settings2.getSelectedFont().id;

        // The new values are cached only after loadContent, once a change is found.
        boolean update = !lastTheme.equalsIgnoreCase(theme)
                || lastOption != Settings2.isShowLineNumbers();

        if (update) {
            loadContent();
            lastTheme = theme;
            lastOption = Settings2.isShowLineNumbers();
        }

        int zoom = Settings2.getTextScale();
        webView.getSettings().setTextZoom(zoom);
        // При needPay каждое третье возобновление вызывает ProductCatalog.showSampleQuestion
        if (needPay) {
            // adCounter is static and shared by every instance, so the question appears on each
            // third resume across them: 1, 2, 0. initLicense runs before licenseManager is read.
            adCounter++;
            adCounter %= 3;
            if (adCounter == 0) {
                AppConfig.initLicense();
                ProductCatalog catalog = AppConfig.licenseManager;
                catalog.showSampleQuestion(AppConfig.currentId);
            }
        }
    }

    /**
     * Запоминает идентификатор текущего примера для восстановления после смены конфигурации.
     */
    @Override
    public void onSaveInstanceState(@NonNull Bundle bundle) {
        // This pairs with the restore in onCreateView.
        bundle.putInt("HTML_CODE", DatabaseUpdater.getDatabaseHandle().topicId);
    }

    /**
     * Filtering has no effect on this fragment.
     */
    @Override
    public void setQuery(String filter) {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Read from the arguments in onCreateView; it gates the question in onResume.
     */
    public boolean needPay;

}
