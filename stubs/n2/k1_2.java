// Stand-in for the Google Mobile Ads SDK's runnable that initializes the settings manager on a
// background executor (mode 0 on executor a, 1 on executor b; both do the same work).
package n2;

import android.content.Context;

public final class k1_2 implements Runnable {
    public final m1_2 manager;
    public final Context context;
    public final int mode;

    public k1_2(m1_2 manager, Context context, int mode) {
        this.manager = manager;
        this.context = context;
        this.mode = mode;
    }

    @Override
    public void run() {
        manager.e(context);
    }
}
