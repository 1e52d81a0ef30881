package app.ui;

/**
 * Defines methods necessary to control RecyclerView
 */

public interface ListController {
    // Return List count
    int getCount();

    // Apply search request
    void setQuery(final String query);

    void onReload();

}
