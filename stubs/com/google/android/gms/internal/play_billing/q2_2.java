// Stand-in for the Play Billing library's immutable list (shaded ImmutableList); d is the empty one.
package com.google.android.gms.internal.play_billing;

import java.util.AbstractList;

public class q2_2 extends AbstractList {
    public static final o2_2 d = new o2_2(new Object[0]);
    private final Object[] items;

    q2_2(Object[] items) {
        this.items = items;
    }

    @Override
    public Object get(int index) {
        return items[index];
    }

    @Override
    public int size() {
        return items.length;
    }
}
