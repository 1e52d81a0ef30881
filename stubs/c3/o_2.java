// Stand-in for one feature flag of the Google Mobile Ads SDK: a plain value. All flags are off, so
// the SDK starts and loads on the calling thread.
package c3;

public final class o_2 {
    // Initialize on background executor a / b; load the rewarded ad on an executor.
    public static final o_2 a = new o_2(false);
    public static final o_2 b = new o_2(false);
    public static final o_2 i = new o_2(false);

    public final Object value;

    public o_2(Object value) {
        this.value = value;
    }

    public Object c() {
        return value;
    }
}
