/*
 * RecyclerView adapter that binds RankedEntry items to TopicViewHolder rows for TopicListFragment.
 * Each bind sets the title, count and a path of the entry's last levels. It then works out
 * availability and lock state from earned topics, ads and the license manager, picks an icon and
 * highlights the row whose index is the current topicId. Binding writes back into the entry's
 * selected flag and into the fragment's rootLayout.
 */
package app.ui;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.billing.RankedEntry;
import app.common.ClickHandler;
import app.database.DatabaseUpdater;
import app.settings.AppConfig;
import app.settings.Settings2;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.ixmelin.obraztsov_develop.codesamples_sql_free.R;


public final class TopicListAdapter extends RecyclerView.Adapter {
    public List<RankedEntry> items;
    public final TopicListFragment fragment;
    public Date refreshTime;
    public boolean loading = false;
 
    @Override
    public final int getItemCount() { return this.items.size(); }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder topicViewHolder, int position) {

        TopicViewHolder viewHolder = (TopicViewHolder) topicViewHolder;
        RankedEntry item = this.items.get(position);
        viewHolder.topic = item;
        viewHolder.titleView.setText((CharSequence) item.name);

        final boolean isFile = item.required;
        int count = item.size;

        // A count appears only when it is positive and the entry's required flag is false.
        // Otherwise the badge is cleared, which also wipes text left by a recycled row.
        if (count > 0 && !isFile) {
            viewHolder.countView.setText(count + "");

            // Counts above 100 get smaller text to fit the badge; a recycled row gets the layout's
            // 14sp back.
            viewHolder.countView.setTextSize(count > 100 ? 9 : 14);

        } else {
            viewHolder.countView.setText("");
        }

        String path;

        TopicListFragment fragment = viewHolder.fragment;
        // While a filter is set or currentCode is 1000, every row gets a path of up to 3 levels.
        // Otherwise only the first row gets one, of up to 2 levels.
        boolean useForLevelCount = fragment.filter.length() > 0 || fragment.currentCode == 1000;
        if (useForLevelCount || position <= 0) {
            int visibleLevels = useForLevelCount ? 3 : 2;
            List<String> list = item.items;
            if (list.size() == 0) {
                path = "";
            } else {
                // Path of the last levels, innermost first
                StringBuilder builder = new StringBuilder();
                // Walks backwards from the last element, so items [A, B, C, D] with 3 levels give
                // "D -> C -> B". No separator is added while the builder is still empty.
                for (int k = list.size() - 1; k >= Math.max(0, list.size() - visibleLevels); k--) {
                    builder.append(builder.toString().equals("") ? "" : " -> ");
                    builder.append(list.get(k));
                }
                path = builder.toString();
            }
        } else {
            path = "";
        }

        // A path already contained in the activity title is dropped; an empty path is always
        // contained, so it stays empty. Any path under 2 characters is then replaced by the entry
        // key when the key has 2 or more.
        if (((String) fragment.requireActivity().getTitle()).contains(path)) {
            path = "";
        }
        if (path.length() < 2) {
            String key = item.key;
            if (key.length() > 1) path = key;
        }

        // Underlined paths use the primary colour and get a ClickHandler with code 4. Plain paths
        // take the title's colours again, which matters because rows are recycled.
        boolean underline = fragment.filter.length() > 0 || DatabaseUpdater.getDatabaseHandle().parentTopicId == 1000;

        TextView detailView = viewHolder.detailView;
        if (underline) {
            SpannableString spannableString = new SpannableString(path);
            spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
            detailView.setText(spannableString);
            detailView.setTextColor(fragment.getResources().getColor(R.color.colorPrimary));
            detailView.setOnClickListener(new ClickHandler(viewHolder, 4));
        } else {
            detailView.setText(path);
            detailView.setTextColor(viewHolder.titleView.getTextColors());
        }

        if (path.length() == 0) {
            detailView.setVisibility(View.GONE);
        } else {
            detailView.setVisibility(View.VISIBLE);
        }

        // An entry listed in earnedTopics as currentId + "," + index + "|" (for example "3,17|")
        // loses its selected flag.
        if (viewHolder.topic.selected) {
            final String syntheticId = AppConfig.currentId + "," + item.index + "|";
            final String earned = Settings2.getPrefs().getString("earnedTopics", "");
            if (earned.contains(syntheticId))
                viewHolder.topic.selected = false;
        }

        // selected then also becomes true for any entry while ads should be shown and a rewarded
        // ad is loaded. The result is written back to the entry.
        boolean isAvailable = viewHolder.topic.selected || (
                Settings2.shouldShowAds() &&
                AdFragment.rewardedAd != null);

        viewHolder.topic.selected = isAvailable;

        boolean locked = false;
        // Only selected entries consult the license manager, and locked means its paywall should
        // be shown.
        if (viewHolder.topic.selected) {
            AppConfig.initLicense();
            locked = AppConfig.licenseManager.shouldShowPaywall();
        }

        int img;
        if (viewHolder.topic.required) {
            // An index counts as viewed when it appears between semicolons. The viewed list "5;9;"
            // becomes ";5;9;", which contains ";5;" but not ";59;".
            boolean isNew = !(";" + Settings2.getViewedSamples()).contains(";" + item.index + ";");
            if (locked) {
                img = isNew ? R.drawable.code_new_lock : R.drawable.code_lock;
            } else {
                img = isNew ? R.drawable.code_new : R.drawable.code;
            }
        } else if (locked) {
            img = R.drawable.list_lock;
        } else {
            img = R.drawable.list;
        }

        viewHolder.iconView.setImageResource(img);

        // The current topic's row gets the highlight colour and is kept in fragment.rootLayout, so
        // a later row click can clear it.
        if (item.index == DatabaseUpdater.getDatabaseHandle().topicId) {
            viewHolder.mainLayout.setBackgroundColor(TopicListFragment.resolveTextColor(fragment));
            fragment.rootLayout = viewHolder.mainLayout;
        } else {
            viewHolder.mainLayout.setBackgroundColor(Color.TRANSPARENT);
        }

        if (Settings2.isDarkThemeEnabled()) {
            viewHolder.arrowView.setImageResource(R.drawable.arrow_right_dark);
        }
    }

    public TopicListAdapter(TopicListFragment fragment, ArrayList<RankedEntry> arrayList) {
        this.fragment = fragment;
        this.items = arrayList;
    }

   @Override
   public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup recyclerView, int viewType) {
      final View inflate = LayoutInflater.from(this.fragment.getActivity()).inflate(R.layout.list_item_topic, recyclerView, false);
      return new TopicViewHolder(this.fragment, inflate);
   }

}
