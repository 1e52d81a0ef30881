/*
 * Opens the list that contains a clicked topic row by storing the row's topic order as the shared
 * parent topic id and then asking the row's fragment to open a topic.
 */
package app.common;

import android.view.View;

import app.database.DatabaseUpdater;
import app.ui.TopicViewHolder;

/**
 * Case 4: the underlined path of a search or favourites row opens the list that holds the row.
 */
public final class ClickHandler implements View.OnClickListener {
    public final TopicViewHolder holder;
    public final int kind;

    public ClickHandler(TopicViewHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The id has to be stored first, since openTopic is given nothing but two false flags.
        DatabaseUpdater.getDatabaseHandle().parentTopicId = holder.topic.order;
        holder.fragment.openTopic(false, false);
    }
}
