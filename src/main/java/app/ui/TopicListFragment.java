package app.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;

import app.database.DatabaseUpdater;
import app.database.TopicDatabase;
import app.settings.AppConfig;
import app.settings.Settings2;
import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;
import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;

/**
 * Список топиков с поддержкой фильтрации.
 */
public class TopicListFragment extends Fragment implements ListController {
    public static final int INITIAL_CODE = 0;

    /** Адаптер для отображения списка */
    public TopicListAdapter adapter;
    public RelativeLayout rootLayout;
    /** Контроллер, уведомляемый при обновлении списка */
    public ListController listener;

    /** Текущий идентификатор родительского элемента */
    public int currentCode = -1;
    /** Предыдущий идентификатор родительского элемента */
    public int previousCode = -1;
    /** Язык при последнем обновлении */
    public int lastLanguage = -1;
    /** Цветовая тема при последнем обновлении (true - тёмная) */
    public boolean lastDarkTheme = false;
    /** Значение Settings2.getLocale() при последнем обновлении */
    public String lastStyle = "";
    /** Строка текущего фильтра */
    public String filter = "";

    /**
     * Выбор цвета в зависимости от темы.
     */
    public static int resolveTextColor(TopicListFragment fragment) {
        Boolean darkTheme = Settings2.isDarkThemeEnabled();
        return fragment.getResources().getColor(darkTheme ? R.color.colorBlack : R.color.colorLightGray);
    }

    /**
     * Запускает MainActivity с флагами ACTIVITY_INFO и NEED_PAY.
     */
    public void startMainActivity(boolean activityInfo, boolean needPay) {
        FragmentActivity activity = getActivity();
        int resource = MainActivity.defaultTabIndex;
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("ACTIVITY_INFO", activityInfo);
        intent.putExtra("NEED_PAY", needPay);
        requireActivity().startActivity(intent);
    }

    /**
     * Opens a row: a list as a new main screen one level down (back returns to this one), a sample
     * as its page, marked NEED_PAY when locked.
     */
    public void openTopic(boolean required, boolean locked) {
        startMainActivity(required, locked);
    }

    /**
     * Обновляет список при смене языка, родительского топика, темы или шрифта.
     */
    @Override
    public void onReload() {
        if (adapter == null) {
            return;
        }
        // Any difference between the cached values and the current settings triggers a reload. The
        // parent check compares the handle's parent with currentCode, which is reassigned only
        // inside the branch.
        boolean update = lastLanguage != AppConfig.currentId
                || currentCode != DatabaseUpdater.getDatabaseHandle().parentTopicId
                || lastDarkTheme != Settings2.isDarkThemeEnabled()
                || !lastStyle.equals(Settings2.getLocale());

        if (update) {
            TopicDatabase handle = DatabaseUpdater.getDatabaseHandle();
            currentCode = handle.parentTopicId;
            // перезагрузка данных адаптера в фоне, если она ещё не идёт
            adapter.refreshTime = new Date();
            // refreshTime is stamped even while a load is already running. A new BackgroundTask
            // starts only while adapter.loading is false, so at most one task is started per
            // adapter from here.
            if (!adapter.loading) {
                adapter.loading = true;
                new BackgroundTask(adapter).execute(new Void[0]);
            }
            if (listener != null) {
                listener.onReload();
            }
            // The cached values are saved only after the reload and the listener call, so the next
            // onReload compares against the state just applied.
            lastLanguage = AppConfig.currentId;
            previousCode = currentCode;
            lastDarkTheme = Settings2.isDarkThemeEnabled();
            lastStyle = Settings2.getLocale();
        }
    }

    /**
     * Устанавливает строку фильтрации и обновляет список.
     */
    @Override
    public void setQuery(String filter) {
        // Unlike onReload, a filter change always requests a load without a change test. The
        // adapter must already exist, so onCreateView must have run.
        this.filter = filter;
        adapter.refreshTime = new Date();
        if (!adapter.loading) {
            adapter.loading = true;
            new BackgroundTask(adapter).execute(new Void[0]);
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_topic_list, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.topic_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        ArrayList data = z2.a_2.z("");
        adapter = new TopicListAdapter(this, data);
        recyclerView.setAdapter(adapter);

        Context context = getContext();
        view.setOnTouchListener(new GestureTouchListener(this, context));

        return view;
    }

    /**
     * Возвращает текущий код родительского элемента.
     */
    @Override
    public int getCount() {
        // This returns the parent topic code, not a number of items.
        return currentCode;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Инициализация кодов из текущего состояния базы
        TopicDatabase handle = DatabaseUpdater.getDatabaseHandle();
        if (handle != null) {
            Collection<Integer> queue = DatabaseUpdater.pendingTasks;
            // A queued parent id is consumed once: poll removes it, and a null entry becomes 0.
            if (queue != null && queue.size() > 0) {
                Integer payload = (Integer) DatabaseUpdater.pendingTasks.poll();
                handle.parentTopicId = payload == null ? 0 : payload;
                startMainActivity(false, false);
            }
            // Both codes are set equal so the first onReload does not treat the initial parent as
            // a change.
            previousCode = currentCode = handle.parentTopicId;
            lastLanguage = AppConfig.currentId;
            lastDarkTheme = Settings2.isDarkThemeEnabled();
            lastStyle = Settings2.getLocale();
        }
    }
}
