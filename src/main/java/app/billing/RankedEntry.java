/*
 * Entry that sorts by level and then by label, and carries its index, order, key, size, selection
 * flags and the caller's item list, stored by reference.
 */
package app.billing;

import java.util.ArrayList;
import java.util.List;

public final class RankedEntry implements Comparable {
    public final int index;
    public final String key;
    public final int size;
    public String label;
    public String name;
    public boolean selected;
    public final boolean required;
    public final List items;
    public int level;
    public final int order;

    public RankedEntry(int index, int order, String label, String key, boolean selected, boolean required, int size, ArrayList items) {
        this.index = index;
        this.order = order;
        this.label = label;
        // name starts as a copy of the label reference, but the two fields are separate and
        // diverge once either is reassigned.
        this.name = label;
        this.key = key;
        this.selected = selected;
        this.required = required;
        this.size = size;
        this.items = items;
    }

    @Override
    public int compareTo(Object obj) {
        RankedEntry priorityKey = (RankedEntry) obj;
        // The constructor never sets level, so it stays 0 until assigned and entries then sort by
        // label alone.
        if (level != priorityKey.level)
            return level - priorityKey.level;
        else
            return label.compareTo(priorityKey.label);
    }
}
