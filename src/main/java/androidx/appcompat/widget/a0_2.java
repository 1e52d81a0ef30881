/*
 * Forwards the main screen's search text to its left fragment as the query, both while typing and
 * on submit. A submit goes through onQueryTextChange, so both handlers behave the same.
 */
package androidx.appcompat.widget;

import ru.ixmelin.obraztsov_develop.codesamples.MainActivity;

/**
 * Case 26 is the main screen's search box listener (owner MainActivity, then its SearchView); case
 * 9 carries a billing result with its purchase list in d; case 25 holds a field descriptor's name.
 */
public final class a0_2 implements SearchView.OnQueryTextListener {
    public final Object owner;
    public final Object d;
    public final int kind;

    public a0_2(Object owner, Object second, int kind) {
        this.owner = owner;
        this.d = second;
        this.kind = kind;
    }

    public a0_2(Object owner, int kind) {
        this(owner, null, kind);
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        return onQueryTextChange(query);
    }

    @Override
    public boolean onQueryTextChange(String query) {
        MainActivity activity = (MainActivity) owner;
        // While the left fragment is absent the query is dropped, not kept for later.
        if (activity.leftFragment != null) {
            activity.leftFragment.setQuery(query);
        }
        // Returning true tells the SearchView the text was handled, so it takes no default action
        // of its own.
        return true;
    }
}
